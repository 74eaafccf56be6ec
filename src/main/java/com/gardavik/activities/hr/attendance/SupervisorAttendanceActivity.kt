/*
 * Shows a team's attendance list for the current month and the site from AppUtils, and opens the
 * mark-attendance screen for one employee, picked by QR scan or by a typed employee code. onCreate
 * sets up the view models and the UI, then sends the team request through MyTeamViewModel. The
 * answer comes back through the LiveData observer in setObserver. That observer fills a display
 * list and a full copy, then builds the adapter in loadList. Typing in the code field filters the
 * copy into the adapter. A permission LiveData from AppViewModel decides whether the
 * add-lite-employee toolbar action is visible.
 */
package com.gardavik.activities.hr.attendance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.zxing.integration.android.IntentIntegrator
import com.gardavik.R
import com.gardavik.activities.AddMember.AadharValidateActivity
import com.gardavik.activities.BaseActivity
import com.gardavik.adapters.supervisor.MyTeamSupervisorListAdapterNew
import com.gardavik.databinding.ActivitySupervisorAttendanceBinding
import com.gardavik.managers.ContentManager
import com.gardavik.models.liteEmployee.ValidateOTPResponseModel
import com.gardavik.models.myTeam.MyTeamModel
import com.gardavik.models.myTeam.MyTeamResponseModel
import com.gardavik.repos.myTeam.MyTeamRepo
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.NetworkUtils
import com.gardavik.utils.PreferenceUtils
import com.gardavik.utils.StringUtils
import com.gardavik.viewmodels.AppViewModel
import com.gardavik.viewmodels.myTeam.MyTeamViewModel

import java.util.ArrayList
import java.util.Calendar

class SupervisorAttendanceActivity : BaseActivity() {

    /**
     * Page number and page size are sent unchanged with every team request; no code here changes
     * them.
     */
    private var pageNo = 1
    private var pageSize = 1000
    /**
     * month and year are set in onCreate. month is kept 1-based, so January is 1. Both are also
     * used to stamp every row as "month/year".
     */
    private var month=0
    private var year=0
    /**
     * The site id is read once, when the activity object is built, and passed to each team
     * request.
     */
    var site_id: Int = AppUtils.mySiteId()
    /**
     * myTeamList is the list the adapter is built on. myTeamListCopy keeps the full response so
     * the filter can restore it. Both are cleared and refilled on every response.
     */
    private var myTeamList = arrayListOf<MyTeamModel>()
    private var myTeamListCopy = arrayListOf<MyTeamModel>()
    private var myTeamListAdapter: MyTeamSupervisorListAdapterNew? = null

