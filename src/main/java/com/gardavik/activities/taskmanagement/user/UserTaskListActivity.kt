/*
 * Lists task headers, that is projects with their task lists, for the callerType from the intent.
 * A list's tasks are fetched only when its header is tapped. loadTaskHeaders runs on each
 * onResume, so coming back from a task or an edit screen shows fresh data. AdminTaskListActivity
 * builds on this through the open callerType, the protected taskRepo and btnAddTaskList, and the
 * add-task and task click hooks.
 */
package com.gardavik.activities.taskmanagement.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardavik.R
import com.gardavik.activities.BaseActivity
import com.gardavik.adapters.taskmanagement.TaskHeaderRecyclerAdapter
import com.gardavik.adapters.taskmanagement.TaskRecyclerAdapter
import com.gardavik.models.taskmanagement.TaskModel
import com.gardavik.repos.taskmanagement.TaskRepo

/**
 * Tasks grouped by project and task list: my tasks (callerType USER) or the tasks I follow up
 * (FOLLOWER). A tap on a task list reloads its tasks; a tap on a task opens it. The list reloads
 * whenever the screen comes back.
 */
open class UserTaskListActivity : BaseActivity(), TaskRecyclerAdapter.OnItemClickListener,
    TaskHeaderRecyclerAdapter.OnTaskHeaderClick {

    protected val taskRepo = TaskRepo()
    protected lateinit var btnAddTaskList: Button
    private lateinit var tvNoData: TextView
    private lateinit var taskHeaderAdapter: TaskHeaderRecyclerAdapter

    /**
     * Defaults to USER when the extra is missing; the admin subclass overrides it with a fixed
     * value.
     */
    open val callerType: String
        get() = intent.getStringExtra("CALLER_TYPE") ?: "USER"

    /** The server's name for whose tasks are listed. */
    private val userType: String
        get() = if (callerType == "APPROVER") "ADMIN" else callerType

    companion object {
        fun getInstance(context: Context, callerType: String): Intent {
            return Intent(context, UserTaskListActivity::class.java).putExtra("CALLER_TYPE", callerType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_list)
    }

    override fun onResume() {
        super.onResume()
        loadTaskHeaders()
    }

    override fun initUi() {
        btnAddTaskList = findViewById(R.id.btn_add_task_list)
        tvNoData = findViewById(R.id.tv_no_data)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_task_header)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // callerType is read through the open property, so the adapter gets the subclass's value.
        // The activity serves as both the task and the header click listener.
        taskHeaderAdapter = TaskHeaderRecyclerAdapter(callerType, true, 0, this, this)
        recyclerView.adapter = taskHeaderAdapter
    }

    override fun setUpToolBar() {
        findViewById<TextView>(R.id.tv_toolbar_title).text = when (callerType) {
            "FOLLOWER" -> "Follow Up"
            "APPROVER" -> "Manage Task"
            else -> "My Task"
        }
    }

    override fun initialiseListener() {
        findViewById<View>(R.id.iv_toolbar_back_icon).setOnClickListener(this)
    }

    /**
     * Public so the admin screen can call it after adding a task list. The empty-state text shows
     * only when the server returns no headers.
     */
    fun loadTaskHeaders() {
        taskRepo.getTaskHeaders(this, userType) {
            taskHeaderAdapter.setTaskHeaderList(it, callerType == "APPROVER")
            tvNoData.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onTaskHeaderClick(taskheaderId: String, taskSubHeaderId: String, taskHeaderName: String, taskSubHeaderName: String, headerPostion: Int, currentPosition: Int) {
        // userType, not callerType, is sent, so APPROVER goes to the server as ADMIN. The two
        // positions tell the adapter where to place the returned tasks.
        taskRepo.getTaskList(this, userType, taskSubHeaderId) {
            taskHeaderAdapter.setTaskList(it, headerPostion, currentPosition)
        }
    }

    /**
     * Does nothing here; only the admin subclass acts on it.
     */
    override fun onAddTaskClick(headerId: String, subHeaderId: String) {}

    override fun onTaskClick(taskModel: TaskModel) {
        // callerType is passed on, so the details screen shows action buttons only for USER.
        startActivity(TaskDetailsActivity.getInstance(this, taskModel.id, callerType))
    }
}
