/*
 * Shows and submits one employee's home-loan repayment proof rows for one financial year: actual
 * and approved principal and interest, lender name and PAN, and attached files. onCreate reads the
 * intent extras and the stored role, registers the proof-data observer, then asks for financial
 * years and, for the matching year, the saved proof. setObserve merges the server rows into
 * homeLoanRepaymentProofDetail, and initUi binds that list to HomeLoanProofAdapter. Adding a row
 * or returning from the file picker writes the list to preferences, and initUi prefers that stored
 * copy. On submit, admins send only approved amounts per row id, others send full rows, and save
 * closes the screen once the response arrives.
 */
package com.gardavik.activities.tax.itDeclrationproof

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
import com.gardavik.adapters.incomeTax.proof.HomeLoanProofAdapter
import com.gardavik.databinding.ActivityHomeLoanRepaymentProofBinding
import com.gardavik.managers.ContentManager
import com.gardavik.models.companyConfig.CompanyConfigModel
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.OptionalFileResponseModel
import com.gardavik.models.incomeTax.AllProofForm.AllFormRequestmodel.HomeLoanProofRequestModel
import com.gardavik.models.incomeTax.AllProofForm.ApprovedFromAdmin.homeloan.HomeLoanAAmtRequestModel
import com.gardavik.models.incomeTax.AllProofForm.ApprovedFromAdmin.homeloan.HomeLoanRepaymentAAmtDetail
import com.gardavik.models.incomeTax.AllProofForm.HomeLoanRepaymentProofDetail
import com.gardavik.repos.incomeTax.IncomeTaxRepo
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.PreferenceUtils
import com.gardavik.utils.SvgUtils
import com.gardavik.viewmodels.taxform.IncomeTaxViewModel

@Suppress("HardCodedStringLiteral")
class HomeLoanRepaymentProofActivity : BaseBindingActivity(), View.OnClickListener {


