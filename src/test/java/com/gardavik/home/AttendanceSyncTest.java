/*
 * Exercises attendance against the HR server through the real screens. The first test punches in
 * with the network off and checks that the punch waits in the offline repository and blocks
 * another one. It then restores the network and waits for the queue to drain, the screen to show
 * the check-in and the saved details to carry the same time; on working days it also checks the
 * check-out reminder alarm and notification. The second test leaves a server-side check-in open
 * from a month back and waits for the app, after login, to close it at 23:59.
 */
package com.gardavik.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;
import com.gardavik.activities.HomeActivity;
import com.gardavik.activities.hr.attendance.MarkAttendanceActivity;
import com.gardavik.converters.DataConverter;
import com.gardavik.models.AttendanceSyncModel;
import com.gardavik.models.odOffline.AttendanceDetailsModel;
import com.gardavik.repos.daoRepos.ODMainOfflineModelRepo;
import com.gardavik.support.AppDriver;
import com.gardavik.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AttendanceSyncTest {

    @Before
    public void setUp() {
        // Each test starts the HR server afresh before logging in.
        AppDriver.startServer();
    }

    @Test
    public void anOfflineCheckInIsQueuedListedAndSentWhenTheNetworkReturnsAndTheDetailsShowIt() throws Exception {
        HomeActivity home = (HomeActivity) AppDriver.loginAs("EMP001", "User@123");
        // Puts the device at a fixed location before the screen opens, so the punch has a position
        // to send.
        HomeSteps.standAt(home, 28.6219, 77.209);
        MarkAttendanceActivity screen = HomeSteps.openMarkAttendance(home);
        // Turning the network off before the click is what sends the punch to the offline queue
        // instead of the server.
        HomeSteps.setNetwork(home, false);
        screen.findViewById(R.id.btn_mark_attendance).performClick();

        ODMainOfflineModelRepo queue = new ODMainOfflineModelRepo(home);
        // Reads the check-in back from the repository's first entry before any sync, to get the
        // createdOn the server should later report.
        AttendanceSyncModel checkIn = new DataConverter().stringToAttendanceSyncModel(
                queue.getODOfflineObjectList().get(0).getAttendanceModelForCheckIn());
        RecyclerView queued = screen.findViewById(R.id.rv_offline_attendance);
        // The list fills asynchronously, so the test waits for exactly one row instead of checking
        // at once.
        AppDriver.idleUntil(() -> queued.getChildCount() == 1);
        assertTrue(PreferenceUtils.getBoolean(home, PreferenceUtils.KEY_OFFLINE_ATTENDANCE_PENDING));
        // no second punch is offered while this one waits
        assertFalse(screen.findViewById(R.id.btn_mark_attendance).isShown());
        assertEquals("Your last attendance still pending, please wait for sync.",
                ((TextView) screen.findViewById(R.id.tv_message)).getText().toString());

        HomeSteps.setNetwork(home, true);
        // Restoring the network drives the sync, and the queue must empty before the screen state
        // is checked.
        AppDriver.idleUntil(() -> queue.getODOfflineObjectList().isEmpty());
        TextView state = screen.findViewById(R.id.tv_attendance_state);
        AppDriver.idleUntil(() -> state.getText().toString().startsWith("Checked in at") && queued.getChildCount() == 0);
        assertTrue(screen.findViewById(R.id.btn_mark_attendance).isShown());

        HomeSteps.setNetwork(home, true);
        AppDriver.idleUntil(() -> {
            AttendanceDetailsModel details = PreferenceUtils.getMarkAttendanceDetailsModel(home);
            return details != null && details.isCheckedIn();
        });
        // Compares only the first 19 characters, the yyyy-MM-ddTHH:mm:ss part, so a different
        // fraction or zone suffix does not fail the match.
        assertEquals(checkIn.getCreatedOn().substring(0, 19),
                PreferenceUtils.getMarkAttendanceDetailsModel(home).getCheckInTime().substring(0, 19));

        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Looks for today's ISO yyyy-MM-dd date next to code NH in the server's data file. The
        // match depends on the file's exact spacing, so reformatting that JSON quietly disables
        // this check.
        boolean nationalHoliday = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")))
                .contains("\"date\": \"" + LocalDate.now() + "\", \"holidayTypeCode\": \"NH\"");
        // The reminder is checked only on weekdays that are not national holidays in that file; on
        // other days this test covers only the sync.
        if (day != Calendar.SATURDAY && day != Calendar.SUNDAY && !nationalHoliday) {
            AlarmManager alarmManager = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
            AppDriver.idleUntil(() -> shadowOf(alarmManager).peekNextScheduledAlarm() != null);
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
            Intent reminder = shadowOf(alarm.operation).getSavedIntent();
            // The default passed is true, so the assertion fails both when the extra is missing
            // and when it is true.
            assertFalse(reminder.getBooleanExtra("CALLER", true));
            // Sending the stored PendingIntent delivers what the alarm would. The 300 ms idle
            // gives the receiver time to post its notification.
            alarm.operation.send();
            HomeSteps.idle(300);
            NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification shown = shadowOf(notifications).getAllNotifications().get(0);
            assertEquals("Time to check out", shadowOf(shown).getContentTitle().toString());
        }
    }

    @Test
    public void aCheckInLeftOpenAMonthAgoIsClosedAtTheEndOfThatDay() throws Exception {
        LocalDate monthAgo = LocalDate.now().minusMonths(1);
        // Records a check-in with no check-out a month back, at 09:40 UTC, directly on the server
        // before the app logs in. The app therefore meets it only through its own sync.
        HomeSteps.punch("EMP001", "User@123", true, monthAgo + "T09:40:00Z");
        HomeActivity home = (HomeActivity) AppDriver.loginAs("EMP001", "User@123");

        HomeSteps.setNetwork(home, true);
        AppDriver.idleUntil(() -> closedAt(monthAgo, "23:59"));
        AppDriver.idleUntil(() -> new ODMainOfflineModelRepo(home).getODOfflineObjectList().isEmpty());
    }

    /**
     * Rethrows any exception from the server query as an AssertionError, which the boolean lambda
     * may throw. A failed query then surfaces with its cause instead of reading as false.
     */
    private static boolean closedAt(LocalDate day, String time) {
        try {
            return HomeSteps.attendanceRow("EMP001", "User@123", day).contains("\"outTime\":\"" + time + "\"");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
