/*
 * Third step: shows the model's dates, fills the date fields from a picker, loads the repetition
 * list through TaskRepo and preselects the model's repetitionId. All clicks go through the one
 * onClick, which tells the two date fields and Next apart by view id. Next copies both dates and
 * the picked repetition's id into the host's createTaskModel, then asks the host for step 4.
 */
package com.gardavik.fragments.taskmanagement

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Toast
import com.gardavik.R
import com.gardavik.activities.taskmanagement.admin.AdminAddTaskActivity
import com.gardavik.constants.Urls
import com.gardavik.fragments.BaseFragment
import com.gardavik.models.loan.UserIdNameModel
import com.gardavik.repos.taskmanagement.TaskRepo
import java.util.Calendar

/**
 * Step 3: start and due dates (yyyy-MM-dd, from a date picker) and how often the task repeats.
 */
class AddTaskFragment3 : BaseFragment() {

    private lateinit var etStartDate: EditText
    private lateinit var etDueDate: EditText
    private lateinit var acRepetition: AutoCompleteTextView
    /**
     * Empty until getMasters answers, so Next finds no repetition before then.
     */
    private var repetitionList = ArrayList<UserIdNameModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_task_3, container, false)
    }

    override fun initUi(view: View) {
        etStartDate = view.findViewById(R.id.et_start_date)
        etDueDate = view.findViewById(R.id.et_due_date)
        acRepetition = view.findViewById(R.id.tv_auto_complete_repetition)
        val model = (requireActivity() as AdminAddTaskActivity).createTaskModel
        etStartDate.setText(model.startDate)
        etDueDate.setText(model.dueDate)
    }

    override fun initialiseListener(view: View) {
        // The date fields act as buttons that open a picker, sharing onClick with Next.
        etStartDate.setOnClickListener(this)
        etDueDate.setOnClickListener(this)
        view.findViewById<View>(R.id.btn_next).setOnClickListener(this)
    }

    override fun setData(view: View) {
        val model = (requireActivity() as AdminAddTaskActivity).createTaskModel
        TaskRepo().getMasters(requireActivity(), Urls.GET_TASK_REPETATION_API) { list ->
            val ctx = activity ?: return@getMasters
            repetitionList = list
            acRepetition.setAdapter(ArrayAdapter(ctx, R.layout.support_simple_spinner_dropdown_item, list))
            list.firstOrNull { it.id == model.repetitionId }?.let { acRepetition.setText(it.name, false) }
        }
    }

    private fun pickDate(editText: EditText) {
        val today = Calendar.getInstance()
        // The picker always opens on today, not on the date already in the field. Its listener
        // adds 1 to the picker's 0-based month and pads both parts to two digits, so month index 2
        // and day 7 become "-03-07" after the four-digit year.
        DatePickerDialog(requireActivity(), { _, year, month, day ->
            editText.setText(String.format("%04d-%02d-%02d", year, month + 1, day))
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.et_start_date -> pickDate(etStartDate)
            R.id.et_due_date -> pickDate(etDueDate)
            R.id.btn_next -> {
                val repetition = repetitionList.firstOrNull { it.name == acRepetition.text.toString() }
                // Both date fields must hold text, and the repetition text must equal a loaded
                // item's name.
                if (etStartDate.text.isEmpty() || etDueDate.text.isEmpty() || repetition == null) {
                    Toast.makeText(requireActivity(), "Please select dates and repetition", Toast.LENGTH_SHORT).show()
                    return
                }
                val activity = requireActivity() as AdminAddTaskActivity
                // The dates are stored exactly as the fields show them, whether they came from the
                // picker or from the model.
                activity.createTaskModel.startDate = etStartDate.text.toString()
                activity.createTaskModel.dueDate = etDueDate.text.toString()
                activity.createTaskModel.repetitionId = repetition.id
                activity.setFragments(4)
            }
        }
    }
}
