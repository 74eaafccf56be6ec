package com.gardavik.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.gardavik.activities.HomeActivity;
import com.gardavik.converters.DataConverter;
import com.gardavik.models.AttendanceSyncModel;
import com.gardavik.models.odOffline.AttendanceDetailsModel;
import com.gardavik.models.odOffline.ODOfflineMainModel;
import com.gardavik.repos.daoRepos.ODMainOfflineModelRepo;
import com.gardavik.support.AppDriver;
import com.gardavik.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.LocalDate;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AttendanceSyncTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @Test
    public void anOfflineCheckInIsSentWhenTheNetworkReturnsAndTheDetailsShowIt() throws Exception {
        HomeActivity home = (HomeActivity) AppDriver.loginAs("EMP001", "User@123");
        HomeSteps.setNetwork(home, false);

        AttendanceSyncModel checkIn = new AttendanceSyncModel();
        checkIn.setCheckIn(true);
        checkIn.setLocation(new double[]{28.6219, 77.209});
        checkIn.setAddress("12 Parliament Street, New Delhi");
        checkIn.setWorkType(1);
        ODOfflineMainModel row = new ODOfflineMainModel();
        row.setAttendance(true);
        row.setAttendanceModelForCheckIn(new DataConverter().attendanceSyncModelToString(checkIn));
        ODMainOfflineModelRepo queue = new ODMainOfflineModelRepo(home);
        queue.insertODOfflineObject(row);

        HomeSteps.setNetwork(home, true);
        AppDriver.idleUntil(() -> queue.getODOfflineObjectList().isEmpty());

        HomeSteps.setNetwork(home, true);
        AppDriver.idleUntil(() -> {
            AttendanceDetailsModel details = PreferenceUtils.getMarkAttendanceDetailsModel(home);
            return details != null && details.isCheckedIn();
        });
        assertEquals(checkIn.getCreatedOn().substring(0, 19),
                PreferenceUtils.getMarkAttendanceDetailsModel(home).getCheckInTime().substring(0, 19));

        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (day != Calendar.SATURDAY && day != Calendar.SUNDAY) {
            AlarmManager alarmManager = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
            Intent reminder = shadowOf(alarm.operation).getSavedIntent();
            assertFalse(reminder.getBooleanExtra("CALLER", true));
            alarm.operation.send();
            HomeSteps.idle(300);
            NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification shown = shadowOf(notifications).getAllNotifications().get(0);
            assertEquals("Time to check out", shadowOf(shown).getContentTitle().toString());
        }
    }

    @Test
    public void aCheckInLeftOpenYesterdayIsClosedAtTheEndOfThatDay() throws Exception {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        HomeSteps.punch("EMP001", "User@123", true, yesterday + "T09:40:00Z");
        HomeActivity home = (HomeActivity) AppDriver.loginAs("EMP001", "User@123");

        HomeSteps.setNetwork(home, true);
        AppDriver.idleUntil(() -> closedAt(yesterday, "23:59"));
        AppDriver.idleUntil(() -> new ODMainOfflineModelRepo(home).getODOfflineObjectList().isEmpty());
    }

    private static boolean closedAt(LocalDate day, String time) {
        try {
            return HomeSteps.attendanceRow("EMP001", "User@123", day).contains("\"outTime\":\"" + time + "\"");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