    /**
     * Assigned only when the permission LiveData emits true.
     */
    private var isLiteEmployeePermissionAvailable: Boolean = false
    private lateinit var appViewModel: AppViewModel
    private lateinit var binding: ActivitySupervisorAttendanceBinding
    private lateinit var buttonGetDetails: MaterialButton
    private lateinit var etEmployeeCode: EditText
    private lateinit var tvAddLiteEmployee: TextView
    private lateinit var myTeamViewModel: MyTeamViewModel
    private lateinit var contentManager: ContentManager
    /**
     * Passed as is to the lite-employee screen; no code here assigns it.
     */
    private var validateOTPResponseModel: ValidateOTPResponseModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_supervisor_attendance)

        appViewModel = ViewModelProviders.of(this).get(AppViewModel::class.java)
        // Roles are initialised before the attendance-role authority request is made.
        appViewModel.initialiseRoles()
        appViewModel.getAttendanceRoleAuthorityNew()

        // Must run before setObserver and hitOnCreateApis, which use the lateinit myTeamViewModel
        // and contentManager. Calling them first would throw UninitializedPropertyAccessException.
        initUi()
        setUpToolBar()

        setObserver()

        //Api Hit

        val calendar = Calendar.getInstance()
        month = calendar[Calendar.MONTH]
        year = calendar[Calendar.YEAR]
        // Calendar.MONTH is 0-based, so in March it gives 2 and this makes month 3, the value sent
        // to the request.
        month++

        hitOnCreateApis(year,month,site_id)



        appViewModel.getAddLiteEmployeePermissionMutable()
            ?.observe(this, Observer<Boolean> { aBoolean ->
                Log.d("permission", "$aBoolean")
                // Only a true value shows the toolbar action. false or null hides it.
                if (aBoolean == true) {
                    isLiteEmployeePermissionAvailable = aBoolean
                    tvAddLiteEmployee.visibility = View.VISIBLE
                } else {
                    tvAddLiteEmployee.visibility = View.GONE
                }
            })
    }

    override fun initUi() {

        buttonGetDetails = findViewById(R.id.btn_get_details)
        etEmployeeCode = findViewById(R.id.et_emp_code)
        tvAddLiteEmployee = findViewById(R.id.iv_toolbar_add_NewEmp)
        myTeamList = arrayListOf()
        myTeamListCopy = arrayListOf()
        myTeamViewModel =
            ViewModelProviders.of(this, MyTeamViewModel.Factory(MyTeamRepo()))
                .get(MyTeamViewModel::class.java)

        // ContentManager is bound to the root view and drives the loader and the content-or-empty
        // state.
        contentManager = ContentManager(findViewById(R.id.root))

    }

    override fun setUpToolBar() {
        findViewById<ImageView>(R.id.iv_toolbar_back_icon).setOnClickListener(this)
        findViewById<TextView>(com.gardavik.unifiednyggs_sgkindia.R.id.tv_toolbar_title).text = "Supervisor Attendance"
        // Looks up the same view initUi already assigned to tvAddLiteEmployee.
        tvAddLiteEmployee = findViewById(R.id.iv_toolbar_add_NewEmp)
    }

    /**
     * When online, it shows the loader and calls the team API directly if a bearer token exists.
     * Otherwise it asks AppUtils for a token and calls the API from the success callback. When
     * offline, it shows a dialog whose OK button closes the activity.
     */
    private fun hitOnCreateApis(year:Int,month:Int,site_id:Int) {
        if (NetworkUtils.isConnected(this)) {
            contentManager.showLoader()
            val token: String = StringUtils.bearerToken

            if (token.isNotEmpty() && StringUtils.bearerToken != null)
                myTeamViewModel.hitMyTeamAttendanceApi(this, pageNo, pageSize,month,year,site_id)
            else {
                AppUtils.requestToken(
                    this,
                    object : AppUtils.OnAuthenticationResponseListener {
                        override fun onAuthenticationResponse(response: String) {
                            // The loader is hidden once the token arrives, before the team request
                            // is sent.
                            contentManager.hideLoader()
                            myTeamViewModel.hitMyTeamAttendanceApi(
                                this@SupervisorAttendanceActivity,
                                pageNo,
                                pageSize,month,year,site_id
                            )

                        }

                        override fun onAuthenticationFailed(message: String) {
                            // On a token failure, only the loader is hidden; no request is made
                            // and the list stays empty.
                            contentManager.hideLoader()
                        }
                    })
            }
        } else {
            DialogUtils.showHrmInfoDialog(
                this,
                "No Internet Connection",
                "There is No Internet Connection, Please Connect and Try again Later.",
                "OK",
                {
                    finish()
                },
                false,
                false
            )
        }
    }

    override fun initialiseListener() {

        // The activity itself handles the get-details, scan and manual-entry buttons in onClick.
        buttonGetDetails.setOnClickListener(this)
        tvAddLiteEmployee.setOnClickListener {

            // Opens the screen for adding a lite employee
            startActivity(AadharValidateActivity.getInstance(this, validateOTPResponseModel))

        }
        findViewById<MaterialButton>(R.id.btn_scan_qr).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.btn_enter_manually).setOnClickListener(this)

        etEmployeeCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit re-filters the full copy, not the current list, with a case-insensitive
            // substring match on the employee code. For example, "ab" keeps "XAB12" and "ab9".
            // Empty text or an empty copy restores the whole copy. Before the first response there
            // is no adapter, so nothing happens.
            override fun afterTextChanged(s: Editable?) {

                val cashCollectionItem = etEmployeeCode.text.toString()

                val adapter = myTeamListAdapter
                if (adapter == null)
                    return
                if (myTeamListCopy.size > 0 && cashCollectionItem.isNotEmpty()) {
                    val list: ArrayList<MyTeamModel> = arrayListOf()
                    for (item in myTeamListCopy) {
                        if (item.employee.employeeCode.contains(cashCollectionItem, ignoreCase = true))
                            list.add(item)
                    }
                    adapter.setItems(list)
                } else {
                    adapter.setItems(myTeamListCopy)
                }
            }
        })
    }

    override fun onClick(v: View?) {
        // Base handling runs first, which may cover the toolbar back icon registered in
        // setUpToolBar.
        super.onClick(v)

        when (v?.id) {
            R.id.btn_scan_qr -> {
                // Scanning hides the manual code field and its button.
                manuallyVisibility(false)
                val integrator = IntentIntegrator(this)// `this` is the current activity
                integrator.setOrientationLocked(false)
                integrator.setPrompt("Scan User QR Code")
                integrator.setCameraId(0)
                integrator.setBeepEnabled(false)
                integrator.initiateScan()
            }

            R.id.btn_enter_manually -> {
                manuallyVisibility(true)
            }

            // Empty or blank input shows a toast. A code equal to the stored username (ignoring
            // case) does nothing, so the user can't open their own record this way. Any other code
            // opens the mark screen with the trimmed code.
            R.id.btn_get_details -> {
                val userName =
                    PreferenceUtils.getString(this, PreferenceUtils.KEY_USERNAME)

                if (etEmployeeCode.text.toString().trim().isEmpty())
                    Toast.makeText(this@SupervisorAttendanceActivity, "Please enter emp code", Toast.LENGTH_SHORT).show()
                else if (!etEmployeeCode.text.toString().trim().equals(userName, ignoreCase = true))
                    startActivity(SupervisorMarkAttendanceActivity.getInstance(this@SupervisorAttendanceActivity, etEmployeeCode.text.toString().trim()))

            }
        }

    }

    /**
     * Toggles the code field and the get-details button together.
     */
    private fun manuallyVisibility(show: Boolean) {
        etEmployeeCode.visibility = if (show) View.VISIBLE else View.GONE
        buttonGetDetails.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null for request codes that aren't from the scanner; then
        // this method does nothing.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            // A non-empty scan fills the field and opens the mark screen directly. The username
            // check used for typed codes is skipped here. An empty or cancelled scan goes to the
            // superclass.
            if (result.contents != null && result.contents.length > 0) {
                println("Scan Result: " + result.contents)
                etEmployeeCode.setText(result.contents)
                startActivity(SupervisorMarkAttendanceActivity.getInstance(this, result.contents))
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Builds a new adapter over myTeamList on each response, so any earlier filter result is
     * replaced by the full list.
     */
    fun loadList()
    {
        myTeamListAdapter = MyTeamSupervisorListAdapterNew(this, myTeamList)
        binding.myteamRecList.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL, false
        )
        binding.myteamRecList.adapter = myTeamListAdapter
        myTeamListAdapter?.notifyDataSetChanged()

    }
    /**
     * A null response, a null dataList or an empty list hides the RecyclerView and reports no
     * content. Otherwise each row is stamped with month/year, for example "3/" plus the year for
     * March, and both lists are filled before loadList runs.
     */
    private fun setObserver() {

        myTeamViewModel.getMyTeamAttendanceResponse().observe(this,
            Observer<MyTeamResponseModel?> { resp ->
                if (resp != null) {
                    val response = resp
                    if (response.getDataList() != null) {
                        myTeamList.clear()
                        myTeamListCopy.clear()

                        binding.myteamRecList.visibility = View.VISIBLE
                        if (response.dataList.size > 0) {
                            contentManager.notifyContentChanges(true)
                            for (i in 0 until response.dataList.size)
                             (response.dataList[i] as MyTeamModel).setDate("${month}/${year}")
                            myTeamList.addAll(response.dataList)
                            myTeamListCopy.addAll(response.dataList)
                            loadList()
                        } else {
                            binding.myteamRecList.visibility = View.GONE
                            contentManager.notifyContentChanges(false)
                        }
                    } else {
                        binding.myteamRecList.visibility = View.GONE
                        contentManager.notifyContentChanges(false)
                    }
                } else {
                    binding.myteamRecList.visibility = View.GONE
                    contentManager.notifyContentChanges(false)
                }

            });
    }

    companion object {
        /**
         * Returns an explicit intent for starting this screen.
         */
        fun getInstance(context: Context): Intent {
            return Intent(context, SupervisorAttendanceActivity::class.java)
        }
    }
}
