/*
 * Reuses the task-list screen of UserTaskListActivity for the approver. callerType is fixed to
 * APPROVER, and the add-task-list button is shown and wired. Tapping add-task opens
 * AdminAddTaskActivity to save a new task, and tapping a task opens it to update that task.
 * addTaskListApiCall sends a new list to the server, toasts the reply and reloads the headers.
 */
package com.gardavik.activities.taskmanagement.admin

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.gardavik.R
import com.gardavik.activities.taskmanagement.user.UserTaskListActivity
import com.gardavik.fragments.taskmanagement.AddTaskListBottomFragment
import com.gardavik.models.taskmanagement.ButtonState
import com.gardavik.models.taskmanagement.TaskModel

/**
 * The task lists of every project with the tasks I manage. Adds task lists, adds a task to a list
 * and opens a task to edit it, both in AdminAddTaskActivity.
 */
class AdminTaskListActivity : UserTaskListActivity() {

    /**
     * Fixed here rather than read from the intent, so getInstance needs no extra. The parent maps
     * it to the server user type ADMIN.
     */
    override val callerType: String
        get() = "APPROVER"

    companion object {
        fun getInstance(context: Context): Intent {
            return Intent(context, AdminTaskListActivity::class.java)
        }
    }

    override fun initialiseListener() {
        super.initialiseListener()
        // Only this subclass shows and wires the add-task-list button; the parent only looks it
        // up.
        btnAddTaskList.visibility = View.VISIBLE
        btnAddTaskList.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.btn_add_task_list) {
            // The projects are fetched on each tap, so the bottom sheet gets the server's current
            // list. Any other view, such as the back icon, goes to the parent.
            taskRepo.getProjects(this) {
                AddTaskListBottomFragment.newInstance(it).show(supportFragmentManager, "add_task_list")
            }
        } else {
            super.onClick(view)
        }
    }

    fun addTaskListApiCall(name: String, description: String, projectId: Int) {
        taskRepo.addTaskList(this, name, description, projectId) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            // Reloading the headers after the reply shows the new list without leaving the screen.
            loadTaskHeaders()
        }
    }

    override fun onAddTaskClick(headerId: String, subHeaderId: String) {
        // The header and sub-header ids go in as the project and task list ids. A null task with
        // false marks a new task.
        startActivity(AdminAddTaskActivity.newInstance(this, arrayListOf(ButtonState("Save Task", true)), null, false, headerId, subHeaderId))
    }

    override fun onTaskClick(taskModel: TaskModel) {
        // Edit mode passes the task with true, plus its own project and task list ids as strings.
        startActivity(AdminAddTaskActivity.newInstance(this, arrayListOf(ButtonState("Update Task", true)), taskModel, true,
            taskModel.projectId.toString(), taskModel.taskListId.toString()))
    }
}
