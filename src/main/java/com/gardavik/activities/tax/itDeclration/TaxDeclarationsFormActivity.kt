/*
 * Shows an income-tax declaration screen with three parts: a grid of declaration categories for
 * one financial year and tax regime, a radio group for switching regimes, and a menu of
 * proof-submission drafts. Loading runs as a chain. initUi requests the financial year, and that
 * observer uses the first year's id to request regimes, the employee's saved form data and the
 * categories. Those responses fill shared lists (rent, home loan, let-out property, flattened
 * standard declarations, drafts) and set the editable and isLocked flags. A category tap later
 * hands these to the matching detail activity. Checking a regime radio updates schema_id and
 * reloads the categories for it.
 */
package com.gardavik.activities.tax.itDeclration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.gardavik.R
import com.gardavik.activities.BaseBindingActivity
import com.gardavik.adapters.incomeTax.IncomeTaxCategoryAdapter
import com.gardavik.databinding.ActivityTaxDeclarationsFormBinding
import com.gardavik.fragments.taxation.ProofSubmittionDialogFragment
import com.gardavik.listeners.ItCategoryClickListenr
import com.gardavik.managers.ContentManager
import com.gardavik.models.incomeTax.AllDeclarationSubmission.DataX
import com.gardavik.models.incomeTax.AllFormData.HomeLoanRepaymentDetail
import com.gardavik.models.incomeTax.AllFormData.HouseRentDetail
import com.gardavik.models.incomeTax.AllFormData.LetOutPropertyDetail
import com.gardavik.models.incomeTax.AllFormData.StandardDeclarationDetailsCategoryMap
import com.gardavik.models.incomeTax.AllFormData.DeclaredComponent
import com.gardavik.models.incomeTax.category.Data
import com.gardavik.repos.incomeTax.IncomeTaxRepo
import com.gardavik.utils.AppUtils
import com.gardavik.utils.PreferenceUtils
import com.gardavik.viewmodels.taxform.IncomeTaxViewModel
import kotlin.properties.Delegates
import org.json.JSONObject

@Suppress("DEPRECATION")
class TaxDeclarationsFormActivity : BaseBindingActivity(), View.OnClickListener {

    lateinit var binding: ActivityTaxDeclarationsFormBinding
    private lateinit var incomeTaxViewModel: IncomeTaxViewModel
    private lateinit var contentManager: ContentManager
    private lateinit var income_taxCategoryAdapter: IncomeTaxCategoryAdapter
    private lateinit var incomTaxCaategryList: ArrayList<Data>
    private lateinit var regimeList: ArrayList<com.gardavik.models.incomeTax.regime.Data>
    private var userId: String? = null
    private var standardDeclarationDetailsCategoryMapModel: StandardDeclarationDetailsCategoryMap? =
        null
    /**
     * Set while the standard declaration map is flattened; it holds the last category key walked,
     * as an Int.
     */
    var standardkey: Int? = null
    /**
     * Stays 1 until the financial-year observer replaces it with the first returned year's id;
     * later requests and detail screens read the current value.
     */
    private var finacialyear_id = 1
    /**
     * Starts from the intent. The "Old Regime" default in setRegime and each later radio selection
     * overwrite it.
     */
    private var schema_id = 1
    private var currentFlow_id = 0
    private val houseRentDetail = ArrayList<HouseRentDetail>()
    private val homeLoanRepaymentDetail = ArrayList<HomeLoanRepaymentDetail>()
    private val letOutPropertyDetail = ArrayList<LetOutPropertyDetail>()
    private val standardDeclarationDetailsCategoryMap = ArrayList<com.gardavik.models.incomeTax.AllFormData.DeclaredComponent>()
    var isLocked by Delegates.notNull<Boolean>()
    /**
     * Becomes true the first time isLocked receives a value, so category taps only read the
     * notNull delegate once it holds something.
     */
    private var isLockedKnown = false
    /**
     * Reassigned to a new list on each form-data response. The category click handler reads this
     * field at tap time, so it passes the latest list.
     */
    private var standardKeyValue = ArrayList<DeclaredComponent>()
    /**
     * Stays 0 until the form-data response supplies an id; it is passed to the draft request and
     * to the proof dialog.
     */
    private var employeeDeclarationSubmissionId = 0
    private var proofSubmitionDraftList =
        ArrayList<com.gardavik.models.incomeTax.proofSubmition.Data>()
    /**
     * Collects drafts for the popup menu and is narrowed to the chosen one before the proof dialog
     * opens.
     */
    private val sendataforDraft = ArrayList<com.gardavik.models.incomeTax.proofSubmition.Data>()
    /**
     * Taken from the form data's isEditable and forwarded to every detail activity.
     */
    private var editable = true

