/*
 * Looks up the employee whose code came in EXTRA_EMP_CODE, stores empId and checkedIn, and shows
 * the name, code and state. The button builds a punch through MarkAttendanceActivity.newPunch,
 * asking for the opposite of checkedIn, marks it as a supervisor punch for empId, and queues it.
 * The answer comes back through the listener registered on AttendanceSyncingClass in
 * initialiseListener and cleared in onDestroy. A successful answer fetches the employee again,
 * which flips the state text and the button label.
 */
package com.gardavik.activities.hr.attendance

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.volley.VolleyError
import com.gardavik.R
import com.gardavik.activities.BaseBindingActivity
import com.gardavik.constants.Urls
import com.gardavik.models.AttendanceSyncModel
import com.gardavik.networks.VolleyRequestManager
import com.gardavik.odSyncing.AttendanceSyncingClass
import com.gardavik.utils.AppUtils
import com.gardavik.utils.StringUtils
import com.google.android.material.button.MaterialButton
import org.json.JSONObject

/**
 * A supervisor marks a team member's attendance: the member is looked up by code, then checked in
 * or out the way MarkAttendanceActivity marks one's own, with supervisor = true and
 * empIdForAttendance. An unknown code, or one outside the team, shows the server's message.
 */
class SupervisorMarkAttendanceActivity : BaseBindingActivity(), AttendanceSyncingClass.OnPunchAnswerListener {

    private lateinit var tvEmpName: TextView
    private lateinit var tvEmpCode: TextView
    private lateinit var tvState: TextView
    private lateinit var tvMessage: TextView
    private lateinit var btnMark: MaterialButton
    /**
     * Stay 0 and false until a lookup succeeds; a failed lookup hides the button.
     */
    private var empId = 0
    private var checkedIn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_supervisor_mark_attendance)
        bindingCreated()
    }

    override fun initUi() {
        tvEmpName = findViewById(R.id.tv_emp_name)
        tvEmpCode = findViewById(R.id.tv_emp_code)
        tvState = findViewById(R.id.tv_attendance_state)
        tvMessage = findViewById(R.id.tv_message)
        btnMark = findViewById(R.id.btn_mark_attendance)
    }

    override fun setUpToolBar() {
        findViewById<View>(R.id.iv_toolbar_back_icon).setOnClickListener(this)
    }

    override fun initialiseListener() {
        btnMark.setOnClickListener {
            // Clears the previous punch's error before sending a new one.
            tvMessage.text = ""
            // Passing !checkedIn asks for a check-in when the employee is not checked in and a
            // check-out when they are, matching the label set in getEmployee.
            val model = MarkAttendanceActivity.newPunch(this, !checkedIn, 1)
            // These two fields mark the punch as the supervisor's, which onPunchAnswer checks, and
            // name the employee it is for.
            model.isSupervisor = true
            model.empIdForAttendance = empId
            MarkAttendanceActivity.queuePunch(this, model)
        }
        AttendanceSyncingClass.setOnPunchAnswerListener(this)
    }

    override fun setData() {
        getEmployee()
    }

    private fun getEmployee() {
        // Uri.encode escapes the code for use as a query parameter.
        val url = Urls.SUPERVISOR_ATTENDANCE_URL + "?empCode=" + Uri.encode(intent.getStringExtra(EXTRA_EMP_CODE))
        AppUtils.volley().executeGetRequest(this, url, object : VolleyRequestManager.OnResponseListener {
            override fun onSuccess(response: JSONObject) {
                val data = response.optJSONObject("data")
                // Both status 200 and a data object are needed. Otherwise the server's message is
                // shown and the button hidden, so no punch can be sent for an employee who was not
                // resolved.
                if (response.optInt("status") != 200 || data == null) {
                    tvMessage.text = response.optString("message")
                    btnMark.visibility = View.GONE
                    return
                }
                empId = data.optInt("empId")
                checkedIn = data.optBoolean("checkedIn")
                tvEmpName.text = data.optString("employeeName")
                tvEmpCode.text = data.optString("employeeCode")
                // Checked in gives the state "checked in" and the label "check out", and the other
                // way round.
                tvState.text = getString(if (checkedIn) R.string.checked_in else R.string.not_checked_in)
                btnMark.text = getString(if (checkedIn) R.string.check_out else R.string.check_in)
                btnMark.visibility = View.VISIBLE
            }

            override fun onError(error: VolleyError) {
                // Any request error shows the no-connection message and leaves the button as it
                // was.
                tvMessage.text = getString(R.string.no_internet_connection)
            }
        }, false, false, StringUtils.bearerToken)
    }

    override fun onPunchAnswer(model: AttendanceSyncModel, response: JSONObject) {
        // Answers for punches not marked as supervisor punches are ignored here.
        if (!model.isSupervisor) return
        // Reads "status", falling back to "responseCode" when it is absent, so
        // {"responseCode":200} also counts as success.
        if (response.optInt("status", response.optInt("responseCode")) != 200) {
            tvMessage.text = response.optString("message")
        } else {
            // On success the employee is fetched again, so the state and the button label change.
            getEmployee()
        }
    }

    override fun onDestroy() {
        // Clears the listener before the activity is destroyed, so later answers do not reach its
        // views.
        AttendanceSyncingClass.setOnPunchAnswerListener(null)
        super.onDestroy()
    }

    companion object {
        const val EXTRA_EMP_CODE = "EMP_CODE"

        fun getInstance(context: Context, empCode: String): Intent {
            return Intent(context, SupervisorMarkAttendanceActivity::class.java).putExtra(EXTRA_EMP_CODE, empCode)
        }
    }
}
