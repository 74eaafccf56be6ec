/*
 * Shows a bottom sheet that collects a dependency and a comment before pausing or resuming a task.
 * Once the view is created, it fetches the dependency options over Volley using the company id,
 * the employee id and a bearer token. When the response body carries status 200, the parsed list
 * is bound to the dropdown. Picking an entry stores its id as a string. Submit requires that id
 * and a non-blank comment, passes both to the host TaskDetailsActivity's pauseResumeCallApi, and
 * closes the sheet.
 */
package com.gardavik.fragments.taskmanagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import com.android.volley.VolleyError
import com.google.android.material.button.MaterialButton
import com.gardavik.R
import com.gardavik.activities.taskmanagement.user.TaskDetailsActivity
import com.gardavik.fragments.BaseBottomSheetFragment
import com.gardavik.models.taskmanagement.DependencyModel
import com.gardavik.networks.VolleyRequestManager
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.ParsingUtils
import com.gardavik.utils.StringUtils

import org.json.JSONObject

class PauseTaskBottomDialog : BaseBottomSheetFragment() {

    private var autoCompleteDependency: AutoCompleteTextView? = null
    private var etComment: EditText? = null
    private var ivCross: ImageView? = null
    private var btnSubmit: MaterialButton? = null
    /**
     * An empty string means no dependency has been chosen. Only the dropdown's item click sets it,
     * from the model id converted to text.
     */
    private var selectedDependencyId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.start_stop_task_bottom_dialog, container, false)
    }

    override fun initUi(view: View?) {
        ivCross = view?.findViewById(R.id.iv_cross)
        btnSubmit = view?.findViewById(R.id.btn_submit)
        etComment = view?.findViewById(R.id.et_comment)
        autoCompleteDependency = view?.findViewById(R.id.tv_auto_complete_dependency)
    }

    override fun initialiseListener(view: View?) {
        ivCross?.setOnClickListener(this)
        btnSubmit?.setOnClickListener(this)
        autoCompleteDependency?.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val project = parent.adapter.getItem(position) as DependencyModel
                println("Fragment1 Project-> ${parent.adapter.getItem(position)}")
                println("Fragment1 Project-> ${project.id} ,${project.name}")
                selectedDependencyId = project.id.toString()
            }


    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_cross -> {
                dismiss()
            }
            R.id.btn_submit -> {
                // The dependency is checked before the comment. Each failure shows a toast and
                // returns early, leaving the sheet open.
                if (selectedDependencyId.isEmpty()) {
                    Toast.makeText(
                        getLifecycleActivity(),
                        "Please select dependency!",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                if (etComment?.text.toString().trim().isEmpty()) {
                    Toast.makeText(
                        getLifecycleActivity(),
                        "Please enter comment!",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                (getLifecycleActivity() as TaskDetailsActivity).pauseResumeCallApi(
                    etComment?.text.toString()
                        .trim(), selectedDependencyId
                )
                // Closes right after handing off the call, and the result is left to the activity.
                dismiss()
            }
        }
    }

    private fun setProjectAdapter(pList: ArrayList<DependencyModel>) {
        // The response can arrive after the fragment is detached, when context is null. Returning
        // here skips binding rather than building an adapter without a context.
        val ctx = context ?: return
        val taskProjectAdapter =
            ArrayAdapter(
                ctx, R.layout.support_simple_spinner_dropdown_item, pList
            )
        autoCompleteDependency?.setAdapter(taskProjectAdapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view creation issues a fresh request, so the dropdown stays empty until the
        // response arrives.
        getDependencyList()
    }

    // Loads the dependency options shown in the dropdown
    private fun getDependencyList() {
        val url =
            "https://services.example:81/api/taskmgmt/getTaskDependency?compId=" + AppUtils.myCompanyId() + "&userId=" + AppUtils.myEmpId()
        VolleyRequestManager.getInstance(getLifecycleActivity()).executeGetRequest(getLifecycleActivity(),
            url,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(responseString: JSONObject) {
                    // Only a body status of 200 binds the list. Any other status leaves the
                    // dropdown unchanged and shows no message, while transport failures go to
                    // onError instead.
                    if (responseString.optInt("status") == 200) {
                        val pList =
                            ParsingUtils.parseDependencyList(responseString.optJSONArray("data"))
                        setProjectAdapter(pList)
                    }
                }

                override fun onError(error: VolleyError) {
                    // Shows the Volley error message in an alert. The dropdown then has no
                    // entries, so submit cannot get past the dependency check.
                    DialogUtils.showAlert(getLifecycleActivity(), error.message)
                }
            }, false, false, StringUtils.bearerToken)

    }


}
