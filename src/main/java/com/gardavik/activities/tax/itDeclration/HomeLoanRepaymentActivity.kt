/*
 * Shows, edits and submits the home loan repayment rows of an income-tax declaration for one
 * financial year. onCreate reads the launch extras, wires the clicks and asks the view model for
 * financial years; when the year matching finacialyear_id arrives it fetches the form data, and
 * setObserve copies the server rows into homeLoanRepaymentDetail and calls initUi. initUi builds a
 * HomeLoanAdapter over that list, but a list stored in PreferenceUtils takes precedence. Adding a
 * row and returning from the attachment screen (request 104) both save the list to preferences and
 * rebuild the adapter. Submit reads the rows back from the adapter, validates them and posts a
 * HomeLoanRequestModel; on success the stored list is cleared and the screen closes.
 */
package com.gardavik.activities.tax.itDeclration

import android.annotation.SuppressLint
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
import com.gardavik.adapters.incomeTax.tax.HomeLoanAdapter
import com.gardavik.databinding.ActivityHomeLoanRepaymentBinding
import com.gardavik.managers.ContentManager
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.HomeLoanRequestModel
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.OptionalFileResponseModel
import com.gardavik.models.incomeTax.AllFormData.HomeLoanRepaymentDetail
import com.gardavik.repos.incomeTax.IncomeTaxRepo
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.PreferenceUtils
import com.gardavik.utils.SvgUtils
import com.gardavik.viewmodels.taxform.IncomeTaxViewModel

import java.io.Serializable