    companion object {
        /**
         * Builds the launch intent; a null or empty userId makes initUi fall back to the logged-in
         * employee id.
         */
        fun getInstance(context: Context, schema: Int, userId: String?): Intent {
            val intent = Intent(context, TaxDeclarationsFormActivity::class.java)
            intent.putExtra("schema", schema)
            intent.putExtra("userId", userId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_tax_declarations_form
        )
        incomeTaxViewModel = ViewModelProviders.of(
            this,
            IncomeTaxViewModel.Factory(IncomeTaxRepo())
        ).get(IncomeTaxViewModel::class.java)


        contentManager = ContentManager(findViewById<View>(R.id.root))


        // Clears the home-loan and let-out property preferences each time this activity is
        // created.
        PreferenceUtils.clearHomeLoanPreferences(this)
        PreferenceUtils.clearLetOutPropertyPreferences(this)
        // Defaults to 1 when the intent carries no "schema_id" extra.
        schema_id = intent.getIntExtra("schema_id", 1)
        // The parcelled submission is used only for the log line below.
        val dataX = intent.getParcelableExtra<DataX>("data")
        Log.e("EMP NAME", "" + dataX?.employeeName)

        initialiseListener()
        initUi()
    }

    override fun onResume() {
        super.onResume()


    }


    override fun initUi() {

        // Starts the load chain; regimes, form data and categories are requested only once this
        // year response arrives.
        incomeTaxViewModel.hitFinancialYearApi(this)
        incomTaxCaategryList = ArrayList()
        regimeList = ArrayList()
        // Fall back to the logged-in employee when no user id was passed
        userId = if (intent.getStringExtra("userId").isNullOrEmpty()) {
            AppUtils.myEmpId().toString()
        } else {
            intent.getStringExtra("userId").toString()
        }
        Log.d("EMPAME", userId.toString())
        Log.d("EMPAME", schema_id.toString())
        setObserver()
        setData()

    }

    override fun setData() {

        // Requests the categories for the current finacialyear_id and schema_id, which still hold
        // their defaults on the first call.
        incomeTaxViewModel.getTextationCategoryCurrent(this, finacialyear_id, schema_id)
        // isLocked is a notNull delegate, so category clicks are ignored until this observer
        // has delivered a value.
        incomeTaxViewModel.isITDeclarationIsLocked.observe(this) {
            isLocked = it
            isLockedKnown = true
        }
        // A fresh adapter wraps incomTaxCaategryList. The category observer refills that list and
        // calls setData again, so the grid is rebuilt from the new contents.
        income_taxCategoryAdapter =
            IncomeTaxCategoryAdapter(
                this,
                incomTaxCaategryList,
                object : ItCategoryClickListenr {
                    override fun onItCategoryClick(
                        id: Int,
                        cat_name: String,
                        icon: String,
                        type_name: String,
                        incomTaxCaategryList: ArrayList<Data>,
                        thresholdCapAmount: String
                    ) {
                        if (!isLockedKnown) return

                        // Ids 1, 2 and 3 open the house-rent, home-loan and rental-income screens
                        // with their saved detail lists. Any other id is a standard category: it
                        // gets the flattened standardKeyValue list and its own id, and its
                        // type_name picks the dropdown form or OtherSrcOfIncomeNew.
                        when (id) {
                            1 -> {
                                startActivity(
                                    HouseRentDetailsActivity.getHouseInstance(
                                        this@TaxDeclarationsFormActivity,
                                        houseRentDetail,
                                        schema_id,
                                        cat_name,
                                        icon,
                                        isLocked,
                                        finacialyear_id,
                                        editable,
                                        userId,
                                        thresholdCapAmount


                                    )
                                )

                            }

                            2 -> {
                                startActivity(
                                    HomeLoanRepaymentActivity.getInstance(
                                        this@TaxDeclarationsFormActivity,
                                        homeLoanRepaymentDetail,
                                        schema_id,
                                        cat_name,
                                        isLocked,
                                        finacialyear_id,
                                        editable,
                                        userId,
                                        thresholdCapAmount
                                    )
                                )


                            }

                            3 -> {
                                startActivity(
                                    RentallncomeActivity.getRentallncomeInstance(
                                        this@TaxDeclarationsFormActivity,
                                        letOutPropertyDetail,
                                        schema_id,
                                        cat_name,
                                        isLocked,
                                        finacialyear_id,
                                        editable,
                                        userId,
                                        thresholdCapAmount
                                    )
                                )


                            }

                            else -> {
                                if (type_name == "STANDARD_DROPDOWN_FORM") {
                                    startActivity(
                                        OtherSourceOfIncomeActivity.getOtherSourceOfIncomeInstance(
                                            this@TaxDeclarationsFormActivity,
                                            standardKeyValue,
                                            finacialyear_id,
                                            schema_id,
                                            cat_name, id, isLocked, editable, userId,
                                            thresholdCapAmount
                                        )
                                    )

                                } else {
                                    startActivity(
                                        OtherSrcOfIncomeNew.getNewOtherActitvityInstance(
                                            this@TaxDeclarationsFormActivity,
                                            standardKeyValue,
                                            finacialyear_id,
                                            schema_id,
                                            cat_name,
                                            id,
                                            isLocked,
                                            editable = editable,
                                            userId,
                                            thresholdCapAmount
                                        )
                                    )
                                }
                            }
                        }
                    }

                })

        // Lays the categories out in a three-column grid.
        binding.incomeTaxCategoryRV.layoutManager = GridLayoutManager(this, 3)
        binding.incomeTaxCategoryRV.adapter = income_taxCategoryAdapter
        income_taxCategoryAdapter.notifyDataSetChanged()
        // Stops the pull-to-refresh spinner once the grid is set.
        binding.swipeRefresh.isRefreshing = false

    }

    override fun initialiseListener() {
        binding.ivToolbarBackIcon.setOnClickListener(this@TaxDeclarationsFormActivity)
        binding.tvProofsubAction.setOnClickListener(this@TaxDeclarationsFormActivity)
    }

    override fun setUpToolBar() {

    }

    /**
     * Compares the clicked view against the two bound views; clicks on any other view do nothing.
     */
    override fun onClick(v: View) {
        if (v == binding.ivToolbarBackIcon) {
            onBackPressed()
        } else if (v == binding.tvProofsubAction) {
            // Does nothing until a draft response has filled the list.
            if (proofSubmitionDraftList.size > 0) {
                if (!proofSubmitionDraftList.isNullOrEmpty()) {
                    val popup = PopupMenu(this, v)

                    // Each draft becomes a menu item titled by its buttonText and is appended to
                    // sendataforDraft; entries added on earlier clicks stay in that list.
                    proofSubmitionDraftList.listIterator().forEach {
                        sendataforDraft.add(it)
                        popup.menu.add(it.buttonText)
                    }


                    // Narrows sendataforDraft to the draft whose buttonText equals the chosen
                    // title. For example, with drafts A and B, choosing B leaves [B]. If several
                    // drafts share a title the last one wins, and if none match the whole list is
                    // passed on.
                    popup.setOnMenuItemClickListener { item ->

                        if (sendataforDraft != null) {
                            // Iterate over a copy because the list is modified inside the loop
                            for (list in sendataforDraft.toList()) {
                                if (list.buttonText == item.title) {
                                    sendataforDraft.clear()
                                    sendataforDraft.add(list)

                                }
                            }

                            // Opens the proof dialog for the current submission id with the
                            // narrowed list.
                            ProofSubmittionDialogFragment.newInstance(
                                employeeDeclarationSubmissionId,
                                sendataforDraft, false
                            )
                                .show(supportFragmentManager, "Draft")
                        }

                        // Reports the menu click as not consumed.
                        false
                    }
                    popup.show()

                }
            }


        }
    }

    /**
     * Registers one observer per response stream. The financial-year observer fans out the regime,
     * form-data and category requests, and the form-data observer then triggers the draft request.
     */
    private fun setObserver() {

        incomeTaxViewModel.submittionDraftResponse.observe(this) {
            if (it != null) {

                Log.d("proofSubmitionDraftList", it.data.toString())
                // Replaced with a new list holding the latest drafts; the popup reads this field
                // when the action is clicked.
                proofSubmitionDraftList = ArrayList()
                proofSubmitionDraftList.clear()
                proofSubmitionDraftList.addAll(it.data)

            }
        }

        incomeTaxViewModel.financialYearResponse.observe(this) {
            if (it != null) {
                if (!it.data.isNullOrEmpty()) {
                    Log.d("FinancialYear", it.toString())
                    // Uses the first year in the response: years with ids [7, 6] give
                    // finacialyear_id 7, and all three requests below carry it.
                    finacialyear_id = it.data[0].id
                    incomeTaxViewModel.hitRegimeApi(this, finacialyear_id)
                    incomeTaxViewModel.getAllFormDataApi(this, finacialyear_id, userId)
                    incomeTaxViewModel.hitDeclrationCategoryApi(this, finacialyear_id, schema_id)
                }
                // Stops the refresh spinner whenever a non-null year response arrives, even one
                // with no years.
                binding.swipeRefresh.isRefreshing = false
            }
        }
        incomeTaxViewModel.regimeResponse.observe(this) {
            if (it != null) {
                if (!it.data.isNullOrEmpty()) {
                    regimeList.clear()
                    regimeList.addAll(it.data)
                    Log.d("RegimeListNow", regimeList.toString())
                    // setRegime appends one radio button per regime to the group.
                    setRegime()
                }
            }
        }

        incomeTaxViewModel.categoryResponse.observe(this) {
            // The loader is shown on every emission but hidden only for a non-null response, so a
            // null response leaves it showing.
            contentManager.showLoader()
            if (it != null) {
                Log.d("Categoryresponse", it.toString())

                contentManager.hideLoader()

                binding.incomeTaxCategoryRV.visibility = View.VISIBLE
                // A non-empty list replaces the categories and rebuilds the grid through setData;
                // an empty one hides the grid and reports no content.
                if (!it.data.isNullOrEmpty()) {
                    contentManager.hideLoader()
                    contentManager.notifyContentChanges(true)
                    Log.d("Categoryresponse", it.toString())

                    incomTaxCaategryList.clear()
                    incomTaxCaategryList.addAll(it.data)
                    setData()
                } else {
                    binding.incomeTaxCategoryRV.visibility = View.GONE
                    contentManager.notifyContentChanges(false)
                }
            }
        }
        incomeTaxViewModel.allformResponse.observe(this) {
            if (it != null) {
                contentManager.hideLoader()
                // isEditable here and the workflow state's id below must be non-null, or !! throws
                // a NullPointerException.
                editable = it.isEditable!!
                Log.d("SubmissionId", it.houseRentDetails.toString())

                this.employeeDeclarationSubmissionId = it.employeeDeclarationSubmissionId ?: 0
                // A workflow state reveals the proof action, shows the state's name and requests
                // the drafts for this submission.
                if (it.currentWorkflowState != null) {
                    binding.tvProofsubAction.visibility = View.VISIBLE
                    binding.fileName.text = it.currentWorkflowState.name
                    this.currentFlow_id = it.currentWorkflowState.id!!
                    incomeTaxViewModel.hitITSubmitionDraftApi(
                        this,
                        false,
                        employeeDeclarationSubmissionId
                    )

                }

                // The whole condition reduces to a non-null check, as in the two blocks below. A
                // non-null empty list clears the local copy, while null keeps what was loaded
                // before.
                if (!it.houseRentDetails.isNullOrEmpty() || it.houseRentDetails != null) {
                    houseRentDetail.clear()
                    houseRentDetail.addAll(it.houseRentDetails!!)
                }

                if (!it.homeLoanRepaymentDetails.isNullOrEmpty() || it.homeLoanRepaymentDetails != null) {
                    homeLoanRepaymentDetail.clear()
                    homeLoanRepaymentDetail.addAll(it.homeLoanRepaymentDetails!!)
                }

                if (!it.letOutPropertyDetails.isNullOrEmpty() || it.letOutPropertyDetails != null) {
                    letOutPropertyDetail.clear()

                    letOutPropertyDetail.addAll(it.letOutPropertyDetails!!)
                }


                // Flatten the category-keyed map of standard declarations into DeclaredComponent entries
                if (it.standardDeclarationDetailsCategoryMap != null) {
                    // The map is round-tripped through Gson into a JSONObject so its keys can be
                    // walked generically. For example, {"5":[{declarationCategoryId:5,
                    // declarationComponentId:12, ...}]} yields DeclaredComponent(5, 12, amount, name, id).
                    val gsn = Gson()
                    // Gson leaves out null fields by default, so an entry with a null field lacks
                    // that key and the get calls below throw JSONException.
                    val jsonObject1: JSONObject =
                        JSONObject(gsn.toJson(it.standardDeclarationDetailsCategoryMap))

                    // A new list is used so declarations from a previous response are not kept.
                    standardKeyValue = java.util.ArrayList()

                    val iterator: Iterator<*> = jsonObject1.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next() as String
                        Log.d("standaer", key.toString())
                        val value = jsonObject1.getJSONArray(key)

                        // A non-numeric key throws NumberFormatException.
                        standardkey = key.toInt()

                        for (i in 0 until value.length()) {
                            val jsonObject: JSONObject = value.getJSONObject(i)
                            // The two ids are read as text and parsed, so text that isn't an
                            // integer throws NumberFormatException. Amount, name and id are kept
                            // as strings.
                            val dcatz = jsonObject.get("declarationCategoryId").toString().toInt()
                            val dcompon = jsonObject.get("declarationComponentId").toString()
                            val dclAmou = jsonObject.get("declaredAmount").toString()
                            val dclCompomentNm =
                                jsonObject.get("declarationComponentName").toString()
                            val id = jsonObject.get("id").toString()


                            Log.d("standaervalue", jsonObject.toString())
                            standardKeyValue.add(
                                DeclaredComponent(
                                    dcatz.toInt(),
                                    dcompon.toInt(),
                                    dclAmou,
                                    dclCompomentNm,
                                    id
                                )
                            )


                        }
                        Log.d("standaervalue", standardKeyValue.toString())


                    }


                }

            }

        }
    }


