/*
 * Shows a two-column grid of income tax options and opens the matching declaration, proof or
 * settings screen when one is tapped. initUi requests the financial year and option lists,
 * registers the observers, and fills userFunctionalities from the stored company config. Admin
 * roles collect the sub-functionalities of ids "85" and "86"; other users take those of "86". When
 * the financial year arrives, the id of its first entry becomes finacialyear_id and drives the
 * category, regime and form data requests. When options arrive, setData rebuilds the grid adapter
 * from userFunctionalities, and onResume repeats the form data request with whatever year id is
 * current.
 */
package com.gardavik.activities.tax.itDeclration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager

import com.gardavik.R
import com.gardavik.activities.BaseBindingActivity
import com.gardavik.activities.tax.admin.ITDeclarationProofSettingActivity
import com.gardavik.activities.tax.admin.ITDeclarationSettingActivity
import com.gardavik.activities.tax.admin.ITTaxDeclarationsEmployeeListActivity
import com.gardavik.activities.tax.itDeclrationproof.TaxDeclarationsProofFormActivity
import com.gardavik.adapters.incomeTax.tax.IncomeTaxOptionsAdapter
import com.gardavik.databinding.ActivityTaxBinding
import com.gardavik.listeners.ITOptiomsListner
import com.gardavik.managers.ContentManager
import com.gardavik.models.companyConfig.CompanyConfigFunctionalities
import com.gardavik.models.companyConfig.CompanyConfigModel
import com.gardavik.models.incomeTax.AllFormData.DeclaredComponent
import com.gardavik.models.incomeTax.ITOPtions.Data
import com.gardavik.repos.incomeTax.IncomeTaxRepo
import com.gardavik.utils.AppUtils
import com.gardavik.utils.PreferenceUtils
import com.gardavik.viewmodels.taxform.IncomeTaxViewModel

class TaxActivity : BaseBindingActivity(), View.OnClickListener {
    lateinit var binding: ActivityTaxBinding

