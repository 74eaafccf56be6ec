/*
 * Helpers shared by the HR tests for driving request and approval screens. They open the hub from
 * a dashboard card, collect visible text, wait until given texts show, find list rows and nested
 * views by text, and handle dialogs. Every wait goes through AppDriver.idleUntil; waitFor replaces
 * its failure with one that lists the screen's visible text. confirmWithRemarks and okTheAnswer
 * run in that order after an approve or reject tap. The first fills in and sends the remarks
 * dialog. The second waits for the resulting AlertDialog, taps its positive button and returns its
 * message.
 */
package com.gardavik.hr;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;
import com.gardavik.activities.hr.leave.HRRequestMainActivity;
import com.gardavik.support.AppDriver;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


/** Taps and reads of the HR request and approval screens. */
final class HrUi {

    private HrUi() {
    }

    /** The hub of dashboard card 503 (type 0) or 504 (type 1), opened by tapping the card. */
    static HRRequestMainActivity hub(Activity home, int type) {
        // Type 0 taps "Requests For Me"; any other value taps "Apply".
        AppDriver.tapCard(home, type == 0 ? "Requests For Me" : "Apply");
        return AppDriver.next(home, HRRequestMainActivity.class);
    }

    /**
     * Unlike HomeSteps.texts, an empty visible TextView still adds a line, so a row with an empty
     * label and "Pending" gives "\nPending\n". A non-VISIBLE view drops its subtree.
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    static void waitFor(Activity activity, String... shown) {
        try {
            waitUntilShown(activity, shown);
        } catch (AssertionError e) {
            // When the wait fails with an AssertionError, that error is replaced by one that names
            // the wanted texts and shows the screen's current visible text.
            throw new AssertionError("not all of " + String.join(", ", shown) + " in\n" + AppDriver.visibleTexts(activity));
        }
    }

    private static void waitUntilShown(Activity activity, String... shown) {
        AppDriver.idleUntil(() -> {
            String now = AppDriver.visibleTexts(activity);
            // Every text must be present as a substring at the same moment; their order on screen
            // does not matter.
            for (String text : shown) {
                if (!now.contains(text)) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The first row of the list showing all the texts. */
    static View row(RecyclerView list, String... shown) {
        // Only rows currently laid out are searched, and the first row containing every text wins.
        // For example, row(list, "X", "Pending") skips an "X" row that no longer says Pending.
        for (int i = 0; i < list.getChildCount(); i++) {
            String rowTexts = texts(list.getChildAt(i));
            boolean all = true;
            for (String text : shown) {
                // &= keeps checking the rest of the texts, but the result is the same as stopping
                // at the first miss.
                all &= rowTexts.contains(text);
            }
            if (all) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + String.join(", ", shown) + " in\n" + texts(list));
    }

    /** The view inside group that shows exactly text. */
    static View child(View group, String text) {
        // Text must match exactly. The search is depth-first, so the first match in child order is
        // returned, and null if none matches.
        if (group instanceof TextView && ((TextView) group).getText().toString().equals(text)) {
            return group;
        }
        // The instanceof test in the loop condition stops a plain view after checking only itself.
        for (int i = 0; group instanceof ViewGroup && i < ((ViewGroup) group).getChildCount(); i++) {
            View found = child(((ViewGroup) group).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view of the dialog fragment the activity shows under tag, once it is shown. */
    static View dialogView(FragmentActivity activity, String tag) {
        AppDriver.idleUntil(() -> {
            // findFragmentByTag stays null until the fragment transaction runs, and getView stays
            // null until the view is created, so the wait covers both steps.
            Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return dialog != null && dialog.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tag).requireView();
    }

    /** Types the remarks into the approve/reject dialog and confirms it. */
    static void confirmWithRemarks(String remarks) {
        // The latest dialog is taken to be the remarks dialog opened by the preceding tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_remark)).setText(remarks);
        dialog.findViewById(R.id.tv_reject).performClick();
        // The call returns once another dialog has become the latest, such as a wait or answer
        // dialog.
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != dialog);
    }

    /** Waits for the server's answer dialog and taps its button; returns its message. */
    static String okTheAnswer() {
        // Only an androidx AlertDialog that is showing ends the wait; a platform
        // android.app.AlertDialog never matches.
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog answer = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) answer.findViewById(android.R.id.message)).getText().toString();
        answer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the button click posted, so effects such as the screen finishing
        // are visible to the caller's next assertion.
        ShadowLooper.idleMainLooper();
        return message;
    }
}
