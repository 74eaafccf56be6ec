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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gardavik.activities.HomeActivity;
import com.gardavik.converters.DataConverter;
import com.gardavik.models.AttendanceSyncModel;
import com.gardavik.models.odOffline.AttendanceDetailsModel;
import com.gardavik.models.odOffline.ODOfflineMainModel;
import com.gardavik.repos.daoRepos.ODMainOfflineModelRepo;
import com.gardavik.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.LocalDate;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AttendanceSyncTest {

    @Before
    public void setUp() {
        HomeSteps.startServer();
    }

    @Test
    public void anOfflineCheckInIsSentWhenTheNetworkReturnsAndTheDetailsShowIt() throws Exception {
        HomeActivity home = HomeSteps.loginAs("EMP001", "User@123");
        setNetwork(home, false);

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

        setNetwork(home, true);
        HomeSteps.idleUntil(() -> queue.getODOfflineObjectList().isEmpty());

        setNetwork(home, true);
        HomeSteps.idleUntil(() -> {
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
        String yesterday = LocalDate.now().minusDays(1).toString();
        HomeSteps.punch("EMP001", "User@123", true, yesterday + "T09:40:00Z");
        HomeActivity home = HomeSteps.loginAs("EMP001", "User@123");

        setNetwork(home, true);
        ODMainOfflineModelRepo queue = new ODMainOfflineModelRepo(home);
        HomeSteps.idleUntil(() -> PreferenceUtils.getMarkAttendanceDetailsModel(home) != null);
        HomeSteps.idleUntil(() -> queue.getODOfflineObjectList().isEmpty());

        String month = HomeSteps.monthDay("EMP001", "User@123", yesterday);
        assertTrue(month, month.contains("\"outTime\":\"23:59\""));
    }

    private static void setNetwork(HomeActivity home, boolean connected) {
        ConnectivityManager connectivityManager = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivityManager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        HomeSteps.idle(300);
    }
}
