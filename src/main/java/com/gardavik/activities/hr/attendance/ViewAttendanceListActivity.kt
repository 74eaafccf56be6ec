/*
 * Shows the signed-in employee's attendance for one month, as either a list or a calendar fragment
 * placed in a shared container. onCreate picks a starting month, requests that month's records,
 * and then reads the company's stored site settings to choose which fragment appears and whether
 * the view switch is shown. Each response fills a single attendanceList that is handed to both
 * fragments, so either one has current data when the user switches. The month label opens a month
 * picker, which stores the new year and month and sends the request again through the same path.
 */
package com.gardavik.activities.hr.attendance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.android.volley.VolleyError
import com.gardavik.R
import com.gardavik.activities.hr.fragments.ViewAttendanceCalendarFragment
import com.gardavik.activities.hr.fragments.ViewAttendanceListFragment
import com.gardavik.constants.Constants
import com.gardavik.constants.ThemeSetterClass
import com.gardavik.databinding.ActivityHrViewAttendanceListBinding
import com.gardavik.managers.ContentManager
import com.gardavik.models.companyConfig.CompanyConfigVariablesModel
import com.gardavik.models.hr.AttendanceModel
import com.gardavik.networks.VolleyRequestManager
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.NetworkUtils
import com.gardavik.utils.PreferenceUtils
import com.gardavik.utils.StringUtils
import com.gardavik.utils.Utils
import com.gardavik.widgets.mothpicker.MonthPickerDialog
import java.util.Calendar
import org.json.JSONObject

class ViewAttendanceListActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate by setContentView, so no member may touch it before that call.
     */
    private lateinit var binding: ActivityHrViewAttendanceListBinding
    /**
     * Created in initUi over the root view and used with !! by the request code, so initUi must
     * run before any request.
     */
    private var contentManager: ContentManager? = null
    /**
     * Month number from 1 to 12, matching what is sent to the server and shown in the filter
     * label.
     */
    var month: Int = 0
    var year: Int = 0
    private val themeSetterClass = ThemeSetterClass()
    private var monthPickerDialog: MonthPickerDialog.Builder? = null
    /**
     * Both fragments are created once and reused, so switching views replaces the container's
     * content without losing the data already set on them.
     */
    private var viewAttendanceListFragment =
        ViewAttendanceListFragment()
    private var viewAttendanceCalendarFragment =
        ViewAttendanceCalendarFragment()
    /**
     * One shared list: responses clear and refill this same object and pass it to both fragments.
     */
    var attendanceList: ArrayList<AttendanceModel>? = null
    private val companyConfigVariablesModelArrayList = java.util.ArrayList<CompanyConfigVariablesModel>()
    /**
     * Holds the comma-split entries of hide_Attendance_ForUser_onSites after the site settings are
     * parsed.
     */
    var hide_toggleList: List<String> = ArrayList()
    var hide_Attendance_ForUser_onSites = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and before the layout is inflated, so the views
        // are built with the company's colours.
        setTheme(themeSetterClass.setColorTheme(StringUtils.checkEmptyOrNull(Constants.COMPANY_TOKEN).trim { it <= ' ' }))
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hr_view_attendance_list)
        initUi()
        initialiseListener()
        // Uses the year and month that initUi just worked out, so initUi must run first.
        hitOnCreateApis(year, month)
        try {
            // Settings come from stored preferences, so this part needs no network and runs while
            // the request above is still in flight.
            if (PreferenceUtils.getCompanyConfigVariablesList(this@ViewAttendanceListActivity) != null) {
                Log.d("list",PreferenceUtils.getCompanyConfigVariablesList(this@ViewAttendanceListActivity).toString())

                companyConfigVariablesModelArrayList.addAll(
                    PreferenceUtils.getCompanyConfigVariablesList(
                        this@ViewAttendanceListActivity
                    )
                )
                val list_size = companyConfigVariablesModelArrayList.size
                if (companyConfigVariablesModelArrayList != null && list_size > 0) {
                    for (i in 0 until list_size) {
                        // Only entries named SITE_CONFIG are read; any other entry is skipped.
                        if (companyConfigVariablesModelArrayList[i].name == "SITE_CONFIG") {
                            if (!StringUtils.checkEmptyOrNull(
                                    companyConfigVariablesModelArrayList[i].value
                                        .toString()
                                ).equals("", ignoreCase = true)
                            ) {
                                // A value that is not valid JSON throws here, and the catch at the
                                // end of onCreate then skips everything after it, including the
                                // fragment choice below.
                                val jsonObject = JSONObject(
                                    companyConfigVariablesModelArrayList[i].value
                                )
                                hide_Attendance_ForUser_onSites =
                                    jsonObject.optString("hide_Attendance_ForUser_onSites")
                                val hide_LeaveBalances_For_Sites =
                                    jsonObject.optString("hide_LeaveBalances_For_Sites")
                                Log.d(
                                    "hide_Attendance_ForUser_onSites",
                                    hide_Attendance_ForUser_onSites.toString()+""
                                )
                                val delimiter = ","
                                hide_toggleList =
                                    hide_Attendance_ForUser_onSites.split(delimiter.toRegex())
                                // This is a text match on the raw comma-separated string with the
                                // site id, not a lookup in hide_toggleList.
                                if (hide_Attendance_ForUser_onSites.contains(
                                        AppUtils.mySiteId().toString() + ""
                                    )
                                ) {
                                    // A cycle start other than "1" means the list view only, with
                                    // the switch hidden; a start of "1" allows the calendar.
                                    if (PreferenceUtils.getAttendanceCycleStartDate(
                                            this@ViewAttendanceListActivity
                                        ) != "1"
                                    ) {
                                        binding.switchCalendar.setVisibility(View.GONE)
                                        makeCurrentFragment(viewAttendanceListFragment, 2)
                                    } else {
                                        binding.switchCalendar.setVisibility(View.VISIBLE)
                                        makeCurrentFragment(viewAttendanceCalendarFragment, 1)
                                    }
                                    Log.d(
                                        "hide_LeaveBalances_For_Sites",
                                        "yes" + AppUtils.mySiteId()
                                    )
                                    Log.d(
                                        "getAttendanceCycleStartDate",
                                        PreferenceUtils.getAttendanceCycleStartDate(
                                            this@ViewAttendanceListActivity
                                        )
                                    )
                                } else {
                                    if (PreferenceUtils.getAttendanceCycleStartDate(
                                            this@ViewAttendanceListActivity
                                        ) != "1"
                                    ) {
                                        binding.switchCalendar.setVisibility(View.GONE)
                                        makeCurrentFragment(viewAttendanceListFragment, 2)
                                    } else {
                                        binding.switchCalendar.setVisibility(View.VISIBLE)

                                    }
                                }
                            }
                        }
                    }
                }




            }
                // Runs whether or not any site settings were found, so this fragment choice, made
                // last, decides what is on screen when onCreate returns.
                if (PreferenceUtils.getAttendanceCycleStartDate(
                        this@ViewAttendanceListActivity
                    ) != "1"
                ) {
                    binding.switchCalendar.setVisibility(View.GONE)
                    makeCurrentFragment(viewAttendanceListFragment, 2)
                } else {
                    binding.switchCalendar.setVisibility(View.VISIBLE)
                    makeCurrentFragment(viewAttendanceCalendarFragment, 1)
                }
                Log.d(
                    "getAttendanceCycleStartDate",
                    PreferenceUtils.getAttendanceCycleStartDate(
                        this@ViewAttendanceListActivity
                    )
                )


        } catch (e: Exception) {
            // Any failure in settings parsing or fragment setup is only printed, and the screen
            // keeps whatever state it had reached.
            e.printStackTrace()
        }
    }

    fun initUi() {
        // Created before makeCurrentFragment is called below, because that method dereferences the
        // list with !!.
        attendanceList = ArrayList()
        val calendar = Calendar.getInstance()
        year = calendar[Calendar.YEAR]
        month = calendar[Calendar.MONTH] + 1
        // Cycles not starting on the 1st only get the list view, for the previous month
        if (PreferenceUtils.getAttendanceCycleStartDate(this@ViewAttendanceListActivity) !="1") {
            binding.switchCalendar.setVisibility(View.GONE)
            makeCurrentFragment(viewAttendanceListFragment, 2)
            // Calendar.MONTH is 0-based, so here it gives the previous month as a 1-based number:
            // if the current index is 2, month becomes 2, the month before.
            month = calendar[Calendar.MONTH]
            // An index of 0 gives month 0, so it wraps to 12 of the year before.
            if (month == 0) {
                month = 12
                year -= 1
            }
        } else {
            binding.switchCalendar.setVisibility(View.VISIBLE)
            month = calendar[Calendar.MONTH] + 1
        }
        // From here on showLoader and notifyContentChanges act on this manager, which wraps the
        // layout's root view.
        contentManager = ContentManager(findViewById(R.id.root))
        binding.tvCalendarFilter.setText(Utils.getMonthName(month))
    }

    private fun hitOnCreateApis(year: Int, month: Int) {
        val mContext: Context = this
        // When offline, no request is sent; the fragments are told they have no content, and the
        // dialog's button calls onBackPressed, which leaves the screen.
        if (NetworkUtils.isConnected(mContext)) {
            if (contentManager != null) contentManager!!.showLoader()
            getAttendanceListApi(mContext, year, month)
        } else {
            setFragmentsContentManagers(false)
            DialogUtils.showHrmInfoDialog(
                mContext,
                "No Internet Connection",
                "There is No Internet Connection, Please Connect and Try again Later.",
                "OK",
                { onBackPressed() },
                true, false
            )
        }
    }

    fun initialiseListener() {
        binding.ivToolbarBackIcon.setOnClickListener(this)
        binding.tvCalendarFilter.setOnClickListener(this)
        binding.switchCalendar.setOnClickListener(this)
    }

    /**
     * caller 1 means the calendar fragment, which also needs month and year to lay out its grid;
     * any other value means the list fragment.
     */
    private fun makeCurrentFragment(fragment: Fragment, caller: Int) {
        // The transaction is committed, not run at once, so setData below reaches the fragment
        // object before it is attached.
        supportFragmentManager.beginTransaction().replace(R.id.frameContainer, fragment).commit()
        if (caller == 1) {
            viewAttendanceCalendarFragment!!.setData(attendanceList!!, month, year)
        } else {
            viewAttendanceListFragment!!.setData(attendanceList!!)
        }
    }

    override fun onClick(view: View?) {
        // Views are matched by identity against the binding's views, so only these three are
        // handled.
        if (view === binding.tvCalendarFilter) {
            showDatePicker()
        } else if (view === binding.ivToolbarBackIcon) {
            onBackPressed()
        } else if (view === binding.switchCalendar) {
            switcherFunction()
        }
    }

    private fun switcherFunction() {
        // Checked means the list view and unchecked means the calendar, read from the switch's
        // state at the moment of the click.
        if (binding.switchCalendar.isChecked) {
            makeCurrentFragment(viewAttendanceListFragment, 2)
        } else {
            makeCurrentFragment(viewAttendanceCalendarFragment, 1)
        }
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        // Month and year come fresh from the current date each time, so the limits below always
        // follow today's date.
        var selectedDay = calendar[Calendar.DAY_OF_MONTH]
        val currentMonth = calendar[Calendar.MONTH]
        val currentYear = calendar[Calendar.YEAR]
        val self = this
        val builder = MonthPickerDialog.Builder(
            this,
            MonthPickerDialog.OnDateSetListener { selectedMonth, selectedYear ->
                Log.d(
                    "Selected Year and Month",
                    "$selectedYear $selectedMonth"
                )
                calendar[Calendar.YEAR] = selectedYear
                // The picker's month is treated as 0-based, and every use below adds 1 to it.
                calendar[Calendar.MONTH] = selectedMonth + 1
                calendar[Calendar.DAY_OF_MONTH] = 0
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0

                // A future month is only possible in the current year, since setMaxYear stops
                // later years; so only that year is checked.
                if (selectedYear == currentYear) {
                    // For example, with the current index 4, picking index 6 is refused, the
                    // warning is shown, and its callback opens the picker again.
                    if (selectedMonth + 1 > currentMonth + 1) {
                        DialogUtils.showHeyDialog(
                            self,
                            "Selected Month Cannot Be Greater than Current Month"
                        ) {
                            showDatePicker()
                        }
                    } else {
                        // These fields are stored before the request, so a later switch to the
                        // calendar uses the newly picked month and year.
                        year = selectedYear
                        month = selectedMonth + 1
                        binding.tvCalendarFilter.setText(Utils.getMonthName(month))
                        // A picked month is requested as-is, without the previous-month shift
                        // initUi applies to cycles not starting on the 1st.
                        hitOnCreateApis(year, month)
                    }
                } else {
                    year = selectedYear
                    month = selectedMonth + 1
                    binding.tvCalendarFilter.setText(Utils.getMonthName(month))

                    hitOnCreateApis(year, month)
                }
            },
            currentYear, currentMonth
        )
        // Keeps the builder in a field; show() is called once it is built below.
        monthPickerDialog = builder
        builder.setActivatedMonth(currentMonth)
            .setMaxYear(currentYear)
            .setTitle("Select month")
            .setOnMonthChangedListener { selectedMonth -> Log.d("Month Selected", "" + selectedMonth) }
            .setOnYearChangedListener { }
            .build()
            .show()
    }

    private fun getAttendanceListApi(mContext: Context, year: Int, month: Int) {
        // The loader is shown here and also by hitOnCreateApis; both success and error hide it.
        contentManager!!.showLoader()
        val attendanceListParams = JSONObject()
        try {
            // Identity fields come from AppUtils; month is sent 1-based, as stored in the fields.
            attendanceListParams.put("userId", AppUtils.myEmpId())
            attendanceListParams.put("companyId", AppUtils.myCompanyId())
            attendanceListParams.put("siteId", AppUtils.mySiteId())
            attendanceListParams.put("month", month)
            attendanceListParams.put("year", year)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppUtils.volley().executeServicesPostRequest(
            AppUtils.context(), "https://servicesv1.example:81/api/payroll/v1/user/attendance/year/month/details",
            StringUtils.bearerToken, attendanceListParams,
            object : VolleyRequestManager.OnResponseListener {
                // Success here means an HTTP reply; the body's responseCode still decides between
                // data and a failure dialog.
                override fun onSuccess(returnResult: JSONObject) {
                    contentManager!!.hideLoader()
                    Log.d("Response", returnResult.toString())
                    val response = returnResult.optInt("responseCode")
                    if (response == 200) {
                        val jsonObject = returnResult.optJSONObject("data")
                        // When data or attendance is missing, the list is not cleared and nothing
                        // on screen changes.
                        if (jsonObject != null) {
                            val leaveDetailsObject =
                                jsonObject.optJSONObject("leaveDetails")
                            if (leaveDetailsObject != null) {
                                val presentDays = leaveDetailsObject.optInt("presentDays")
                                val totalLeave = leaveDetailsObject.optInt("totalLeave")
                            }
                            val jsonArray = jsonObject.optJSONArray("attendance")
                            // Cleared before refilling, so changing months never mixes records
                            // from two requests.
                            attendanceList!!.clear()
                            if (jsonArray != null) {
                                for (i in 0 until jsonArray.length()) {
                                    val jsonElement = jsonArray.optJSONObject(i)
                                    // Items that are not objects are skipped; missing keys give
                                    // empty strings from optString and 0 from optInt.
                                    if (jsonElement != null) {
                                        val attendanceModel = AttendanceModel()
                                        attendanceModel.setId(jsonElement.optString("id"))
                                        attendanceModel.setDate(jsonElement.optString("date"))
                                        attendanceModel.setShift(jsonElement.optString("shift"))
                                        attendanceModel.setInTime(jsonElement.optString("inTime"))
                                        attendanceModel.setOutTime(
                                            jsonElement.optString("outTime")
                                        )
                                        attendanceModel.setWorkingHour(
                                            jsonElement.optString("workingHours")
                                        )
                                        attendanceModel.setLateHour(
                                            jsonElement.optString("lateHours")
                                        )
                                        attendanceModel.setWorkType(
                                            jsonElement.optString("workType")
                                        )
                                        attendanceModel.setStatus(
                                            jsonElement.optString("status")
                                        )
                                        attendanceModel.setStatusId(
                                            jsonElement.optInt("statusId")
                                        )
                                        attendanceList!!.add(attendanceModel)
                                    }
                                }
                                // An empty array hides the container and marks both fragments as
                                // having no content.
                                if (attendanceList!!.size > 0) {
                                    Log.d("attendacneList", attendanceList.toString() + "")
                                    if (attendanceList!!.size <= 0 && attendanceList == null) {
                                        binding.frameContainer.setVisibility(View.GONE)
                                        setFragmentsContentManagers(false)
                                        contentManager!!.notifyContentChanges(false)
                                    } else {
                                        binding.frameContainer.setVisibility(View.VISIBLE)
                                        setFragmentsContentManagers(true)
                                        // Both fragments get the data, so the view not shown also
                                        // holds this month's records if the user switches to it.
                                        viewAttendanceCalendarFragment!!.setData(
                                            attendanceList!!,
                                            month,
                                            year
                                        )
                                        viewAttendanceListFragment!!.setData(attendanceList!!)
                                        contentManager!!.notifyContentChanges(true)
                                    }
                                } else {
                                    binding.frameContainer.setVisibility(View.GONE)
                                    setFragmentsContentManagers(false)
                                    contentManager!!.notifyContentChanges(false)
                                }
                            }
                        }
                    } else {
                        // The server's responseDescription text is shown as-is.
                        DialogUtils.showHrmInfoDialog(
                            this@ViewAttendanceListActivity, "Failed",
                            returnResult.optString("responseDescription"),
                            "Ok", null, true, false
                        )
                    }
                }

                override fun onError(error: VolleyError) {
                    contentManager!!.hideLoader()
                    setFragmentsContentManagers(false)
                    // Volley gives no networkResponse when no reply arrives, such as on a timeout,
                    // so both checks test it for null first.
                    if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                        DialogUtils.showHrmInfoDialog(
                            this@ViewAttendanceListActivity, "Failed",
                            "Unauthorized", "Ok", null,
                            true, false
                        )
                    } else if (error.networkResponse != null && error.networkResponse.statusCode == 426) {
                        // A 426 status leads to the force-update dialog, not a plain failure
                        // message.
                        DialogUtils.showForceUpdateApp(mContext)
                    } else {
                        DialogUtils.showHrmInfoDialog(
                            this@ViewAttendanceListActivity, "Failed",
                            "Something went wrong!", "Ok", null,
                            true, false
                        )
                    }
                }
            }, false
        )
    }

    /**
     * Keeps both fragments in the same content state, whichever one is currently attached.
     */
    private fun setFragmentsContentManagers(isContent: Boolean) {
        viewAttendanceListFragment!!.setContentManager(isContent)
        viewAttendanceCalendarFragment!!.setContentManager(isContent)
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context?): Intent {
            return Intent(context, ViewAttendanceListActivity::class.java)
        }
    }
}
