package com.gardavik.fragments.taskmanagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.gardavik.R
import com.gardavik.activities.taskmanagement.admin.AdminAddTaskActivity
import com.gardavik.fragments.BaseFragment
import com.gardavik.repos.taskmanagement.TaskRepo

/**
 * Step 4: the task as it will be saved, and the save button the caller enabled. Saving adds the
 * task to the chosen task list (or updates the edited task) and closes the wizard.
 */
class AddTaskFragment4 : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_task_4, container, false)
    }

    override fun initUi(view: View) {
        val activity = requireActivity() as AdminAddTaskActivity
        val model = activity.createTaskModel
        view.findViewById<TextView>(R.id.tv_task_summary).text =
            model.title + "\n" + model.description + "\n" + model.startDate + " to " + model.dueDate
        activity.buttonStateList.firstOrNull { it.isEnabled }?.let { view.findViewById<Button>(R.id.btn_submit).text = it.name }
    }

    override fun initialiseListener(view: View) {
        view.findViewById<View>(R.id.btn_submit).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        val activity = requireActivity() as AdminAddTaskActivity
        activity.createTaskModel.taskListId = activity.subHeaderId.toString()
        TaskRepo().saveTask(activity, activity.createTaskModel) {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
            activity.finish()
        }
    }
}