class HomeLoanRepaymentActivity : BaseBindingActivity(), View.OnClickListener {
    lateinit var binding: ActivityHomeLoanRepaymentBinding
    private lateinit var incomeTaxViewModel: IncomeTaxViewModel
    /**
     * Declared but not read or assigned anywhere in this class.
     */
    private var contentManager: ContentManager? = null
    /**
     * Backing list for the adapter; filled from the server in setObserve, from preferences in
     * initUi, and changed by the add button and attachment results.
     */
    private var homeLoanRepaymentDetail: ArrayList<HomeLoanRepaymentDetail> = arrayListOf()
    var homeLoanAdapter: HomeLoanAdapter? = null
    /**
     * Snapshot of the adapter's rows taken on submit; isValid and the submit loop both read this
     * field, so it must be set first.
     */
    var pojoArrayList: ArrayList<HomeLoanRepaymentDetail> = arrayListOf()
    var validation = false
    lateinit var houseRentRequestModel: HomeLoanRequestModel
    var finacialyear_id = 1
    var schema = 1
    var cat_name = ""
    /**
     * Defaults here are replaced by the intent extras in setUpToolBar before any server response
     * can arrive.
     */
    var isLocked = true
    var editable = true
    /**
     * Row index from the last attachment result, used to pick which row gets the returned files.
     */
    var img_postion: Int = 0
    private lateinit var userId: String
    private var attchmentFiles: ArrayList<String> = arrayListOf()
    private var attchmentFilesAttachemnt: ArrayList<OptionalFileResponseModel> = arrayListOf()
    private lateinit var thresholdCapAmount: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_loan_repayment)
        // The factory supplies a new IncomeTaxRepo, so the view model survives rotation while the
        // repo is created only when the view model is first made.
        incomeTaxViewModel = ViewModelProviders.of(this, IncomeTaxViewModel.Factory(IncomeTaxRepo())).get(
            IncomeTaxViewModel::class.java
        )
        // The cap is kept as text because the adapter takes it as a String.
        thresholdCapAmount = intent.getStringExtra("thresholdCapAmount").toString()
        // Falls back to the signed-in employee id when no user id was passed or it was empty, so
        // the same screen serves both an admin viewing another user and a user editing their own
        // form.
        userId = if (intent.getStringExtra("userId").isNullOrEmpty()) {
            AppUtils.myEmpId().toString()
        } else {
            intent.getStringExtra("userId").toString()
        }
        // setUpToolBar must run before the year response is observed, because it loads
        // finacialyear_id from the intent and the observer below compares against it; without it
        // every lookup would match year 1.
        initialiseListener()
        setUpToolBar()
        incomeTaxViewModel.hitFinancialYearApi(this)
        // Form data is requested only for the chosen financial year, and setObserve is called
        // for that year alone.
        incomeTaxViewModel.financialYearResponse.observe(this) { it ->
            for (data in it.data) {
                Log.d("userID", data.id.toString())
                if (data.id != finacialyear_id) continue
                // The form data is fetched with the passed or fallback userId, while the submit
                // request is built with AppUtils.myEmpId().
                incomeTaxViewModel.getAllFormDataApi(this@HomeLoanRepaymentActivity, data.id, userId)
                setObserve()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * Builds the launch intent; each key must match the name read back in onCreate and
         * setUpToolBar, since a mismatched key silently falls back to the default there.
         */
        fun getInstance(
            context: Context?,
            homeLoanRepaymentDetail: ArrayList<HomeLoanRepaymentDetail>,
            schema: Int,
            cat_name: String,
            isLocked: Boolean,
            finacialyear_id: Int,
            editable: Boolean,
            userId: String?,
            thresholdCapAmount: String
        ): Intent {
            val intent = Intent(context, HomeLoanRepaymentActivity::class.java)
            // The list is put as Serializable, which requires HomeLoanRepaymentDetail to be
            // serializable as well or the intent cannot be written.
            intent.putExtra("homeLoanRepaymentDetail", homeLoanRepaymentDetail as Serializable)
            intent.putExtra("schema", schema)
            intent.putExtra("cat_name", cat_name)
            intent.putExtra("isLocked", isLocked)
            intent.putExtra("finacialyear_id", finacialyear_id)
            intent.putExtra("editable", editable)
            intent.putExtra("userId", userId)
            intent.putExtra("thresholdCapAmount", thresholdCapAmount)
            return intent
        }
    }

    override fun setUpToolBar() {
        // Reads the remaining extras and decides whether the form can be edited and whether submit
        // is shown. Missing extras default to locked, year 1, schema 1 and not editable.
        binding.rvHouserental.isEnabled = false
        cat_name = intent.getStringExtra("cat_name").toString()
        binding.tvTitle.text = intent.getStringExtra("cat_name")
        isLocked = intent.getBooleanExtra("isLocked", true)
        finacialyear_id = intent.getIntExtra("finacialyear_id", 1)
        schema = intent.getIntExtra("schema", 1)
        editable = intent.getBooleanExtra("editable", false)
        // trim with it <= ' ' strips spaces and control characters, so a role stored as " Admin "
        // still counts as an admin. The admin branch disables inputs and hides submit whatever
        // isLocked or editable say.
        if (PreferenceUtils.getAdminRoleIdModel(this)?.roleName?.trim { it <= ' ' } == "Admin") {
            val role = PreferenceUtils.getAdminRoleIdModel(this).roleName
            // Admins only view the form: inputs disabled, no submit button
            if (role.trim { it <= ' ' } == "Admin") {
                Log.d("ADMNRle@", PreferenceUtils.getAdminRoleIdModel(this).roleName.toString())
                SvgUtils().enableDisableView(binding.linearlayout, false)
                binding.submit.visibility = View.GONE
            }
        } else {
            // For non-admins, editable and isLocked are applied in sequence, so the lock check has
            // the last word on the button: with editable false and isLocked false, submit ends up
            // VISIBLE while the inputs stay disabled.
            if (!editable) {
                SvgUtils().enableDisableView(binding.linearlayout, editable)
                binding.submit.visibility = View.GONE
            }

            if (isLocked) {
                binding.submit.visibility = View.GONE
            } else {
                binding.submit.visibility = View.VISIBLE
            }
        }

    }

    override fun initUi() {
        // A stored list wins over the in-memory one, so rows saved by the add button or an
        // attachment result survive even after setObserve loads server data.
        if (PreferenceUtils.getHouseLoanITList(this) != null) {
            homeLoanRepaymentDetail = PreferenceUtils.getHouseLoanITList(this)
            Log.d("jkdfhgj", homeLoanRepaymentDetail.toString())
            // One blank row is always added when the list is empty, so the adapter shows at least
            // one form to fill in.
            if (homeLoanRepaymentDetail.isEmpty()) homeLoanRepaymentDetail.add(HomeLoanRepaymentDetail())
            binding.rvHouserental.layoutManager = LinearLayoutManager(this)
            // The adapter is recreated on every call rather than notified, so any edits held only
            // inside the old adapter are dropped unless they are already in the list passed here.
            homeLoanAdapter = HomeLoanAdapter(
                this,
                this.homeLoanRepaymentDetail,
                false,
                editable, thresholdCapAmount
            )
            binding.rvHouserental.adapter = homeLoanAdapter
        } else {
            if (homeLoanRepaymentDetail.isEmpty()) homeLoanRepaymentDetail.add(HomeLoanRepaymentDetail())
            binding.rvHouserental.layoutManager = LinearLayoutManager(this)
            homeLoanAdapter = HomeLoanAdapter(
                this,
                this.homeLoanRepaymentDetail,
                false,
                editable, thresholdCapAmount
            )
            binding.rvHouserental.adapter = homeLoanAdapter
        }
    }

    override fun initialiseListener() {
        binding.addButton.setOnClickListener(this)
        binding.ivToolbarBackIcon.setOnClickListener(this)
        binding.submit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The same listener handles three views and tells them apart by comparing against the
        // bound view references.
        if (v == binding.addButton) {
            // A blank row is appended and stored, then initUi rebuilds the adapter over the list.
            homeLoanRepaymentDetail.add(HomeLoanRepaymentDetail())
            PreferenceUtils.saveHouseLoanITList(this, homeLoanRepaymentDetail)
            addNewForm()

        } else if (v == binding.ivToolbarBackIcon) {
            onBackPressed()
        } else if (v == binding.submit) {
            // The rows are read from the adapter, since that is where the user's typed values
            // live; this throws if submit is tapped before initUi has created the adapter.
            pojoArrayList = homeLoanAdapter!!.homeLoanRepaymentDetailList
            if (isValid()) {
                // After isValid passes, each row is checked again; the first row that passes every
                // check triggers one submission of the whole list, and break stops the loop so
                // only one request is sent.
                if (pojoArrayList.isNotEmpty() && pojoArrayList.size > 0) {
                    Log.e("POJO ", "" + pojoArrayList.size)
                    for (i in pojoArrayList.indices) {
                        if (pojoArrayList[i].actualPrincipalPaid.isNullOrEmpty()) {
                            Toast.makeText(
                                this@HomeLoanRepaymentActivity,
                                "Form no - " + pojoArrayList.size + "  actualPrincipalPaid Amount not be empty",
                                Toast.LENGTH_LONG
                            ).show()
                            continue
                        }
                        if (pojoArrayList[i].actualInterestPaid.isNullOrEmpty()) {
                            Toast.makeText(
                                this@HomeLoanRepaymentActivity,
                                "Form no - " + pojoArrayList.size + "  actualInterestPaid Amount not be empty",
                                Toast.LENGTH_LONG
                            ).show()
                            continue
                        }
                        if (pojoArrayList[i].lenderName == null) {
                            Toast.makeText(
                                this@HomeLoanRepaymentActivity,
                                "Form no - " + pojoArrayList.size + " lenderName not be empty",
                                Toast.LENGTH_LONG
                            ).show()
                            continue
                        }
                        if (pojoArrayList[i].lenderPan == null) {
                            Toast.makeText(
                                this@HomeLoanRepaymentActivity,
                                "Form no - " + pojoArrayList.size + " lenderPan not be empty or Invalid",
                                Toast.LENGTH_LONG
                            ).show()
                            continue
                        }
                        if (pojoArrayList[i].lenderPan!!.length < 10) {
                            Toast.makeText(
                                this@HomeLoanRepaymentActivity,
                                "Form no - " + pojoArrayList.size + " lenderPan not be empty or Invalid",
                                Toast.LENGTH_LONG
                            ).show()
                            continue
                        }
                        houseRentRequestModel =
                            HomeLoanRequestModel(AppUtils.myEmpId(), finacialyear_id, pojoArrayList, schema)
                        incomeTaxViewModel.hitHomeRentHFormDataApi(this, houseRentRequestModel)
                        // Old observers are removed before adding a new one, so repeated taps on
                        // submit do not stack several success dialogs for a single response.
                        incomeTaxViewModel.allformSubmitResponse.removeObservers(this)
                        incomeTaxViewModel.allformSubmitResponse.observe(this) {
                            it?.run {
                                DialogUtils.showAttendanceSuccessDialog(
                                    this@HomeLoanRepaymentActivity,
                                    "$cat_name  has Updated!"
                                ) {
                                    // Clearing the stored list on success keeps the next visit
                                    // from showing these local rows in place of the server's saved
                                    // data.
                                    PreferenceUtils.clearHomeLoanPreferences(this@HomeLoanRepaymentActivity)
                                    onBackPressed()
                                    finish()
                                }
                            }
                        }
                        break
                    }
                } else {
                    // Reached only when the adapter list is empty: the empty list is still
                    // submitted with the same success handling.
                    houseRentRequestModel =
                        HomeLoanRequestModel(AppUtils.myEmpId(), finacialyear_id, pojoArrayList, schema)
                    incomeTaxViewModel.hitHomeRentHFormDataApi(this, houseRentRequestModel)
                    incomeTaxViewModel.allformSubmitResponse.removeObservers(this)
                    incomeTaxViewModel.allformSubmitResponse.observe(this) {
                        it?.run {
                            DialogUtils.showAttendanceSuccessDialog(
                                this@HomeLoanRepaymentActivity,
                                "$cat_name  has Updated!"
                            ) {
                                PreferenceUtils.clearHomeLoanPreferences(this@HomeLoanRepaymentActivity)
                                onBackPressed()
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }


    fun addNewForm() {
        // Shows the add-row notice and then rebuilds the adapter, which now includes the blank row
        // that onClick appended and saved.
        DialogUtils.showAddFormToast(this@HomeLoanRepaymentActivity)
        initUi()
    }

    /**
     * Checks rows in order and stops at the first failure, showing a toast with a 1-based row
     * number; for example, a second row whose PAN is ABC passes the empty checks, fails the length
     * check and shows Form no - 2. A PAN shorter than 10 characters is rejected, and an empty list
     * returns true.
     */
    private fun isValid(): Boolean {
        var isvalid = true
        for (i in pojoArrayList.indices) {
            if (pojoArrayList[i].actualPrincipalPaid.isNullOrEmpty()) {
                Toast.makeText(
                    this@HomeLoanRepaymentActivity,
                    "Form no - " + (i + 1) + "  actualPrincipalPaid Amount not be empty",
                    Toast.LENGTH_LONG
                ).show()
                isvalid = false
                break
            }
            if (pojoArrayList[i].actualInterestPaid.isNullOrEmpty()) {
                Toast.makeText(
                    this@HomeLoanRepaymentActivity,
                    "Form no - " + (i + 1) + "  actualInterestPaid Amount not be empty",
                    Toast.LENGTH_LONG
                ).show()
                isvalid = false
                break
            }
            if (pojoArrayList[i].lenderName.isNullOrEmpty()) {
                Toast.makeText(
                    this@HomeLoanRepaymentActivity,
                    "Form no - " + (i + 1) + " lenderName not be empty",
                    Toast.LENGTH_LONG
                ).show()
                isvalid = false
                break
            }
            if (pojoArrayList[i].lenderPan.isNullOrEmpty()) {
                Toast.makeText(
                    this@HomeLoanRepaymentActivity,
                    "Form no - " + (i + 1) + " lenderPan not be empty",
                    Toast.LENGTH_LONG
                ).show()
                isvalid = false
                break
            }
            if (pojoArrayList[i].lenderPan!!.length < 10) {
                Toast.makeText(
                    this@HomeLoanRepaymentActivity,
                    "Form no - " + (i + 1) + " lenderPan not be invalid",
                    Toast.LENGTH_LONG
                ).show()
                isvalid = false
                break
            }
        }
        return isvalid
    }

    private fun setObserve() {
        // The server's isEditable replaces the editable value taken from the intent; if it is null
        // the !! throws.
        incomeTaxViewModel.allformResponse.observe(this) {
            it?.let {
                editable = it.isEditable!!
                SvgUtils().enableDisableView(binding.submit, editable)
                SvgUtils().enableDisableView(binding.linearlayout, editable)
                // The server rows replace the local list whenever the server returns a non-null
                // list, including an empty one.
                if (!it.homeLoanRepaymentDetails.isNullOrEmpty() || it.homeLoanRepaymentDetails != null) {
                    homeLoanRepaymentDetail.clear()
                    homeLoanRepaymentDetail.addAll(it.homeLoanRepaymentDetails)
                    if (homeLoanRepaymentDetail.isNotEmpty() || homeLoanRepaymentDetail.isEmpty()) {

                        for (i in homeLoanRepaymentDetail.indices) {
                            Log.d("homeLoanDetails", "" + i + homeLoanRepaymentDetail[i].optionalAttachmentFiles)
                            if (homeLoanRepaymentDetail[i].optionalAttachmentFiles == null || homeLoanRepaymentDetail[i].optionalAttachmentFiles!!.isEmpty()) {
                                for (model in homeLoanRepaymentDetail[i].optionalAttachmentFiles.orEmpty()) {
                                }
                            }
                            // Each row is replaced by a new HomeLoanRepaymentDetail that copies
                            // the same seven fields in constructor order, so the list holds fresh
                            // instances rather than the objects from the response.
                            val homeLoanRepaymentDetailObj = HomeLoanRepaymentDetail(
                                homeLoanRepaymentDetail[i].actualInterestPaid,
                                homeLoanRepaymentDetail[i].actualPrincipalPaid,
                                homeLoanRepaymentDetail[i].id,
                                homeLoanRepaymentDetail[i].lenderName,
                                homeLoanRepaymentDetail[i].lenderPan,
                                homeLoanRepaymentDetail[i].optionalAttachmentFileIds,
                                homeLoanRepaymentDetail[i].optionalAttachmentFiles
                            )
                            homeLoanRepaymentDetail[i] = homeLoanRepaymentDetailObj
                        }
                    }
                }
                // Runs even when the server list is null, so the adapter is still built from
                // preferences or a single blank row.
                initUi()
            }
        }
    }

    @SuppressLint("LongLogTag")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 104 that returned RESULT_OK with data are handled; postion
        // defaults to row 0 when the extra is missing.
        if (requestCode == 104 && resultCode == RESULT_OK && data != null) {
            img_postion = data.getIntExtra("postion", 0)
            if (data != null && data.getStringArrayListExtra("Attachmnetfiles") != null && data.getStringExtra("title") != null) {
                // Only the OptionalAttachmentFiles title is handled; other titles leave the row
                // unchanged.
                if (data.getStringExtra("title").toString() == "OptionalAttachmentFiles") {
                    attchmentFiles = data.getStringArrayListExtra("Attachmnetfiles")!!
                    attchmentFilesAttachemnt = arrayListOf()
                    // The filesurl list must be present, or the !! throws, even though only the
                    // string list was checked for null above.
                    attchmentFilesAttachemnt.addAll(data.getParcelableArrayListExtra("filesurl")!!)
                    // The row is rebuilt with its existing amounts, id, lender name and PAN plus
                    // the returned file ids and file models; an img_postion beyond the list size
                    // throws.
                    val homeLoanRepaymentDetailObj = HomeLoanRepaymentDetail(
                        homeLoanRepaymentDetail[img_postion].actualInterestPaid,
                        homeLoanRepaymentDetail[img_postion].actualPrincipalPaid,
                        homeLoanRepaymentDetail[img_postion].id,
                        homeLoanRepaymentDetail[img_postion].lenderName,
                        homeLoanRepaymentDetail[img_postion].lenderPan,
                        attchmentFiles,
                        attchmentFilesAttachemnt
                    )
                    homeLoanRepaymentDetail[img_postion] = homeLoanRepaymentDetailObj
                    // Saving the whole list makes initUi prefer this stored copy over the
                    // in-memory list; it redraws at once, so the row shows its file count.
                    PreferenceUtils.saveHouseLoanITList(
                        this@HomeLoanRepaymentActivity,
                        homeLoanRepaymentDetail
                    )
                    initUi()
                    Log.e("attchmentFiles_ ", "" + attchmentFilesAttachemnt.toString())
                }
            }
        }
    }

}
