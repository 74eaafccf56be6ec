package com.gardavik.activities.hr.attendance

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * A supervisor marks a team member's attendance. Navigation target only: its screen is not part of
 * this app, so it opens empty.
 */
class SupervisorMarkAttendanceActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_EMP_CODE = "EMP_CODE"

        fun getInstance(context: Context, empCode: String): Intent {
            return Intent(context, SupervisorMarkAttendanceActivity::class.java).putExtra(EXTRA_EMP_CODE, empCode)
        }
    }
}
