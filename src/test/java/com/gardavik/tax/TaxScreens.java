package com.gardavik.tax;

import static com.gardavik.support.AppDriver.idleUntil;
import static com.gardavik.support.AppDriver.tapRow;
import static com.gardavik.support.AppDriver.visibleTexts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.gardavik.activities.tax.itDeclration.TaxActivity;
import com.gardavik.activities.tax.itDeclration.TaxDeclarationsFormActivity;
import com.gardavik.networks.VolleyRequestManager;
import com.gardavik.support.AppDriver;
import com.gardavik.utils.PreferenceUtils;

import org.robolectric.shadows.ShadowDialog;

/** Steps shared by the income-tax tests: the hub after a login, its tiles, list rows and dialogs. */
final class TaxScreens {
    private TaxScreens() {
    }

    /**
     * Logs in (after any earlier session, ended as a logout ends it: answers already in are handled, those still
     * on their way are cancelled), taps the home screen's Taxation card and waits for the hub's year and tiles.
     */
    static TaxActivity hub(String user, String password, String tile) {
        shadowOf(Looper.getMainLooper()).idle();
        VolleyRequestManager.getInstance(ApplicationProvider.getApplicationContext()).getRequestQueue().cancelAll(request -> true);
        PreferenceUtils.clearPreferences(ApplicationProvider.getApplicationContext());
        Activity home = AppDriver.loginAs(user, password);
        AppDriver.tapCard(home, "Taxation");
        TaxActivity hub = AppDriver.next(home, TaxActivity.class);
        idleUntil(() -> visibleTexts(hub).contains("2026-2027") && visibleTexts(hub).contains(tile));
        return hub;
    }

    /** Opens the declaration form and waits for its categories and for the window's lock state to be the one given. */
    static TaxDeclarationsFormActivity declarations(TaxActivity hub, boolean locked) {
        tapRow(hub, "My Declaration");
        TaxDeclarationsFormActivity form = AppDriver.next(hub, TaxDeclarationsFormActivity.class);
        idleUntil(() -> visibleTexts(form).contains("House Rent") && visibleTexts(form).contains("Old Regime")
                && Boolean.valueOf(locked).equals(lockShown(form)));
        return form;
    }

    private static Boolean lockShown(TaxDeclarationsFormActivity form) {
        try {
            return form.isLocked();
        } catch (IllegalStateException notYetKnown) {
            return null;
        }
    }

    static <T extends Activity> T category(TaxDeclarationsFormActivity form, String name, Class<T> screen) {
        tapRow(form, name);
        T opened = AppDriver.next(form, screen);
        AppDriver.idleUntilAnswered();
        return opened;
    }

    /** Taps the list row that shows the text. */

    /** The row of a form list at that position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void type(View row, int id, String text) {
        ((EditText) row.findViewById(id)).setText(text);
    }

    /** Once the drop-down's choices have loaded, taps the one shown as text. */
    static void pick(View row, int id, String text) {
        AutoCompleteTextView field = row.findViewById(id);
        idleUntil(() -> position(field.getAdapter(), text) >= 0);
        int at = position(field.getAdapter(), text);
        field.setText(text, false);
        field.getOnItemClickListener().onItemClick(null, field, at, at);
    }

    private static int position(ListAdapter adapter, String text) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (text.equals(String.valueOf(adapter.getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    /** Waits for a dialog saying the text and taps its positive button. */
    static void confirm(String text) {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogTexts(ShadowDialog.getLatestDialog()).contains(text));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button ok = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogTexts(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
