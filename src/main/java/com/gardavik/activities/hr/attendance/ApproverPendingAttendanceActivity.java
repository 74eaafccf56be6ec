/*
 * Reuses UserPendingAttendanceActivity for the approver's list, changing only isApprover to return
 * true.
 */
package com.gardavik.activities.hr.attendance;

import android.content.Context;
import android.content.Intent;

/**
 * The attendance regularisation (AR) requests the user approves.
 */
public class ApproverPendingAttendanceActivity extends UserPendingAttendanceActivity {

    public static Intent getInstance(Context context) {
        return new Intent(context, ApproverPendingAttendanceActivity.class);
    }

    @Override
    boolean isApprover() {
        return true;
    }
}
