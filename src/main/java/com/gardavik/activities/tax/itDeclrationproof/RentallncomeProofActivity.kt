/*
 * Shows, edits and submits the let-out property (rental income) proof entries for one user and
 * financial year. onResume asks the view model for financial years, and each year answer triggers
 * a proof-form request and a percentage request. The proof-form answer rebuilds
 * letOutPropertyroofDetail with the ids of each entry's proof files, and initUi then builds a new
 * adapter over it. Picked attachments come back in onActivityResult, which replaces one proof type
 * on one entry and saves the whole list to preferences; initUi shows that saved list in place of
 * the in-memory one. Submit reads the entries back from the adapter, sends them, and saveData
 * waits for the answer before clearing the saved list and leaving.
 */
package com.gardavik.activities.tax.itDeclrationproof

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.gardavik.R
import com.gardavik.activities.BaseBindingActivity
import com.gardavik.adapters.incomeTax.proof.RentalIncomeProofAdapter
import com.gardavik.databinding.ActivityRentallncomeProofBinding
import com.gardavik.managers.ContentManager
import com.gardavik.models.companyConfig.CompanyConfigModel
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.OptionalFileResponseModel
import com.gardavik.models.incomeTax.AllProofForm.AllFormRequestmodel.OutletProofRequestModel
import com.gardavik.models.incomeTax.AllProofForm.LetOutPropertyroofDetail
import com.gardavik.repos.incomeTax.IncomeTaxRepo
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.PreferenceUtils
import com.gardavik.utils.SvgUtils
import com.gardavik.viewmodels.taxform.IncomeTaxViewModel

import java.io.Serializable

class RentallncomeProofActivity : BaseBindingActivity(), View.OnClickListener {
    /**
     * Whose proofs are loaded and submitted: set in onCreate, then passed to the proof-form
     * request and to the submit request model.
     */
    var userId: String? = null
    /**
     * Set first thing in onCreate; every view this screen touches is reached through it, so
     * nothing may use it before setContentView.
     */
    lateinit var binding: ActivityRentallncomeProofBinding
    private lateinit var incomeTaxViewModel: IncomeTaxViewModel
    private var contentManager: ContentManager? = null
    /**
     * Replaced by a new adapter on every initUi call. Submit reads the edited entries from it with
     * a non-null assertion, so initUi must have run before submit is pressed.
     */
    var rentalIncomeProofAdapter: RentalIncomeProofAdapter? = null
    /**
     * Built fresh on each submit from userId, finacialyear_id and the adapter's entries.
     */
    lateinit var outletRequestModel: OutletProofRequestModel
    /**
     * Filled by the percentageData observer in setObserve. The adapter gets it only as a
     * constructor argument, so a value that arrives after the last initUi reaches the screen only
     * when initUi runs again.
     */
    private var percentageValue = 0.0
    /**
     * The entries every path works on: the proof-form observer replaces it, initUi may swap in the
     * list saved in preferences, the add button appends to it, and onActivityResult indexes into
     * it with img_postion.
     */
    private var letOutPropertyroofDetail: ArrayList<LetOutPropertyroofDetail> = arrayListOf()
    /**
     * Scratch id lists, one per proof type. Each is reassigned rather than cleared before reuse,
     * because the list handed to an entry becomes that entry's own list and clearing it would
     * empty the entry too.
     */
    private var RentReceivedProofFileIds: ArrayList<String> = arrayListOf()
    private var MunicipalTaxesPaidProofFileIds: ArrayList<String> = arrayListOf()
    private var PrincipalPaidProofFileIds: ArrayList<String> = arrayListOf()
    private var InterestPaidProofFileIds: ArrayList<String> = arrayListOf()
    private var OptionalAttachmentFileIds: ArrayList<String> = arrayListOf()
    /**
     * Files picked for each proof type in the last attachment result; each branch of
     * onActivityResult starts its own list anew.
     */
    private var Rent_ReceivedProofFiles: ArrayList<OptionalFileResponseModel> = arrayListOf()
    private var Municipal_TaxesPaidProofFiles: ArrayList<OptionalFileResponseModel> = arrayListOf()
    private var Principal_PaidProofFiles: ArrayList<OptionalFileResponseModel> = arrayListOf()
    private var Interest_PaidProofFiles: ArrayList<OptionalFileResponseModel> = arrayListOf()
    private var OptionalAttachmentFiles: ArrayList<OptionalFileResponseModel> = arrayListOf()
    /**
     * Category name from the launch intent, shown as the title and in the success dialog text.
     */
    var cat_name = ""
    /**
     * Starts at 1 and is overwritten by each year in a financial-year answer, so the last year
     * listed is the one submitted. Example: years with ids 3 then 4 leave it at 4.
     */
    var finacialyear_id: Int = 1
    var size: Int = 1
    /**
     * Index into letOutPropertyroofDetail of the entry an attachment result belongs to; read from
     * the "postion" extra, which defaults to 0, the first entry.
     */
    var img_postion = 0
    lateinit var companyConfigModel: CompanyConfigModel
    /**
     * True only when the stored admin role name, trimmed, is exactly "Admin"; passed to the
     * adapter and to the submit request.
     */
    var admin: Boolean = false
    /**
     * Defaults to true and setUpToolBar reads the "isLocked" extra with true as its default, so a
     * launch without that extra hides the submit button.
     */
    var isLocked: Boolean = true
    /**
     * Starts true and is overwritten by isEditable from each proof-form answer; the adapter
     * receives whatever value it holds when initUi runs.
     */
    var editable: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding is inflated before any listener or toolbar setup, since those calls reach the
        // views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rentallncome_proof)
        // The view model comes from a factory that is given a new IncomeTaxRepo; its LiveData
        // fields carry every server answer this screen observes.
        incomeTaxViewModel = ViewModelProviders.of(this, IncomeTaxViewModel.Factory(IncomeTaxRepo())).get(
            IncomeTaxViewModel::class.java)
        // A missing or empty extra falls back to the signed-in employee's id.
        userId = if (intent.getStringExtra("userId").isNullOrEmpty()) {
            AppUtils.myEmpId().toString()
        } else {
            intent.getStringExtra("userId").toString()
        }
        // Click handlers go on the add, back and submit views, all routed to onClick.
        initialiseListener()
        // Must run before the role block below, because that block reads isLocked, which
        // setUpToolBar loads from the intent.
        setUpToolBar()
        companyConfigModel = CompanyConfigModel()

