/*
 * Shows a team attendance list for one site and one month, and fetches it again whenever the site
 * spinner or the month picker changes. onCreate sets things up in a fixed order. initUi creates
 * the view model and requests the site list, initialiseListener sets month and year to the current
 * month, and setObserver attaches the LiveData observers. Only then does hitOnCreateApis request
 * attendance. The site list observer fills the spinner with the user's own site moved to the
 * front, and the attendance observer stamps each member with the chosen month and shows the list.
 * The fields month, year and site_id hold the current filter used by every new request.
 */
package com.gardavik.activities.myTeam

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardavik.R
import com.gardavik.activities.BaseBindingActivity
import com.gardavik.adapters.myTeam.MyTeamListAdapterNew
import com.gardavik.adapters.myTeam.MyTeamViewPagerAdapter
import com.gardavik.databinding.ActivityMyTeamSelectionBinding
import com.gardavik.managers.ContentManager
import com.gardavik.models.loan.UserIdNameModel
import com.gardavik.models.myTeam.MyTeamModel
import com.gardavik.models.myTeam.MyTeamResponseModel
import com.gardavik.repos.myTeam.MyTeamRepo
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.NetworkUtils
import com.gardavik.utils.PreferenceUtils
import com.gardavik.utils.StringUtils
import com.gardavik.utils.Utils
import com.gardavik.viewmodels.AppViewModel
import com.gardavik.viewmodels.myTeam.MyTeamViewModel
import com.gardavik.widgets.mothpicker.MonthPickerDialog
import java.util.Calendar
import java.util.Collections

class MyTeamSelectionActivity : BaseBindingActivity(), View.OnClickListener {

    private lateinit var binding: ActivityMyTeamSelectionBinding
    private lateinit var myTeamViewModel: MyTeamViewModel
    /**
     * Backing list handed to each new adapter. The attendance observer clears and refills it, so
     * initUi must create it before any response arrives.
     */
    private lateinit var myTeamList: ArrayList<MyTeamModel>
    private lateinit var myTeamListAdapter: MyTeamListAdapterNew
    private var myTeamViewPagerAdapter: MyTeamViewPagerAdapter? = null
    private lateinit var contentManager: ContentManager
    private var appViewModel: AppViewModel? = null

    private var familyTypeAdapter: ArrayAdapter<String>? = null
    /**
     * siteTypeList and siteType are parallel lists of site models and their names. They are kept
     * in the same order, so a spinner position indexes straight into siteTypeList.
     */
    private var siteTypeList: ArrayList<UserIdNameModel>? = null
    private var siteType: ArrayList<String>? = null
    private var familyRelationsDto: UserIdNameModel? = null

    private var monthPickerDialog: MonthPickerDialog.Builder? = null
    /**
     * Only page 1 of up to 50 members is requested, because nothing in this class changes pageNo
     * or pageSize.
     */
    private var pageNo = 1
    private var pageSize = 50
    /**
     * month is 1-based, so January is 1. initialiseListener sets month and year to the current
     * month before the first request.
     */
    private var year = 0
    private var month = 0

