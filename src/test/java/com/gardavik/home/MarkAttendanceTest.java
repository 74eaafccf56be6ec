/*
 * Robolectric tests of marking attendance through the home card, run against the server AppDriver
 * starts before each test. The first test is refused at one position with a distance message, then
 * checks in and out at another. It then reads the server's own record for today through
 * HomeSteps.attendanceRow to check both times and the "Office" work type. The second test picks
 * outdoor duty and checks that check-in sets the trip preferences and starts the location service.
 * It then checks that check-out clears those preferences and stops the service.
 */
package com.gardavik.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.gardavik.R;
import com.gardavik.activities.HomeActivity;
import com.gardavik.activities.hr.attendance.MarkAttendanceActivity;
import com.gardavik.services.LocationUpdateServiceNew;
import com.gardavik.support.AppDriver;
import com.gardavik.utils.PreferenceUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class MarkAttendanceTest {

    @Before
    public void setUp() {
        // The server is started before any login in each test.
        AppDriver.startServer();
    }

    @Test
    public void anEmployeeChecksInAndOutAtTheirSiteAndFarFromItIsRefused() throws Exception {
        HomeActivity home = (HomeActivity) AppDriver.loginAs("EMP002", "User@123");
        // This first position is outside the site's range, so the first click below is refused.
        HomeSteps.standAt(home, 28.6219, 77.209);
        MarkAttendanceActivity screen = HomeSteps.openMarkAttendance(home);
        TextView state = screen.findViewById(R.id.tv_attendance_state);
        TextView message = screen.findViewById(R.id.tv_message);
        assertEquals("Not checked in", state.getText().toString());

        screen.findViewById(R.id.btn_mark_attendance).performClick();
        // The refusal ends with the distance text, and the state still reads "Not checked in",
        // which shows nothing was recorded.
        AppDriver.idleUntil(() -> message.getText().toString().endsWith("m outside North Plant Gate"));
        assertEquals("Not checked in", state.getText().toString());

        HomeSteps.standAt(home, 29.3909, 76.9635);
        screen.findViewById(R.id.btn_mark_attendance).performClick();
        AppDriver.idleUntil(() -> state.getText().toString().startsWith("Checked in at"));
        // The same button toggles: once checked in, the next click checks out.
        screen.findViewById(R.id.btn_mark_attendance).performClick();
        AppDriver.idleUntil(() -> state.getText().toString().startsWith("Checked out at"));

        JSONObject day = new JSONObject(HomeSteps.attendanceRow("EMP002", "User@123", LocalDate.now()));
        // The row's JSON is the failure message, so a missing in or out time shows the whole
        // record.
        assertFalse(day.toString(), day.getString("inTime").isEmpty() || day.getString("outTime").isEmpty());
        assertEquals("Office", day.getString("workType"));
    }

    @Test
    public void anOutdoorDutyCheckInStartsTheTripAndItsCheckOutEndsIt() {
        HomeActivity home = (HomeActivity) AppDriver.loginAs("EMP002", "User@123");
        HomeSteps.standAt(home, 29.1492, 75.7217);
        MarkAttendanceActivity screen = HomeSteps.openMarkAttendance(home);
        TextView state = screen.findViewById(R.id.tv_attendance_state);
        Application app = (Application) home.getApplicationContext();

        // rb_od switches the marking to outdoor duty before the button is pressed.
        screen.findViewById(R.id.rb_od).performClick();
        screen.findViewById(R.id.btn_mark_attendance).performClick();
        AppDriver.idleUntil(() -> state.getText().toString().startsWith("Checked in at"));
        assertTrue(PreferenceUtils.getBoolean(home, PreferenceUtils.IS_TRIP_ONGOING));
        String odId = PreferenceUtils.getString(home, PreferenceUtils.KEY_OD_ID);
        // The id must be a positive integer with no leading zero: for example, "17" passes, while
        // "0" and "017" fail.
        assertTrue(odId, odId.matches("[1-9][0-9]*"));
        // getAllStartedServices keeps the intents of every service started so far; any one for
        // LocationUpdateServiceNew is enough.
        assertTrue(shadowOf(app).getAllStartedServices().stream().anyMatch(MarkAttendanceTest::isTripService));

        screen.findViewById(R.id.btn_mark_attendance).performClick();
        AppDriver.idleUntil(() -> state.getText().toString().startsWith("Checked out at"));
        assertFalse(PreferenceUtils.getBoolean(home, PreferenceUtils.IS_TRIP_ONGOING));
        // After check-out the stored id is the empty string.
        assertEquals("", PreferenceUtils.getString(home, PreferenceUtils.KEY_OD_ID));
        // getNextStoppedService returns the next stopped-service intent, or null, which
        // isTripService turns into false.
        assertTrue(isTripService(shadowOf(app).getNextStoppedService()));
    }

    private static boolean isTripService(Intent intent) {
        // The null check comes first, so a missing intent counts as no match instead of throwing.
        return intent != null && LocationUpdateServiceNew.class.getName().equals(intent.getComponent().getClassName());
    }
}
