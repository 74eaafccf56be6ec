package com.gardavik.activities.loan

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Loans (type 1, module 509) and advances (type 2, module 578). Navigation target only: its screen
 * is not part of this app, so it opens empty.
 */
class LoanSelectionMainActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_TYPE = "TYPE"

        fun getInstance(context: Context, type: Int): Intent {
            return Intent(context, LoanSelectionMainActivity::class.java).putExtra(EXTRA_TYPE, type)
        }
    }
}
