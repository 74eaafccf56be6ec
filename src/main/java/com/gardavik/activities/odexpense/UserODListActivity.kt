package com.gardavik.activities.odexpense

import android.content.Context
import android.content.Intent

import com.gardavik.activities.hr.attendance.ODStatusActivity

/** The user's own OD requests (the OD tile "User"): the OD status list. */
class UserODListActivity : ODStatusActivity() {
    companion object {
        fun getInstance(context: Context): Intent = Intent(context, UserODListActivity::class.java)
    }
}
