/*
 * Robolectric tests of the HR request hub opened from dashboard cards. As an employee, the Apply
 * tiles open the user's leave, AR and OD status screens showing seeded entries. As a manager, the
 * Requests For Me tiles list pending leave, AR and OD requests, and one OD is approved with
 * remarks. The manager's preferences are then cleared, and the employee logs in again and sees
 * that OD approved. All screen reading and waiting goes through HrUi and AppDriver.
 */
package com.gardavik.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;
import com.gardavik.activities.hr.attendance.ApproverPendingAttendanceActivity;
import com.gardavik.activities.hr.attendance.ODRequestDetailsForApproverActivity;
import com.gardavik.activities.hr.attendance.ODRequestListActivity;
import com.gardavik.activities.hr.attendance.ODStatusActivity;
import com.gardavik.activities.hr.attendance.UserPendingAttendanceActivity;
import com.gardavik.activities.hr.leave.HRLeaveRequestActivity;
import com.gardavik.activities.hr.leave.HRRequestMainActivity;
import com.gardavik.activities.hr.leave.LeaveStatusActivity;
import com.gardavik.support.AppDriver;
import com.squareup.picasso.PicassoProvider;
import com.gardavik.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HrRequestsTest {

    @Before
    public void setUp() {
        AppDriver.startServer();
        // Sets up Picasso's content provider, which Picasso uses to obtain its context, before any
        // screen loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void applyTilesOpenTheUsersLeavesArAndOds() {
        // Type 1 taps the "Apply" card.
        HRRequestMainActivity hub = HrUi.hub(AppDriver.loginAs("EMP001", "User@123"), 1);
        RecyclerView tiles = hub.findViewById(R.id.rv_apply_request);
        HrUi.waitFor(hub, "AR", "Leave", "Outdoor Duty");

        HrUi.row(tiles, "Leave").performClick();
        LeaveStatusActivity leaves = AppDriver.next(hub, LeaveStatusActivity.class);
        HrUi.waitFor(leaves, "Casual Leave", "(Pending)", "Family function", "CL:");
        // The counts sit in two TextViews, so HrUi.texts joins them with a newline and "2\n/8"
        // spans both.
        assertTrue(HrUi.texts(HrUi.row(leaves.findViewById(R.id.rv_list), "CL:")).contains("2\n/8"));

        HrUi.row(tiles, "AR").performClick();
        HrUi.waitFor(AppDriver.next(hub, UserPendingAttendanceActivity.class), "My AR", "9:00", "Forgot to mark attendance");

        HrUi.row(tiles, "Outdoor Duty").performClick();
        HrUi.waitFor(AppDriver.next(hub, ODStatusActivity.class), "OD Status", "Pending");
    }

    @Test
    public void approverApprovesAnOdAndTheUserSeesItApproved() {
        // Type 0 taps the "Requests For Me" card.
        HRRequestMainActivity hub = HrUi.hub(AppDriver.loginAs("MGR001", "Manager@123"), 0);
        RecyclerView tiles = hub.findViewById(R.id.rv_apply_request);
        HrUi.waitFor(hub, "AR", "Leave", "Outdoor Duty");

        HrUi.row(tiles, "Leave").performClick();
        HrUi.waitFor(AppDriver.next(hub, HRLeaveRequestActivity.class), "Meena Joshi (EMP001)", "Casual Leave, 2 day(s)");
        HrUi.row(tiles, "AR").performClick();
        HrUi.waitFor(AppDriver.next(hub, ApproverPendingAttendanceActivity.class), "Pending AR", "Forgot to mark attendance");

        HrUi.row(tiles, "Outdoor Duty").performClick();
        ODRequestListActivity requests = AppDriver.next(hub, ODRequestListActivity.class);
        HrUi.waitFor(requests, "Meena Joshi (EMP001)", "Arjun Singh (EMP002)");
        // Rows match by substring, so the name alone is enough without the code in brackets.
        HrUi.row(requests.findViewById(R.id.rv_list), "Meena Joshi").performClick();
        ODRequestDetailsForApproverActivity details = AppDriver.next(requests, ODRequestDetailsForApproverActivity.class);
        HrUi.waitFor(details, "Client visit for pump audit", "7 hrs 30 mins");
        details.findViewById(R.id.tv_approve).performClick();
        HrUi.confirmWithRemarks("Audit report received");
        assertEquals("OD Request has been approved.", HrUi.okTheAnswer());
        // Once the answer dialog is dismissed, the details screen is finishing.
        assertTrue(details.isFinishing());

        // Clearing the preferences drops the manager's session, so the next login in the same test
        // starts as EMP001.
        PreferenceUtils.clearAllPreferences(hub);
        Activity userHub = HrUi.hub(AppDriver.loginAs("EMP001", "User@123"), 1);
        HrUi.waitFor(userHub, "Outdoor Duty");
        HrUi.row(userHub.findViewById(R.id.rv_apply_request), "Outdoor Duty").performClick();
        // The same OD now shows "Approved" on the user's status screen.
        HrUi.waitFor(AppDriver.next(userHub, ODStatusActivity.class), "OD Status", "Approved");
    }
}
