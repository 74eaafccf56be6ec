package com.gardavik.activities.reimbrusement

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * The user's reimbursement claims (module 515). Navigation target only: its screen is not part of
 * this app, so it opens empty.
 */
class UserReimbursementActivity : AppCompatActivity() {
    companion object {
        fun getInstance(context: Context): Intent {
            return Intent(context, UserReimbursementActivity::class.java)
        }
    }
}
