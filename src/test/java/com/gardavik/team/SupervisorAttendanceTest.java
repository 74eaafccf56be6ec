/*
 * Walks a manager through supervisor attendance in one test, covering three entries. EMP001 is
 * typed in by hand and checked in at the head office. EMP999 is an unknown code, whose screen only
 * shows a message. EMP002 arrives from a simulated QR scan result and is checked in at another
 * site, after which HrServer reports which site stored the punch. Each marking screen is a new
 * SupervisorMarkAttendanceActivity opened from the same supervisor screen. standAt must set
 * permission and location before Mark is clicked.
 */
package com.gardavik.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;
import com.gardavik.activities.hr.attendance.AttendanceMainActivity;
import com.gardavik.activities.hr.attendance.SupervisorAttendanceActivity;
import com.gardavik.activities.hr.attendance.SupervisorMarkAttendanceActivity;
import com.gardavik.support.AppDriver;
import com.google.zxing.client.android.Intents;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubserver.HrServer;

@RunWith(RobolectricTestRunner.class)
public class SupervisorAttendanceTest {

    @Test
    public void supervisorMarksATeamMemberByTypedCodeAnUnknownCodeShowsTheMessageAndAScanOpensMarking() {
        AppDriver.startServer();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity home = AppDriver.loginAs("MGR001", "Manager@123");
        AppDriver.tapCard(home, "Attendance");
        AttendanceMainActivity attendance = AppDriver.next(home, AttendanceMainActivity.class);
        attendance.findViewById(R.id.btnSupervisorAttendance).performClick();
        SupervisorAttendanceActivity screen = AppDriver.next(attendance, SupervisorAttendanceActivity.class);
        RecyclerView team = screen.findViewById(R.id.myteamRecList);
        // The team list loads from the server after the screen opens.
        AppDriver.idleUntil(() -> team.getChildCount() > 0);
        String texts = AppDriver.visibleTexts(screen);
        assertTrue(texts, texts.contains("Meena Joshi") && texts.contains("EMP001"));

        // Opens the manual entry field, which stays in place for the later EMP999 lookup at the
        // same field.
        screen.findViewById(R.id.btn_enter_manually).performClick();
        AppDriver.type(screen, R.id.et_emp_code, "EMP001");
        screen.findViewById(R.id.btn_get_details).performClick();
        SupervisorMarkAttendanceActivity marking = AppDriver.next(screen, SupervisorMarkAttendanceActivity.class);
        TextView state = marking.findViewById(R.id.tv_attendance_state);
        // The state text stays empty until the employee's details arrive.
        AppDriver.idleUntil(() -> state.getText().length() > 0);
        String member = AppDriver.visibleTexts(marking);
        // Expects name, code, state and button label as consecutive lines of
        // AppDriver.visibleTexts, in this order.
        assertTrue(member, member.contains("Meena Joshi\nEMP001\nNot checked in\nCheck in"));
        // The location fix is set before the click so that marking can read a last known position.
        standAtHeadOffice(marking);
        marking.findViewById(R.id.btn_mark_attendance).performClick();
        AppDriver.idleUntil(() -> "Checked in".contentEquals(state.getText()));
        // After check-in the same button turns into the check-out action.
        assertEquals("Check out", ((TextView) marking.findViewById(R.id.btn_mark_attendance)).getText().toString());

        AppDriver.type(screen, R.id.et_emp_code, "EMP999");
        screen.findViewById(R.id.btn_get_details).performClick();
        SupervisorMarkAttendanceActivity unknown = AppDriver.next(screen, SupervisorMarkAttendanceActivity.class);
        TextView message = unknown.findViewById(R.id.tv_message);
        AppDriver.idleUntil(() -> message.getText().length() > 0);
        assertEquals("No employee with code EMP999", message.getText().toString());
        // With no employee found, the mark button is hidden, so an unknown code can never be
        // marked.
        assertEquals(View.GONE, unknown.findViewById(R.id.btn_mark_attendance).getVisibility());

        screen.findViewById(R.id.btn_scan_qr).performClick();
        // Takes the intent the scan button started for a result and answers it with the scanned
        // code, as a scanner would.
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "EMP002"));
        SupervisorMarkAttendanceActivity plant = AppDriver.next(screen, SupervisorMarkAttendanceActivity.class);
        // The scanned code reaches the marking screen through EXTRA_EMP_CODE.
        assertEquals("EMP002", plant.getIntent().getStringExtra(SupervisorMarkAttendanceActivity.EXTRA_EMP_CODE));
        // Arjun Singh (EMP002, id 104) works at site 2, North Plant Gate: his punch is stored there, not at the supervisor's site
        TextView plantState = plant.findViewById(R.id.tv_attendance_state);
        AppDriver.idleUntil(() -> plantState.getText().length() > 0);
        standAt(plant, 29.3909, 76.9635);
        plant.findViewById(R.id.btn_mark_attendance).performClick();
        AppDriver.idleUntil(() -> "Checked in".contentEquals(plantState.getText()));
        // HrServer reports the site id stored for employee id 104.
        assertEquals(2, HrServer.lastAttendanceSite(104));
    }

    private static void standAtHeadOffice(Activity activity) {
        standAt(activity, 28.6219, 77.209);
    }

    /**
     * Grants fine location and then installs a GPS fix as the last known location in the shadow
     * LocationManager; both must happen before the app asks for its position.
     */
    private static void standAt(Activity activity, double latitude, double longitude) {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf(activity.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }
}