    lateinit var binding: ActivityHomeLoanRepaymentProofBinding
    private lateinit var incomeTaxViewModel: IncomeTaxViewModel
    lateinit var homeLoanAAmtRequestModel: HomeLoanAAmtRequestModel
    lateinit var companyConfigModel: CompanyConfigModel
    lateinit var houseRentRequestModel: HomeLoanProofRequestModel
    private var contentManager: ContentManager? = null
    /**
     * True only when setUpToolBar finds a stored company config and a role named "Admin". It
     * switches submit to the approved-amount request and is passed to the adapter.
     */
    var admin :   Boolean = false
    /**
     * Rows taken from the adapter at submit time. isValid checks this list, so it must be
     * refreshed before validation.
     */
    var pojoArrayList: ArrayList<HomeLoanRepaymentProofDetail> = arrayListOf()
    /**
     * Approved principal, approved interest and row id for each row, rebuilt on every admin
     * submit.
     */
    var pojoArrayListApprov: ArrayList<HomeLoanRepaymentAAmtDetail> = arrayListOf()
    var homeLoanAdapter: HomeLoanProofAdapter? = null
    /**
     * Whose proof is loaded and submitted: the "userId" extra, or the signed-in employee's id when
     * that extra is null or empty.
     */
    var userId : String? = null
    /**
     * Index of the row that a file-picker result applies to. It is set from the "postion" extra
     * and again from each result.
     */
    var img_postion = 0
    /**
     * Rows shown on screen and handed to the adapter. The add, file-result and server-load paths
     * all write into it, and initUi may swap it for the copy stored in preferences.
     */
    private var homeLoanRepaymentProofDetail: ArrayList<HomeLoanRepaymentProofDetail> = arrayListOf()
    /**
     * Scratch id lists, here and in the other *Files fields. They are reassigned to fresh lists
     * for each row in setObserve and for each result in onActivityResult, so rows never share one
     * list object.
     */
    private var attchmentFiles: ArrayList<String> = arrayListOf()
    private var principalPaidFiles: ArrayList<String> = arrayListOf()
    /**
     * File objects returned by the picker for the row at img_postion, paired with the matching id
     * list.
     */
    private var principalPaidFilesAttachemnt: ArrayList<OptionalFileResponseModel> = arrayListOf()
    private var interestPaidFilesAttachemnt: ArrayList<OptionalFileResponseModel> = arrayListOf()
    private var attchmentFilesAttachemnt: ArrayList<OptionalFileResponseModel> = arrayListOf()
    private var interestPaidFiles: ArrayList<String> = arrayListOf()
    /**
     * Year id sent with every request. It stays 1 until setUpToolBar reads the "finacialyear_id"
     * extra.
     */
    var finacialyear_id: Int = 1
    var schema: Int = 1
    var cat_name: String = ""
    private var title: String = ""
    /**
     * Read from the intent. For a non-admin, a locked form hides the submit button.
     */
    var isLocked: Boolean = true
    /**
     * Starts from the intent and is then overwritten by the server's isEditable in setObserve. It
     * gates the header and is passed to the adapter.
     */
    private var editable: Boolean = true



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_home_loan_repayment_proof
        )

        incomeTaxViewModel = ViewModelProviders.of(
            this,
            IncomeTaxViewModel.Factory(IncomeTaxRepo())
        ).get(IncomeTaxViewModel::class.java)

        // An absent or empty extra falls back to the signed-in employee's id.
        userId  = if (intent.getStringExtra("userId").isNullOrEmpty()) {
            AppUtils.myEmpId().toString()
        } else {
            intent.getStringExtra("userId").toString()
        }
        Log.d("useridadimn", userId!!)

        // setUpToolBar must run before the year observer fires, because that observer compares
        // each year id with finacialyear_id set there. setObserve is registered before any
        // request, so the proof response cannot arrive unobserved.
        initialiseListener()
        setUpToolBar()
        // pojoArrayList is still empty here, so this call returns true and shows no toast.
        isValid()
        Log.e("isValid ", "" + isValid())
        setObserve()
        incomeTaxViewModel.hitFinancialYearApi(this)
        // Proof data is requested only for the year set from the intent extra in setUpToolBar.
        incomeTaxViewModel.financialYearResponse.observe(this@HomeLoanRepaymentProofActivity) { financialyearmodel ->
            for (data in financialyearmodel.data) {
                Log.d("userID", data.id.toString())
                // With finacialyear_id 3 and years 1, 2 and 3, only the third entry triggers
                // getAllProofFormDataApi. If no year matches, no proof loads and the list stays
                // unbuilt until a row is added.
                if (data.id != finacialyear_id) continue
                incomeTaxViewModel.getAllProofFormDataApi(this,finacialyear_id,userId)
            }

        }






    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * Copies the launch extras into fields and applies the role rules to the header and submit
     * button.
     */
    override fun setUpToolBar() {
        cat_name = intent.getStringExtra("cat_name").toString()
        binding.tvTitle.text = intent.getStringExtra("cat_name")
        isLocked = intent.getBooleanExtra("isLocked", true)
        editable = intent.getBooleanExtra("editable", true)
        // A missing extra leaves the year at 1. getInstance always supplies it.
        finacialyear_id = intent.getIntExtra("finacialyear_id",1)
        img_postion = intent.getIntExtra("postion", 0)
        schema = intent.getIntExtra("schema", 1)

        Log.e("img_postion ", "" + img_postion)
        companyConfigModel = CompanyConfigModel()
        // When no company config is stored, neither branch runs: admin stays false, and the submit
        // button and header stay as laid out.
        if (PreferenceUtils.getCompanyConfig(AppUtils.context()) != null) {
            companyConfigModel = PreferenceUtils.getCompanyConfig(AppUtils.context())
            Log.d("ADMNRle@", "" + companyConfigModel.toString())
            // A role name equal to "Admin" after trimming marks an admin. The header is disabled,
            // but submit stays visible.
            if (PreferenceUtils.getAdminRoleIdModel(this) != null && PreferenceUtils.getAdminRoleIdModel(this).roleName.trim { it <= ' ' } == "Admin") {
                if (PreferenceUtils.getAdminRoleIdModel(this).roleName.trim() == "Admin") {
                    Log.d(
                        "ADMNRle@", "" + PreferenceUtils.getAdminRoleIdModel(this).roleName
                    )
                    SvgUtils().enableDisableView(binding.headerLl, false)
                    admin = true

                }

            } else {
                // For non-admins, a locked form hides submit and a non-editable one disables the
                // header. getInstance passes editable as !isLocked, so both apply together on that
                // path.
                if (isLocked){
                    binding.submit.visibility = View.GONE
                }
                if (!editable){
                    SvgUtils().enableDisableView(binding.headerLl, editable)
                }
                admin = false
            }
        }


    }


    /**
     * Builds a fresh adapter on each call. A list stored in preferences wins over the in-memory
     * one; this is how rows added in onClick or changed in onActivityResult reach the screen.
     */
    override fun initUi() {
        if (PreferenceUtils.gethomeLoanList(this) != null) {
            homeLoanRepaymentProofDetail =
                PreferenceUtils.gethomeLoanList(this)
            Log.d("jkdfhgj", "" + homeLoanRepaymentProofDetail.toString())
            // An empty list gets one blank row, so the form always shows at least one entry.
            if (homeLoanRepaymentProofDetail.isEmpty()) {
                homeLoanRepaymentProofDetail.add(HomeLoanRepaymentProofDetail())
            }

            binding.rvHouserental.layoutManager = LinearLayoutManager(this)
            // editable and admin are read only here, so a later change to them takes effect on the
            // next initUi.
            homeLoanAdapter = HomeLoanProofAdapter(this, homeLoanRepaymentProofDetail, editable, admin)
            binding.rvHouserental.adapter = homeLoanAdapter

        } else {
            // With nothing stored, the in-memory list is kept as is, apart from the blank row
            // added when it is empty.
            if (homeLoanRepaymentProofDetail.isEmpty()) {
                Log.d("yesemptly", "" +homeLoanRepaymentProofDetail.toString())
                homeLoanRepaymentProofDetail.add(HomeLoanRepaymentProofDetail())
            }else{
                Log.d("yeshghave", "" +homeLoanRepaymentProofDetail.toString())
            }

            binding.rvHouserental.layoutManager = LinearLayoutManager(this)
            homeLoanAdapter = HomeLoanProofAdapter(this, homeLoanRepaymentProofDetail, editable, admin)
            binding.rvHouserental.adapter = homeLoanAdapter
        }

    }


    override fun initialiseListener() {
        binding.addButton.setOnClickListener(this)
        binding.ivToolbarBackIcon.setOnClickListener(this)
        binding.submit.setOnClickListener(this)
    }

    /**
     * Walks pojoArrayList row by row and field by field, toasts the first gap it meets and returns
     * false at once. Example: if row 1 is complete and row 2 has lenderPan "ABC", the length check
     * fails (3 < 10) and the toast reads "Form no - 2 lenderPan not be invalid". An empty list
     * returns true.
     */
    private fun isValid(): Boolean {

        for ((index, data) in pojoArrayList.withIndex()) {
            if (data.actualPrincipalPaid.isNullOrEmpty()) {
                Toast.makeText(
                    this,
                    "Form no - " + (index + 1) + "  actualPrincipalPaid Amount not be empty",
                    Toast.LENGTH_LONG
                ).show()
                return false
            } else if (data.actualInterestPaid.isNullOrEmpty()) {
                Toast.makeText(
                    this,
                    "Form no - " + (index + 1) + "  actualInterestPaid Amount not be empty",
                    Toast.LENGTH_LONG
                ).show()
                return false
            } else if (data.lenderName.isNullOrEmpty()) {
                Toast.makeText(
                    this,
                    "Form no - " + (index + 1) + " lenderName not be empty",
                    Toast.LENGTH_LONG
                ).show()
                return false
            } else if (data.lenderPan.isNullOrEmpty()) {
                Toast.makeText(
                    this,
                    "Form no - " + (index + 1) + " lenderPan not be empty",
                    Toast.LENGTH_LONG
                ).show()
                return false
            } else if (data.lenderPan!!.length < 10) {
                Toast.makeText(
                    this,
                    "Form no - " + (index + 1) + " lenderPan not be invalid",
                    Toast.LENGTH_LONG
                ).show()
                return false
            }
        }

        return true
    }


    override fun onClick(v: View?) {
        if (v === binding.addButton) {
            // The new blank row is stored before addNewForm, because initUi reloads the list from
            // preferences and would otherwise show the older stored copy.
            homeLoanRepaymentProofDetail.add(HomeLoanRepaymentProofDetail())
            PreferenceUtils.saveHomeLoanList(this,homeLoanRepaymentProofDetail)
            addNewForm()
        }else if(v === binding.ivToolbarBackIcon){
            onBackPressed()
        }
        else if(v === binding.submit){
            // Submit validates and sends the adapter's homeLoanRepaymentDetailList, not
            // homeLoanRepaymentProofDetail. With no adapter yet, the click does nothing.
            if (homeLoanAdapter?.homeLoanRepaymentDetailList != null) {
                pojoArrayList = homeLoanAdapter!!.homeLoanRepaymentDetailList
                Log.e("Name ", "" + pojoArrayList.toString())
                val valid = isValid()
                Log.e("Name ", "" + valid)


                if (valid) {
                    // Admins must still pass isValid on the actual amounts, but they send only
                    // approved principal, approved interest and id. For example, two rows give two
                    // HomeLoanRepaymentAAmtDetail entries in the same order.
                    if (admin){
                        pojoArrayListApprov = arrayListOf()
                        pojoArrayList.toList().forEach { data ->
                            pojoArrayListApprov.add(
                                HomeLoanRepaymentAAmtDetail(
                                    data.approvedPrincipalPaid,
                                    data.approvedInterestPaid,
                                    data.id
                                )
                            )
                        }

                        // pojoArrayListApprov is renewed above, so it holds only this submit's entries.
                        homeLoanAAmtRequestModel = HomeLoanAAmtRequestModel(userId,finacialyear_id,pojoArrayListApprov,schema)

                        incomeTaxViewModel.hitHomeLoanAAmtFormDataApi(this,homeLoanAAmtRequestModel,admin)

                        // save runs after the request is started. LiveData gives a new observer
                        // the latest value it holds, so a response that lands first is still
                        // delivered.
                        save()
                    }else{
                        // Non-admins send the full rows, including their file id lists.
                        houseRentRequestModel = HomeLoanProofRequestModel(userId,finacialyear_id,pojoArrayList,schema)
                        incomeTaxViewModel.hitHomeRentProofFormDataApi(this,houseRentRequestModel,admin)

                        save()
                    }
                }

            }
        }
    }

    /**
     * Shows a toast, then rebuilds the list through initUi, which picks up the row onClick just
     * stored.
     */
    fun addNewForm() {
        DialogUtils.showAddFormToast(this)
        initUi()
    }

    fun save(){
        // Dropping earlier observers keeps repeated submits from stacking several success dialogs.
        incomeTaxViewModel.allformSubmitResponse.removeObservers(this@HomeLoanRepaymentProofActivity)
        incomeTaxViewModel.allformSubmitResponse.observe(this@HomeLoanRepaymentProofActivity) { data ->
            if (data != null) {
                DialogUtils.showAttendanceSuccessDialog(
                    this,"$cat_name  has Updated!"
                ) {
                    // Within this class, the stored draft list is cleared only here, after a
                    // non-null submit response and the dialog's action.
                    PreferenceUtils.clearHomeLoanProofPreferences(this)
                    onBackPressed()
                    finish()
                }
            }
        }
    }

    /**
     * On proof data from the server, rows are appended to homeLoanRepaymentProofDetail and each
     * row is rebuilt to carry its file objects together with their ids as strings, before the list
     * is shown.
     */
    private fun setObserve() {
        incomeTaxViewModel.allProofformResponse.observe(this@HomeLoanRepaymentProofActivity) { data ->
            if (data != null) {
                // A null isEditable throws here. Otherwise the server's flag replaces the intent's
                // flag for the adapter built in initUi.
                editable = data.isEditable!!
                // The condition amounts to a non-null check, so a null server list is skipped and
                // an empty one adds nothing. Rows are appended, so rows already in memory stay in
                // front.
                if (!data.homeLoanRepaymentDetails.isNullOrEmpty() || data.homeLoanRepaymentDetails != null ) {
                    homeLoanRepaymentProofDetail.addAll(data.homeLoanRepaymentDetails!!)
                }

                // Example: a row whose interestPaidFiles have ids 7 and 9 gets interestPaidFileIds
                // ["7", "9"]. A row with no files gets three empty id lists.
                for (i in 0 until homeLoanRepaymentProofDetail.size) {
                    Log.d("yes", i.toString())
                    attchmentFiles = arrayListOf()
                    interestPaidFiles = arrayListOf()
                    principalPaidFiles = arrayListOf()

                    if (!homeLoanRepaymentProofDetail[i].interestPaidFiles.isNullOrEmpty()) {
                        for (data in homeLoanRepaymentProofDetail[i].interestPaidFiles!!) {
                            interestPaidFiles.add(data.id.toString())
                        }
                    }
                    if (homeLoanRepaymentProofDetail[i].optionalAttachmentFiles != null && !homeLoanRepaymentProofDetail[i].optionalAttachmentFiles!!.isEmpty() ) {

                        for (data in homeLoanRepaymentProofDetail[i].optionalAttachmentFiles!!) {
                            attchmentFiles.add(data.id.toString())

                        }

                    }
                    if (homeLoanRepaymentProofDetail[i].principalPaidFiles != null && !homeLoanRepaymentProofDetail[i].principalPaidFiles!!.isEmpty()) {
                        for (data in homeLoanRepaymentProofDetail[i].principalPaidFiles!!){
                            principalPaidFiles.add(data.id.toString())
                        }
                    }
                    // The id lists passed here are the activity-level lists, renewed for each row
                    // so they hold only this row's file ids.
                    val m1 = HomeLoanRepaymentProofDetail(
                        homeLoanRepaymentProofDetail[i].actualInterestPaid,
                        homeLoanRepaymentProofDetail[i].actualPrincipalPaid,
                        homeLoanRepaymentProofDetail[i].approvedInterestPaid,
                        homeLoanRepaymentProofDetail[i].approvedPrincipalPaid,
                        homeLoanRepaymentProofDetail[i].id,
                        homeLoanRepaymentProofDetail[i].lenderName,
                        homeLoanRepaymentProofDetail[i].lenderPan,
                        attchmentFiles,
                        interestPaidFiles,
                        principalPaidFiles,
                        homeLoanRepaymentProofDetail[i].principalPaidFiles,
                        homeLoanRepaymentProofDetail[i].interestPaidFiles,
                        homeLoanRepaymentProofDetail[i].optionalAttachmentFiles

                        )

                    // The rebuilt row replaces the old one at the same index, so the order of rows
                    // is kept.
                    homeLoanRepaymentProofDetail.set(i, m1)

                }

                // If preferences already hold a list, initUi shows that stored list instead of the
                // rows merged above.
                initUi()

                   for (data in homeLoanRepaymentProofDetail){
                    if (data.id != null){
                        Log.e("shviani ", "" + data)
                    }

                }

            }
        }

    }

    /**
     * Handles request 104 from the file picker. The result names the row ("postion") and the file
     * kind ("title"), and returns id strings plus file objects. Only that kind is replaced on that
     * row; amounts, lender details and the other two kinds are copied over unchanged. img_postion
     * must index an existing row, and "filesurl" must be present, or the list access and !! throw.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 104) {
            // checking whether it is a RESULT_OK
            if (resultCode == RESULT_OK) {
                data?.let {
                    img_postion = it.getIntExtra("postion",0)
                    // Both the id list and the title are required. Without them nothing changes
                    // and the list is not rebuilt.
                    if(it.getStringArrayListExtra("Attachmnetfiles") != null && it.getStringExtra("title") != null){
                        val title = it.getStringExtra("title").toString()
                        // The title picks the kind: "principalPaidFiles",
                        // "OptionalAttachmentFiles" or "interestPaidFiles". Each branch swaps the
                        // matching id list and file list in the constructor.
                        if (title == "principalPaidFiles"){
                            principalPaidFiles = it.getStringArrayListExtra("Attachmnetfiles")!!
                            principalPaidFilesAttachemnt = arrayListOf()
                            principalPaidFilesAttachemnt.addAll(it.getParcelableArrayListExtra("filesurl")!!)
                            if (principalPaidFilesAttachemnt!= null){
                                val m1 = HomeLoanRepaymentProofDetail(
                                    homeLoanRepaymentProofDetail[img_postion].actualInterestPaid,
                                    homeLoanRepaymentProofDetail[img_postion].actualPrincipalPaid,
                                    homeLoanRepaymentProofDetail[img_postion].approvedInterestPaid,
                                    homeLoanRepaymentProofDetail[img_postion].approvedPrincipalPaid,
                                    homeLoanRepaymentProofDetail[img_postion].id,
                                    homeLoanRepaymentProofDetail[img_postion].lenderName,
                                    homeLoanRepaymentProofDetail[img_postion].lenderPan,
                                    homeLoanRepaymentProofDetail[img_postion].optionalAttachmentFileIds,
                                    homeLoanRepaymentProofDetail[img_postion].interestPaidFileIds,
                                    principalPaidFiles,
                                    principalPaidFilesAttachemnt,
                                    homeLoanRepaymentProofDetail[img_postion].interestPaidFiles,
                                    homeLoanRepaymentProofDetail[img_postion].optionalAttachmentFiles

                                    )

                                homeLoanRepaymentProofDetail.set(img_postion,m1)
                                // Storing the list before initUi is what makes the change visible,
                                // since initUi reloads the stored list.
                                PreferenceUtils.saveHomeLoanList(this,homeLoanRepaymentProofDetail)
                            }

                        }else if (title == "OptionalAttachmentFiles"){
                            attchmentFiles = it.getStringArrayListExtra("Attachmnetfiles")!!
                            attchmentFilesAttachemnt = arrayListOf()
                            attchmentFilesAttachemnt.addAll(it.getParcelableArrayListExtra("filesurl")!!)
                            if (attchmentFilesAttachemnt!= null){
                                val m1 = HomeLoanRepaymentProofDetail(
                                    homeLoanRepaymentProofDetail[img_postion].actualInterestPaid,
                                    homeLoanRepaymentProofDetail[img_postion].actualPrincipalPaid,
                                    homeLoanRepaymentProofDetail[img_postion].approvedInterestPaid,
                                    homeLoanRepaymentProofDetail[img_postion].approvedPrincipalPaid,
                                    homeLoanRepaymentProofDetail[img_postion].id,
                                    homeLoanRepaymentProofDetail[img_postion].lenderName,
                                    homeLoanRepaymentProofDetail[img_postion].lenderPan,
                                    attchmentFiles,
                                    homeLoanRepaymentProofDetail[img_postion].interestPaidFileIds,
                                    homeLoanRepaymentProofDetail[img_postion].principalPaidFileIds,
                                    homeLoanRepaymentProofDetail[img_postion].principalPaidFiles,
                                    homeLoanRepaymentProofDetail[img_postion].interestPaidFiles,
                                    attchmentFilesAttachemnt

                                    )

                                homeLoanRepaymentProofDetail.set(img_postion,m1)
                                // Same store-then-reload step for optional attachments.
                                PreferenceUtils.saveHomeLoanList(this,homeLoanRepaymentProofDetail)
                            }

                            Log.e("attchmentFiles_Attachemnt ", "" + attchmentFilesAttachemnt.toString())

                        }else if (title == "interestPaidFiles"){
                            interestPaidFiles = it.getStringArrayListExtra("Attachmnetfiles")!!
                            interestPaidFilesAttachemnt = arrayListOf()
                            interestPaidFilesAttachemnt.addAll(it.getParcelableArrayListExtra("filesurl")!!)
                            Log.e("interestPaidFilesAttachemnt ", "" + interestPaidFilesAttachemnt.toString())
                            val m1 = HomeLoanRepaymentProofDetail(
                                homeLoanRepaymentProofDetail[img_postion].actualInterestPaid,
                                homeLoanRepaymentProofDetail[img_postion].actualPrincipalPaid,
                                homeLoanRepaymentProofDetail[img_postion].approvedInterestPaid,
                                homeLoanRepaymentProofDetail[img_postion].approvedPrincipalPaid,
                                homeLoanRepaymentProofDetail[img_postion].id,
                                homeLoanRepaymentProofDetail[img_postion].lenderName,
                                homeLoanRepaymentProofDetail[img_postion].lenderPan,
                                homeLoanRepaymentProofDetail[img_postion].optionalAttachmentFileIds,
                                interestPaidFiles,
                                homeLoanRepaymentProofDetail[img_postion].principalPaidFileIds,
                                homeLoanRepaymentProofDetail[img_postion].principalPaidFiles,
                                interestPaidFilesAttachemnt,
                                homeLoanRepaymentProofDetail[img_postion].optionalAttachmentFiles

                                )

                            homeLoanRepaymentProofDetail.set(img_postion,m1)
                            // Same store-then-reload step for interest files.
                            PreferenceUtils.saveHomeLoanList(this,homeLoanRepaymentProofDetail)
                        }
                        // Runs for any title, so an unknown title still rebuilds the list
                        // unchanged, from preferences or from memory.
                        initUi()
                    }




                }
            }
        }
    }

    companion object {
        /**
         * Builds the launch intent. editable is always the inverse of isLocked, and no "postion"
         * extra is set, so img_postion starts at 0. A null userId makes onCreate fall back to the
         * signed-in employee's id.
         */
        fun getInstance(
            context: Context?,
            homeLoanRepaymentProofDetail: ArrayList<HomeLoanRepaymentProofDetail>,
            schema: Int,
            cat_name: String,
            isLocked: Boolean,
            finacialyear_id: Int,
            userId: String?
        )
                : Intent {

            return Intent(context, HomeLoanRepaymentProofActivity::class.java).apply {
                putExtra("homeLoanRepaymentProofDetail", homeLoanRepaymentProofDetail)
                putExtra("schema", schema)
                putExtra("cat_name", cat_name)
                putExtra("isLocked", isLocked)
                putExtra("editable", !isLocked)
                putExtra("finacialyear_id",finacialyear_id)
                putExtra("userId", userId)
            }
        }
    }
}
