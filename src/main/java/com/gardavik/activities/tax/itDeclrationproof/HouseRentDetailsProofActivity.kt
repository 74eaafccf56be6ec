/*
 * Shows and submits an employee's house rent proof rows for one financial year. onCreate reads the
 * launch extras, works out the user id and asks for the financial years. The year observer stores
 * the dates and then asks for the proof form data. setApiObserve turns the form response into rows
 * and calls initUi, which builds the list adapter and prefers a row list saved in preferences over
 * the server rows. Submit takes the adapter's rows, checks them and posts them; a response shows a
 * success dialog and closes the screen. An attachment result for request 105 replaces one row's
 * files, saves the list and rebuilds the adapter.
 */
package com.gardavik.activities.tax.itDeclrationproof

import android.annotation.SuppressLint
import android.app.Activity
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
import com.gardavik.adapters.incomeTax.proof.HouseRentProofAdapter
import com.gardavik.databinding.ActivityHouseRentDetailsProofBinding
import com.gardavik.managers.ContentManager
import com.gardavik.models.companyConfig.CompanyConfigModel
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.OptionalFileResponseModel
import com.gardavik.models.incomeTax.AllProofForm.AllFormRequestmodel.HouseRentProofRequestModel
import com.gardavik.models.incomeTax.AllProofForm.HouseRentProofDetail
import com.gardavik.repos.incomeTax.IncomeTaxRepo
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DateUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.PreferenceUtils
import com.gardavik.utils.SvgUtils
import com.gardavik.viewmodels.taxform.IncomeTaxViewModel

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Also handles clicks for the add button, the back icon and submit, which initialiseListener all
 * route to onClick.
 */
class HouseRentDetailsProofActivity : BaseBindingActivity(), View.OnClickListener {
    lateinit var binding: ActivityHouseRentDetailsProofBinding
    private lateinit var incomeTaxViewModel: IncomeTaxViewModel
    /**
     * Backing list for the adapter. It is replaced by the server rows, replaced again by the saved
     * preference list in initUi, and edited at img_postion when attachments come back.
     */
    private var houseRentDetail = ArrayList<HouseRentProofDetail>()
    var houseRentProofAdapter: HouseRentProofAdapter? = null
    /**
     * Filled from the adapter's list when submit is pressed, and is the list that isValid checks
     * and that goes into the request.
     */
    var pojoArrayList: ArrayList<HouseRentProofDetail> = ArrayList()
    lateinit var HouseRentRequestModel: HouseRentProofRequestModel
    private  lateinit var userId: String
    private var contentManager: ContentManager? = null
    /**
     * Passed to the adapter as it is; nothing in this activity changes it.
     */
    var size = 1
    var cat_name = ""
    /**
     * setUpToolBar reads the extra with a default of true, so a launch without "isLocked" hides
     * the submit button.
     */
    var isLocked = true
    /**
     * Sent both to the adapter and to the submit API call, so admin rows are built and posted
     * differently from employee rows.
     */
    var admin: Boolean = false
    /**
     * Stays true until a form response sets it from isEditable.
     */
    private var editable = true

    /**
     * Both values are overwritten in setUpToolBar with a default of 0, so these starting values
     * hold only until onCreate runs.
     */
    var finacialyear_id = 1
    var schema = 1

    /**
     * Empty until a financial year response arrives. After that they hold the last year entry's
     * raw dates, which are passed to each new adapter.
     */
    var startDate = ""
    var endDate = ""
    /**
     * Scratch lists used while building a row. They are reassigned for each server row and for
     * each attachment result.
     */
    private var optionalAttachmentFileIds = ArrayList<String>()
    private var optionalAttachmentFiles = ArrayList<OptionalFileResponseModel>()
    lateinit var companyConfigModel: CompanyConfigModel
    /**
     * Row index sent back with an attachment result; defaults to 0 when the "postion" extra is
     * missing.
     */
    var img_postion: Int = 0



    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must exist before initialiseListener and setUpToolBar run, because both reach
        // views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_house_rent_details_proof)
        incomeTaxViewModel = ViewModelProviders.of(
            this,
            IncomeTaxViewModel.Factory(IncomeTaxRepo())
        ).get(IncomeTaxViewModel::class.java)
        initialiseListener()
        setUpToolBar()
        // An empty or missing extra falls back to the signed-in employee's id. Otherwise the
        // extra's text is used as given.
        userId = if (intent.getStringExtra("userId").isNullOrEmpty()){
             AppUtils.myEmpId().toString()
        }else{
            intent.getStringExtra("userId").toString()
        }

