/*
 * Shows a user's income-tax proof categories in a three-column grid and opens the matching proof
 * screen when a category is tapped. On creation it clears the stored proof preferences, asks for
 * the financial years and registers LiveData observers. The first year's id then drives the
 * requests for categories, regimes and all saved proof data. The proof-data observer copies the
 * house rent, home loan and let-out property details into lists handed to their screens, flattens
 * the standard declaration map into one list for the other categories, and fetches submission
 * drafts when a workflow state exists. Those drafts fill a popup on the submit action. setData
 * runs on each non-empty category response and on swipe refresh; it rebuilds the adapter and
 * registers the lock observer that category taps depend on.
 */
package com.gardavik.activities.tax.itDeclrationproof

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.gardavik.R
import com.gardavik.activities.BaseBindingActivity
import com.gardavik.adapters.incomeTax.IncomeTaxCategoryAdapter
import com.gardavik.databinding.ActivityTaxDeclarationsProofFormBinding
import com.gardavik.fragments.taxation.ProofSubmittionDialogFragment
import com.gardavik.listeners.ItCategoryClickListenr
import com.gardavik.managers.ContentManager
import com.gardavik.models.incomeTax.AllFormData.StandardDeclarationDetailsCategoryMap
import com.gardavik.models.incomeTax.AllFormData.DeclaredComponent
import com.gardavik.models.incomeTax.AllProofForm.HomeLoanRepaymentProofDetail
import com.gardavik.models.incomeTax.AllProofForm.HouseRentProofDetail
import com.gardavik.models.incomeTax.AllProofForm.LetOutPropertyroofDetail
import com.gardavik.models.incomeTax.category.Data
import com.gardavik.repos.incomeTax.IncomeTaxRepo
import com.gardavik.utils.AppUtils
import com.gardavik.utils.PreferenceUtils
import com.gardavik.viewmodels.taxform.IncomeTaxViewModel
import kotlin.properties.Delegates
import org.json.JSONObject

/**
 * Acts as its own View.OnClickListener, so taps on the back icon and the submit action both arrive
 * in onClick.
 */
class TaxDeclarationsProofFormActivity : BaseBindingActivity(), View.OnClickListener {

    private lateinit var incomeTaxViewModel: IncomeTaxViewModel
    private lateinit var contentManager: ContentManager
    lateinit var binding: ActivityTaxDeclarationsProofFormBinding
    /**
     * Holds the category rows shown in the grid. Each new adapter gets this same instance, so it
     * is cleared and refilled in place rather than reassigned.
     */
    private lateinit var incomTaxCaategryList: ArrayList<Data>
    private lateinit var income_taxCategoryAdapter: IncomeTaxCategoryAdapter

    private var standardDeclarationDetailsCategoryMapModel: StandardDeclarationDetailsCategoryMap? = null
    private var userId: String? = null

    /**
     * Starts at 1 and is replaced by the id of the first entry in the financial-year response.
     * Every category request, proof request and proof screen reads the current value.
     */
    private var finacialyear_id = 1
    /**
     * Never reassigned here. It is sent as the schema to the declaration category request and to
     * every proof screen.
     */
    private var schema_id = 1
    /**
     * These three lists are refilled in place from the proof-data response. A response with a null
     * section keeps the earlier contents.
     */
    private var houseRentDetail: ArrayList<HouseRentProofDetail> = ArrayList()
    private var homeLoanRepaymentDetail: ArrayList<HomeLoanRepaymentProofDetail> = ArrayList()
    private var letOutPropertyDetail: java.util.ArrayList<LetOutPropertyroofDetail> =
        java.util.ArrayList()
    private var standardDeclarationDetailsCategoryMap: ArrayList<DeclaredComponent> = ArrayList()
    /**
     * Rebuilt as a new list on each proof-data response and holds components from every category
     * key. The whole list goes to both dynamic proof screens, together with the tapped category
     * id.
     */
    private var standardKeyValue: ArrayList<DeclaredComponent> = ArrayList()
    /**
     * Ends up holding the last map key visited in the flattening loop.
     */
    var standardkey: Int? = null