        // Role handling runs only when a company config is stored; without one neither branch
        // runs, admin stays false and only setUpToolBar decides whether submit is hidden.
        if (PreferenceUtils.getCompanyConfig(AppUtils.context()) != null) {
            companyConfigModel = PreferenceUtils.getCompanyConfig(AppUtils.context())
            Log.d("ADMNRle@", companyConfigModel.toString())

            // The role name is trimmed of spaces and control characters (every char up to ' ')
            // before an exact, case-sensitive match; " Admin " matches, "admin" does not.
            if (PreferenceUtils.getAdminRoleIdModel(this@RentallncomeProofActivity) != null && PreferenceUtils.getAdminRoleIdModel(this@RentallncomeProofActivity).roleName.trim { it <= ' ' } == "Admin") {
                val Role = PreferenceUtils.getAdminRoleIdModel(this@RentallncomeProofActivity).roleName
                if (Role.trim { it <= ' ' } == "Admin") {
                    Log.d(
                        "ADMNRle@",
                        PreferenceUtils.getAdminRoleIdModel(this@RentallncomeProofActivity).roleName.toString())
                    // For an admin, the header layout is passed with false to enableDisableView
                    // and admin is set, which later goes to the adapter and the submit call.
                    SvgUtils().enableDisableView(binding.headerLl, false)
                    admin = true
                }
            } else {
                // A non-admin on a locked form loses the submit button here as well as in
                // setUpToolBar.
                if (isLocked) {
                    binding.submit.visibility = View.GONE
                }

                if (!editable) {
                    SvgUtils().enableDisableView(binding.headerLl, editable)
                }
                admin = false
            }
        }

