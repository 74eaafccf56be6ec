/*
 * Shows the week-off entry screen, from which the user opens either their own week-off screen or
 * the approver screen. onCreate inflates the data binding first and then runs initUi, setUpToolBar
 * and initialiseListener in that order; binding must be assigned before them, since each reads it.
 * initUi makes the approver entry visible only for an admin role and otherwise leaves its layout
 * visibility unchanged. Clicks are routed by comparing the clicked view with each bound view.
 */
package com.gardavik.activities.weekOff

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.gardavik.R
import com.gardavik.activities.BaseBindingActivity
import com.gardavik.databinding.ActivityWeekOffMainSelectionBinding
import com.gardavik.utils.PreferenceUtils

class WeekOffMainSelectionActivity : BaseBindingActivity(), View.OnClickListener {

    private lateinit var binding: ActivityWeekOffMainSelectionBinding

    companion object {

        /**
         * Returns a plain Intent with no extras; callers start it themselves.
         */
        fun getInstance(context: Context) = Intent(context, WeekOffMainSelectionActivity::class.java)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_week_off_main_selection)

        initUi()
        setUpToolBar()
        initialiseListener()
    }

    override fun setUpToolBar() {
        binding.tvToolbarTitle.text = "Week Off"
    }

    override fun initUi() {
        // The approver entry is only shown to admins
        PreferenceUtils.getAdminRoleIdModel(this)?.let {
            // The stored role name is trimmed and compared ignoring case, so " admin " becomes
            // "admin" and matches; a null role model skips the check entirely.
            if (it.roleName.trim().equals("Admin", true)) {
                binding.approverWeekOffMain.visibility = View.VISIBLE

            }
        }
    }

    override fun initialiseListener() {
        binding.approverWeekOffMain.setOnClickListener(this)
        binding.userWeekOffMain.setOnClickListener(this)
        binding.ivToolbarBackIcon.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Views are compared by reference, so only these three bound views lead anywhere; any
        // other view does nothing.
        if (v == binding.approverWeekOffMain) {

            startActivity(ApproverWeekOffMainActivity.getInstance(this))

        } else if (v == binding.userWeekOffMain) {
            startActivity(UserWeekOffMainActivity.getInstance(this))

        } else if (v == binding.ivToolbarBackIcon) {
            onBackPressed()

        }
    }
}