        Log.d("useridadimn", userId)

        // The year request goes first. getFinacialyYear's observer then asks for the form data, so
        // rows are only requested once a year response arrives.
        incomeTaxViewModel.hitFinancialYearApi(this)
        setApiObserve()
        getFinacialyYear()
        isValid()

        companyConfigModel = CompanyConfigModel()

        // With no stored company config, this block is skipped and admin stays false.
        if (PreferenceUtils.getCompanyConfig(AppUtils.context()) != null) {
            companyConfigModel = PreferenceUtils.getCompanyConfig(AppUtils.context())
            Log.d("ADMNRle@", companyConfigModel.toString())
            // The role name is trimmed and compared case-sensitively, so " Admin " matches but
            // "admin" does not.
            if (PreferenceUtils.getAdminRoleIdModel(this) != null && PreferenceUtils.getAdminRoleIdModel(this).roleName.trim { it <= ' ' } == "Admin") {
                val role_name = PreferenceUtils.getAdminRoleIdModel(this).roleName
                if (role_name.trim { it <= ' ' } == "Admin") {
                    Log.d("ADMNRle@", PreferenceUtils.getAdminRoleIdModel(this).roleName.toString())

                    // An admin gets the header section disabled and the admin flag used by the
                    // adapter and the submit call.
                    SvgUtils().enableDisableView(binding.headerLl, false)
                    admin = true
                }
            } else {
                if (isLocked) {
                    binding.submit.visibility = View.GONE
                }
                // editable is still true at this point unless a form response has already come in,
                // so normally the header is disabled later by setApiObserve.
                if (!editable) {
                    SvgUtils().enableDisableView(binding.headerLl, editable)
                }
                admin = false
            }
        }

    }

    override fun onResume() {
        super.onResume()


    }

    /**
     * Watches the proof form response. It sets editable from it, rebuilds houseRentDetail from its
     * house rent rows and redraws the list through initUi.
     */
    private fun setApiObserve() {
        incomeTaxViewModel.getAllProofformResponse().observe(this) {
            if (it != null) {
                // isEditable must be present in the response, because the !! throws when it is
                // null.
                editable = it.isEditable!!
                if (!editable) {
                    SvgUtils().enableDisableView(binding.headerLl, false)
                }
                if (it.houseRentDetails != null) {
                    // Each emission rebuilds the row list from scratch. optionalAttachmentFileIds
                    // is started fresh for every row, so each row built here gets only its own
                    // file ids.
                    houseRentDetail = ArrayList()
                    Log.d("yes", it.homeLoanRepaymentDetails.toString())
                    for (data in it.houseRentDetails) {
                        optionalAttachmentFileIds = ArrayList()
                        if (data.files != null) {
                            for (dd in data.files!!) {
                                optionalAttachmentFileIds.add(dd!!.id.toString())
                            }
                        }

                        // Copies the server row's fields in constructor order into a new row. The
                        // row also carries the ids collected above and the server's own file
                        // objects.
                        val data = HouseRentProofDetail(
                            data.addressLine1,
                            data.addressLine2,
                            data.city,
                            data.cityId,
                            data.cityState,
                            data.country,
                            data.countryId,
                            data.declaredAmount,
                            data.approvedAmount,
                            data.fromDate,
                            data.id,
                            data.isMetroCity,
                            data.landlordName,
                            data.landlordPan,
                            data.stateId,
                            data.toDate,
                            data.zipcode,
                            optionalAttachmentFileIds,optionalAttachmentFiles= data.files
                        )

                        houseRentDetail.add(data)
                    }

                }
                // Runs for every non-null response. When houseRentDetails is null, the list keeps
                // its earlier contents.
                initUi()

            }
        }
    }

    /**
     * Reads the launch extras that getHouseInstance writes. If "cat_name" is missing, toString on
     * the null value stores the text "null", which later shows up in the success dialog.
     */
    override fun setUpToolBar() {
        finacialyear_id = intent.getIntExtra("finacialyear_id", 0)
        schema = intent.getIntExtra("schema", 0)
        isLocked = intent.getBooleanExtra("isLocked", true)
        cat_name = intent.getStringExtra("cat_name").toString()
        binding.tvTitle.text = intent.getStringExtra("cat_name")
        if (isLocked) {
            binding.submit.visibility = View.GONE
        }

    }

    /**
     * Picks the row source and rebuilds the adapter. A saved preference list wins over whatever
     * houseRentDetail holds. An empty list gets one blank row, so the form always shows at least
     * one entry. Each call creates a new adapter with the current editable, admin and year dates.
     */
    override fun initUi() {
        val context = this
        if (PreferenceUtils.getHouseRentProofList(this) != null) {
            houseRentDetail = PreferenceUtils.getHouseRentProofList(this)
            Log.d("letShaered", houseRentDetail.toString())
            if (houseRentDetail.isEmpty()) {
                houseRentDetail.add(HouseRentProofDetail())
            }
            binding.rvHouserental.layoutManager = LinearLayoutManager(context)
            houseRentProofAdapter = HouseRentProofAdapter(context,
                houseRentDetail,
                this.size,
                startDate,
                endDate,
                editable, admin)
            binding.rvHouserental.adapter = houseRentProofAdapter

        } else {

            if (houseRentDetail.isEmpty()) {
                houseRentDetail.add(HouseRentProofDetail())
            }
            Log.d("show", houseRentDetail.toString())
            binding.rvHouserental.layoutManager = LinearLayoutManager(context)
            houseRentProofAdapter = HouseRentProofAdapter(context,
                houseRentDetail,
                this.size,
                startDate,
                endDate,
                editable, admin)
            binding.rvHouserental.adapter = houseRentProofAdapter
        }

    }

    /**
     * All three views share this activity as their listener, and onClick tells them apart by
     * comparing the view.
     */
    override fun initialiseListener() {
        binding.addButton.setOnClickListener(this)
        binding.ivToolbarBackIcon.setOnClickListener(this)
        binding.submit.setOnClickListener(this)
    }


    private fun isValid(): Boolean {

        for (data in pojoArrayList) {

            val landlordpan = data.landlordPan
            Log.d("lanndlordpan", landlordpan?.length.toString())
            if (data.addressLine1.isNullOrEmpty()) {

                Toast.makeText(this, " Form no - ${pojoArrayList.size}  addressLine1 not be Empty",
                    Toast.LENGTH_LONG).show()
                return false
            } else if (data.declaredAmount.isNullOrEmpty()) {

                Toast.makeText(this, "Form no - ${pojoArrayList.size}  declaredAmount not be empty",
                    Toast.LENGTH_LONG).show()
                return false
            }

            else if (data.addressLine2.isNullOrEmpty()) {

                Toast.makeText(this, "Form no - ${pojoArrayList.size}  addressLine2 not be empty",
                    Toast.LENGTH_LONG).show()
                return false

            } else if (data.cityId == null) {

                Toast.makeText(this, "Form no - " + pojoArrayList.size + "  Select City",
                    Toast.LENGTH_LONG).show()
                return false
            } else if (data.countryId == null) {

                Toast.makeText(this, "Form no - " + pojoArrayList.size + "  Select Country",
                    Toast.LENGTH_LONG).show()
                return false
            } else if (data.cityState == null) {

                Toast.makeText(this, "Form no - " + pojoArrayList.size + "  Select State",
                    Toast.LENGTH_LONG).show()
                return false
            }
            else if (data.landlordName.isNullOrEmpty()) {

                Toast.makeText(this, "Form no - "+pojoArrayList.size +" landlordName not be empty", Toast.LENGTH_LONG).show()
                return false
            }
            else if (data.landlordPan.isNullOrEmpty()) {

                Toast.makeText(this, "Form no - "+pojoArrayList.size +" landlordPan not be empty", Toast.LENGTH_LONG).show()
                return false
            }
            else if (data.zipcode.isNullOrEmpty()) {

                Toast.makeText(this, "Form no - "+pojoArrayList.size +" zipcode not be empty", Toast.LENGTH_LONG).show()
                return false
            }
            else if (data.landlordPan!!.length < 10) {

                Toast.makeText(this, "Form no - "+pojoArrayList.size +" landlordPan not be invalid", Toast.LENGTH_LONG).show()
                return false
            }

        }

        return true
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        when (v) {
            binding.addButton -> {
                // The blank row is added before addNewForm, whose initUi call rebuilds the adapter
                // around the list.
                houseRentDetail.add(HouseRentProofDetail())
                this.addNewForm()
            }
            binding.ivToolbarBackIcon -> {
                onBackPressed()
            }
            binding.submit -> {

                // Needs initUi to have created the adapter first. Until the form response or an
                // attachment result has arrived, nothing is submitted.
                pojoArrayList = houseRentProofAdapter?.houseRentDetailsList ?: return
                Log.e("Name ", "" + pojoArrayList.toString())
                val valid = isValid()
                Log.e("Name ", "" + valid.toString())
                if (valid) {
                    // The request carries the resolved user id, the year id from the extras, the
                    // rows from the adapter and the schema.
                    HouseRentRequestModel = HouseRentProofRequestModel(userId, finacialyear_id,
                        pojoArrayList,schema)
                    incomeTaxViewModel.hitHouseRentProofFormDataApi(this,
                        HouseRentRequestModel,admin)
                    // The observer on the submit response is replaced on every valid submit.
                    // Any non-null response shows the success dialog and closes the screen.
                    setObserve()
                }
            }
        }
    }

    /**
     * Watches the financial year response. Each entry in model.data overwrites startDate and
     * endDate, so the last entry wins. The dates are also reformatted to dd/MM/yyyy and turned
     * into milliseconds, but that value is only logged. The form data request goes out on every
     * emission, even when model.data is null.
     */
    fun getFinacialyYear() {
        incomeTaxViewModel.getFinancialYearResponse().observe(this) { model ->
            if (model.data != null) {
                for (data in model.data) {
                    startDate = data.startDate
                    Log.d("@startDate", startDate)
                    endDate = data.endDate


                    val formatted =
                        DateUtils.getFormattedDate(startDate,
                            "yyyy-MM-dd'T'HH:mm:ss.SSSz",
                            "dd/MM/yyyy")
                    val enddate = DateUtils.getFormattedDate(startDate,
                        "yyyy-MM-dd'T'HH:mm:ss.SSSz",
                        "dd/MM/yyyy")


                    val GetMillisecond = getMilliSecond(formatted)

                    Log.d("GetMillisecond", GetMillisecond.toString())


                }
            }
            // The rows take the year's dates as their default period, so they are loaded once the dates are known
            incomeTaxViewModel.getAllProofFormDataApi(this, finacialyear_id, userId)
        }
    }


    /**
     * Removing this activity's earlier observers first stops repeated submits from stacking
     * several success dialogs on one response.
     */
    private fun setObserve() {
        incomeTaxViewModel.getAllformSubmitResponse().removeObservers(this)
        incomeTaxViewModel.getAllformSubmitResponse().observe(this) {
            if (it != null) {
                // Tapping through the dialog goes back and also calls finish, so the screen closes
                // either way.
                DialogUtils.showAttendanceSuccessDialog(this, "$cat_name  has Updated!") {
                    onBackPressed()
                    finish()
                }
            }
        }
    }

    /**
     * Shows the add-form toast and then redraws the list so the newly added row appears.
     */
    fun addNewForm() {
        DialogUtils.showAddFormToast(this)
        initUi()
    }

    /**
     * Parses a dd/MM/yyyy string in the default locale and returns epoch milliseconds for local
     * midnight of that day. Text that does not parse logs the stack trace and returns 0.
     */
    fun getMilliSecond(dateTime: String?): Long {


        var sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

        val mDate: Date = try {
            sdf.parse(dateTime)
        } catch (e: ParseException) {
            e.printStackTrace()
            return 0;
        }
        var timeInMilliseconds = mDate.time
        return timeInMilliseconds
    }



    /**
     * Takes the result of the attachment screen. It acts only for request code 105 with RESULT_OK,
     * a non-null "Attachmnetfiles" list and a non-null "title". "filesurl" must also be present,
     * because the !! throws otherwise.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK) {

                if (data != null && data.getStringArrayListExtra("Attachmnetfiles") != null) {
                    // img_postion must be a valid index into houseRentDetail, or the row lookups
                    // below throw.
                    img_postion = data.getIntExtra("postion", 0)
                    if (data.getStringExtra("title") != null) {
                        Log.d("titleName", data.getStringExtra("title").toString())
                        optionalAttachmentFileIds =
                            data.getStringArrayListExtra("Attachmnetfiles")!!
                        optionalAttachmentFiles = ArrayList()
                        val filesurl: ArrayList<OptionalFileResponseModel> =
                            data.getParcelableArrayListExtra("filesurl")!!
                        optionalAttachmentFiles.addAll(filesurl)
                        if (houseRentDetail != null) {
                            // Rebuild the row at img_postion with the returned attachments and persist the list
                            val data = HouseRentProofDetail(
                                houseRentDetail[img_postion].addressLine1,
                                houseRentDetail[img_postion].addressLine2,
                                houseRentDetail[img_postion].city,
                                houseRentDetail[img_postion].cityId,
                                houseRentDetail[img_postion].cityState,
                                houseRentDetail[img_postion].country,
                                houseRentDetail[img_postion].countryId,
                                houseRentDetail[img_postion].declaredAmount,
                                houseRentDetail[img_postion].approvedAmount,
                                houseRentDetail[img_postion].fromDate,
                                houseRentDetail[img_postion].id,
                                houseRentDetail[img_postion].isMetroCity,
                                houseRentDetail[img_postion].landlordName,
                                houseRentDetail[img_postion].landlordPan,
                                houseRentDetail[img_postion].stateId,
                                houseRentDetail[img_postion].toDate,
                                houseRentDetail[img_postion].zipcode,
                                optionalAttachmentFileIds, optionalAttachmentFiles
                            )
                            houseRentDetail[img_postion] = data
                            // Saving comes before initUi, so initUi loads this edited list from
                            // preferences and the new attachments show in the rebuilt adapter.
                            PreferenceUtils.saveHouseRentPRoofst(this, houseRentDetail)
                        }
                        initUi()
                        Log.e("attchmentFiles_ ",
                            "" + PreferenceUtils.getHouseRentProofList(this).toString())
                    }
                }
            }
        }

    }

    companion object {
        /**
         * Builds the launch intent. The keys must match the ones setUpToolBar and onCreate read:
         * "schema", "cat_name", "isLocked", "finacialyear_id" and "userId". Passing isLocked as
         * true hides the submit button.
         */
        fun getHouseInstance(
            context: Context?,
            houseRentDetail: ArrayList<HouseRentProofDetail>,
            schema: Int,
            cat_name: String,
            icon: String,
            isLocked: Boolean,
            finacialyear_id: Int, userId: String?
        ): Intent {
            val intent = Intent(context, HouseRentDetailsProofActivity::class.java)
            intent.putExtra("houseRentProofDetail", houseRentDetail as Serializable)
            intent.putExtra("schema", schema)
            intent.putExtra("cat_name", cat_name)
            intent.putExtra("icon", icon)
            intent.putExtra("isLocked", isLocked)
            intent.putExtra("finacialyear_id", finacialyear_id)
            intent.putExtra("userId", userId)


            return intent
        }
    }

}