        // The observers are set up once; each financial-year answer requests the proof data.
        incomeTaxViewModel.financialYearResponse.observe(this, Observer {
            // Each year in the response overwrites finacialyear_id and requests its proof data.
            for (i in it.data) {
                Log.d("userID", i.id.toString())
                finacialyear_id = i.id
                incomeTaxViewModel.getAllProofFormDataApi(this@RentallncomeProofActivity, finacialyear_id, userId)

            }
        })
        // Registers the second financial-year observer and the proof-form observer; on each year
        // answer both year observers run, one requesting proof data and one the percentage.
        setObserve()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the attachment picker after
        // onActivityResult has saved the list. The refetch then ends in initUi, which picks up
        // that saved list.
        incomeTaxViewModel.hitFinancialYearApi(this@RentallncomeProofActivity)
    }

    override fun setUpToolBar() {

        // A missing cat_name extra turns into the text "null" here, since calling toString on a
        // null String? gives "null".
        binding.tvTitle.text = intent.getStringExtra("cat_name").toString()
        isLocked = intent.getBooleanExtra("isLocked", true)
        cat_name = intent.getStringExtra("cat_name").toString()
        binding.tvTitle.text = intent.getStringExtra("cat_name")
        // Reads the entry position from the launch intent; onActivityResult overwrites it from
        // each result.
        img_postion = intent.getIntExtra("postion", 0)
        if (isLocked) {
            binding.submit.visibility = View.GONE
        }

    }

    override fun initUi() {
        // A list saved in preferences takes priority over the one already in memory, so
        // attachments picked earlier in this session survive a refetch from the server.
        if (PreferenceUtils.getLetoutPropertyList(this) != null) {

            letOutPropertyroofDetail = PreferenceUtils.getLetoutPropertyList(this)
            Log.d("letShaered", letOutPropertyroofDetail.toString())
            if (!letOutPropertyroofDetail.isNullOrEmpty()) {
                letOutPropertyroofDetail
            } else {
                // An empty saved list gets one blank entry, so the form always shows at least one
                // card to fill in.
                letOutPropertyroofDetail.add(LetOutPropertyroofDetail())

            }
            // Each call installs a new layout manager and a new adapter bound to the current list
            // object, with the current percentageValue, editable and admin values.
            binding.rvHouserental.layoutManager = LinearLayoutManager(this)
            rentalIncomeProofAdapter = RentalIncomeProofAdapter(
                this, letOutPropertyroofDetail, percentageValue, editable, admin)
            binding.rvHouserental.adapter = rentalIncomeProofAdapter
        } else {
            // With nothing saved, the in-memory list is shown as is, or with one blank entry when
            // it is empty.
            if (!letOutPropertyroofDetail.isNullOrEmpty()) {
                Log.d("yeshghave", letOutPropertyroofDetail.toString())


            } else {
                Log.d("yesemptly", letOutPropertyroofDetail.toString())
                letOutPropertyroofDetail.add(LetOutPropertyroofDetail())
            }
            binding.rvHouserental.layoutManager = LinearLayoutManager(this)
            rentalIncomeProofAdapter = RentalIncomeProofAdapter(
                this, letOutPropertyroofDetail, percentageValue, editable, admin)
            binding.rvHouserental.adapter = rentalIncomeProofAdapter
        }

    }

    override fun initialiseListener() {
        binding.addButton.setOnClickListener(this)
        binding.ivToolbarBackIcon.setOnClickListener(this)
        binding.submit.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view) {
            // Appends a blank entry, then addNewForm shows a toast and rebuilds the adapter
            // through initUi.
            binding.addButton -> {
                letOutPropertyroofDetail.add(LetOutPropertyroofDetail())
                addNewForm()

            }
            binding.ivToolbarBackIcon -> {
                onBackPressed()
            }
            binding.submit -> {
                // Entries come from the adapter, which holds the values typed into the cards.
                var letOutPropertyDetail = rentalIncomeProofAdapter!!.letOutPropertyDetail
                // Only a missing rent amount stops the submit; the other checks just warn
                for (i in letOutPropertyDetail) {
                    if (!i.actualAnnualRentReceived.isNullOrEmpty()) {
                        if (!i.actualMunicipalTaxesPaid.isNullOrEmpty()) {
                            if (!i.actualPrincipalPaid.isNullOrEmpty()) {
                                // Lender name, lender PAN and interest are checked only when
                                // isRepayingHomeLoan is exactly true; null or false skips all
                                // three.
                                if (i.isRepayingHomeLoan == true) {
                                    if (!i.lenderName.isNullOrEmpty()) {
                                        if (!i.lenderPan.isNullOrEmpty()) {
                                            if (!i.actualInterestPaid.isNullOrEmpty()) {
                                                if (i.actualPrincipalPaid.isNullOrEmpty()) {
                                                    Toast.makeText(
                                                        this,
                                                        "Form no - ${letOutPropertyDetail.size} actualPrincipalPaid not be empty",
                                                        Toast.LENGTH_LONG).show()
                                                }
                                            } else {
                                                Toast.makeText(
                                                    this,
                                                    "Form no - ${letOutPropertyDetail.size} actualInterestPaid not be empty",
                                                    Toast.LENGTH_LONG).show()
                                            }
                                        } else {
                                            Toast.makeText(
                                                this,
                                                "Form no - ${letOutPropertyDetail.size} lenderPan not be empty",
                                                Toast.LENGTH_LONG).show()
                                        }
                                    } else {
                                        Toast.makeText(
                                            this,
                                            "Form no - ${letOutPropertyDetail.size} lenderName not be empty",
                                            Toast.LENGTH_LONG).show()
                                    }
                                }
                            } else {
                                Toast.makeText(
                                    this,
                                    "Form no - ${letOutPropertyDetail.size} " + " actualPrincipalPaid Amount not be empty",
                                    Toast.LENGTH_LONG).show()
                            }
                        } else {
                            Toast.makeText(
                                this,
                                "Form no - ${letOutPropertyDetail.size} " + " actualMunicipalTaxesPaid Amount not be empty",
                                Toast.LENGTH_LONG).show()
                        }


                    } else {
                        Toast.makeText(this, "Pls select  Form no - ${letOutPropertyDetail.size}  Amount",
                            Toast.LENGTH_LONG).show()
                        return
                    }
                }


                // Reached after every entry has a rent amount; the warnings above do not stop the
                // request.
                Log.e("Name ", letOutPropertyDetail.toString())
                // The request carries the user, the current finacialyear_id, the adapter's entries
                // and the constant 1.
                outletRequestModel = OutletProofRequestModel(
                    userId, finacialyear_id, letOutPropertyDetail, 1)
                incomeTaxViewModel.hitOUTLETPROPERTYProofFormDataApi(
                    this@RentallncomeProofActivity, outletRequestModel, admin)
                // The observer is registered right after the request is sent, so a reply is
                // handled once it reaches allformSubmitResponse.
                saveData()
            }
        }
    }

    fun saveData() {
        // Existing observers are removed first, so pressing submit several times leaves one
        // observer and shows one dialog per answer.
        incomeTaxViewModel.allformSubmitResponse.removeObservers(this)
        incomeTaxViewModel.allformSubmitResponse.observe(this, Observer { s ->
            if (s != null) {
                DialogUtils.showAttendanceSuccessDialog(
                    this,
                    cat_name + "  has Updated!") {
                    // Once the dialog is confirmed, the saved list is cleared so that the next
                    // visit starts from the server's data and not this session's picks, and then
                    // the screen closes.
                    PreferenceUtils.clearLetOutPropertyProofPreferences(this)
                    onBackPressed()
                    finish()

                }
            }
        })
    }

    fun addNewForm() {

        // The toast comes first, then initUi rebuilds the list view so the entry added by onClick
        // appears.
        DialogUtils.showAddFormToast(this@RentallncomeProofActivity)
        initUi()

    }


    fun setObserve() {
        // Each year in the answer overwrites finacialyear_id and requests that year's percentage;
        // the value lands in percentageValue through the percentageData observer.
        incomeTaxViewModel.financialYearResponse.observe(this, Observer {

            for (i in it.data) {
                finacialyear_id = i.id
                Log.d("FIIId", finacialyear_id.toString())
                incomeTaxViewModel.getPercentageValue(this, finacialyear_id)
                incomeTaxViewModel.percentageData.observe(this, Observer {
                    Log.d("PercentageValue", it.percentage.toString())
                    percentageValue = it.percentage
                })
            }
        })
        // A new list object is created on each answer, so the adapter from the previous initUi
        // keeps pointing at the old list until initUi builds a new one.
        incomeTaxViewModel.allProofformResponse.observe(this, Observer {
            letOutPropertyroofDetail = arrayListOf<LetOutPropertyroofDetail>()
            // The server's isEditable decides whether the form can be changed; when false, the
            // header views are disabled as well.
            editable = it.isEditable!!
            if (!editable) {
                SvgUtils().enableDisableView(binding.headerLl, false)
            }
            // Server entries fill the list only when there are any; otherwise it stays empty and
            // initUi adds one blank entry.
            if (!it.letOutPropertyDetails.isNullOrEmpty()) {
                Log.d("yes", it.letOutPropertyDetails.toString())

                letOutPropertyroofDetail.clear()
                letOutPropertyroofDetail.addAll(it.letOutPropertyDetails!!)
            }
            // Each entry is rebuilt so that it carries both the file objects and their ids as
            // strings, which is the form the submit request sends.
            for ((index, i) in letOutPropertyroofDetail.withIndex()) {

                // Collects the ids of the proof files already on the server for this entry. The
                // ids go into fresh lists that are passed into the rebuilt item.
                RentReceivedProofFileIds = arrayListOf()
                MunicipalTaxesPaidProofFileIds = arrayListOf()
                PrincipalPaidProofFileIds = arrayListOf()
                InterestPaidProofFileIds = arrayListOf()
                OptionalAttachmentFileIds = arrayListOf()
                i.rentReceivedProofFiles?.forEach {
                    RentReceivedProofFileIds.add(it?.id.toString())
                }
                i.municipalTaxesPaidProofFiles?.forEach {
                    MunicipalTaxesPaidProofFileIds.add(it?.id.toString())
                }
                i.principalPaidProofFiles?.forEach {
                    PrincipalPaidProofFileIds.add(it?.id.toString())
                }
                i.interestPaidProofFiles?.forEach {
                    InterestPaidProofFileIds.add(it?.id.toString())
                }
                i.optionalAttachmentFiles?.forEach {
                    OptionalAttachmentFileIds.add(it?.id.toString())
                }
                // The approved and net amounts are passed through toString, so a null value
                // becomes the text "null"; for example, a null approvedActualInterestPaid becomes
                // "null".
                val letOutPropertyroofDetailitem = LetOutPropertyroofDetail(
                    i.actualAnnualRentReceived,
                    i.actualInterestPaid,
                    i.actualMunicipalTaxesPaid,
                    i.actualPrincipalPaid,
                    i.id,
                    i.isRepayingHomeLoan,
                    i.lenderName,
                    i.lenderPan,
                    i.netValueStandardDeduction.toString(),
                    i.approvedActualAnnualRentReceived.toString(),
                    i.approvedActualMunicipalTaxesPaid.toString(),
                    i.approvedNetValueStandardDeduction.toString(),
                    i.approvedActualPrincipalPaid.toString(),
                    i.approvedActualInterestPaid.toString(),
                    RentReceivedProofFileIds,
                    MunicipalTaxesPaidProofFileIds,
                    PrincipalPaidProofFileIds,
                    InterestPaidProofFileIds,
                    OptionalAttachmentFileIds,
                    i.rentReceivedProofFiles,
                    i.municipalTaxesPaidProofFiles,
                    i.principalPaidProofFiles,
                    i.interestPaidProofFiles,
                    i.optionalAttachmentFiles
                )
                // set keeps the list size, so the loop over withIndex goes on over the same
                // indices.
                letOutPropertyroofDetail[index] = letOutPropertyroofDetailitem
            }
            // Builds the adapter over the rebuilt list, or over the list saved in preferences if
            // one exists.
            initUi()
        })
    }

    companion object {
        /**
         * Builds the launch intent; userId, cat_name and isLocked are the extras this screen reads
         * on start.
         */
        fun getRentallncomeProofActivityInstance(
            context: Context?,
            letOutPropertyDetail: ArrayList<LetOutPropertyroofDetail>,
            schema: Int,
            cat_name: String,
            isLocked: Boolean,
            finacialyear_id: Int,
            userId: String?
        ): Intent {
            val intent = Intent(context, RentallncomeProofActivity::class.java)
            // The cast picks the Serializable overload of putExtra; ArrayList implements
            // Serializable.
            intent.putExtra("letOutPropertyDetail", letOutPropertyDetail as Serializable)
            intent.putExtra("schema", schema)
            intent.putExtra("cat_name", cat_name)
            intent.putExtra("isLocked", isLocked)
            intent.putExtra("finacialyear_id", finacialyear_id)
            intent.putExtra("userId", userId)
            return intent
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 101 that came back with RESULT_OK are handled; cancelled
        // picks change nothing.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            data?.let {

                // The result's position decides which entry is updated; a result without "postion"
                // updates the first entry.
                img_postion = it.getIntExtra("postion", 0)
                var title = ""
                if (it.getStringExtra("title") != null) {
                    title = it.getStringExtra("title").toString()
                    if (title == "interest_PaidProofFiles") {
                        Log.d("Ok", (title == "interest_PaidProofFiles").toString())

                    }
                }
                Log.d("RESULT_OK", data.getStringArrayListExtra("Attachmnetfiles").toString())
                Log.d("RESULT_OK", data.getStringExtra("title").toString())
                // Both extras must be present, although the files themselves are read from
                // "filesurl"; "Attachmnetfiles" is only checked for null and logged.
                if (data.getStringArrayListExtra("Attachmnetfiles") != null && data.getStringExtra("title") != null) {
                    // The entry keeps its own ids of the proof types not picked here.
                    RentReceivedProofFileIds = letOutPropertyroofDetail[img_postion].rentReceivedProofFileIds ?: arrayListOf()
                    MunicipalTaxesPaidProofFileIds = letOutPropertyroofDetail[img_postion].municipalTaxesPaidProofFileIds ?: arrayListOf()
                    PrincipalPaidProofFileIds = letOutPropertyroofDetail[img_postion].principalPaidProofFileIds ?: arrayListOf()
                    InterestPaidProofFileIds = letOutPropertyroofDetail[img_postion].interestPaidProofFileIds ?: arrayListOf()
                    OptionalAttachmentFileIds = letOutPropertyroofDetail[img_postion].optionalAttachmentFileIds ?: arrayListOf()

                    // The title names the proof type that was picked; a title that matches no
                    // branch leaves the list and preferences unchanged.
                    when (title) {
                        "rent_ReceivedProofFiles" -> {
                            // The picked files replace this entry's files of this type, and their
                            // ids replace its ids of this type.
                            Rent_ReceivedProofFiles = arrayListOf()
                            RentReceivedProofFileIds = arrayListOf()
                            Rent_ReceivedProofFiles.addAll(it.getParcelableArrayListExtra<OptionalFileResponseModel>("filesurl")!!)

                            for (i in Rent_ReceivedProofFiles) {
                                RentReceivedProofFileIds.add(i?.id.toString())
                            }

                            // Every other field of the entry is copied unchanged, so only the
                            // rent-received files and their ids differ from before.
                            val letOutPropertyroofDetailitem = LetOutPropertyroofDetail(
                                letOutPropertyroofDetail[img_postion].actualAnnualRentReceived,
                                letOutPropertyroofDetail[img_postion].actualInterestPaid,
                                letOutPropertyroofDetail[img_postion].actualMunicipalTaxesPaid,
                                letOutPropertyroofDetail[img_postion].actualPrincipalPaid,
                                letOutPropertyroofDetail[img_postion].id,
                                letOutPropertyroofDetail[img_postion].isRepayingHomeLoan,
                                letOutPropertyroofDetail[img_postion].lenderName,
                                letOutPropertyroofDetail[img_postion].lenderPan,
                                letOutPropertyroofDetail[img_postion].netValueStandardDeduction.toString(),
                                letOutPropertyroofDetail[img_postion].approvedActualAnnualRentReceived.toString(),
                                letOutPropertyroofDetail[img_postion].approvedActualMunicipalTaxesPaid.toString(),
                                letOutPropertyroofDetail[img_postion].approvedNetValueStandardDeduction.toString(),
                                letOutPropertyroofDetail[img_postion].approvedActualPrincipalPaid.toString(),
                                letOutPropertyroofDetail[img_postion].approvedActualInterestPaid.toString(),
                                RentReceivedProofFileIds,
                                MunicipalTaxesPaidProofFileIds,
                                PrincipalPaidProofFileIds,
                                InterestPaidProofFileIds,
                                OptionalAttachmentFileIds,
                                Rent_ReceivedProofFiles,
                                letOutPropertyroofDetail[img_postion].municipalTaxesPaidProofFiles,
                                letOutPropertyroofDetail[img_postion].principalPaidProofFiles,
                                letOutPropertyroofDetail[img_postion].interestPaidProofFiles,
                                letOutPropertyroofDetail[img_postion].optionalAttachmentFiles
                            )
                            // The updated list is saved to preferences right away, because the
                            // refetch on resume rebuilds from the server and only the saved list
                            // keeps this pick.
                            letOutPropertyroofDetail.set(img_postion, letOutPropertyroofDetailitem)
                            PreferenceUtils.saveletOutPropertyList(
                                this@RentallncomeProofActivity, letOutPropertyroofDetail)
                        }

                        "municipal_TaxesPaidProofFiles" -> {
                            // Same steps as the rent branch, for municipal-tax proofs: new file
                            // list, new id list, all other fields copied.
                            Municipal_TaxesPaidProofFiles = arrayListOf()
                            MunicipalTaxesPaidProofFileIds = arrayListOf()
                            Municipal_TaxesPaidProofFiles.addAll(it.getParcelableArrayListExtra<OptionalFileResponseModel>("filesurl")!!)

                            for (i in Municipal_TaxesPaidProofFiles) {
                                MunicipalTaxesPaidProofFileIds.add(i?.id.toString())
                            }
                            val letOutPropertyroofDetailitem = LetOutPropertyroofDetail(
                                letOutPropertyroofDetail[img_postion].actualAnnualRentReceived,
                                letOutPropertyroofDetail[img_postion].actualInterestPaid,
                                letOutPropertyroofDetail[img_postion].actualMunicipalTaxesPaid,
                                letOutPropertyroofDetail[img_postion].actualPrincipalPaid,
                                letOutPropertyroofDetail[img_postion].id,
                                letOutPropertyroofDetail[img_postion].isRepayingHomeLoan,
                                letOutPropertyroofDetail[img_postion].lenderName,
                                letOutPropertyroofDetail[img_postion].lenderPan,
                                letOutPropertyroofDetail[img_postion].netValueStandardDeduction.toString(),
                                letOutPropertyroofDetail[img_postion].approvedActualAnnualRentReceived.toString(),
                                letOutPropertyroofDetail[img_postion].approvedActualMunicipalTaxesPaid.toString(),
                                letOutPropertyroofDetail[img_postion].approvedNetValueStandardDeduction.toString(),
                                letOutPropertyroofDetail[img_postion].approvedActualPrincipalPaid.toString(),
                                letOutPropertyroofDetail[img_postion].approvedActualInterestPaid.toString(),
                                RentReceivedProofFileIds,
                                MunicipalTaxesPaidProofFileIds,
                                PrincipalPaidProofFileIds,
                                InterestPaidProofFileIds,
                                OptionalAttachmentFileIds,
                                letOutPropertyroofDetail[img_postion].rentReceivedProofFiles,
                                Municipal_TaxesPaidProofFiles,
                                letOutPropertyroofDetail[img_postion].principalPaidProofFiles,
                                letOutPropertyroofDetail[img_postion].interestPaidProofFiles,
                                letOutPropertyroofDetail[img_postion].optionalAttachmentFiles
                            )
                            // Saving here lets initUi show the new municipal-tax files after the
                            // refetch on resume.
                            letOutPropertyroofDetail.set(img_postion, letOutPropertyroofDetailitem)
                            PreferenceUtils.saveletOutPropertyList(
                                this@RentallncomeProofActivity, letOutPropertyroofDetail)
                        }
                        "principal_PaidProofFiles" -> {
                            // Same steps for principal-paid proofs; the other four proof types
                            // keep the entry's existing lists.
                            Principal_PaidProofFiles = arrayListOf()
                            PrincipalPaidProofFileIds = arrayListOf()
                            Principal_PaidProofFiles.addAll(it.getParcelableArrayListExtra<OptionalFileResponseModel>("filesurl")!!)

                            for (i in Principal_PaidProofFiles) {
                                PrincipalPaidProofFileIds.add(i?.id.toString())
                            }
                            val letOutPropertyroofDetailitem = LetOutPropertyroofDetail(
                                letOutPropertyroofDetail[img_postion].actualAnnualRentReceived,
                                letOutPropertyroofDetail[img_postion].actualInterestPaid,
                                letOutPropertyroofDetail[img_postion].actualMunicipalTaxesPaid,
                                letOutPropertyroofDetail[img_postion].actualPrincipalPaid,
                                letOutPropertyroofDetail[img_postion].id,
                                letOutPropertyroofDetail[img_postion].isRepayingHomeLoan,
                                letOutPropertyroofDetail[img_postion].lenderName,
                                letOutPropertyroofDetail[img_postion].lenderPan,
                                letOutPropertyroofDetail[img_postion].netValueStandardDeduction.toString(),
                                letOutPropertyroofDetail[img_postion].approvedActualAnnualRentReceived.toString(),
                                letOutPropertyroofDetail[img_postion].approvedActualMunicipalTaxesPaid.toString(),
                                letOutPropertyroofDetail[img_postion].approvedNetValueStandardDeduction.toString(),
                                letOutPropertyroofDetail[img_postion].approvedActualPrincipalPaid.toString(),
                                letOutPropertyroofDetail[img_postion].approvedActualInterestPaid.toString(),
                                RentReceivedProofFileIds,
                                MunicipalTaxesPaidProofFileIds,
                                PrincipalPaidProofFileIds,
                                InterestPaidProofFileIds,
                                OptionalAttachmentFileIds,
                                letOutPropertyroofDetail[img_postion].rentReceivedProofFiles,
                                letOutPropertyroofDetail[img_postion].municipalTaxesPaidProofFiles,
                                Principal_PaidProofFiles,
                                letOutPropertyroofDetail[img_postion].interestPaidProofFiles,
                                letOutPropertyroofDetail[img_postion].optionalAttachmentFiles
                            )
                            // The saved list now holds this entry's new principal files and ids.
                            letOutPropertyroofDetail.set(img_postion, letOutPropertyroofDetailitem)
                            PreferenceUtils.saveletOutPropertyList(
                                this@RentallncomeProofActivity, letOutPropertyroofDetail)
                        }
                        "interest_PaidProofFiles" -> {
                            Log.d("cati", title)
                            // Same steps for interest-paid proofs; the ids come from each file's
                            // id, and a null file gives the text "null".
                            Interest_PaidProofFiles = arrayListOf()
                            InterestPaidProofFileIds = arrayListOf()
                            Interest_PaidProofFiles.addAll(it.getParcelableArrayListExtra<OptionalFileResponseModel>("filesurl")!!)

                            for (i in Interest_PaidProofFiles) {
                                InterestPaidProofFileIds.add(i?.id.toString())
                            }
                            val letOutPropertyroofDetailitem = LetOutPropertyroofDetail(
                                letOutPropertyroofDetail[img_postion].actualAnnualRentReceived,
                                letOutPropertyroofDetail[img_postion].actualInterestPaid,
                                letOutPropertyroofDetail[img_postion].actualMunicipalTaxesPaid,
                                letOutPropertyroofDetail[img_postion].actualPrincipalPaid,
                                letOutPropertyroofDetail[img_postion].id,
                                letOutPropertyroofDetail[img_postion].isRepayingHomeLoan,
                                letOutPropertyroofDetail[img_postion].lenderName,
                                letOutPropertyroofDetail[img_postion].lenderPan,
                                letOutPropertyroofDetail[img_postion].netValueStandardDeduction.toString(),
                                letOutPropertyroofDetail[img_postion].approvedActualAnnualRentReceived.toString(),
                                letOutPropertyroofDetail[img_postion].approvedActualMunicipalTaxesPaid.toString(),
                                letOutPropertyroofDetail[img_postion].approvedNetValueStandardDeduction.toString(),
                                letOutPropertyroofDetail[img_postion].approvedActualPrincipalPaid.toString(),
                                letOutPropertyroofDetail[img_postion].approvedActualInterestPaid.toString(),
                                RentReceivedProofFileIds,
                                MunicipalTaxesPaidProofFileIds,
                                PrincipalPaidProofFileIds,
                                InterestPaidProofFileIds,
                                OptionalAttachmentFileIds,
                                letOutPropertyroofDetail[img_postion].rentReceivedProofFiles,
                                letOutPropertyroofDetail[img_postion].municipalTaxesPaidProofFiles,
                                letOutPropertyroofDetail[img_postion].principalPaidProofFiles,
                                Interest_PaidProofFiles,
                                letOutPropertyroofDetail[img_postion].optionalAttachmentFiles
                            )
                            // The entry is swapped in place and the whole list is saved, as in the
                            // other branches.
                            letOutPropertyroofDetail.set(img_postion, letOutPropertyroofDetailitem)
                            PreferenceUtils.saveletOutPropertyList(
                                this@RentallncomeProofActivity, letOutPropertyroofDetail)
                        }
                        "OptionalAttachmentFiles" -> {
                            // Same steps for optional attachments; these files do not count toward
                            // any of the checks on submit.
                            OptionalAttachmentFiles = arrayListOf()
                            OptionalAttachmentFileIds = arrayListOf()
                            OptionalAttachmentFiles.addAll(it.getParcelableArrayListExtra<OptionalFileResponseModel>("filesurl")!!)
                            Log.d("RESULT_OK", OptionalAttachmentFiles.toString())


                            for (i in OptionalAttachmentFiles) {
                                OptionalAttachmentFileIds.add(i?.id.toString())
                            }

                            val letOutPropertyroofDetailitem = LetOutPropertyroofDetail(
                                letOutPropertyroofDetail[img_postion].actualAnnualRentReceived,
                                letOutPropertyroofDetail[img_postion].actualInterestPaid,
                                letOutPropertyroofDetail[img_postion].actualMunicipalTaxesPaid,
                                letOutPropertyroofDetail[img_postion].actualPrincipalPaid,
                                letOutPropertyroofDetail[img_postion].id,
                                letOutPropertyroofDetail[img_postion].isRepayingHomeLoan,
                                letOutPropertyroofDetail[img_postion].lenderName,
                                letOutPropertyroofDetail[img_postion].lenderPan,
                                letOutPropertyroofDetail[img_postion].netValueStandardDeduction.toString(),
                                letOutPropertyroofDetail[img_postion].approvedActualAnnualRentReceived.toString(),
                                letOutPropertyroofDetail[img_postion].approvedActualMunicipalTaxesPaid.toString(),
                                letOutPropertyroofDetail[img_postion].approvedNetValueStandardDeduction.toString(),
                                letOutPropertyroofDetail[img_postion].approvedActualPrincipalPaid.toString(),
                                letOutPropertyroofDetail[img_postion].approvedActualInterestPaid.toString(),
                                RentReceivedProofFileIds,
                                MunicipalTaxesPaidProofFileIds,
                                PrincipalPaidProofFileIds,
                                InterestPaidProofFileIds,
                                OptionalAttachmentFileIds,
                                letOutPropertyroofDetail[img_postion].rentReceivedProofFiles,
                                letOutPropertyroofDetail[img_postion].municipalTaxesPaidProofFiles,
                                letOutPropertyroofDetail[img_postion].principalPaidProofFiles,
                                letOutPropertyroofDetail[img_postion].interestPaidProofFiles,
                                OptionalAttachmentFiles
                            )
                            // The last branch; like the others, it stores the full list, so a
                            // later initUi shows every proof type picked so far.
                            letOutPropertyroofDetail.set(img_postion, letOutPropertyroofDetailitem)
                            PreferenceUtils.saveletOutPropertyList(
                                this@RentallncomeProofActivity, letOutPropertyroofDetail)
                        }
                    }
                }

            }
        }
    }
}
