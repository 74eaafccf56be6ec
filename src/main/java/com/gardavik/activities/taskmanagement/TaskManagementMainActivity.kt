/*
 * Shows the task-card functionalities stored in preferences as a two-column grid. onCreate builds
 * the adapter over companyConfigFunctionalitiesList and attaches it to the RecyclerView. Both of
 * those must already have been set up by initUi. getDataFromBundle then appends the stored list
 * and asks the adapter to redraw. The toolbar's navigation icon goes back, and getInstance returns
 * the Intent that opens this screen.
 */
package com.gardavik.activities.taskmanagement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardavik.R
import com.gardavik.activities.BaseActivity
import com.gardavik.adapters.taskmanagement.TaskManagementMainAdapter
import com.gardavik.models.companyConfig.CompanyConfigFunctionalities
import com.gardavik.utils.PreferenceUtils

class TaskManagementMainActivity : BaseActivity() {

    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var taskManagementMainAdapter: TaskManagementMainAdapter
    private var companyConfigFunctionalitiesList: ArrayList<CompanyConfigFunctionalities>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_mgmt_main)
        // The !! throws if initUi has not yet replaced the null list with an empty ArrayList, and
        // the lateinit recyclerView below throws for the same reason.
        taskManagementMainAdapter = TaskManagementMainAdapter(
            this,
            companyConfigFunctionalitiesList!!,
            "TASK"
        )
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.adapter = taskManagementMainAdapter
        taskManagementMainAdapter.notifyDataSetChanged()

        // This runs after the adapter exists, because getDataFromBundle calls notifyDataSetChanged
        // on it.
        getDataFromBundle()
    }

    private fun getDataFromBundle() {
        // Reads from PreferenceUtils rather than from the intent. When nothing is stored under
        // KEY_TASK_CARD the list stays empty, so the grid shows no items. When something is
        // stored, the preference list is fetched a second time to append it, and the adapter is
        // told to redraw.
        if (PreferenceUtils.getSubFunctionalityList(this, PreferenceUtils.KEY_TASK_CARD) != null) {
            this.companyConfigFunctionalitiesList?.addAll(
                PreferenceUtils.getSubFunctionalityList(
                    this,
                    PreferenceUtils.KEY_TASK_CARD
                )
            )
            taskManagementMainAdapter.notifyDataSetChanged()
            Log.d("configList",companyConfigFunctionalitiesList?.size.toString())
        }
    }

    override fun setUpToolBar() {
        toolbar = findViewById(R.id.toolbar_)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun initUi() {
        companyConfigFunctionalitiesList = ArrayList()
        recyclerView = findViewById<View>(R.id.rv_TaskMgmtMain) as RecyclerView
    }

    override fun initialiseListener() {}

    companion object {
        fun getInstance(context: Context?): Intent {
            return Intent(context, TaskManagementMainActivity::class.java)
        }
    }
}
