/*
 * Shows and submits an employee's tax declaration amounts for one declaration category,
 * screen-side. onCreate reads the category, scheme, lock and user extras and sets the controls by
 * role. It then asks the view model for financial years, and each year triggers hitApi. hitApi
 * fetches the employee's saved rows first and only then the category's component catalogue. The
 * catalogue observer merges both into dataModel, which backs the adapter. Submit sends the
 * adapter's rows through the view model, and setObserve shows a success dialog that leaves the
 * screen.
 */
package com.gardavik.activities.tax.itDeclration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gardavik.R
import com.gardavik.adapters.incomeTax.tax.OtherSrcOfIncomeNewAdapter
import com.gardavik.databinding.ActivityOtherSrcOfIncomeNewBinding
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.StandardRequestModel
import com.gardavik.models.incomeTax.AllFormData.NewOtherSrcModel
import com.gardavik.models.incomeTax.AllFormData.Submit_UpdateAllformResponseModel.NewDeclartionComponentModel
import com.gardavik.models.incomeTax.AllFormData.DeclaredComponent
import com.gardavik.networks.VolleyRequestManager
import com.gardavik.repos.incomeTax.IncomeTaxRepo
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.LogUtils
import com.gardavik.utils.PreferenceUtils
import com.gardavik.utils.StringUtils
import com.gardavik.utils.SvgUtils
import com.gardavik.viewmodels.taxform.IncomeTaxViewModel
import org.json.JSONObject

/**
 * Holds one category's rows for one employee and year; dataModel is the shared list between the
 * network callbacks, the catalogue observer and the adapter.
 */
class OtherSrcOfIncomeNew : AppCompatActivity() {
    lateinit var binding: ActivityOtherSrcOfIncomeNewBinding
    private lateinit var incomeTaxViewModel: IncomeTaxViewModel
    private lateinit var standardRequestModel: StandardRequestModel
    /**
     * Declaration category id, read from the cat_id extra; it selects both the saved rows and the
     * catalogue request.
     */
    var standard_id = 0
    /**
     * Component catalogue for the category, posted by the POST request in hitApi and consumed by
     * the observer that builds the adapter.
     */
    var model = MutableLiveData<ArrayList<NewDeclartionComponentModel>>()
    val list = MutableLiveData<ArrayList<DeclaredComponent>>()
    val newModel = ArrayList<NewOtherSrcModel>()
    /**
     * Saved rows as returned by the server, keeping each row's server id as a string; when the
     * category has no saved entry it gets one empty DeclaredComponent instead.
     */
    var arrayList : ArrayList<DeclaredComponent> = arrayListOf()
    /**
     * Rows shown and edited in the list: saved rows first (no server id), then a zero-amount row
     * for each catalogue component not already saved.
     */
    var dataModel = ArrayList<DeclaredComponent>()
    var cat_name = ""
    var icon = ""
    /**
     * Defaults to 1 until the financial-year response overwrites it.
     */
    private var finacialyear_id = 1
    private var schema_id = 1
    var isLocked = true
    var editable = true
    var userId: String? = ""
    private var standardKeyValueNew = arrayListOf<DeclaredComponent>()
    /**
     * Set only when the stored role is Admin, and passed to the adapter.
     */
    var admin = false
    /**
     * Stays null until the first catalogue response builds it.
     */
    private var  adapter: OtherSrcOfIncomeNewAdapter? = null

