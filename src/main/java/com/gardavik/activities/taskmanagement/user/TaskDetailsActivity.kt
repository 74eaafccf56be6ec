/*
 * Loads one task by the TASK_ID extra, shows its fields, documents and comment files, and lets the
 * assignee change its state. setTask is where the screen is filled and taskModel is stored. Both
 * the first getTask reply and each updateTaskState reply come back through it, so the labels and
 * buttons follow the server's latest answer. Start and Complete send their action at once. Pause
 * and Resume open PauseTaskBottomDialog first. pauseResumeCallApi takes a comment and dependency
 * id and picks PAUSE or RESUME from the stored state.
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
import com.gardavik.adapters.taskmanagement.FileTaskRecyclerAdapter
import com.gardavik.adapters.taskmanagement.TaskDocumentRecyclerAdapter
import com.gardavik.fragments.taskmanagement.PauseTaskBottomDialog
import com.gardavik.models.FileModel
import com.gardavik.models.taskmanagement.DocumentModel
import com.gardavik.models.taskmanagement.TaskModel
import com.gardavik.repos.taskmanagement.TaskRepo
import com.gardavik.utils.AppUtils

/**
 * One task with its documents and the files of its comments. The assignee (callerType USER) starts
 * it, pauses or resumes it through PauseTaskBottomDialog, and completes it.
 */
class TaskDetailsActivity : BaseActivity(), TaskDocumentRecyclerAdapter.OnDocumentClick,
    FileTaskRecyclerAdapter.OnFileClickLister {

    private val taskRepo = TaskRepo()
    /**
     * Null until getTask answers; each reply from getTask or updateTaskState replaces it.
     */
    private var taskModel: TaskModel? = null
    private lateinit var btnTaskAction: Button
    private lateinit var btnComplete: Button
    private lateinit var rvDocuments: RecyclerView
    private lateinit var rvFiles: RecyclerView

    companion object {
        fun getInstance(context: Context, taskId: String?, callerType: String): Intent {
            // callerType decides whether the action buttons can appear; only "USER" shows them.
            return Intent(context, TaskDetailsActivity::class.java).putExtra("TASK_ID", taskId).putExtra("CALLER_TYPE", callerType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_task_details)
    }

    override fun initUi() {
        btnTaskAction = findViewById(R.id.btn_task_action)
        btnComplete = findViewById(R.id.btn_complete)
        rvDocuments = findViewById(R.id.rv_documents)
        rvFiles = findViewById(R.id.rv_files)
        rvDocuments.layoutManager = LinearLayoutManager(this)
        rvFiles.layoutManager = LinearLayoutManager(this)
    }

    override fun setUpToolBar() {
        findViewById<TextView>(R.id.tv_toolbar_title).text = "Task Details"
    }

    override fun initialiseListener() {
        findViewById<View>(R.id.iv_toolbar_back_icon).setOnClickListener(this)
        btnTaskAction.setOnClickListener(this)
        btnComplete.setOnClickListener(this)
    }

    override fun setData() {
        // toString() on a missing extra gives the text "null" rather than throwing.
        taskRepo.getTask(this, intent.getStringExtra("TASK_ID").toString()) { setTask(it) }
    }

    private fun setTask(task: TaskModel) {
        taskModel = task
        findViewById<TextView>(R.id.tv_task_title).text = task.title
        findViewById<TextView>(R.id.tv_task_project).text = task.projectName + " / " + task.taskListName
        findViewById<TextView>(R.id.tv_task_state).text = task.state
        findViewById<TextView>(R.id.tv_task_dates).text = task.startDate + " to " + task.dueDate
        findViewById<TextView>(R.id.tv_task_description).text = task.description
        // ArrayList(...) gives the adapter a new list built from the task's documents.
        rvDocuments.adapter = TaskDocumentRecyclerAdapter(ArrayList(task.documents), this)
        // Files of all comments are flattened into one list. For example, two comments with 1 and
        // 2 files give 3 rows.
        rvFiles.adapter = FileTaskRecyclerAdapter(2, ArrayList(task.comments.flatMap { it.files }), this)

        val isAssignee = intent.getStringExtra("CALLER_TYPE") == "USER"
        // The label follows the state: Not Started or Reopened gives Start, In Progress gives
        // Pause, and Paused gives Resume. Any other state gives an empty label.
        btnTaskAction.text = when (task.state) {
            "Not Started", "Reopened" -> "Start"
            "In Progress" -> "Pause"
            "Paused" -> "Resume"
            else -> ""
        }
        // An empty label hides the button even for the assignee. Complete is offered only while
        // the state is In Progress.
        btnTaskAction.visibility = if (isAssignee && btnTaskAction.text.isNotEmpty()) View.VISIBLE else View.GONE
        btnComplete.visibility = if (isAssignee && task.state == "In Progress") View.VISIBLE else View.GONE
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_task_action -> {
                // The label set in setTask picks the path: Start goes straight to the server,
                // while Pause and Resume both go through the dialog.
                if (btnTaskAction.text.toString() == "Start") {
                    updateState("START", "", "")
                } else {
                    PauseTaskBottomDialog().show(supportFragmentManager, "pause_task")
                }
            }
            R.id.btn_complete -> updateState("COMPLETE", "", "")
            else -> super.onClick(view)
        }
    }

    fun pauseResumeCallApi(comment: String, dependencyId: String) {
        // Chosen from the last state the server returned: Paused gives RESUME, and any other
        // state, including a null task, gives PAUSE.
        updateState(if (taskModel?.state == "Paused") "RESUME" else "PAUSE", comment, dependencyId)
    }

    private fun updateState(action: String, comment: String, dependencyId: String) {
        // The updated task from the server goes back into setTask, so the labels and visibility
        // refresh from its answer.
        taskRepo.updateTaskState(this, taskModel?.id.toString(), action, comment, dependencyId) { setTask(it) }
    }

    override fun onDocClick(documentModel: DocumentModel) {
        AppUtils.gotoBrowser(this, documentModel.url)
    }

    override fun onFileClick(fileModel: FileModel?) {
        // A null file is ignored.
        fileModel?.let { AppUtils.gotoBrowser(this, it.filePath) }
    }
}
