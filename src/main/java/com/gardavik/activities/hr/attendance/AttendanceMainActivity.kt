/*
 * Attendance menu screen. The own-attendance button opens MarkAttendanceActivity. The supervisor
 * button opens SupervisorAttendanceActivity and is shown only when the intent's IS_SUPERVISOR
 * extra is true.
 */
package com.gardavik.activities.hr.attendance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.gardavik.R

/**
 * Attendance for a supervisor (module 501 with the supervisor permission): mark one's own
 * attendance, or, with the permission, the team's.
 */
class AttendanceMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance_main)
        findViewById<View>(R.id.iv_toolbar_back_icon).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.btnMyAttendance).setOnClickListener {
            startActivity(MarkAttendanceActivity.getIntent(this))
        }
        val supervisorAttendance = findViewById<View>(R.id.btnSupervisorAttendance)
        // A missing extra counts as false, so an intent built without getInstance hides the
        // supervisor button.
        supervisorAttendance.visibility =
            if (intent.getBooleanExtra(EXTRA_SUPERVISOR, false)) View.VISIBLE else View.GONE
        supervisorAttendance.setOnClickListener {
            startActivity(SupervisorAttendanceActivity.getInstance(this))
        }
    }

    companion object {
        const val EXTRA_SUPERVISOR = "IS_SUPERVISOR"

        /**
         * Sets the extra that onCreate reads once to decide the supervisor button's visibility.
         */
        fun getInstance(context: Context, isSupervisorAttendancePermission: Boolean): Intent {
            return Intent(context, AttendanceMainActivity::class.java)
                .putExtra(EXTRA_SUPERVISOR, isSupervisorAttendancePermission)
        }
    }
}
