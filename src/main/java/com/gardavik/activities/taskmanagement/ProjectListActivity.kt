/*
 * Shows the company's projects as a plain text list. setData asks TaskRepo for the projects and,
 * in its callback, puts them into the ListView. The toolbar back icon is handed to this activity's
 * own click handling.
 */
package com.gardavik.activities.taskmanagement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.gardavik.R
import com.gardavik.activities.BaseActivity
import com.gardavik.repos.taskmanagement.TaskRepo

/**
 * The company's projects.
 */
class ProjectListActivity : BaseActivity() {

    companion object {
        fun newInstance(context: Context): Intent {
            return Intent(context, ProjectListActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The views that setUpToolBar, initialiseListener and setData look up come from this
        // layout.
        setContentView(R.layout.activity_project_list)
    }

    override fun initUi() {}

    override fun setUpToolBar() {
        findViewById<TextView>(R.id.tv_toolbar_title).text = "Project Management"
    }

    override fun initialiseListener() {
        findViewById<View>(R.id.iv_toolbar_back_icon).setOnClickListener(this)
    }

    override fun setData() {
        // The ListView stays empty until the callback runs. ArrayAdapter shows each project by its
        // toString(), one row per item.
        TaskRepo().getProjects(this) {
            findViewById<ListView>(R.id.lv_projects).adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, it)
        }
    }
}
