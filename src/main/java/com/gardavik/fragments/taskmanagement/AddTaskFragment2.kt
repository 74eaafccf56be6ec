/*
 * Second step: loads the employees and the priority list through TaskRepo, shows each in an
 * AutoCompleteTextView and preselects what createTaskModel already holds. Next turns the shown
 * text back into an item by exact name match and stores its id in the host's model before asking
 * for step 3.
 */
package com.gardavik.fragments.taskmanagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast
import com.gardavik.R
import com.gardavik.activities.taskmanagement.admin.AdminAddTaskActivity
import com.gardavik.constants.Urls
import com.gardavik.fragments.BaseFragment
import com.gardavik.models.loan.UserIdNameModel
import com.gardavik.models.taskmanagement.TaskModel
import com.gardavik.repos.taskmanagement.TaskRepo

/**
 * Step 2: the assignee and the priority, each picked by its shown name.
 */
class AddTaskFragment2 : BaseFragment() {

    private lateinit var acAssignee: AutoCompleteTextView
    private lateinit var acPriority: AutoCompleteTextView
    /**
     * Each list stays empty until its request answers, so Next pressed before then finds no match.
     */
    private var employeeList = ArrayList<TaskModel.Assignee>()
    private var priorityList = ArrayList<UserIdNameModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_task_2, container, false)
    }

    override fun initUi(view: View) {
        acAssignee = view.findViewById(R.id.tv_auto_complete_assignee)
        acPriority = view.findViewById(R.id.tv_auto_complete_priority)
    }

    override fun initialiseListener(view: View) {
        view.findViewById<View>(R.id.btn_next).setOnClickListener(this)
    }

    override fun setData(view: View) {
        val model = (requireActivity() as AdminAddTaskActivity).createTaskModel
        // The two requests are independent, so their callbacks may arrive in either order.
        TaskRepo().getEmployees(requireActivity()) { list ->
            val ctx = activity ?: return@getEmployees
            employeeList = list
            acAssignee.setAdapter(ArrayAdapter(ctx, R.layout.support_simple_spinner_dropdown_item, list))
            // Shows the first employee whose empId is already chosen; false keeps the field from
            // filtering and opening its dropdown.
            list.firstOrNull { model.assigneeIds.contains(it.empId) }?.let { acAssignee.setText(it.name, false) }
        }
        TaskRepo().getMasters(requireActivity(), Urls.GET_TASK_PRIORITY_LIST_API) { list ->
            val ctx = activity ?: return@getMasters
            priorityList = list
            acPriority.setAdapter(ArrayAdapter(ctx, R.layout.support_simple_spinner_dropdown_item, list))
            list.firstOrNull { it.id == model.priorityId }?.let { acPriority.setText(it.name, false) }
        }
    }

    override fun onClick(view: View?) {
        // Matches by exact shown name, so typed text not in the list gives null, and with two
        // equal names the first one wins.
        val assignee = employeeList.firstOrNull { it.name == acAssignee.text.toString() }
        val priority = priorityList.firstOrNull { it.name == acPriority.text.toString() }
        if (assignee == null || priority == null) {
            Toast.makeText(requireActivity(), "Please select assignee and priority", Toast.LENGTH_SHORT).show()
            return
        }
        val activity = requireActivity() as AdminAddTaskActivity
        // Replaces the whole list with one id, so of several assignees copied in step 1 only the
        // picked one stays.
        activity.createTaskModel.assigneeIds = arrayListOf(assignee.empId)
        activity.createTaskModel.priorityId = priority.id
        activity.setFragments(3)
    }
}
