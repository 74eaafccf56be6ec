/*
 * Shows and submits the house-rent entries for one financial year. onCreate binds the layout,
 * builds the IncomeTaxViewModel and calls setUpToolBar. setUpToolBar reads the extras written by
 * getHouseInstance, locks the form for the admin role and requests the financial years; once they
 * arrive, it requests the saved form data. setObserve applies the server's editable flag to that
 * data, replaces the local entries and calls initUi, which rebuilds the RecyclerView adapter from
 * the financial-year dates. Submit checks every entry, sends the list only when all pass, and
 * leaves the screen after a success dialog.
 */
package com.gardavik.activities.tax.itDeclration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.gardavik.R
import com.gardavik.activities.BaseBindingActivity
import com.gardavik.adapters.incomeTax.tax.HouseRentAdapter
import com.gardavik.databinding.ActivityHouseRentDetailsBinding
import com.gardavik.managers.ContentManager
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.HouseRentRequestModel
import com.gardavik.models.incomeTax.AllFormData.HouseRentDetail
import com.gardavik.repos.incomeTax.IncomeTaxRepo
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DateUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.PreferenceUtils
import com.gardavik.utils.SvgUtils
import com.gardavik.viewmodels.taxform.IncomeTaxViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class HouseRentDetailsActivity : BaseBindingActivity(), View.OnClickListener {
    lateinit var binding: ActivityHouseRentDetailsBinding
    lateinit var houseRentRequestModel: HouseRentRequestModel
    var houseRentAdapter: HouseRentAdapter? = null
    /**
     * Passed unchanged to every HouseRentAdapter built in initUi; nothing in this class changes
     * it.
     */
    var size: Int = 1
    var cat_name: String = ""
    var isLocked: Boolean = false
    var editable: Boolean = true
    /**
     * Filled from the financial-year response in initUi and handed to the adapter together with
     * endDate.
     */
    var startDate=""
    var endDate=""
    /**
     * Kept as the raw extra text and passed to the adapter; a missing extra becomes the text
     * "null" through toString.
     */
    var thresholdCapAmount=""
    /**
     * Defaults to 1 when the intent carries no id; used both to fetch the form data and in the
     * submit request.
     */
    var finacialyear_id:Int= 1
    private var contentManager: ContentManager? = null
    private lateinit var incomeTaxViewModel: IncomeTaxViewModel
    private var userId: String? = null
    /**
     * The working list of entries: seeded from the intent, replaced by the server list in
     * setObserve, grown by the add button and given to each adapter built in initUi.
     */
    private var houseRentDetail  : ArrayList<HouseRentDetail> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_house_rent_details)
        incomeTaxViewModel =
            ViewModelProviders.of(
                this,
                IncomeTaxViewModel.Factory(IncomeTaxRepo())
            )[IncomeTaxViewModel::class.java]
        // Listeners are attached before any data arrives; a submit click made before an adapter
        // exists returns early in onClick.
        initialiseListener()

        setUpToolBar()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setUpToolBar() {
        // The caller must supply this extra, as getHouseInstance does; if it is absent, the !!
        // throws.
        houseRentDetail = intent.getParcelableArrayListExtra("houseRentDetail")!!
        Log.d("houser",houseRentDetail.toString())
        thresholdCapAmount= intent.getStringExtra("thresholdCapAmount").toString()
        // With the extra missing, the form counts as locked and submit is hidden in the non-admin
        // branch below.
        isLocked = intent.getBooleanExtra("isLocked", true)
        cat_name = intent.getStringExtra("cat_name").toString()
        binding.tvTitle.text = intent.getStringExtra("cat_name")
        editable = intent.getBooleanExtra("editable", true)
        Log.d("editablevallue", editable.toString())
        Log.d("isLocked", isLocked.toString())
        // A missing or empty extra falls back to the signed-in employee id.
        userId = if(intent.getStringExtra("userId").isNullOrEmpty()) {
            AppUtils.myEmpId().toString() }
        else {
            intent.getStringExtra("userId").toString()
        }


        // The role name is trimmed of leading and trailing characters up to space. An admin always
        // gets a disabled form and no submit button, whatever editable and isLocked say.
        if (PreferenceUtils.getAdminRoleIdModel(this) != null && PreferenceUtils.getAdminRoleIdModel(this).roleName.trim { it <= ' ' } == "Admin") {
            var adminStatus = PreferenceUtils.getAdminRoleIdModel(this).roleName.trim { it <= ' ' }
            if (adminStatus == "Admin" )
            { Log.d("ADMNRle@",PreferenceUtils.getAdminRoleIdModel(this).roleName.toString())
                var flag = false
                var svgUtils = SvgUtils()
                svgUtils.enableDisableView(binding.linearlayout, flag)
                binding.submit.visibility = View.GONE
            }
            }
            else {
                // In the non-admin branch editable only ever enables the layout and never disables
                // it; setObserve later sets the final state from the server flag.
                if (editable == true) {
                    var flag = editable
                    var svgUtils = SvgUtils()
                    svgUtils.enableDisableView(binding.linearlayout, flag)
                }
                if (isLocked == true) {
                    binding.submit.visibility = View.GONE
                } else {
                    binding.submit.visibility = View.VISIBLE
                }
            }

        finacialyear_id = intent.getIntExtra("finacialyear_id", finacialyear_id)
        // The financial-year list is requested first; the observer below chains the form-data
        // request onto its response.
        incomeTaxViewModel.hitFinancialYearApi(this)
        // The form data is fetched for the financial year passed in the intent, and submit sends
        // that id.
        incomeTaxViewModel.financialYearResponse.observe(this) { _ ->
            Log.d("userID",finacialyear_id.toString())
            incomeTaxViewModel.getAllFormDataApi(
                context = this,
                finacialyear_id = finacialyear_id,
                userId
            )
        }
        // The form-data observer is attached after both requests have been started or chained.
        setObserve()
    }
    override fun initUi() {
        // Guarantees one blank entry, so a form to fill is shown even when neither the intent nor
        // the server supplied any.
        if(houseRentDetail.isEmpty()){
            houseRentDetail.add(HouseRentDetail())
        }
        // The adapter is built inside this observer, so the rebuild happens when
        // financialYearResponse delivers a value. With several years in the response the adapter
        // is rebuilt once per year, and the last year's dates are the ones left on screen.
        incomeTaxViewModel.financialYearResponse.observe(this) { data->
            data.data.forEach { it ->
                startDate = it.startDate
                Log.d("@startDate",startDate)
                endDate= it.endDate
                val dateTime = DateUtils.getFormattedDate(
                    startDate,
                    "yyyy-MM-dd'T'HH:mm:ss.SSSz",
                    "dd/MM/yyyy"
                )
                val ENDdateTime = DateUtils.getFormattedDate(
                    startDate,
                    "yyyy-MM-dd'T'HH:mm:ss.SSSz",
                    "dd/MM/yyyy"
                )


                // The formatted start date is parsed back to epoch milliseconds for the adapter;
                // text that fails to parse gives 0.
                val millisecond = getMilliSecond(dateTime)
                Log.d("GetMillisecond",millisecond.toString())
                binding.rvHouserental.layoutManager = LinearLayoutManager(this)
                houseRentAdapter = HouseRentAdapter(this, houseRentDetail, size,startDate,endDate,millisecond,false,editable,thresholdCapAmount)
                binding.rvHouserental.adapter = houseRentAdapter
            }
        }

    }

    override fun initialiseListener() {
        binding.addButton.setOnClickListener(this)
        binding.ivToolbarBackIcon.setOnClickListener(this)
        binding.submit.setOnClickListener(this)
    }


    override fun onClick(v: View?) {

        when {
            v == binding.addButton -> {
                // A blank entry is appended to the shared list before the adapter is rebuilt, so
                // the new form appears after the existing ones.
                houseRentDetail.add(HouseRentDetail())
                addNewForm()
            }
            v == binding.ivToolbarBackIcon -> {
                onBackPressed()
            }
            v == binding.submit -> {

                // Validation works on the adapter's list, which holds what the user typed; with no
                // adapter yet, submit does nothing.
                val names = houseRentAdapter?.houseRentDetailsList ?: return
                Log.e("Name ", names.toString())


                // Each entry gets its own Toast for the first check it fails. The whole list is
                // sent once, only when every entry passes all checks.
                var passed = 0
                // Checks run in field order and stop at the first failure for each entry. Example:
                // with two entries where only the second has zipcode "1234" (length 4 < 6), one
                // Toast names form no 2, passed ends at 1 instead of 2, and no request is sent.
                names.forEachIndexed { index, it ->
                    if(it.addressLine1.isNullOrEmpty() ) {
                        Toast.makeText(this, " Form no - ${index + 1}  addressLine1 not be Empty", Toast.LENGTH_LONG).show()
                    }
                    else if(it.declaredAmount.isNullOrEmpty()){
                        Toast.makeText(this, "Form no - ${index + 1}  declaredAmount not be empty", Toast.LENGTH_LONG).show()

                    }
                    else if(it.addressLine2.isNullOrEmpty()){
                        Toast.makeText(this, "Form no - ${index + 1}  addressLine2 not be empty", Toast.LENGTH_LONG).show()
                    }
                    else if(it.cityId==null){
                        Toast.makeText(this, "Form no - ${index + 1}  Select City", Toast.LENGTH_LONG).show()
                    }
                    else if(it.countryId==null){
                        Toast.makeText(this, "Form no - ${index + 1}  Select Country", Toast.LENGTH_LONG).show()
                    }
                    else if(it.cityState==null){
                        Toast.makeText(this, "Form no - ${index + 1}  Select State", Toast.LENGTH_LONG).show()
                    }
                    else if(it.landlordName.isNullOrEmpty())
                    {
                        Toast.makeText(this, "Form no - ${index + 1} landlordName not be empty", Toast.LENGTH_LONG).show()
                    }
                    else if(it.landlordPan.isNullOrEmpty() ||it.landlordPan!!.length < 10)
                    {
                        Toast.makeText(this, "Form no - ${index + 1} landlordPan not be empty Or invalid", Toast.LENGTH_LONG).show()
                    }
                    else if (it.zipcode.isNullOrEmpty() ||it.zipcode!!.length < 6)
                    {
                        Toast.makeText(this, "Form no - ${index + 1} zipcode not be empty or invalid", Toast.LENGTH_LONG).show()
                    }

                    else {
                        passed++
                    }
                }
                if (passed == names.size) {
                    // The request uses the signed-in employee id and the intent's financial year;
                    // the trailing 1 is passed as given.
                    houseRentRequestModel = HouseRentRequestModel(
                            AppUtils.myEmpId(),
                            finacialyear_id,
                            houseRentDetail = names as ArrayList<HouseRentDetail>,1

                    )
                    incomeTaxViewModel.hitHouseRentFormDataApi(this, houseRentRequestModel)
                    // Earlier observers are removed first, so repeated submits do not stack
                    // several success dialogs for one response.
                    incomeTaxViewModel.allformSubmitResponse.removeObservers(this)

                    incomeTaxViewModel.allformSubmitResponse.observe(this) { data ->

                        if (data != null) {
                            DialogUtils.showAttendanceSuccessDialog(this, "$cat_name  has Updated!") {
                                onBackPressed()
                                finish()
                            }
                        }

                    }
                }
            }
        }
    }


    private fun setObserve(){
        incomeTaxViewModel.allformResponse.observe(this) { data ->
            if (data != null) {
                // The server's isEditable must be present, because the !! throws on null. It
                // overrides the intent's editable, enables or disables submit and the form, and is
                // the value passed to the adapter in initUi.
                editable = data.isEditable!!
                var svgUtils = SvgUtils()
                svgUtils.enableDisableView(binding.submit, editable)
                SvgUtils().enableDisableView(binding.linearlayout, editable)

                // Any non-null list from the server replaces the local entries, even an empty one
                if(!data.houseRentDetails.isNullOrEmpty() || data.houseRentDetails != null){
                    // Clearing and refilling keeps the same list instance that the adapter and the
                    // add button work on.
                    houseRentDetail.clear()
                    houseRentDetail.addAll(data.houseRentDetails!!)
                }

                // Rebuilds the adapter from the refreshed list and the current editable value.
                initUi()
            }
        }
    }

    fun addNewForm() {
        // Only a notice is shown here; the blank entry was already added by onClick.
        DialogUtils.showAddFormToast(this)

        initUi()
    }

    companion object {

        /**
         * Builds the launch intent. The keys must match the ones read in setUpToolBar, and
         * houseRentDetail is required there.
         */
        fun getHouseInstance(context: Context?, houseRentDetail :  ArrayList<HouseRentDetail>, schema: Int,cat_name:String,icon:String,isLocked:Boolean,finacialyear_id:Int,editable:Boolean, userId:String?,thresholdCapAmount:String
        ): Intent {
            var intent = Intent(context, HouseRentDetailsActivity::class.java)
            intent.putExtra("houseRentDetail", houseRentDetail)
            intent.putExtra("schema", schema)
            intent.putExtra("cat_name", cat_name)
            intent.putExtra("icon",icon)
            intent.putExtra("isLocked", isLocked)
            intent.putExtra("finacialyear_id", finacialyear_id)
            intent.putExtra("editable", editable)
            intent.putExtra("userId", userId)
            intent.putExtra("thresholdCapAmount", thresholdCapAmount)

            return intent
        }
    }


    /**
     * Parses dd/MM/yyyy text in the default locale to epoch milliseconds and returns 0 when a
     * ParseException is thrown.
     */
    fun getMilliSecond(dateTime: String?): Long {
        val sdf =
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        var currentDateTimeMilis: Long = 0

        try {
            val date = sdf.parse(dateTime)
            currentDateTimeMilis = date.time
            return currentDateTimeMilis
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return currentDateTimeMilis
    }
}