    private lateinit var incomeTaxViewModel: IncomeTaxViewModel
    private lateinit var contentManager: ContentManager
    /**
     * Filled from the options response plus an admin entry; the grid adapter is built from
     * userFunctionalities, not from this list.
     */
    private lateinit var incomTaxCaategryList: ArrayList<com.gardavik.models.incomeTax.ITOPtions.Data>
    private lateinit var incomeTaxOptionsAdapter: IncomeTaxOptionsAdapter
    /**
     * Items of the option grid; initUi appends to it for admins but replaces it with the config's
     * own sub-list for other users.
     */
    var userFunctionalities: ArrayList<CompanyConfigFunctionalities> = ArrayList()
    lateinit var companyConfigModel: CompanyConfigModel
    private var userId: String? = null
    /**
     * Starts at 1, so a form data request from onResume made before the financial year response
     * arrives uses year id 1; the observer later overwrites it.
     */
    private var finacialyear_id: Int = 1
    /**
     * Fixed schema id sent with the declaration category request; nothing here changes it.
     */
    private var schema_id: Int = 1
    var standardkey: Int? = null
    private var standardKeyValue: ArrayList<DeclaredComponent> = ArrayList<DeclaredComponent>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tax)
        initialiseListener()
        initUi()
        // Set after initUi, but the observers registered there only receive values once the
        // activity is started, and onResume runs after onCreate, so both already see this id.
        userId = AppUtils.myEmpId().toString()

    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so form data is fetched again after a declaration or
        // proof screen closes.
        incomeTaxViewModel.getAllFormDataApi(this, finacialyear_id, userId)
    }

    companion object {

        fun getInstance(context: Context): Intent {
            return Intent(context, TaxActivity::class.java)
        }
    }

    override fun setUpToolBar() {

    }

    override fun initUi() {
        incomeTaxViewModel = ViewModelProviders.of(this, IncomeTaxViewModel.Factory(IncomeTaxRepo())).get(IncomeTaxViewModel::class.java)
        contentManager = ContentManager(findViewById(R.id.root))
        // Both answers arrive through LiveData observed in setObserver; registering the observers
        // afterwards is enough because LiveData delivers to an owner only once it is started,
        // which is after initUi has also filled userFunctionalities.
        incomeTaxViewModel.hitFinancialYearApi(this)

        incomeTaxViewModel.hitItOptionsApi(this)
        incomTaxCaategryList = ArrayList()
        userFunctionalities = ArrayList()
        setObserver()
        companyConfigModel = CompanyConfigModel()
        // Without a stored config, userFunctionalities stays empty and the grid shows no options.
        if (PreferenceUtils.getCompanyConfig(AppUtils.context()) != null) {
            companyConfigModel = PreferenceUtils.getCompanyConfig(AppUtils.context())
            Log.d("ADMNRle@", companyConfigModel.toString())

            // The trim drops characters up to and including space, so a padded " Admin " still
            // matches; the inner check repeats the same comparison.
            if (PreferenceUtils.getAdminRoleIdModel(this) != null && PreferenceUtils.getAdminRoleIdModel(this).roleName.trim { it <= ' ' } == "Admin") {
                var adminRole = PreferenceUtils.getAdminRoleIdModel(this).roleName
                if (adminRole.trim { it <= ' ' } == "Admin") {
                    Log.d("ADMNRle@", PreferenceUtils.getAdminRoleIdModel(this).roleName.toString())
                    contentManager.hideLoader()
                    // If both "85" and "86" have sub-functionalities, both sets are shown.
                    for (roleFunctionalities in companyConfigModel.adminFunctionalities.listIterator()) {
                        if (roleFunctionalities.id.equals("85")) {
                            Log.d("cmpnyConfig", roleFunctionalities.subFunctionalities.size.toString())
                            if (roleFunctionalities.subFunctionalities.size > 0) {
                                Log.d("cmpnyConfig", roleFunctionalities.subFunctionalities.toString())
                                userFunctionalities.addAll(roleFunctionalities.subFunctionalities)

                            }
                            else       contentManager.notifyContentChanges(false)
                        } else if (roleFunctionalities.id.equals("86")) {
                            Log.d("cmpnyConfig", roleFunctionalities.subFunctionalities.size.toString())

                            Log.d("cmpnyConfig", roleFunctionalities.subFunctionalities.toString())
                            if (roleFunctionalities.subFunctionalities.size > 0) {
                                Log.d("cmpnyConfig", roleFunctionalities.subFunctionalities.toString())
                                userFunctionalities.addAll(roleFunctionalities.subFunctionalities)

                            }
                           else         contentManager.notifyContentChanges(false)
                        }

                    }
                }
            } else {
                contentManager.hideLoader()
                for (roleFunctionalities in companyConfigModel.userFunctionalities.listIterator()) {
                    if (roleFunctionalities.id.equals("86")) {
                        Log.d("cmpnyConfig", roleFunctionalities.subFunctionalities.size.toString())
                        Log.d("cmpnyConfig", roleFunctionalities.subFunctionalities.toString())
                        if (roleFunctionalities.subFunctionalities.size > 0) {
                            Log.d("cmpnyConfig", roleFunctionalities.subFunctionalities.toString())
                            // Unlike the admin branch, this replaces the field with the config's
                            // own list object instead of copying items into it.
                            userFunctionalities = roleFunctionalities.subFunctionalities

                        }
                      else  contentManager.notifyContentChanges(false)
                    }
                }
            }
        }
    }

    override fun setData() {
        // Called from the options observer on each non-empty response, so the adapter is rebuilt
        // and reattached every time.
        incomeTaxOptionsAdapter = IncomeTaxOptionsAdapter(this, userFunctionalities, object : ITOptiomsListner {

            override fun onItOptionClick(incomTaxCaategryList: String, cat_name: String) {
                // Open the screen that matches the selected option id
                when (Integer.parseInt(incomTaxCaategryList)) {
                    // The settings screens receive the current year id, while the form screens
                    // receive the option id and the user id.
                    106 -> {
                        startActivity(ITDeclarationSettingActivity.getInstance(this@TaxActivity, finacialyear_id))
                    }
                    108 -> {
                        Log.d("kjdgug", "proof")
                        startActivity(ITDeclarationProofSettingActivity.getInstance(this@TaxActivity, finacialyear_id))
                    }
                    107 -> {
                        startActivity(TaxDeclarationsFormActivity.getInstance(this@TaxActivity, Integer.parseInt(incomTaxCaategryList), userId))
                    }
                    109 -> {
                        startActivity(TaxDeclarationsProofFormActivity.getInstance(this@TaxActivity, Integer.parseInt(incomTaxCaategryList), userId))
                    }
                    105 -> {
                        // 105 and 111 open the same employee list and differ only in the final
                        // flag: false here, true for 111.
                        startActivity(ITTaxDeclarationsEmployeeListActivity.getInstance(this@TaxActivity, Integer.parseInt(incomTaxCaategryList), false))
                    }

                    111 -> {
                        startActivity(ITTaxDeclarationsEmployeeListActivity.getInstance(this@TaxActivity, Integer.parseInt(incomTaxCaategryList), true))
                    }

                }

            }
        })

        binding.incomeTaxOptionRV.setLayoutManager(GridLayoutManager(this, 2))
        binding.incomeTaxOptionRV.setAdapter(incomeTaxOptionsAdapter)
        incomeTaxOptionsAdapter.notifyDataSetChanged()


    }

    override fun initialiseListener() {
        binding.ivToolbarBackIcon.setOnClickListener(this)
    }


    override fun onClick(v: View) {
        // An identity comparison is enough because the back icon is the only view given this
        // listener.
        if (v === binding.ivToolbarBackIcon) {
            onBackPressed()
        }
    }

    private fun setObserver() {
        incomeTaxViewModel.financialYearResponse.observe(this, Observer { response ->

            if (response != null && !response.data.isNullOrEmpty()) {
                Log.d("FinancialYear", response.toString())
                // Only the first year returned is used; for example, a response listing years with
                // ids 4 and 3 sets finacialyear_id to 4.
                finacialyear_id = response.data.get(0).id
                val txtView = binding.toolbar.findViewById<TextView>(R.id.tv_toolbar_title) as TextView
                txtView.text = "Tax Declaration Form (" + response.data.get(0).name + ")"
                // These three requests need the year id from the server, so they are sent here
                // rather than from initUi.
                incomeTaxViewModel.hitDeclrationCategoryApi(this, finacialyear_id, schema_id)
                incomeTaxViewModel.hitRegimeApi(this, finacialyear_id)
                incomeTaxViewModel.getAllFormDataApi(this, finacialyear_id, userId)

            }
        })



        incomeTaxViewModel.iTOptionsResponse.observe(this, { response ->
            contentManager.showLoader()
            if (response != null) {
                Log.d("getITOptionsResponse@", response.toString())
                binding.incomeTaxOptionRV.setVisibility(View.VISIBLE)
                if (!response.data.isNullOrEmpty()) {
                    contentManager.showLoader()
                    contentManager.notifyContentChanges(true)
                    Log.d("Categoryresponse", response.toString())
                    incomTaxCaategryList.clear()
                    incomTaxCaategryList.addAll(response.data)
                    if (PreferenceUtils.getAdminRoleIdModel(this) != null) {
                        var adminRole = PreferenceUtils.getAdminRoleIdModel(this).roleName
                        if (adminRole.trim { it <= ' ' } == "Admin") {
                            // For admins with a stored login response, a fixed ITSetting entry is
                            // appended after the server options; otherwise an entry equal to it is
                            // removed, which relies on Data's equals.
                            if (PreferenceUtils.getLoginResponseModel(this) != null)
                                incomTaxCaategryList.add(Data("ITSetting", 3, "ITSettings"))
                            else
                                incomTaxCaategryList.remove(Data("ITSetting", 3, "ITSettings"))

                        }
                    }
                    Log.d("Categoryresponse@", incomTaxCaategryList.toString())
                    // Rebuilds the grid only after a non-empty option list has been received.
                    setData()
                } else {
                    // An empty option list hides the grid and marks content as unavailable without
                    // rebuilding the adapter.
                    binding.incomeTaxOptionRV.setVisibility(View.GONE)

                    contentManager.notifyContentChanges(false)
                }
            } else {
                // A null response hides both the loader and the content, and the grid keeps its
                // previous visibility.
                Log.d("Rit", response.toString())
                contentManager.hideLoader()

                contentManager.notifyContentChanges(false)
            }
        })


    }
}
