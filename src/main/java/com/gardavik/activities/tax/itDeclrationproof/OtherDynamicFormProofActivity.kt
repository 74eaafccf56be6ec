/*
 * Shows, edits and submits the proof entries of one income-tax declaration category. onCreate
 * reads the category, year, scheme, lock flag and user from the launching Intent and checks the
 * stored admin role. It then asks the view model for financial years and calls hitApi once for
 * each year returned. hitApi loads the employee's saved proof data and keeps this category's
 * entries in dataModel, then fetches the category's components and adds a zero-amount row for each
 * component with no saved entry before initSet binds dataModel to the RecyclerView. Attachments
 * picked on another screen come back through onActivityResult, which updates one row, saves the
 * list with PreferenceUtils and rebinds; the submit button sends the adapter's list through the
 * view model.
 */
package com.gardavik.activities.tax.itDeclrationproof

import android.app.Activity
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
import com.gardavik.R
import com.gardavik.adapters.incomeTax.proof.OtherSrcOfIncomeNewProofAdapter
import com.gardavik.databinding.ActivityOtherDynamicForm2Binding
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.OptionalFileResponseModel
import com.gardavik.models.incomeTax.AllFormData.Submit_UpdateAllformResponseModel.NewDeclartionComponentModel
import com.gardavik.models.incomeTax.AllFormData.DeclaredComponent
import com.gardavik.models.incomeTax.AllProofForm.AllFormRequestmodel.StandardProofRequestModel
import com.gardavik.models.incomeTax.AllProofForm.DynamicProofFormModel
import com.gardavik.models.incomeTax.AllProofForm.GetAllProofFormDataResponseModel
import com.gardavik.networks.VolleyRequestManager
import com.gardavik.repos.incomeTax.IncomeTaxRepo
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.PreferenceUtils
import com.gardavik.utils.StringUtils
import com.gardavik.utils.SvgUtils
import com.gardavik.viewmodels.taxform.IncomeTaxViewModel

import org.json.JSONArray
import org.json.JSONObject

class OtherDynamicFormProofActivity : AppCompatActivity() {
    lateinit var binding: ActivityOtherDynamicForm2Binding
    private lateinit var incomeTaxViewModel: IncomeTaxViewModel
    /**
     * Set only in initSet; the submit handler reads it with !!, so initSet must have run before
     * the button is pressed.
     */
    private var adapter: OtherSrcOfIncomeNewProofAdapter? = null
    /**
     * Category id from the "cat_id" extra; it is the key into
     * standardDeclarationDetailsCategoryMap of the proof response and the declarationCategoryId
     * sent in both requests.
     */
    var standard_id: Int = 0
    var userId: String? = null

    /**
     * Receives the category's components from the component request; the observer registered in
     * hitApi merges them into dataModel.
     */
    var model = MutableLiveData<ArrayList<NewDeclartionComponentModel>>()
    lateinit var dynamicProofFormModel: DynamicProofFormModel
    /**
     * Gets arrayList once the proof response has been parsed for this category.
     */
    val list = MutableLiveData<ArrayList<DynamicProofFormModel>>()
    var arrayList = ArrayList<DynamicProofFormModel>()
    /**
     * Working rows shown by the adapter; onActivityResult edits them by index and saves them, and
     * initSet may replace the list with the saved one.
     */
    var dataModel = ArrayList<DynamicProofFormModel>()
    var cat_name: String = ""
    var icon: String = ""
    private var finacialyear_id: Int = 1
    /**
     * Defaults to true; when no admin role is stored and this stays true, the submit button is
     * hidden.
     */
    var isLocked: Boolean = true
    private lateinit var standardRequestModel: StandardProofRequestModel
    private var type_name: String = ""
    private var schema_id: Int = 1
    /**
     * True only when the stored role name, trimmed, equals "Admin"; passed to the adapter and to
     * the submit call.
     */
    var admin: Boolean = false
    /**
     * Taken from isEditable in the proof response; it enables or disables the header and is passed
     * to the adapter.
     */
    var editable: Boolean = true
    private var standardKeyValueNew = ArrayList<DynamicProofFormModel>()

