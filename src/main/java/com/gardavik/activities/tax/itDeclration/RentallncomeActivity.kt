/*
 * Lets a user edit, check and submit a list of let-out property entries for one financial year.
 * The companion factory builds the launching Intent. onCreate reads its extras and clears any list
 * left in preferences. setUpToolBar sets the locks on the views and starts the percentage request,
 * and setObserve chains that result into a request for the saved form data, whose entries replace
 * the local list. The entries live in letOutPropertyDetail and are shown by a RentalIncomeAdapter
 * that initUi rebuilds after each load, added form or returned attachment. onActivityResult saves
 * an edited list to preferences for the next initUi to pick up.
 */
package com.gardavik.activities.tax.itDeclration

import android.app.Activity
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
import com.gardavik.adapters.incomeTax.tax.RentalIncomeAdapter
import com.gardavik.databinding.ActivityRentallncomeBinding
import com.gardavik.managers.ContentManager
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.OptionalFileResponseModel
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.OutletRequestModel
import com.gardavik.models.incomeTax.AllFormData.LetOutPropertyDetail
import com.gardavik.repos.incomeTax.IncomeTaxRepo
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.PreferenceUtils
import com.gardavik.utils.SvgUtils
import com.gardavik.viewmodels.taxform.IncomeTaxViewModel

class RentallncomeActivity : BaseBindingActivity(), View.OnClickListener {
    lateinit var binding: ActivityRentallncomeBinding
    private var contentManager: ContentManager? = null
    var rentalIncomeAdapter: RentalIncomeAdapter? = null
    lateinit var outletRequestModel: OutletRequestModel
    /**
     * Rate from the percentage request. It stays 0.0 until that arrives, so the adapter built in
     * the first onResume gets 0.0 and is rebuilt once the form data loads.
     */
    private var percentageValue: Double = 0.0
    /**
     * Whose forms are loaded: the launching userId, or the signed-in employee's id when that extra
     * is missing or empty.
     */
    private var userId: String? = null
    /**
     * Working list of entries. initUi adds one blank entry whenever it is empty, so the screen
     * always shows at least one form.
     */
    private var letOutPropertyDetail = ArrayList<LetOutPropertyDetail>()
    /**
     * Reassigned for each entry in setObserve and for each result in onActivityResult, so every
     * rebuilt entry gets its own id list rather than a shared one.
     */
    private var optionalAttachmentFileIds = ArrayList<String>()
    private var optionalAttachmentFiles = arrayListOf<OptionalFileResponseModel>()
    var cat_name = ""
    var size = 1
    /**
     * Read in setUpToolBar. It defaults to true, so without the extra a non-admin user sees no
     * submit button.
     */
    var isLocked = true
    /**
     * Starts from the intent, then the form-data response overwrites it and enables or disables
     * the views to match.
     */
    var editable = true
    var finacialyear_id: Int = 1
    var schema: Int = 1
    /**
     * Request code that onActivityResult must match before it reads any attachment data.
     */
    private val ATTACHMENT_REQUEST_CODE = 101
    /**
     * Index in letOutPropertyDetail of the entry whose attachments came back. It defaults to 0
     * when the result carries no position.
     */
    var img_postion: Int = 0
    private lateinit var incomeTaxViewModel: IncomeTaxViewModel