    companion object {
        /**
         * Builds the launch intent with schema and userId extras. Passing null or an empty userId
         * makes the screen target the logged-in employee.
         */
        fun getInstance(
            context: Context,
            schema: Int,
            userId: String?
        ): Intent {
            val intent = Intent(context, TaxDeclarationsProofFormActivity::class.java)
            intent.putExtra("schema", schema)
            intent.putExtra("userId", userId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initialiseListener runs, because that method sets
        // listeners on its views.
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_tax_declarations_proof_form)
        initialiseListener()
        // Runs on every creation, before any request, and empties the four groups of stored proof
        // preferences.
        PreferenceUtils.clearHomeLoanProofPreferences(this)
        PreferenceUtils.clearLetOutPropertyProofPreferences(this)
        PreferenceUtils.clearOtherDynamicFormProofPreferences(this)
        PreferenceUtils.clearHouseRentroofPreferences(this)
        initUi()
    }

    /**
     * Reloads proof data whenever the screen comes back from a proof screen. Before the
     * financial-year response arrives, this call still uses the default year id 1.
     */
    // Back from a category, the proofs are asked for again. The first load waits for the financial
    // year (see the year observer): asked for here, year 1's answer could arrive last and replace it.
    override fun onRestart() {
        super.onRestart()

        incomeTaxViewModel.getAllProofFormDataApi(
            this,
            finacialyear_id,
            userId = userId
        )
    }

    override fun setUpToolBar() {

    }

    /**
     * Set only by the lock observer registered in setData(). Reading it earlier throws
     * IllegalStateException, and every category tap reads it once the lock state has arrived.
     */
    var isLocked by Delegates.notNull<Boolean>()

    override fun initUi() {
        // The factory supplies a new IncomeTaxRepo. ViewModelProviders returns the same ViewModel
        // for this activity across configuration changes.
        incomeTaxViewModel = ViewModelProviders.of(
            this,
            IncomeTaxViewModel.Factory(incomeTaxRepo = IncomeTaxRepo())
        ).get(IncomeTaxViewModel::class.java)
        // The category observer drives this manager through showLoader and notifyContentChanges.
        contentManager = ContentManager(findViewById(R.id.root))
        // Falls back to the logged-in employee when no user id was passed in
        userId = if (intent.getStringExtra("userId").isNullOrEmpty()) {
            AppUtils.myEmpId().toString()
        } else {
            intent.getStringExtra("userId").toString()
        }
        // A pull-to-refresh only reruns setData. It does not ask again for the financial year or
        // the proof data.
        binding.swipeRefresh.setOnRefreshListener {
            setData()
        }

        // The observers are registered after this call. LiveData keeps its latest value and
        // delivers it once an observer is registered and active, so an early response is still
        // seen.
        incomeTaxViewModel.hitFinancialYearApi(
            this
        )
        incomTaxCaategryList = java.util.ArrayList()
        regimeList = java.util.ArrayList()
        setObserver()
    }

    private lateinit var regimeList: ArrayList<com.gardavik.models.incomeTax.regime.Data>

    override fun setData() {
        // Uses whatever year id is current when called, so a refresh made before the year response
        // arrives sends id 1.
        incomeTaxViewModel.getTextationCategoryCurrent(
            this,
            finacialyear_id,
            2
        )

        // Registered again on every setData call, and each registered observer sets isLocked to
        // the latest lock value.
        incomeTaxViewModel.isITDeclarationIsLocked.observe(this, Observer {
            isLocked = it
        })

        // A fresh adapter is built on each call over the shared category list. Its listener maps
        // category id 1 to house rent, 2 to home loan, 3 to let-out property, and any other id to
        // a dynamic form chosen by type.
        income_taxCategoryAdapter = IncomeTaxCategoryAdapter(
            this,
            incomTaxCaategryList,
            object : ItCategoryClickListenr {
                override fun onItCategoryClick(
                    category_id: Int,
                    cat_name: String,
                    icon: String,
                    type: String,
                    categoryList: java.util.ArrayList<Data>,
                    additinalinfo: String
                ) {
                    // Taps are ignored until the lock state has arrived.
                    if (incomeTaxViewModel.isITDeclarationIsLocked.value == null) return
                    when (category_id) {
                        1 -> {
                            startActivity(
                                HouseRentDetailsProofActivity.getHouseInstance(
                                    this@TaxDeclarationsProofFormActivity,
                                    houseRentDetail,
                                    schema_id,
                                    cat_name,
                                    icon,
                                    isLocked,
                                    finacialyear_id,
                                    userId
                                )
                            )
                        }

                        2 -> {
                            startActivity(
                                HomeLoanRepaymentProofActivity.getInstance(
                                    this@TaxDeclarationsProofFormActivity,
                                    homeLoanRepaymentDetail,
                                    schema_id,
                                    cat_name,
                                    isLocked,
                                    finacialyear_id,
                                    userId
                                )
                            )
                        }
                        3 -> {
                            startActivity(
                                RentallncomeProofActivity.getRentallncomeProofActivityInstance(
                                    this@TaxDeclarationsProofFormActivity,
                                    letOutPropertyDetail,
                                    schema_id,
                                    cat_name,
                                    isLocked,
                                    finacialyear_id,
                                    userId
                                )
                            )
                        }
                        else -> {
                            // For example, a tapped category with id 7 and type
                            // STANDARD_DROPDOWN_FORM opens the dropdown form for category 7. Id 7
                            // with any other type opens the plain dynamic form, which also
                            // receives that type.
                            if (type == "STANDARD_DROPDOWN_FORM") {
                                startActivity(
                                    OtherDynamicDropDownFormProofActivity.getOtherDynamicDropDownFormActivityInstance(
                                        context = this@TaxDeclarationsProofFormActivity,
                                        standardDeclarationDetailsCategoryMap = standardKeyValue,
                                        finacialyear_id,
                                        schema = schema_id,
                                        cat_name,
                                        incomTaxCaategryList = category_id,
                                        isLocked = isLocked,
                                        userId = userId
                                    )
                                )
                            } else {
                                startActivity(
                                    OtherDynamicFormProofActivity.getOtherDynamicFormActivityInstance(
                                        context = this@TaxDeclarationsProofFormActivity,
                                        standardDeclarationDetailsCategoryMap = standardKeyValue,
                                        finacialyear_id,
                                        schema = schema_id,
                                        cat_name,
                                        incomTaxCaategryList = category_id,
                                        isLocked = isLocked,
                                        type_name = type,
                                        userId = userId
                                    )
                                )
                            }
                        }
                    }
                }
            })
        // Lays out three columns per row. The refresh spinner is stopped here as well as by the
        // year observer.
        binding.incomeTaxCategoryRV.layoutManager = GridLayoutManager(this, 3)
        binding.incomeTaxCategoryRV.adapter = income_taxCategoryAdapter
        income_taxCategoryAdapter.notifyDataSetChanged()
        binding.swipeRefresh.isRefreshing = false
    }

    override fun initialiseListener() {
        binding.ivToolbarBackIcon.setOnClickListener(this)
        binding.tvProofsubAction.setOnClickListener(this)

    }

    /**
     * Submission id from the latest proof-data response, or 0 when the response has none. It is
     * sent with the draft request and to the submission dialog.
     */
    private var employeeDeclarationSubmissionId: Int = 0
    /**
     * Taken from the workflow state with !!, which throws NullPointerException if that state's id
     * is null.
     */
    private var currentFlow_id: Int = 0
    /**
     * Drafts from the latest non-empty draft response. An empty or null response keeps the earlier
     * drafts.
     */
    private var proofSubmitionDraftList: java.util.ArrayList<com.gardavik.models.incomeTax.proofSubmition.Data> =
        java.util.ArrayList()
    /**
     * Collects drafts while the popup is built and is cut down to the chosen draft before the
     * dialog opens.
     */
    private var sendataforDraft = java.util.ArrayList<com.gardavik.models.incomeTax.proofSubmition.Data>()

    override fun onClick(v: View) {
        // Matches the tapped view by identity against the two bound views registered in
        // initialiseListener.
        when (v) {
            binding.ivToolbarBackIcon -> onBackPressed()
            binding.tvProofsubAction -> {

                // A tap does nothing until at least one draft has arrived.
                if (proofSubmitionDraftList.size > 0) {
                    if (proofSubmitionDraftList.isNotEmpty()) {
                        val popup = PopupMenu(this, v)
                        // Each draft becomes a menu item titled with its buttonText, which is also
                        // the key used to match the tapped item.
                        proofSubmitionDraftList.forEach {
                            sendataforDraft.add(it)
                            popup.menu.add(it.buttonText)
                        }
                        popup.setOnMenuItemClickListener { item: MenuItem ->
                            sendataforDraft.toList().forEach {
                                if (it.buttonText == item.title) {
                                    sendataforDraft.clear()
                                    sendataforDraft.add(element = it)
                                }
                            }
                            // Opens the dialog with the submission id, the single chosen draft and
                            // the flag true, the same flag the draft request was made with.
                            ProofSubmittionDialogFragment.newInstance(
                                employeeDeclarationSubmissionId,
                                sendataforDraft,
                                true
                            ).show(
                                supportFragmentManager, "Draft"
                            )
                            false
                        }
                        popup.show()


                    }
                }


            }


        }
    }

    private fun setObserver() {
        incomeTaxViewModel.submittionDraftResponse.observe(this, Observer { responce ->
            responce?.let {
                if (it.data != null) {
                    if (it.data.isNotEmpty()) {
                        Log.d("proofSubmitionDraftList", it.data.toString())
                        proofSubmitionDraftList.clear()
                        proofSubmitionDraftList.addAll(elements = it.data)


                    }
                }

            }
        })
        // Only the first year in the response is used. An empty or null list leaves the id
        // unchanged and sends none of the three follow-up requests, but the spinner still stops.
        incomeTaxViewModel.financialYearResponse.observe(this, Observer {
            it?.let { financeResponse ->
                if (financeResponse.data != null) {
                    if (financeResponse.data.isNotEmpty()) {
                        Log.d("FinancialYear", financeResponse.toString())
                        finacialyear_id = financeResponse.data[0].id
                        incomeTaxViewModel.hitDeclrationCategoryApi(
                            this,
                            finacialyear_id,
                            schema_id
                        )
                        incomeTaxViewModel.hitRegimeApi(this, finacialyear_id)
                        incomeTaxViewModel.getAllProofFormDataApi(
                            this,
                            finacialyear_id,
                            userId
                        )
                    }
                }
                binding.swipeRefresh.isRefreshing = false
            }
        })
        // Runs for every category response. A non-empty list replaces the grid contents and calls
        // setData, while null or empty data hides the grid and reports no content. A null response
        // only calls showLoader.
        incomeTaxViewModel.categoryResponse.observe(this, Observer {
            contentManager.showLoader()
            it?.let { categoryResponse ->
                Log.d("Categoryresponse", categoryResponse.toString())
                binding.incomeTaxCategoryRV.visibility = View.VISIBLE
                if (categoryResponse.data != null && categoryResponse.data.isNotEmpty()) {
                    contentManager.showLoader()
                    contentManager.notifyContentChanges(true)
                    incomTaxCaategryList.clear()
                    incomTaxCaategryList.addAll(categoryResponse.data)
                    setData()

                } else {
                    binding.incomeTaxCategoryRV.visibility = View.GONE
                    contentManager.notifyContentChanges(false)
                }
            }
        })

        // Each section of the proof data is handled on its own, and a null section keeps what an
        // earlier response loaded.
        incomeTaxViewModel.allProofformResponse.observe(this, Observer {
            it?.let { response ->
                Log.d("houserRentDetails", response.houseRentDetails.toString())
                Log.d("LoanRepaymentDetails", response.homeLoanRepaymentDetails.toString())
                Log.d("letOutPropertyDetails", response.letOutPropertyDetails.toString())
                Log.d(
                    "onDetailsCategoryMap",
                    response.standardDeclarationDetailsCategoryMap.toString()
                )
                employeeDeclarationSubmissionId = response.employeeProofSubmissionId ?: 0
                // Only a response with a workflow state shows the submit action, puts the state's
                // name in fileName and asks for the drafts of this submission id.
                response.currentWorkflowState?.let {
                    binding.tvProofsubAction.visibility = View.VISIBLE
                    binding.fileName.text = it.name
                    currentFlow_id = it.id!!
                    incomeTaxViewModel.hitITSubmitionDraftApi(
                        this,
                        true,
                        employeeDeclarationSubmissionId
                    )
                }

                if (response.houseRentDetails != null) {
                    houseRentDetail.clear()
                    houseRentDetail.addAll(response.houseRentDetails!!)
                }
                if (response.homeLoanRepaymentDetails != null) {
                    homeLoanRepaymentDetail.clear()
                    homeLoanRepaymentDetail.addAll(response.homeLoanRepaymentDetails!!)
                }
                if (response.letOutPropertyDetails != null) {
                    letOutPropertyDetail.clear()
                    letOutPropertyDetail.addAll(response.letOutPropertyDetails!!)
                }
                // Flattens the category-keyed standard declaration map into DeclaredComponent entries
                if (response.standardDeclarationDetailsCategoryMap != null) {
                    // The map is round-tripped through Gson and org.json so that its keys and
                    // entries can be read generically. Each key must be an integer string, because
                    // toInt() throws NumberFormatException otherwise.
                    val json_string = Gson().toJson(
                        response.standardDeclarationDetailsCategoryMap
                    )
                    val keyValue = JSONObject(json_string)
                    standardKeyValue = ArrayList<DeclaredComponent>()
                    for (key in keyValue.keys()) {
                        Log.d("standaer", key.toString())
                        val array = keyValue.getJSONArray(key.toString())
                        standardkey = key.toInt()
                        for (i in 0 until array.length()) {
                            // Every entry needs all five fields. Gson leaves out null fields by
                            // default, so a null field makes get() throw JSONException. For
                            // example,
                            // {"5":[{"declarationCategoryId":5,"declarationComponentId":12,"declaredAmount":1000,"declarationComponentName":"Rent","id":7}]}
                            // yields DeclaredComponent(5, 12, "1000", "Rent", "7").
                            val jSonObj = array.getJSONObject(i)

                            val declarationCategoryId1 =
                                jSonObj.get("declarationCategoryId").toString().toInt()
                            val declarationComponentId1 =
                                jSonObj.get("declarationComponentId").toString().toInt()
                            val declaredAmount1 = jSonObj.get("declaredAmount").toString()
                            val declarationComponentName1 =
                                jSonObj.get("declarationComponentName").toString()
                            val id = jSonObj.get("id").toString()
                            Log.d("standaervalue", jSonObj.toString())
                            standardKeyValue.add(
                                DeclaredComponent(
                                    declarationCategoryId1,
                                    declarationComponentId1,
                                    declaredAmount1,
                                    declarationComponentName1, id
                                )
                            )
                        }
                        Log.d("standaervalue", standardKeyValue.toString())
                    }
                }


            }
        })
    }
}