    companion object {
        /**
         * Puts the map, year, scheme, category name and id, lock, edit and user extras on the
         * intent; onCreate reads back cat_id, cat_name, schema, isLocked, editable and userId.
         */
        fun getNewOtherActitvityInstance(
            context: Context?,
            standardDeclarationDetailsCategoryMap: ArrayList<DeclaredComponent>,
            f_year: Int,
            schema: Int,
            cat_name: String,
            incomTaxCaategryList: Int,
            isLocked: Boolean,
            editable: Boolean,
            userId: String?,
            thresholdCapAmount: String,
        ): Intent {
            val intent = Intent(context, OtherSrcOfIncomeNew::class.java)
            intent.putExtra("standardDeclarationDetailsCategoryMap",
                standardDeclarationDetailsCategoryMap)
            intent.putExtra("f_year", f_year)
            intent.putExtra("schema", schema)
            intent.putExtra("cat_name", cat_name)
            intent.putExtra("cat_id", incomTaxCaategryList)
            intent.putExtra("isLocked", isLocked)
            intent.putExtra("editable", editable)
            intent.putExtra("userId", userId)

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,
            R.layout.activity_other_src_of_income_new)
        incomeTaxViewModel = ViewModelProviders.of(this,
            IncomeTaxViewModel.Factory(IncomeTaxRepo()))
            .get(IncomeTaxViewModel::class.java)
        standard_id = intent.getIntExtra("cat_id", 0)
        cat_name = intent.getStringExtra("cat_name").toString()
        schema_id = intent.getIntExtra("schema", 1)
        icon = intent.getStringExtra("icon").orEmpty()
        // The field values true and true serve as defaults when the caller did not pass these
        // flags.
        isLocked = intent.getBooleanExtra("isLocked", isLocked)
        editable = intent.getBooleanExtra("editable", editable)
        // A missing or empty userId falls back to the signed-in employee, so a caller passes
        // userId only to open someone else's declaration.
        userId = if (intent.getStringExtra("userId").isNullOrEmpty()){
            AppUtils.myEmpId().toString()
        } else {
            intent.getStringExtra("userId").toString()
        }
        Log.d("EMPAME", userId.toString())
        binding.tvcatName.text = cat_name
        // Admins get a read-only view: the header is disabled, submit is hidden and admin is set.
        // Other users lose submit when isLocked and the header when not editable.
        if (PreferenceUtils.getAdminRoleIdModel(this) != null && PreferenceUtils.getAdminRoleIdModel(this).roleName.trim { it <= ' ' } == "Admin"){
             if (PreferenceUtils.getAdminRoleIdModel(this).roleName.trim() == "Admin"){
                 Log.d("ADMNRle@",PreferenceUtils.getAdminRoleIdModel(this).roleName.toString())
                  SvgUtils().enableDisableView(binding.headerLl, false)
                 binding.btnSubmit.visibility = View.GONE
                  admin = true
            }
        }else{
            if (isLocked)
                binding.btnSubmit.visibility = View.GONE
            if (!editable)
                SvgUtils().enableDisableView(binding.headerLl, false)
        }

        binding.ivToolbarBackIcon.setOnClickListener { onBackPressed() }
        incomeTaxViewModel.hitFinancialYearApi(this)
        // hitApi runs once per year in the response, with finacialyear_id set to that entry's id
        // just before each call.
        incomeTaxViewModel.financialYearResponse.observe(this){
            for (data in it.data) {
                Log.d("userID",(data.id).toString())
                finacialyear_id = data.id
                hitApi()
            }

        }

    }

