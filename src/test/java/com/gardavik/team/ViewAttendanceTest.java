/*
 * Logs in as EMP001, opens View Attendance, picks yesterday's month in the month picker, switches
 * to the list if needed, and opens yesterday's row. The test finds rows through the activity's
 * attendance list, so a row's adapter position matches the index position returns. It then checks
 * the day text and the details dialog.
 */
package com.gardavik.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;
import com.gardavik.activities.hr.attendance.ViewAttendanceListActivity;
import com.gardavik.activities.hr.fragments.ViewAttendanceCalendarFragment;
import com.gardavik.support.AppDriver;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ViewAttendanceTest {

    @Test
    public void myAttendanceForAMonthListsTheStoredDaysAndATapOpensTheDay() {
        AppDriver.startServer();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity home = AppDriver.loginAs("EMP001", "User@123");
        AppDriver.tapCard(home, "View Attendance");
        ViewAttendanceListActivity screen = AppDriver.next(home, ViewAttendanceListActivity.class);
        // the stand-in's cycle starts on the 1st: the calendar shows at once, before any switch
        AppDriver.idleUntil(() -> screen.getSupportFragmentManager().findFragmentById(R.id.frameContainer)
                instanceof ViewAttendanceCalendarFragment);

        // the seed has EMP001 present yesterday (09:35-18:40): pick yesterday's month
        Calendar yesterday = Calendar.getInstance();
        // On the first day of a month yesterday falls in the previous month, and on the first of
        // January in the previous year; the next steps handle both.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        screen.findViewById(R.id.tvCalendarFilter).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // When yesterday is in the previous year, the picker's back arrow moves it back one year
        // before the month is chosen.
        if (yesterday.get(Calendar.YEAR) < Calendar.getInstance().get(Calendar.YEAR)) {
            clickText(picker.getWindow().getDecorView(), "\u2039");
        }
        // Clicks the default locale's short month name for yesterday's month.
        clickText(picker.getWindow().getDecorView(), new DateFormatSymbols().getShortMonths()[yesterday.get(Calendar.MONTH)]);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The switch is clicked only when shown, to move from the calendar to the list.
        if (screen.findViewById(R.id.switchCalendar).isShown()) {
            screen.findViewById(R.id.switchCalendar).performClick();
        }
        // Stored dates begin with this yyyy-MM-dd form, which position matches by prefix.
        String iso = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(yesterday.getTime());
        AppDriver.idleUntil(() -> position(screen, iso) >= 0 && list(screen) != null && list(screen).getAdapter() != null);
        RecyclerView rows = list(screen);
        // A RecyclerView binds only rows near the visible area, so the row is scrolled in before
        // its holder is fetched.
        rows.scrollToPosition(position(screen, iso));
        AppDriver.idleUntil(() -> rows.findViewHolderForAdapterPosition(position(screen, iso)) != null);
        String day = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault()).format(yesterday.getTime());
        String texts = AppDriver.visibleTexts(screen);
        assertTrue(texts, texts.contains(day));
        rows.findViewHolderForAdapterPosition(position(screen, iso)).itemView.performClick();
        // Waits for a dialog other than the month picker, the one the row click opens.
        AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != picker);
        AlertDialog details = (AlertDialog) ShadowDialog.getLatestDialog();
        String shown = ((TextView) details.findViewById(android.R.id.message)).getText().toString();
        assertTrue(shown, shown.contains("Status: Present") && shown.contains("Out time: 18:40"));
    }

    /**
     * Linear search for the first record whose date starts with isoDay; a stored date with a time
     * after the day still matches, and -1 means none has loaded yet.
     */
    private static int position(ViewAttendanceListActivity screen, String isoDay) {
        for (int i = 0; i < screen.getAttendanceList().size(); i++) {
            if (screen.getAttendanceList().get(i).getDate().startsWith(isoDay)) return i;
        }
        return -1;
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rvAttendanceList);
    }

    /**
     * Walks the whole view tree and clicks every TextView whose text equals text exactly, not only
     * the first match.
     */
    private static void clickText(android.view.View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) clickText(group.getChildAt(i), text);
        }
    }
}
