/*
 * First step of the task form in AdminAddTaskActivity, whose createTaskModel is the state all
 * steps share. Each time the view is created, the title and description fields are filled from
 * that model. Next writes the trimmed text back before asking the host for step 2.
 */
package com.gardavik.fragments.taskmanagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.gardavik.R
import com.gardavik.activities.taskmanagement.admin.AdminAddTaskActivity
import com.gardavik.fragments.BaseFragment
import com.gardavik.utils.StringUtils

/**
 * Step 1: title and description. When a task is edited, its values are copied into the host's
 * CreateTaskModel once, here, and every step shows them from there.
 */
class AddTaskFragment1 : BaseFragment() {

    private lateinit var etTitle: EditText
    private lateinit var etDescription: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_task_1, container, false)
    }

    override fun initUi(view: View) {
        etTitle = view.findViewById(R.id.et_task_title)
        etDescription = view.findViewById(R.id.et_task_description)
        // The host must be AdminAddTaskActivity, or this cast throws.
        val activity = requireActivity() as AdminAddTaskActivity
        val model = activity.createTaskModel
        val task = activity.taskModel
        // An empty model title marks the copy as not yet done, so returning to this step keeps
        // later edits; a task whose own title is empty is copied again on each visit.
        if (task != null && model.title.isEmpty()) {
            model.title = task.title
            model.description = task.description
            model.assigneeIds = ArrayList(task.assignees.map { it.empId })
            // A task without a priority or repetition leaves that id empty.
            model.priorityId = task.priority?.id ?: ""
            model.repetitionId = task.repetition?.id ?: ""
            model.startDate = task.startDate
            model.dueDate = task.dueDate
        }
        etTitle.setText(model.title)
        etDescription.setText(model.description)
    }

    override fun initialiseListener(view: View) {
        view.findViewById<View>(R.id.btn_next).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Stops here, leaving the model unchanged, when StringUtils.isInvalid flags the title
        // field.
        if (StringUtils.isInvalid(etTitle, "Please enter task title")) return
        val activity = requireActivity() as AdminAddTaskActivity
        activity.createTaskModel.title = etTitle.text.toString().trim()
        activity.createTaskModel.description = etDescription.text.toString().trim()
        activity.setFragments(2)
    }
}