    /**
     * Adds one RadioButton per regime whose view id is the regime id, so the checked id selects
     * the schema directly.
     */
    fun setRegime() {
        for (i in regimeList.indices) {
            val rdbtn = RadioButton(this)
            rdbtn.layoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            rdbtn.text = regimeList.get(i).name
            rdbtn.id = regimeList.get(i).id

            binding.sceamaRadiogrp.addView(rdbtn)

            // The regime named exactly "Old Regime" is checked by default and becomes schema_id.
            // On the first build the change listener is set only after this loop, so this default
            // check sends no category request.
            if (rdbtn.text.toString() == "Old Regime") {
                rdbtn.setChecked(true)
                schema_id = rdbtn.id
            }
        }



        // Both branches do the same thing: the checked regime id becomes schema_id and the
        // categories are requested for it. For example, checking the button with id 2 loads
        // categories for (finacialyear_id, 2).
        binding.sceamaRadiogrp.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                1 -> {
                    schema_id = checkedId
                    Log.d("Categoryresponse", "" + checkedId.toString())

                    incomeTaxViewModel.hitDeclrationCategoryApi(this, finacialyear_id, checkedId)
                }
                else -> {
                    schema_id = checkedId
                    Log.d("Categoryresponse", "" + checkedId.toString())

                    incomeTaxViewModel.hitDeclrationCategoryApi(this, finacialyear_id, checkedId)
                }

            }
        }

    }


}
