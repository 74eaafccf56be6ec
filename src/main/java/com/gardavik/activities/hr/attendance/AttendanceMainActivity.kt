package com.gardavik.activities.hr.attendance

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Attendance for a supervisor (module 501 with the supervisor permission). Navigation target only:
 * its screen is not part of this app, so it opens empty.
 */
class AttendanceMainActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_SUPERVISOR = "IS_SUPERVISOR"

        fun getInstance(context: Context, isSupervisorAttendancePermission: Boolean): Intent {
            return Intent(context, AttendanceMainActivity::class.java)
                .putExtra(EXTRA_SUPERVISOR, isSupervisorAttendancePermission)
        }
    }
}
