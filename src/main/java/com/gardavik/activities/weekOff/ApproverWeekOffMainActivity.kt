/*
 * Shows the approver's week-off requests as text. setData calls the shared loadWeekOffList with
 * the approver URL and employee names turned on, and writes the joined lines into one TextView.
 * The other hooks are empty.
 */
package com.gardavik.activities.weekOff

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.gardavik.R
import com.gardavik.activities.BaseBindingActivity
import com.gardavik.constants.Urls
import com.gardavik.databinding.ActivityApproverWeekOffMainBinding

/**
 * The week-off requests I approve: employee, date, status and reason.
 */
class ApproverWeekOffMainActivity : BaseBindingActivity() {

    private lateinit var binding: ActivityApproverWeekOffMainBinding

    companion object {
        fun getInstance(context: Context) = Intent(context, ApproverWeekOffMainActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned before bindingCreated(), since setData writes through it and reading
        // a lateinit before assignment throws.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_approver_week_off_main)
        bindingCreated()
    }

    override fun initUi() {}

    override fun setUpToolBar() {}

    override fun initialiseListener() {}

    override fun setData() {
        loadWeekOffList(this, Urls.GET_APPROVER_WEEKOFF_LIST, true) { binding.tvWeekOffList.text = it }
    }
}