    private fun hitApi() {
        // Body for the catalogue request: year, category and scheme ids.
        standard_id = intent.getIntExtra("cat_id", 0)
        val json = JSONObject()
        json.put("financialYearId", finacialyear_id)
        json.put("declarationCategoryId", standard_id)
        json.put("taxSchemeId", schema_id)
        // Held as a lambda so the catalogue request starts only after the saved declaration has
        // arrived. The merge in the model observer can then find the saved rows already in
        // dataModel.
        val fetchComponents = { AppUtils.volley().executePostJsonRequestForIncomeTax(this,
            "https://staging-services.example:81/api/taxation2/declaration-component/v1/get",
            StringUtils.bearerToken, json,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject) {
                    Log.d("hitApi", json.toString())
                    // Without a data array nothing is posted, so the adapter is never built.
                    val components = response.optJSONArray("data") ?: return
                    val type = object : TypeToken<ArrayList<NewDeclartionComponentModel>>() {}.type
                    model.postValue(Gson().fromJson<ArrayList<NewDeclartionComponentModel>>(components.toString(), type))
                }

                override fun onError(error: VolleyError) {
                }
            },
            false, false) }
        AppUtils.volley().executeGetRequest(this,
            "https://services.example:81/api/taxation2/employee-declaration/v1/get/$userId/$finacialyear_id",
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject) {
                    fetchComponents()
                    LogUtils.e("klmk",  "https://services.example:81/api/taxation2/employee-declaration/v1/get/$userId/$finacialyear_id")
                    Log.d("ResponseOpp", response.toString())
                    val array = response.optJSONObject("data")
                    if (array == null) {
                        return
                    } else {
                        val standardDeclarationDetailsCategoryMap =
                            array.optJSONObject("standardDeclarationDetailsCategoryMap")
                        // Saved rows are keyed by the category id as a string inside
                        // standardDeclarationDetailsCategoryMap.
                        if (standardDeclarationDetailsCategoryMap?.optJSONArray(standard_id.toString()) != null) {
                            val optArray =
                                standardDeclarationDetailsCategoryMap?.optJSONArray(standard_id.toString())
                            if (optArray != null && optArray.length() != 0) {
                                // Each saved row goes into two lists: arrayList with its server
                                // id, dataModel with null in that place.
                                for (j in 0..(optArray!!.length() - 1)) {
                                    val jsonOBject = optArray.optJSONObject(j)
                                    val declarationComponentId =
                                        jsonOBject.optInt("declarationComponentId")
                                    val declaredAmount = jsonOBject.optInt("declaredAmount")
                                    val declarationComponentName =
                                        jsonOBject.optString("declarationComponentName")
                                    val declarationCategoryId =
                                        jsonOBject.optInt("declarationCategoryId")
                                    val id = jsonOBject.optInt("id")
                                    Log.d("DeclaraionLight", declarationComponentId.toString())
                                    arrayList.add(
                                        DeclaredComponent(declarationCategoryId,
                                            declarationComponentId,
                                            declaredAmount.toString(),
                                            declarationComponentName,
                                            id.toString()))
                                    dataModel.add(DeclaredComponent(declarationCategoryId,
                                        declarationComponentId,
                                        declaredAmount.toString(),
                                        declarationComponentName,
                                        null))

                                }
                            }
                            list.postValue(arrayList)
                        }else{
                            // Category with no saved rows: only arrayList gets an empty
                            // placeholder, dataModel stays empty and list is not posted.
                            arrayList.add(DeclaredComponent())
                        }
                    }
                }

                override fun onError(error: VolleyError) {
                }
            }, false, true, StringUtils.bearerToken)
        // Merges catalogue and saved rows. For example, catalogue ids 5, 7 and 9 and a saved row
        // for 7 with amount 1200 give dataModel 7 (1200), then 5 (0) and 9 (0). Matching is on
        // declarationComponentId against the catalogue item id.
        model.observe(this) { data: ArrayList<NewDeclartionComponentModel> ->

            Log.d("SIZeOfDataModel", dataModel.size.toString())
            for (item in data) {
                val filerList = dataModel.filter { it.declarationComponentId == item.id }
                if (filerList.isEmpty())
                    dataModel.add(DeclaredComponent(standard_id, item.id, "0", item.name, null))
                Log.d("filerList", filerList.toString())
            }

            // The layout manager and adapter are rebuilt on every catalogue emission, each over
            // the same dataModel instance.
            binding.otherRecycler.layoutManager = LinearLayoutManager(this)
            adapter = OtherSrcOfIncomeNewAdapter(
                this, dataModel, editable, admin)
            binding.otherRecycler.adapter = adapter

        }
        // Reads the rows back from the adapter, so any edits made in the list are what get
        // submitted.
        binding.btnSubmit.setOnClickListener {
            val list = adapter!!.list
            list?.let {
                for (item in list) {
                    // Shows a toast for each row whose component name or declared amount is null
                    // or empty.
                    if (item.declarationComponentName == null || item.declarationComponentName!!.isEmpty()) {
                        Toast.makeText(this,
                            "Pls select " + " Form no - " + "${list.size}" + "  Type",
                            Toast.LENGTH_LONG)
                            .show()
                        continue
                    }
                    if (item.declaredAmount == null || item.declaredAmount!!.isEmpty()) {
                        Toast.makeText(this,
                            "Form no - " + "${list.size}" + "  declared Amount not be empty",
                            Toast.LENGTH_LONG)
                            .show()
                    }
                }
                // The request uses AppUtils.myEmpId() with this screen's year, category and
                // scheme, and the adapter's rows as the list.
                standardRequestModel = StandardRequestModel(
                    AppUtils.myEmpId(),
                    financialYearId = finacialyear_id,
                    declarationCategoryId = standard_id,
                    list = it,
                    taxSchemeId = schema_id)
                incomeTaxViewModel.hitStandardFormDataApi(this, standardRequestModel)
                setObserve()
            }
        }
    }

    private fun setObserve() {
        // Dropping earlier observers first keeps repeated submits from stacking observers and
        // opening several dialogs.
        incomeTaxViewModel.allformSubmitResponse.removeObservers(this)
        incomeTaxViewModel.allformSubmitResponse.observe(this) {
            // A null submit response shows nothing.
            if (it != null) {
                DialogUtils.showAttendanceSuccessDialog(this,
                    "$cat_name has Updated!",
                    {
                        // Confirming the dialog goes back and finishes the activity.
                        onBackPressed()
                        finish()
                    })
            }
        }
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onResume() {
        super.onResume()
    }

}
