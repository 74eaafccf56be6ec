/*
 * Shows a bottom sheet form for creating a task list under a chosen project. The project list
 * arrives in the fragment arguments written by newInstance. onViewCreated copies it into
 * projectList and binds it to the dropdown, and picking an entry records its id in
 * selectedProjectId. On submit, isValid checks the name, the project and the description, then the
 * host AdminTaskListActivity's addTaskListApiCall receives the trimmed text and the id, and the
 * sheet closes.
 */
package com.gardavik.fragments.taskmanagement

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.Toast

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.gardavik.R
import com.gardavik.activities.taskmanagement.admin.AdminTaskListActivity
import com.gardavik.fragments.BaseBottomSheetFragment
import com.gardavik.models.taskmanagement.ProjectModel

class AddTaskListBottomFragment : BaseBottomSheetFragment() {

    /**
     * Zero means no project has been chosen yet, and isValid refuses to submit while it stays
     * zero. Only the dropdown's item click sets it, so typing text into the field without picking
     * an entry leaves it at zero.
     */
    private var selectedProjectId = 0
    private var ivCross: ImageView? = null
    private var btnCancel: MaterialButton? = null
    private var btnSubmit: MaterialButton? = null
    private var autoCompleteProject: AutoCompleteTextView? = null
    private var etTaskListName: TextInputEditText? = null
    private var etDescription: TextInputEditText? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.add_task_list_bottom_fragment, container, false)
    }

    override fun initUi(view: View?) {
        ivCross = view?.findViewById(R.id.iv_cross)
        btnCancel = view?.findViewById(R.id.btn_cancel)
        btnSubmit = view?.findViewById(R.id.btn_submit)
        etTaskListName = view?.findViewById(R.id.et_task_list_name)
        etDescription = view?.findViewById(R.id.et_description)
        autoCompleteProject = view?.findViewById(R.id.tv_auto_complete_task_project)

        // Resolves colorPrimary from the activity theme with reference resolution, so
        // typedValue.data holds the final ARGB color int rather than a resource id. The value is
        // kept in themeColor for the button tints below.
        val typedValue = TypedValue()
        val theme = requireActivity().theme
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
        themeColor = typedValue.data

        // Submit gets the theme color as both fill and outline, while Cancel below gets it as
        // outline and text color on a white fill.
        btnSubmit?.backgroundTintList = ColorStateList.valueOf(themeColor)
        btnSubmit?.strokeColor = ColorStateList.valueOf(themeColor)
        // MaterialButton stroke width is given in pixels, so the outline looks thinner on denser
        // screens.
        btnSubmit?.strokeWidth = 4

        btnCancel?.strokeColor = ColorStateList.valueOf(themeColor)
        btnCancel?.strokeWidth = 4
        btnCancel?.setTextColor(themeColor)

        btnCancel?.backgroundTintList = ColorStateList.valueOf(
            Color.parseColor("#ffffff")
        )
    }

    /**
     * Refilled from the arguments each time the view is created, and this same list instance is
     * handed to the dropdown adapter.
     */
    private var projectList = ArrayList<ProjectModel>()
    private var themeColor = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogStyle must be set before the dialog is built, which is why it is applied in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // The key must match the one written by newInstance. If it is absent, the list keeps
            // its current contents, possibly empty, and the dropdown shows no entries.
            val list = bundle.getParcelableArrayList<ProjectModel>("PROJECT_LIST")
            if (list != null) {
                // Clearing first stops entries from an earlier view creation from being
                // duplicated.
                projectList.clear()
                projectList.addAll(list)
            }
        }
        // Needs autoCompleteProject to be found already. If it is still null, the safe call leaves
        // the dropdown without an adapter.
        setProjectAdapter(projectList)
    }

    override fun initialiseListener(view: View?) {
        btnCancel?.setOnClickListener(this)
        btnSubmit?.setOnClickListener(this)
        ivCross?.setOnClickListener(this)
        autoCompleteProject?.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val project = parent.adapter.getItem(position) as ProjectModel
                println("Fragment1 Project-> " + parent.adapter.getItem(position))
                println("Fragment1 Project-> ${project.id} ,${project.name}")
                selectedProjectId = project.id
            }

    }

    private fun setProjectAdapter(pList: ArrayList<ProjectModel>) {
        // ArrayAdapter displays each entry through ProjectModel.toString(), and typed text is
        // filtered against that same string.
        val taskProjectAdapter =
            ArrayAdapter(
                requireActivity(), R.layout.support_simple_spinner_dropdown_item, pList
            )
        autoCompleteProject?.setAdapter(taskProjectAdapter)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_cross -> {
                dismiss()
            }
            R.id.btn_cancel -> {
                dismiss()
            }
            R.id.btn_submit -> {
                // A failed check leaves the sheet open with a toast. On success, the trimmed
                // values go to the host activity, which must be an AdminTaskListActivity for this
                // cast.
                if (isValid()) {
                    (getLifecycleActivity() as AdminTaskListActivity).addTaskListApiCall(
                        etTaskListName?.text.toString()
                            .trim(),
                        etDescription?.text.toString().trim(), selectedProjectId
                    )
                    // Closes right after handing off the call, so the sheet neither waits for nor
                    // shows its result.
                    dismiss()
                }
            }
        }
    }

    /**
     * Stops at the first failing field, so only one toast shows. Input that is only whitespace
     * counts as empty.
     */
    private fun isValid(): Boolean {
        if (etTaskListName?.text.toString().trim().isEmpty()) {
            Toast.makeText(getLifecycleActivity(), "Please enter task list name", Toast.LENGTH_SHORT)
                .show()
            return false
        }
        if (selectedProjectId == 0) {
            Toast.makeText(getLifecycleActivity(), "Please select project", Toast.LENGTH_SHORT).show()
            return false
        }
        if (etDescription?.text.toString().trim().isEmpty()) {
            Toast.makeText(getLifecycleActivity(), "Please enter description", Toast.LENGTH_SHORT)
                .show()
            return false
        }
        return true
    }

    companion object {
        /**
         * Packs the list into the arguments bundle so it is restored with the fragment after
         * recreation.
         */
        fun newInstance(projectList: ArrayList<ProjectModel>): AddTaskListBottomFragment {
            val fragment = AddTaskListBottomFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("PROJECT_LIST", projectList)
            fragment.arguments = bundle
            return fragment
        }
    }

}
