package com.gardavik.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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

@RunWith(RobolectricTestRunner.class)
public class SupervisorAttendanceTest {

    @Test
    public void supervisorFindsATeamMemberAndOpensMarkingForTheTypedAndTheScannedCode() {
        AppDriver.startServer();
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity home = AppDriver.loginAs("MGR001", "Manager@123");
        AttendanceMainActivity attendance = AppDriver.launch(AttendanceMainActivity.class,
                AttendanceMainActivity.Companion.getInstance(home, true));
        attendance.findViewById(R.id.btnSupervisorAttendance).performClick();
        SupervisorAttendanceActivity screen = AppDriver.next(attendance, SupervisorAttendanceActivity.class);
        RecyclerView team = screen.findViewById(R.id.myteamRecList);
        AppDriver.idleUntil(() -> team.getChildCount() > 0);
        String texts = AppDriver.visibleTexts(screen);
        assertTrue(texts, texts.contains("Meena Joshi") && texts.contains("EMP001"));

        screen.findViewById(R.id.btn_enter_manually).performClick();
        AppDriver.type(screen, R.id.et_emp_code, "EMP001");
        screen.findViewById(R.id.btn_get_details).performClick();
        assertMarking(shadowOf(screen).getNextStartedActivity(), "EMP001");

        screen.findViewById(R.id.btn_scan_qr).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "EMP002"));
        assertMarking(shadowOf(screen).getNextStartedActivity(), "EMP002");
    }

    private static void assertMarking(Intent started, String empCode) {
        assertEquals(SupervisorMarkAttendanceActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(empCode, started.getStringExtra(SupervisorMarkAttendanceActivity.EXTRA_EMP_CODE));
    }
}