    companion object {

        /**
         * Builds the Intent with the extras that onCreate and setUpToolBar read back, so the keys
         * here must match those reads.
         */
        fun getRentallncomeInstance(
            context: Context?,
            letOutPropertyDetail: ArrayList<LetOutPropertyDetail>,
            schema: Int,
            cat_name: String,
            isLocked: Boolean,
            finacialyear_id: Int,
            editable: Boolean,
            userId: String?,
            thresholdCapAmount: String
        ): Intent {
            val intent = Intent(context, RentallncomeActivity::class.java)

            intent.putExtra("letOutPropertyDetail", letOutPropertyDetail)
            intent.putExtra("schema", schema)
            intent.putExtra("cat_name", cat_name)
            intent.putExtra("isLocked", isLocked)
            intent.putExtra("finacialyear_id", finacialyear_id)
            intent.putExtra("editable", editable)
            intent.putExtra("userId", userId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rentallncome)
        incomeTaxViewModel = ViewModelProviders.of(
            this,
            IncomeTaxViewModel.Factory(IncomeTaxRepo())
        )
            .get(IncomeTaxViewModel::class.java)
        // Drops any list left in preferences, so the first onResume builds from the in-memory list
        // and not from a stale saved one.
        PreferenceUtils.clearLetOutPropertyPreferences(this)
        finacialyear_id = intent.getIntExtra("finacialyear_id", 1)
        schema = intent.getIntExtra("schema", 1)
        userId = intent.getStringExtra("userId").toString()
        // An absent or empty extra falls back to the signed-in employee's id.
        if (intent.getStringExtra("userId").isNullOrEmpty()) {
            userId = AppUtils.myEmpId().toString()
        } else {
            userId = intent.getStringExtra("userId").toString()
        }
        initialiseListener()
        setUpToolBar()
    }

    /**
     * Runs initUi before the superclass call. Android delivers onActivityResult before onResume,
     * so a list saved there is shown as soon as the screen returns.
     */
    override fun onResume() {
        initUi()
        super.onResume()
    }

    override fun setUpToolBar() {
        binding.tvTitle.text = intent.getStringExtra("cat_name").toString()
        isLocked = intent.getBooleanExtra("isLocked", true)
        editable = intent.getBooleanExtra("editable", true)
        Log.d("houser", letOutPropertyDetail.toString())

        cat_name = intent.getStringExtra("cat_name").toString()
        binding.tvTitle.text = intent.getStringExtra("cat_name")
        // Admins get a read-only view, with fields disabled and no submit button, whatever
        // isLocked and editable say.
        if (PreferenceUtils.getAdminRoleIdModel(this) != null && PreferenceUtils.getAdminRoleIdModel(this).roleName.trim { it <= ' ' } == "Admin") {


            if (PreferenceUtils.getAdminRoleIdModel(this).roleName.trim { it <= ' ' } == "Admin") {
                Log.d("ADMNRle@", PreferenceUtils.getAdminRoleIdModel(this).roleName.toString())
                SvgUtils().enableDisableView(binding.houseLl, false)
                binding.submit.visibility = View.GONE
            }
        } else {
            // For other users the two flags act separately: locked hides submit and not editable
            // disables the fields. A form that is locked but still editable can therefore be
            // changed but not sent.
            if (isLocked) {
                binding.submit.visibility = View.GONE
            }
            if (!editable) {
                SvgUtils().enableDisableView(binding.houseLl, editable)
            }
        }

        // The percentage request started here feeds setObserve, which then asks for the saved form
        // data.
        incomeTaxViewModel.hitFinancialYearApi(this)
        incomeTaxViewModel.getPercentageValue(this, finacialyear_id)
        setObserve()
    }

    override fun initUi() {
        // A list saved by onActivityResult takes priority. It is read once and then cleared, so a
        // later onResume does not apply it again.
        if (PreferenceUtils.getletOutPropertyITList(this) != null) {
            letOutPropertyDetail = PreferenceUtils.getletOutPropertyITList(this)
            PreferenceUtils.clearLetOutPropertyPreferences(this)
            Log.d("letShaered", letOutPropertyDetail.toString())
            if (letOutPropertyDetail.isEmpty()) {
                letOutPropertyDetail.add(LetOutPropertyDetail())
            }
            binding.rvHouserental.layoutManager = LinearLayoutManager(this)
            // A new adapter is built each time, carrying the current percentageValue and editable
            // flag.
            rentalIncomeAdapter = RentalIncomeAdapter(this, letOutPropertyDetail, percentageValue, editable)
            binding.rvHouserental.adapter = rentalIncomeAdapter
        } else {
            if (letOutPropertyDetail.isEmpty()) {
                letOutPropertyDetail.add(LetOutPropertyDetail())
            }
            binding.rvHouserental.layoutManager = LinearLayoutManager(this)
            rentalIncomeAdapter = RentalIncomeAdapter(this, letOutPropertyDetail, percentageValue, editable)
            binding.rvHouserental.adapter = rentalIncomeAdapter
            binding.rvHouserental.adapter = rentalIncomeAdapter
        }

    }

    override fun initialiseListener() {
        binding.addButton.setOnClickListener(this)
        binding.ivToolbarBackIcon.setOnClickListener(this)
        binding.submit.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when {
            // Add appends a blank entry first, then addNewForm rebuilds the adapter so the new
            // entry shows.
            v === binding.addButton -> {
                letOutPropertyDetail.add(LetOutPropertyDetail())
                addNewForm()


            }
            v === binding.ivToolbarBackIcon -> onBackPressed()

            v === binding.submit -> {
                // Validation and submission both read the adapter's list, not letOutPropertyDetail
                // directly.
                if (rentalIncomeAdapter!!.letOutPropertyDetail.size > 0) {
                    // Once every form passes the checks (a home loan's too), the adapter's list is submitted
                    for ((index, i) in rentalIncomeAdapter!!.letOutPropertyDetail.withIndex()) {
                        // A missing required field shows a message and stops the whole submit.
                        if (i.actualAnnualRentReceived.isNullOrEmpty()) {
                            Toast.makeText(
                                this,
                                "Pls select  Form no - ${index + 1}  Amount",
                                Toast.LENGTH_LONG
                            ).show()
                            return
                        } else if (i.actualMunicipalTaxesPaid.isNullOrEmpty()) {
                            Toast.makeText(
                                this,
                                "Form no - ${index + 1}  actualMunicipalTaxesPaid Amount not be empty",
                                Toast.LENGTH_LONG
                            ).show()

                            return
                        } else if (i.actualPrincipalPaid.isNullOrEmpty()) {
                            Toast.makeText(
                                this,
                                "Form no - ${index + 1}  actualPrincipalPaid Amount not be empty",
                                Toast.LENGTH_LONG
                            ).show()
                            return


                        } else if (i.isRepayingHomeLoan == true) {
                            if (i.lenderName.isNullOrEmpty()) {
                                Toast.makeText(
                                    this,
                                    "Form no - ${index + 1} lenderName not be empty",
                                    Toast.LENGTH_LONG
                                ).show()
                                return
                            } else if (i.lenderPan.isNullOrEmpty() || i.lenderPan!!.length < 10) {
                                Toast.makeText(
                                    this,
                                    "Form no - ${index + 1} lenderPan not be empty or Invalid",
                                    Toast.LENGTH_LONG
                                ).show()

                                return
                            } else if (i.actualInterestPaid.isNullOrEmpty()) {
                                Toast.makeText(
                                    this,
                                    "Form no - ${index + 1} actualInterestPaid not be empty",
                                    Toast.LENGTH_LONG
                                ).show()

                                return
                            } else if (i.actualPrincipalPaid.isNullOrEmpty()) {
                                Toast.makeText(
                                    this,
                                    "Form no - ${index + 1} actualPrincipalPaid not be empty",
                                    Toast.LENGTH_LONG
                                ).show()
                                return
                            }
                        }
                        // Reaching the last index means every earlier entry passed, since any
                        // failure returned. For example, with 3 forms the request is sent only
                        // after index 2 passes.
                        if (index == rentalIncomeAdapter!!.letOutPropertyDetail.size - 1) run {
                            // The request carries the signed-in employee's id, not userId.
                            outletRequestModel = OutletRequestModel(AppUtils.myEmpId(), finacialyear_id, rentalIncomeAdapter!!.letOutPropertyDetail, schema)
                            incomeTaxViewModel.hitOUTLETPROPERTYFormDataApi(this, outletRequestModel)
                            // Removing earlier observers first keeps repeated submits from
                            // stacking observers, each of which would open its own dialog.
                            incomeTaxViewModel.allformSubmitResponse.removeObservers(this)
                            incomeTaxViewModel.allformSubmitResponse.observe(this, Observer {
                                if (it != null) {
                                    DialogUtils.showAttendanceSuccessDialog(
                                        this,
                                        "$cat_name  has Updated!"
                                    ) {
                                        // The dialog's callback clears saved preferences and then
                                        // leaves the screen.
                                        PreferenceUtils.clearLetOutPropertyPreferences(this)
                                        onBackPressed()
                                        finish()
                                    }

                                }
                            })
                        }
                    }

                    Log.e("Name ", "" + rentalIncomeAdapter!!.letOutPropertyDetail.toString())
                } else {
                    Log.e("Name ", "" + rentalIncomeAdapter!!.letOutPropertyDetail.toString())
                    // With an empty adapter list no checks run, and the empty list is submitted as
                    // it is.
                    outletRequestModel = OutletRequestModel(AppUtils.myEmpId(), finacialyear_id, rentalIncomeAdapter!!.letOutPropertyDetail, schema)
                    incomeTaxViewModel.hitOUTLETPROPERTYFormDataApi(this, outletRequestModel)
                    incomeTaxViewModel.allformSubmitResponse.removeObservers(this)
                    incomeTaxViewModel.allformSubmitResponse.observe(this, Observer {
                        if (it != null) {
                            DialogUtils.showAttendanceSuccessDialog(this, "$cat_name  has Updated!") {
                                PreferenceUtils.clearLetOutPropertyPreferences(this)
                                onBackPressed()
                                finish()
                            }

                        }
                    })

                }


            }


        }
    }

    private fun setObserve() {

        // Form data is fetched only from inside this percentage observer, so the adapter rebuild
        // after loading always has a received percentage.
        incomeTaxViewModel.percentageData.observe(this, Observer {
            percentageValue = it.percentage
            incomeTaxViewModel.getAllFormDataApi(this, finacialyear_id, userId)
            incomeTaxViewModel.allformResponse.observe(this, Observer {

                if (it != null) {
                    // The server's flag overrides the intent's editable and drives both the submit
                    // button and the fields.
                    editable = it.isEditable!!
                    SvgUtils().enableDisableView(binding.submit, editable)
                    SvgUtils().enableDisableView(binding.houseLl, editable)
                    // Taken together, the condition holds whenever the server list is non-null.
                    // Any such list, even an empty one, replaces the local entries, and initUi
                    // then adds a blank one if none are left.
                    if (!it.letOutPropertyDetails.isNullOrEmpty() || it!!.letOutPropertyDetails != null) {
                        letOutPropertyDetail.clear()
                        letOutPropertyDetail.addAll(it!!.letOutPropertyDetails!!)
                    }

                    for (i in 0 until letOutPropertyDetail.size) {
                        // Each entry's attachment ids are gathered into a fresh
                        // optionalAttachmentFileIds list.
                        optionalAttachmentFileIds = ArrayList()
                        if (letOutPropertyDetail[i].optionalAttachmentFiles != null) {
                            for (i in letOutPropertyDetail[i].optionalAttachmentFiles!!) {
                                optionalAttachmentFileIds.add(i.id.toString())
                            }
                        }
                        // Each entry is rebuilt with its own values plus the ids gathered from its
                        // attachment files, so the ids sit on the entry next to the file objects.
                        letOutPropertyDetail[i] = LetOutPropertyDetail(
                            letOutPropertyDetail[i].actualAnnualRentReceived,
                            letOutPropertyDetail[i].actualInterestPaid,
                            letOutPropertyDetail[i].actualMunicipalTaxesPaid,
                            letOutPropertyDetail[i].actualPrincipalPaid,
                            letOutPropertyDetail[i].id,
                            letOutPropertyDetail[i].isRepayingHomeLoan,
                            letOutPropertyDetail[i].lenderName,
                            letOutPropertyDetail[i].lenderPan,
                            letOutPropertyDetail[i].netValueStandardDeduction.toString(),
                            optionalAttachmentFileIds, letOutPropertyDetail[i].optionalAttachmentFiles

                        )
                    }
                    // Rebuilds the adapter with the loaded entries and the percentage just
                    // received.
                    initUi()

                }
            })
        })
    }

    /**
     * Shows a notice and rebuilds the adapter. The caller must add the new entry to the list
     * before calling this.
     */
    fun addNewForm() {
        DialogUtils.showAddFormToast(this)

        initUi()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results for the attachment request that carry data are handled; anything else
        // leaves the list unchanged.
        if (requestCode == ATTACHMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val filedata = data?.getStringArrayListExtra("Attachmnetfiles")
            Log.d(":data", filedata.toString())
            var title = data?.getStringExtra("title")
            img_postion = data.getIntExtra("postion", 0)
            // The "Attachmnetfiles" list is only checked for null here; the files themselves are
            // read from "filesurl".
            if (filedata != null) {
                if (title != null) {
                    // Only the optional-attachment title is handled; results with any other title
                    // are ignored.
                    if (title == "OptionalAttachmentFiles") {
                        // This fresh list replaces the earlier attachments, and the ids go into a
                        // fresh optionalAttachmentFileIds list.
                        optionalAttachmentFiles = arrayListOf()
                        val imagefilesPrrofUriMain: ArrayList<OptionalFileResponseModel>? =
                            data?.getParcelableArrayListExtra("filesurl")
                        // The "filesurl" extra must be present, because the !! throws on null.
                        optionalAttachmentFiles.addAll(imagefilesPrrofUriMain!!)
                        Log.d("RESULT_OK", optionalAttachmentFiles.toString())
                        optionalAttachmentFileIds = ArrayList()
                        for (i in optionalAttachmentFiles) {
                            optionalAttachmentFileIds.add(i.id.toString())
                        }
                        // img_postion must index an existing entry. Only that entry's attachments
                        // change; its other values are copied over unchanged.
                        letOutPropertyDetail[img_postion] = LetOutPropertyDetail(
                            letOutPropertyDetail[img_postion].actualAnnualRentReceived,
                            letOutPropertyDetail[img_postion].actualInterestPaid,
                            letOutPropertyDetail[img_postion].actualMunicipalTaxesPaid,
                            letOutPropertyDetail[img_postion].actualPrincipalPaid,
                            letOutPropertyDetail[img_postion].id,
                            letOutPropertyDetail[img_postion].isRepayingHomeLoan,
                            letOutPropertyDetail[img_postion].lenderName,
                            letOutPropertyDetail[img_postion].lenderPan,
                            letOutPropertyDetail[img_postion].netValueStandardDeduction.toString(),
                            optionalAttachmentFileIds, optionalAttachmentFiles

                        )
                        // Saving to preferences hands the list over: onResume runs next, and
                        // initUi reads this list, shows it and clears it.
                        PreferenceUtils.saveletOutPropertyITList(this, letOutPropertyDetail)


                    }
                }
            }
        }

    }
}