    companion object {
        // Builds the launch Intent; the keys here are the ones onCreate reads back, and the
        // category id travels under "cat_id".
        fun getOtherDynamicFormActivityInstance(
            context: Context?,
            standardDeclarationDetailsCategoryMap: ArrayList<DeclaredComponent>,
            f_year: Int,
            schema: Int,
            cat_name: String,
            incomTaxCaategryList: Int,
            isLocked: Boolean,
            type_name: String,
            userId: String?

        ): Intent {
            val intent = Intent(context, OtherDynamicFormProofActivity::class.java)
            intent.putExtra("standardDeclarationDetailsCategoryMap", standardDeclarationDetailsCategoryMap)
            intent.putExtra("f_year", f_year)
            intent.putExtra("schema", schema)
            intent.putExtra("cat_name", cat_name)
            intent.putExtra("cat_id", incomTaxCaategryList)
            intent.putExtra("isLocked", isLocked)
            intent.putExtra("type_name", type_name)
            intent.putExtra("userId", userId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_other_dynamic_form2)
        incomeTaxViewModel = ViewModelProviders.of(
            this, IncomeTaxViewModel.Factory(IncomeTaxRepo())
        ).get(IncomeTaxViewModel::class.java)

        standard_id = intent.getIntExtra("cat_id", 0)
        // A string template turns a missing extra into the text "null" rather than a null value,
        // so cat_name, icon and type_name are never null.
        cat_name = "${intent.getStringExtra("cat_name")}"
        finacialyear_id = intent.getIntExtra("f_year", 1)
        categoryID = intent.getIntExtra("cat_id", 0)
        schema_id = intent.getIntExtra("schema", 1)
        icon = "${intent.getStringExtra("icon")}"
        isLocked = intent.getBooleanExtra("isLocked", isLocked)
        type_name = "${intent.getStringExtra("type_name")}"
        // Only an extra that is exactly empty falls back to AppUtils.myEmpId(); a missing extra
        // becomes the text "null" through the template and is kept.
        userId = if ( "${intent.getStringExtra("userId")}" == "") "${AppUtils.myEmpId()}" else "${intent.getStringExtra("userId")}"
        binding.tvcatName.text = cat_name
        binding.ivToolbarBackIcon.setOnClickListener {
            onBackPressed()
        }

        if (standard_id == 0) {
            standard_id = categoryID
        }
        // With a stored role named "Admin", the header is disabled and admin is set. With no
        // stored role model, admin is false and a locked form loses its submit button. A stored
        // role with another name leaves admin false and the button visible.
        PreferenceUtils.getAdminRoleIdModel(this)?.let { model ->
            if (model.roleName.trim() == "Admin") {
                Log.d("ADMNRle@", PreferenceUtils.getAdminRoleIdModel(this).roleName.toString())
                SvgUtils().enableDisableView(binding.headerLl, false)
                admin = true

            }
        } ?: run {
            admin = false

            if (isLocked) {
                binding.btnSubmit.visibility = View.GONE
            }
        }

        incomeTaxViewModel.hitFinancialYearApi(this)
        // Each financial year in the response starts its own hitApi; that year id only goes into
        // the component request body, while the proof URL uses finacialyear_id from the Intent.
        incomeTaxViewModel.getFinancialYearResponse().observe(this) { financialymodel ->
            for (data in financialymodel.data) {
                Log.d("userID", "${data.id}")
                hitApi(data.id)
            }
        }
        Log.d("letoutProof", "${intent.getIntExtra("cat_id", 0)}")

        Log.d("userID", "${userId}")


    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Sends the proof request, and on its success the component request, then registers the
     * observer that merges components and the submit handler. Every call registers these again.
     */
    private fun hitApi(id: Int) {

        // Body of the component request: year, category and tax scheme.
        val jsonObject = JSONObject()
        jsonObject.put("financialYearId", id)
        jsonObject.put("declarationCategoryId", standard_id)
        jsonObject.put("taxSchemeId", schema_id)


        // Declaration components of this category, asked for once the saved proof is in; the result feeds the model observer below
        val fetchComponents = { AppUtils.volley().executePostJsonRequestForIncomeTax(this, "https://services.example:81/api/taxation2/declaration-component/v1/get", StringUtils.bearerToken, jsonObject, object : VolleyRequestManager.OnResponseListener {
            override fun onSuccess(response: JSONObject) {
                Log.d("componentRequest", "$jsonObject")
                val components = ArrayList<NewDeclartionComponentModel>()
                // A response without a "data" array posts an empty list, which still reaches the
                // observer and calls initSet.
                val componentArray = response.optJSONArray("data")
                if (componentArray != null) {
                    for (i in 0 until componentArray.length()) {
                        components.add(Gson().fromJson(componentArray.optJSONObject(i).toString(), NewDeclartionComponentModel::class.java))
                    }
                }
                // postValue hands the list to the main thread, where the model observer compares
                // it with dataModel.
                model.postValue(components)
            }

            // A failed component request posts nothing, so neither the merge nor initSet runs from
            // it.
            override fun onError(error: VolleyError) {
            }
        }, false, false) }


        //get Employee all proof form data
        AppUtils.volley().executeGetRequest(this, "https://services.example:81/api/taxation2/employee-declaration-proof/v1/get/" + userId + "/" + finacialyear_id, object : VolleyRequestManager.OnResponseListener {
            override fun onSuccess(response: JSONObject) {
                // Started on every successful proof response, before status is checked, so
                // components are merged even when the status is not 200.
                fetchComponents()
                val gsonModel = Gson().fromJson(response.toString(), GetAllProofFormDataResponseModel::class.java)
                if (gsonModel.status == 200) {

                    // The !! makes a response without isEditable throw here, before any entry is
                    // read.
                    editable = gsonModel.data.isEditable!!
                    SvgUtils().enableDisableView(binding.headerLl, editable)

                    Log.d("ResponseOpp", response.toString())
                    val data = response.optJSONObject("data")
                    data?.let { obj ->
                        val declarationCategory = obj.optJSONObject("standardDeclarationDetailsCategoryMap")
                        // Entries are grouped by category id as a string key; for standard_id 5
                        // the array under "5" is read.
                        val standardDecMapData: JSONArray? = declarationCategory?.optJSONArray(standard_id.toString())
                        standardDecMapData?.let {
                            if (standardDecMapData.length() != 0) {
                                for (i in 0 until standardDecMapData.length()) {
                                    val jsonObject = standardDecMapData.optJSONObject(i)
                                    val gsonModel = Gson().fromJson(jsonObject.toString(), DynamicProofFormModel::class.java)
                                    Log.d("dynamicProofFormModel", "$jsonObject")

                                    arrayList = ArrayList()
                                    arrayList.clear()
                                    arrayList.add(gsonModel)
                                    // dataModel keeps every parsed entry and is not cleared here,
                                    // so each call of hitApi appends to it.
                                    dataModel.add(gsonModel)
                                }
                                Log.d("dynamicProofFormModel", "$dataModel")
                                Log.d("dynamicProofFormModel", "$arrayList")
                                dataModel?.let {
                                    // Refilled below with the file ids of every entry of this
                                    // category.
                                    optionalAttachmentFileIds.clear()
                                    for (data in it) {
                                        // Each entry's proofFileIds is rebuilt from its files;
                                        // files with ids 12 and 15 give ["12", "15"], and entries
                                        // of another category keep an empty list.
                                        data.proofFileIds = ArrayList()
                                        data.proofFileIds!!.clear()
                                        // Only entries whose declarationCategoryId equals
                                        // standard_id get file ids and a copy in arrayList.
                                        if (data.declarationCategoryId != null && data.declarationCategoryId == standard_id) {
                                            if (data.files != null) {
                                                for (file in data.files!!) {
                                                    data.proofFileIds?.add("${file.id}")
                                                    optionalAttachmentFileIds.add("${file.id}")
                                                    Log.d("optionID",  "${optionalAttachmentFileIds}")
                                                    Log.d("optionID",  "${data.proofFileIds}")

                                                }
                                            }
                                            // Copy in constructor order: category, component,
                                            // declared amount, name, id, approved amount, file
                                            // ids, files.
                                            dynamicProofFormModel = DynamicProofFormModel(data.declarationCategoryId, data.declarationComponentId, data.declaredAmount, data.declarationComponentName, data.id, data.approvedAmount, data.proofFileIds, data.files)
                                            arrayList.add(dynamicProofFormModel)

                                            Log.d("standaervalueset",  "$dynamicProofFormModel")
                                            Log.d("standaervalueset",  "${data.proofFileIds}")

                                        }
                                    }
                                    list.postValue(arrayList)

                                }
                            }
                        } ?: kotlin.run {
                            // Runs when the category key is absent: a blank model goes into
                            // arrayList only, and dataModel stays as it was.
                            arrayList.add(DynamicProofFormModel())
                        }
                    }
                }
            }

            override fun onError(error: VolleyError) {
            }
        }, false, true, StringUtils.bearerToken)

        val activity = this
        // For each component, looks for a row with the same declarationComponentId. When none
        // exists, a row is added with amount "0", the component's name, a null id, an empty
        // approved amount and empty lists. With components 7 and 9 and a saved entry only for 7,
        // one row is added for 9. initSet then rebinds.
        model.observe(activity) {
            for (data in it) {
                Log.d("hgjd",  "$optionalAttachmentFiles")
                // This local list shadows the field inside the loop, so the add below names the
                // field explicitly.
                val dataModel = dataModel.filter {
                    it.declarationComponentId == data.id
                }
                if (dataModel.isEmpty()) {
                    this@OtherDynamicFormProofActivity.dataModel.add(DynamicProofFormModel(standard_id, data.id, "0", data.name, null, "", ArrayList(), ArrayList()))
                }
                Log.d("DataModel", "${this@OtherDynamicFormProofActivity.dataModel}")

            }
            Log.d("DataModel", "${dataModel}")
            initSet()
        }

        binding.btnSubmit.setOnClickListener {
            // The adapter's list is sent, so edits made in the rows are what gets submitted.
            val itemDataList = adapter!!.list

            Log.d("pojoArrayList",  "$itemDataList")
            for (i in itemDataList.indices) {
                val itemDataListi = itemDataList[i]
                val declarationComponentName = itemDataListi.declarationComponentName
                val declaredAmount = itemDataListi.declaredAmount
                if (declarationComponentName.isNullOrEmpty()) {
                    Toast.makeText(this, "Pls select  Form no - " + itemDataList.size + "  Type", Toast.LENGTH_LONG).show()
                    continue
                } else if (declaredAmount.isNullOrEmpty()) {
                    Toast.makeText(this, "Form no - " + itemDataList.size + "  declared Amount not be empty", Toast.LENGTH_LONG).show()
                }
            }

            // The year sent is finacialyear_id from the Intent, not any year id from the
            // financial-year response.
            standardRequestModel = StandardProofRequestModel(userId, finacialyear_id, standard_id, itemDataList, schema_id)

            incomeTaxViewModel.hitStandardProofFormDataApi(this, standardRequestModel,admin)
            // Registered after each send; setObserve removes earlier observers first, so repeated
            // clicks keep one observer.
            setObserve()

        }
    }

    /**
     * Any non-null submit response shows the success dialog. Its callback clears this screen's
     * saved preferences and then leaves the screen.
     */
    private fun setObserve() {
        incomeTaxViewModel.getAllformSubmitResponse().removeObservers(this)
        incomeTaxViewModel.getAllformSubmitResponse().observe(this) { model ->
            model?.let {
                DialogUtils.showAttendanceSuccessDialog(this, "$cat_name has Updated!") {
                    PreferenceUtils.clearOtherDynamicFormProofPreferences(this)
                    onBackPressed()
                    finish()
                }
            }

        }
    }

    /**
     * A list returned by PreferenceUtils replaces dataModel, so later onActivityResult edits apply
     * to it. Either way a new layout manager and a new adapter are built on dataModel with the
     * current editable and admin values. It is called after each component merge and after each
     * attachment result.
     */
    fun initSet() {


        PreferenceUtils.getOtherdynamicProofList(this)?.let {
            dataModel = it
            Log.d("saveModel",  "$it")

            binding.otherRecycler.layoutManager = LinearLayoutManager(this)
            adapter = OtherSrcOfIncomeNewProofAdapter(this, standard_id, dataModel, type_name, editable, admin)
            binding.otherRecycler.adapter = adapter

        } ?: run {
            Log.d("NonSave",  "$dataModel")

            binding.otherRecycler.layoutManager = LinearLayoutManager(this)
            adapter = OtherSrcOfIncomeNewProofAdapter(this, standard_id, dataModel, type_name, editable, admin)
            binding.otherRecycler.adapter = adapter
        }



    }


    /**
     * Row index returned by the attachment screen; it indexes dataModel directly, so it must be
     * below its size.
     */
    private var img_postion: Int = 0
    /**
     * Read from the "cat_id" extra in onCreate and overwritten by the "categoryID" result extra.
     */
    private var categoryID :Int = 0

    var cat_title: String = ""
    /**
     * File ids of this category's entries after a proof response, or of the row updated by the
     * last attachment result.
     */
    private var optionalAttachmentFileIds = ArrayList<String>()
    /**
     * Attachment files of the last result; the updated row is given this list.
     */
    private var optionalAttachmentFiles = ArrayList<OptionalFileResponseModel>()


    /**
     * Handles only request code 102 with RESULT_OK. The row is updated only when both the
     * "Attachmnetfiles" list and "title" are present. The files themselves are read from
     * "filesurl" with !!, so that extra must be there too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            data?.let {
                img_postion = data.getIntExtra("postion", 0)
                categoryID = data.getIntExtra("categoryID", 0)

                if (data.getStringExtra("title") != null) {
                    cat_title = "${data.getStringExtra("title")}"
                }

                Log.d("RESULT_OK",  "$img_postion")
                // Both lists are cleared before any check, so a result without attachments still
                // empties them.
                optionalAttachmentFiles.clear()
                optionalAttachmentFileIds.clear()
                if (data.getStringArrayListExtra("Attachmnetfiles") != null && data.getStringExtra("title") != null) {
                    optionalAttachmentFiles.addAll(data.getParcelableArrayListExtra<OptionalFileResponseModel>("filesurl")!!)
                    // The row's file ids are rebuilt from the returned files only, replacing any
                    // it had before.
                    dataModel[img_postion].proofFileIds = ArrayList()
                    dataModel[img_postion].proofFileIds!!.clear()

                    for (file in optionalAttachmentFiles) {
                        dataModel[img_postion].proofFileIds?.add("${file.id}")
                        optionalAttachmentFileIds.addAll(dataModel[img_postion].proofFileIds!!)
                    }
                    Log.d("RESULT_OK",  "${optionalAttachmentFileIds}")

                    // The row is replaced by a new model that keeps its other fields and carries
                    // the new ids and files.
                    dataModel[img_postion] = DynamicProofFormModel(
                            dataModel[img_postion].declarationCategoryId,
                            dataModel[img_postion].declarationComponentId,
                            dataModel[img_postion].declaredAmount,
                            dataModel[img_postion].declarationComponentName,
                            dataModel[img_postion].id,
                            dataModel[img_postion].approvedAmount,
                            dataModel[img_postion].proofFileIds,
                            optionalAttachmentFiles)

                    // The whole list is saved, and initSet then rebuilds the adapter, using the
                    // saved list when PreferenceUtils returns one.
                    PreferenceUtils.saveOtherDynamicProofFormList(this, dataModel)
                    initSet()

                }
            }


        }
    }


}
