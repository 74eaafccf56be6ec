package com.gardavik.activities.hr.attendance

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Mark one's own check-in or check-out (module 501). Navigation target only: its screen is not
 * part of this app, so it opens empty.
 */
class MarkAttendanceActivity : AppCompatActivity() {
    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, MarkAttendanceActivity::class.java)
        }
    }
}