    /**
     * Starts as the user's own site and is replaced by the id of whatever site the spinner
     * selects.
     */
    var site_id = AppUtils.mySiteId()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_team_selection)
        setUpToolBar()
        initUi()
        initialiseListener()
        setObserver()

        // Must run after initialiseListener, so that year and month already hold the current month
        // instead of their initial 0.
        hitOnCreateApis(year, month, site_id)

        appViewModel = ViewModelProviders.of(this).get(AppViewModel::class.java)

    }

    override fun setUpToolBar() {
        binding.tvToolbarTitle.text = "My Team"
    }

    /**
     * Runs after each non-empty attendance response. It builds a fresh adapter over myTeamList and
     * reattaches the spinner listener, so site selection only triggers a new request once a first
     * list has loaded.
     */
    fun loadList() {
        myTeamListAdapter =
            MyTeamListAdapterNew(this@MyTeamSelectionActivity, myTeamList)
        binding.myteamRecList.layoutManager = LinearLayoutManager(
            this@MyTeamSelectionActivity,
            RecyclerView.VERTICAL,
            false
        )
        binding.myteamRecList.adapter = myTeamListAdapter
        myTeamListAdapter.notifyDataSetChanged()

        binding.spinnerFamilyType.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {

                override fun onNothingSelected(p0: AdapterView<*>?) {
                }

                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?,
                    position: Int, id: Long
                ) {

                    Log.d("Spinner Selection", "" + siteTypeList!!.get(position).id)
                    familyRelationsDto = siteTypeList!![position]
                    // The spinner position maps to siteTypeList because both lists were filled and
                    // swapped in step in the site list observer.
                    site_id = siteTypeList!![position].id.toInt()
                    hitOnCreateApis(year, month, site_id)

                }
            }

    }

    /**
     * Creates the spinner adapter that the site list observer later fills. initUi calls this
     * before setObserver runs, so the adapter exists when that observer needs it.
     */
    fun setAdapter() {
        val familyType = ArrayList<String>()
        familyType.add("Select Site Name")

        familyTypeAdapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item)

        binding.spinnerFamilyType.adapter = familyTypeAdapter

    }

    override fun initUi() {
        PreferenceUtils.getAdminRoleIdModel(this@MyTeamSelectionActivity)

        myTeamList = ArrayList()
        myTeamViewModel = ViewModelProviders.of(
            this@MyTeamSelectionActivity,
            MyTeamViewModel.Factory(MyTeamRepo())
        ).get(MyTeamViewModel::class.java)
        contentManager = ContentManager(findViewById(R.id.root))
        // The response is read by the observer added later in setObserver. If it arrives before
        // then, LiveData still delivers its latest value when the observer attaches.
        myTeamViewModel.hitSiteListApi(this@MyTeamSelectionActivity, site_id)

        setAdapter()

    }

    private fun setObserver() {

        myTeamViewModel.getMyTeamAttendanceResponse().observe(
            this,
            Observer { myTeamResponseModel: MyTeamResponseModel? ->
                if (myTeamResponseModel != null) {
                    // A null response, a null list and an empty list all end the same way: the
                    // list is hidden and contentManager is told there is no content.
                    if (myTeamResponseModel.getDataList() != null) {
                        myTeamList.clear()
                        binding.myteamRecList.visibility = View.VISIBLE
                        if (myTeamResponseModel.getDataList().size > 0) {
                            contentManager.notifyContentChanges(true)
                            for (i in 0 until myTeamResponseModel.getDataList().size) {
                                val holiday = myTeamResponseModel.getDataList().get(i)
                                // Stamps each member with the activity's month and year fields as
                                // "month/year", so month 7 gives a value starting "7/". These
                                // fields are set before each request, so they match the data that
                                // was asked for.
                                holiday.setDate("$month/$year")
                            }

                            myTeamList.addAll(myTeamResponseModel.getDataList())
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
            })

        myTeamViewModel.getSiteListResponse()
            .observe(this, Observer { siteListResponse: ArrayList<UserIdNameModel>? ->
                if (siteListResponse != null) {

                    Log.d("siteList", "" + siteListResponse.size.toString())
                    siteTypeList = ArrayList()
                    siteType = ArrayList()

                    // Despite its name, this iterator walks forward through the response.
                    val reverseList1 = siteListResponse.listIterator()
                    while (reverseList1.hasNext()) {
                        val next = reverseList1.next()

                        siteTypeList!!.add(next);
                        siteType!!.add(next.name)

                        // Move the user's own site towards the top of the list
                        if (next.id.toInt() == AppUtils.mySiteId()) {
                            if (siteTypeList!!.size > 1)
                                Collections.swap(siteTypeList!!, 0, siteTypeList!!.size - 1);

                            if (siteType!!.size > 1)
                                // The names list gets the same swap, so spinner positions keep
                                // matching siteTypeList.
                                Collections.swap(siteType!!, 0, siteType!!.size - 1);

                        }

                    }

                    // Appends the names to the adapter created in setAdapter, and the spinner
                    // shows them in this order.
                    familyTypeAdapter!!.addAll(siteType!!)
                }
            })

    }

    /**
     * Opens a month picker starting at the current month. An accepted pick updates the month and
     * year fields and the filter label, then requests attendance for the current site.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        val currentDay: Int = calendar.get(Calendar.DAY_OF_MONTH)
        val currentMonth: Int = calendar.get(Calendar.MONTH)
        val currentYear: Int = calendar.get(Calendar.YEAR)
        this.monthPickerDialog = MonthPickerDialog.Builder(
            this,
            object : MonthPickerDialog.OnDateSetListener {
                override fun onDateSet(selectedMonth: Int, selectedYear: Int) {
                    Log.d("Selected Year and Month", "$selectedYear $selectedMonth")

                    calendar.set(Calendar.YEAR, selectedYear)
                    calendar.set(Calendar.MONTH, selectedMonth + 1)
                    calendar[Calendar.DAY_OF_MONTH] = 0
                    calendar[Calendar.HOUR_OF_DAY] = 0
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                    calendar[Calendar.MILLISECOND] = 0


                    when {
                        // The picker's months are 0-based, hence the +1 in each use. Within the
                        // current year a later month is refused: with the current month index 4,
                        // picking index 6 compares 7 against 5 and shows the warning, and its OK
                        // button reopens the picker.
                        selectedYear == currentYear -> {
                            when {
                                selectedMonth + 1 > currentMonth + 1 -> {
                                    DialogUtils.showHeyDialog(this@MyTeamSelectionActivity,
                                        "Selected Month Cannot Be Greater than Current Month",
                                        object : DialogUtils.OnOkClickListener {
                                            override fun onOkClick() {
                                                showDatePicker()
                                            }
                                        })
                                }
                                else -> {
                                    year = selectedYear
                                    month = selectedMonth + 1
                                    binding.tvCalenderFilter.text =
                                        Utils.getMonthName(selectedMonth + 1)
                                    hitOnCreateApis(selectedYear, selectedMonth + 1, site_id)
                                }
                            }
                        }
                        else -> {
                            year = selectedYear
                            month = selectedMonth + 1
                            binding.tvCalenderFilter.text = Utils.getMonthName(selectedMonth + 1)
                            hitOnCreateApis(selectedYear, selectedMonth + 1, site_id)
                        }
                    }
                }
            }, currentYear, currentMonth
        )
        this.monthPickerDialog?.setActivatedMonth(currentMonth)
            ?.setMaxYear(currentYear)
            ?.setTitle("Select month")
            ?.setOnMonthChangedListener(object : MonthPickerDialog.OnMonthChangedListener {
                override fun onMonthChanged(selectedMonth: Int) {
                    Log.d("Month Selected", "" + selectedMonth)
                }
            })
            ?.setOnYearChangedListener(object : MonthPickerDialog.OnYearChangedListener {
                override fun onYearChanged(selectedYear: Int) {
                }
            })?.build()?.show()
    }

    /**
     * Requests one page of attendance for the given month, year and site. The parameters shadow
     * the fields of the same names, so the request uses the values passed in. Offline, it shows a
     * dialog whose OK button closes the screen. Online, it shows the loader and calls the API
     * directly if a bearer token is stored. Otherwise it first asks AppUtils for a token, calls
     * the API from the success callback, and hides the loader in both callbacks.
     */
    private fun hitOnCreateApis(year: Int, month: Int, site_id: Int) {

        if (NetworkUtils.isConnected(this@MyTeamSelectionActivity))
        {
            contentManager.showLoader()
            if (!StringUtils.bearerToken.isNullOrEmpty()) {
                myTeamViewModel.hitMyTeamAttendanceApi(this@MyTeamSelectionActivity, pageNo, pageSize, month, year, site_id)
            } else {
                AppUtils.requestToken(this@MyTeamSelectionActivity, object : AppUtils.OnAuthenticationResponseListener {
                    override fun onAuthenticationResponse(response: String?) {
                        contentManager.hideLoader()
                        myTeamViewModel.hitMyTeamAttendanceApi(this@MyTeamSelectionActivity, pageNo, pageSize, month, year, site_id)
                    }

                    override fun onAuthenticationFailed(message: String?) {
                        contentManager.hideLoader()
                    }
                });
            }
        } else {
            DialogUtils.showHrmInfoDialog(this@MyTeamSelectionActivity,
                "No Internet Connection",
                "There is No Internet Connection, Please Connect and Try again Later.",
                "OK",
                object : DialogUtils.DialogOkButtonListener {
                    override fun onOkButtonClick() {
                        finish()
                    }
                },
                false,
                false
            )
        }
    }

    override fun initialiseListener() {
        binding.ivToolbarBackIcon.setOnClickListener(this)
        binding.tvCalenderFilter.setOnClickListener(this)

        val calenderInstance = Calendar.getInstance()
        // Calendar.MONTH is 0-based, so adding 1 gives the 1-based month the rest of the class
        // uses. The initial label shows the month name followed by the year.
        month = calenderInstance[Calendar.MONTH] + 1
        year = calenderInstance[Calendar.YEAR]

        binding.tvCalenderFilter.text = Utils.getMonthName(month) + " " + year
    }

    override fun onClick(view: View) {
        // Matches the clicked view against the binding's back icon and month filter label.
        when (view) {
            binding.ivToolbarBackIcon -> {
                onBackPressed()
            }
            binding.tvCalenderFilter -> {
                showDatePicker()
            }
        }
    }

    companion object {
        /**
         * Returns an explicit Intent for this screen, and callers start it themselves.
         */
        fun getInstance(context: Context): Intent {
            return Intent(context, MyTeamSelectionActivity::class.java)
        }
    }
}
