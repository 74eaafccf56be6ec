package com.gardavik.activities.odexpense

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardavik.R
import com.gardavik.activities.BaseActivity
import com.gardavik.adapters.taskmanagement.TaskManagementMainAdapter
import com.gardavik.utils.PreferenceUtils

/**
 * The outdoor-duty hub (dashboard card 516): the OD tiles RolesManager saved from the company
 * config under KEY_OD_CARD, "Approver" for OD requests and "User" for one's own ODs.
 */
class UserODSelectionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_od_selection)
    }

    override fun initUi() {
        val recyclerView = findViewById<RecyclerView>(R.id.rv_od_tiles)
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.adapter = TaskManagementMainAdapter(
            this,
            PreferenceUtils.getSubFunctionalityList(this, PreferenceUtils.KEY_OD_CARD) ?: ArrayList(),
            "OD"
        )
    }

    override fun setUpToolBar() {
        findViewById<TextView>(R.id.tv_toolbar_title).text = "Outdoor Duty"
    }

    override fun initialiseListener() {
        findViewById<View>(R.id.iv_toolbar_back_icon).setOnClickListener(this)
    }
}
