/*
 * Shows and submits the proof rows of one income-tax category, one DynamicProofFormModel per row,
 * drawn by OtherSrcIncomeProofAdapter in a RecyclerView. onCreate reads the extras in
 * setUpToolBar, registers setObserve and asks for the financial years; when the year from the
 * "f_year" extra comes back, the proof form is fetched, and its rows for this category are
 * appended to standardKeyValueNew before initUi builds the adapter. The row list is also kept
 * through PreferenceUtils, and initUi swaps in that stored copy when one exists, so each change is
 * saved before initUi runs. Submit checks the adapter's rows, posts them, and on a non-null reply
 * clears the stored list and closes.
 */
package com.gardavik.activities.tax.itDeclrationproof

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

import com.google.gson.Gson
import com.gardavik.R
import com.gardavik.activities.BaseBindingActivity
import com.gardavik.adapters.incomeTax.proof.OtherSrcIncomeProofAdapter
import com.gardavik.databinding.ActivityOtherDynamicFormBinding
import com.gardavik.managers.ContentManager
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.OptionalFileResponseModel
import com.gardavik.models.incomeTax.AllFormData.DeclaredComponent
import com.gardavik.models.incomeTax.AllProofForm.AllFormRequestmodel.StandardProofRequestModel
import com.gardavik.models.incomeTax.AllProofForm.DynamicProofFormModel
import com.gardavik.repos.incomeTax.IncomeTaxRepo
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.PreferenceUtils
import com.gardavik.utils.SvgUtils
import com.gardavik.viewmodels.taxform.IncomeTaxViewModel

import kotlin.properties.Delegates

import org.json.JSONObject

/**
 * Takes the clicks of the add, back and submit views itself; onClick tells them apart by comparing
 * the view with the bound ones.
 */
class OtherDynamicDropDownFormProofActivity : BaseBindingActivity(), View.OnClickListener {
    private lateinit var incomeTaxViewModel: IncomeTaxViewModel
    lateinit var binding: ActivityOtherDynamicFormBinding
    /**
     * standard_id and categoryID both start from the "cat_id" extra; standard_id filters the
     * server rows and goes into the request, while categoryID is overwritten by the "categoryID"
     * of an attachment result.
     */
    private var standard_id: Int = 0
    private var categoryID: Int = 0
    private var contentManager: ContentManager? = null
    lateinit var dynamicProofFormModel: DynamicProofFormModel
    /**
     * Holds the last key read from the category map as an Int; a non-numeric key makes toInt throw
     * NumberFormatException.
     */
    var standardkey: Int? = null
    private lateinit var standardRequestModel: StandardProofRequestModel
    var otherSrcIncomeProofAdapter: OtherSrcIncomeProofAdapter? = null
    var size = 1
    var cat_name: String = ""
    var isLocked: Boolean = true
    /**
     * Comes from the server's isEditable flag and is passed to the adapter; it stays true until
     * the first proof-form response.
     */
    var editable: Boolean = true

    /**
     * standardKeyValue gets the rows of every category key in the latest response;
     * standardKeyValueNew keeps only this category's rows and is the list handed to the adapter.
     */
    private var standardKeyValue: ArrayList<DynamicProofFormModel> = ArrayList()
    private var standardKeyValueNew: ArrayList<DynamicProofFormModel> = ArrayList()
    /**
     * Collects file ids from server rows and from returned attachments; it is cleared only when a
     * response carries a category map, so ids from several picker results pile up.
     */
    private var optionalAttachmentFileIds: ArrayList<String> = ArrayList()
    private var optionalAttachmentFiles: ArrayList<OptionalFileResponseModel> = ArrayList()

    var admin = false
    /**
     * With Delegates.notNull, a read before the first write throws IllegalStateException; onClick
     * writes 0 on every click.
     */
    var financial_year_id by Delegates.notNull<Int>()
    /**
     * Starts at 1 and is then set from "f_year", also defaulting to 1; it picks the year to match,
     * the form to fetch and the year in the request.
     */
    private var finacialyear_id: Int = 1
    private var schema_id: Int = 1
    var userId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
                DataBindingUtil.setContentView(this, R.layout.activity_other_dynamic_form)
        incomeTaxViewModel =
                ViewModelProviders.of(this, IncomeTaxViewModel.Factory(IncomeTaxRepo()))
                        .get(IncomeTaxViewModel::class.java)
        // An empty or missing "userId" extra falls back to the signed-in employee's own id;
        // any other value is used as passed.
        userId = if (intent.getStringExtra("userId").isNullOrEmpty()) {
            AppUtils.myEmpId().toString()
        } else {
            intent.getStringExtra("userId").toString()

        }

        Log.d("userID", userId.toString())
        initialiseListener()
        setUpToolBar()
        setObserve()

        incomeTaxViewModel.hitFinancialYearApi(this)
        // Only the "f_year" value read in setUpToolBar triggers a proof-form load.
        incomeTaxViewModel.getFinancialYearResponse().observe(this, { finacialyearmodel ->
            for (data in finacialyearmodel.data.indices) {
                Log.d("userID", finacialyearmodel.data[data].id.toString())
                // A year list without this id never loads the form, and no adapter exists until a
                // row is added.
                if (finacialyearmodel.data[data].id != finacialyear_id) continue
                incomeTaxViewModel.getAllProofFormDataApi(this, finacialyear_id, userId)
            }

        })

    }

    override fun onResume() {
        super.onResume()

    }

    override fun setUpToolBar() {

        // Rows start empty here so that the proof-form response can append this category's rows to
        // a clean list.
        standardKeyValue = ArrayList()
        standardKeyValueNew.clear()

        standard_id = intent.getIntExtra("cat_id", 0)
        categoryID = intent.getIntExtra("cat_id", 0)
        finacialyear_id = intent.getIntExtra("f_year", 1)
        schema_id = intent.getIntExtra("schema", 1)
        cat_name = intent.getStringExtra("cat_name").toString()
        binding.tvTitle.text = cat_name
        isLocked = intent.getBooleanExtra("isLocked", true)

        // The role name is trimmed of characters up to a space and must equal "Admin"; admins get
        // a disabled header and admin = true for the adapter and the submit call, and their submit
        // button stays visible even when locked.
        if (PreferenceUtils.getAdminRoleIdModel(this) != null && PreferenceUtils.getAdminRoleIdModel(this).roleName.trim { it <= ' ' } == "Admin") {


            if (PreferenceUtils.getAdminRoleIdModel(this).roleName.toString()
                            .trim() == "Admin"
            ) {
                Log.d(
                        "ADMNRle@",
                        PreferenceUtils.getAdminRoleIdModel(this).roleName.toString()
                )

                val svgUtils = SvgUtils()
                svgUtils.enableDisableView(binding.headerLl, false)
                admin = true


            }
        } else {
            // For non-admins a locked category hides submit, so the rows can be viewed but not
            // sent.
            if (isLocked) {
                binding.submit.visibility = View.GONE
            }
            if (standard_id == 0) {
                standard_id = categoryID

            }
            admin = false
        }

    }


    override fun initUi() {

        // When a stored list exists it replaces the in-memory rows, including those just appended
        // from the server.
        if ((PreferenceUtils.getOtherdynamicProofList(this) == null).not()) {
            standardKeyValueNew = PreferenceUtils.getOtherdynamicProofList(this)!!

            // An empty list still gets one blank row, so the form always shows at least one entry.
            if (standardKeyValueNew.isNullOrEmpty()) {
                standardKeyValueNew.add(DynamicProofFormModel())
            }

            binding.rvHouserental.layoutManager = LinearLayoutManager(this)
            // A new adapter is made on each call, so rows are rebound from standardKeyValueNew
            // every time initUi runs.
            otherSrcIncomeProofAdapter = OtherSrcIncomeProofAdapter(
                this,
                standardKeyValueNew,
                standard_id,
                editable,
                admin,
                finacialyear_id
            )
            binding.rvHouserental.adapter = otherSrcIncomeProofAdapter

        } else {
            // With nothing stored, the in-memory rows are kept and a blank row is added only when
            // there are none.
            if (standardKeyValueNew.isNullOrEmpty()) {
                standardKeyValueNew.add(DynamicProofFormModel())
            }
            binding.rvHouserental.layoutManager = LinearLayoutManager(this)
            otherSrcIncomeProofAdapter = OtherSrcIncomeProofAdapter(
                this,
                standardKeyValueNew,
                standard_id,
                editable,
                admin,
                finacialyear_id
            )
            binding.rvHouserental.adapter = otherSrcIncomeProofAdapter
        }


    }

    override fun initialiseListener() {
        binding.addButton.setOnClickListener(this)
        binding.ivToolbarBackIcon.setOnClickListener(this)
        binding.submit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        financial_year_id = 0
        when (v) {
            binding.addButton -> {

                standardKeyValueNew.add(DynamicProofFormModel())
                // The list is saved before addNewForm because initUi reloads the stored copy;
                // without the save, an existing stored list would replace the in-memory one and
                // drop the new row.
                PreferenceUtils.saveOtherDynamicProofFormList(this, standardKeyValueNew)
                addNewForm()

            }
            binding.ivToolbarBackIcon -> {
                onBackPressed()
            }
            binding.submit -> {

                // Rows are taken from the adapter, so the values typed into its items are what
                // gets checked and sent.
                val pojolist = otherSrcIncomeProofAdapter!!.standardKeyValue
                Log.e("pojolist ", "" + pojolist.toString())

                var isValid = true
                // Each row is checked in turn: a missing component name is reported first, and the
                // amount only when a name is present. Every failing row gets its own toast, e.g.
                // row 1 without a name and row 2 without an amount give "Form no - 1" and "Form no
                // - 2" messages before the return.
                pojolist.forEachIndexed { index, DynamicProofFormModel ->
                    if (DynamicProofFormModel.declarationComponentName.isNullOrEmpty()) {
                        isValid = false
                        Toast.makeText(
                            this,
                            "Pls select  Form no - " + (index + 1) + "  Type",
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (DynamicProofFormModel.declaredAmount.isNullOrEmpty()) {
                        isValid = false
                        Toast.makeText(
                            this,
                            "Form no - " + (index + 1) + "  declared Amount not be empty",
                            Toast.LENGTH_LONG
                        ).show()
                    }

                }
                if (!isValid) return
                // The request takes userId, year, category, rows and schema in that order; admin
                // is passed to the call itself.
                standardRequestModel =
                    StandardProofRequestModel(userId, finacialyear_id, standard_id, pojolist, schema_id)
                Log.e("pojolistfinal ", "" + pojolist.toString())

                incomeTaxViewModel.hitStandardProofFormDataApi(this, standardRequestModel, admin)
                saveData()

            }
        }
    }

    private fun saveData() {
        // Earlier observers are removed first, so repeated submits do not each show a success
        // dialog.
        incomeTaxViewModel.getAllformSubmitResponse().removeObservers(this)
        incomeTaxViewModel.getAllformSubmitResponse().observe(this, { otherpojo ->
            if (otherpojo != null) {
                DialogUtils.showAttendanceSuccessDialog(
                    this,
                    "$cat_name  has Updated!"
                ) {
                    // The stored rows are cleared on success so the next opening starts from
                    // server data rather than initUi's stored copy.
                    PreferenceUtils.clearOtherDynamicFormProofPreferences(this)
                    onBackPressed()
                    finish()
                }
            }
        })
    }

    fun setObserve() {

        incomeTaxViewModel.getAllProofformResponse().observe(this, { stndardpojo ->
            editable = stndardpojo.isEditable!!
            if (!editable) {
                val svgUtils = SvgUtils()
                svgUtils.enableDisableView(binding.headerLl, false)
            }
            stndardpojo.standardDeclarationDetailsCategoryMap?.let { standardpojo ->

                val standardMap = JSONObject(Gson().toJson(standardpojo))
                standardKeyValue = ArrayList()
                Log.d("standarCategoryMap", standardMap.toString())
                for (std in standardMap.keys()) {
                    Log.d("standaer", std.toString())
                    val subData = standardMap.getJSONArray("$std")
                    standardkey = std.toInt()

                    for (i in 0 until subData.length()) {
                        val objectsub = subData.getJSONObject(i)
                        val dynamicProofFormModel = Gson().fromJson(objectsub.toString(), DynamicProofFormModel::class.java)
                        Log.d("standaervalue", objectsub.toString())
                        Log.d("standaervalue", subData.toString())
                        Log.d("dynamicProofFormModel", dynamicProofFormModel.toString())
                        standardKeyValue.add(dynamicProofFormModel)
                    }

                }
                if (standardpojo != null) {
                    optionalAttachmentFileIds.clear()

                    // Only rows whose declarationCategoryId equals standard_id are kept. With
                    // {"5":[a,b],"7":[c]} and standard_id 5, a and b are added and c is skipped.
                    standardKeyValue.listIterator().forEach { model ->

                        model.proofFileIds = ArrayList<String>()
                        if (model.declarationCategoryId == standard_id) {

                            if (model.files != null) {
                                model.files!!.listIterator()
                                    .forEach { file ->
                                        model.proofFileIds?.add(
                                            file.id.toString()
                                        )
                                        optionalAttachmentFileIds.add(
                                            file.id.toString()
                                        )
                                    }
                            }
                            // Each kept row is copied into a new model, and the last copy stays in
                            // the dynamicProofFormModel field.
                            dynamicProofFormModel = DynamicProofFormModel(
                                model.declarationCategoryId,
                                model.declarationComponentId,
                                model.declaredAmount,
                                model.declarationComponentName,
                                model.id,
                                model.approvedAmount,
                                model.proofFileIds,
                                model.files
                            )

                            // Rows are appended after whatever standardKeyValueNew already holds.
                            standardKeyValueNew.add(dynamicProofFormModel)
                            Log.d("standaervalueset", dynamicProofFormModel.toString())
                            Log.d(
                                "standaervalueset",
                                model.proofFileIds.toString()
                            )

                        }

                    }
                    Log.d("standaervalue", standardKeyValueNew.toString())
                    Log.d("standaervalue", standardKeyValue.toString())

                }

            }


            // initUi runs after every response, even when the category map is null.
            initUi()
        })
    }

    /**
     * Shows a toast and rebuilds the list; the caller must already have saved the new row, since
     * initUi reloads the stored copy.
     */
    fun addNewForm() {
        DialogUtils.showAddFormToast(this)
        initUi()
    }

    /**
     * Index into standardKeyValueNew of the row that the attachment result belongs to.
     */
    private var img_postion: Int = 0
    private var cat_title: String = ""
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 102 with RESULT_OK is handled; other results are ignored.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            if (data != null) {


                // Read from the "postion" extra with default 0, so a result without it updates the
                // first row.
                img_postion = data.getIntExtra("postion", 0)

                categoryID = data.getIntExtra("categoryID", 0)
                if (data.getStringExtra("title") != null) {
                    cat_title = data.getStringExtra("title").toString()
                }

                Log.d(
                    "RESULT_OK",
                    data.getStringArrayListExtra("Attachmnetfiles").toString()
                )
                Log.d("RESULT_OK", data.getIntExtra("img_postion", 0).toString())
                Log.d("RESULT_OK", data.getStringExtra("title").toString())
                // Both the "Attachmnetfiles" list and the title must be present before the files
                // are applied.
                if (data.getStringArrayListExtra("Attachmnetfiles") != null && data.getStringExtra(
                        "title"
                    ) != null
                ) {

                    // The returned title is stored in the activity's title and only
                    // "OptionalAttachmentFiles" is applied.
                    title = (data.getStringExtra("title").toString())
                    if (title == "OptionalAttachmentFiles") {

                        optionalAttachmentFiles = ArrayList()
                        // "filesurl" is force-unwrapped, so a result without it throws.
                        optionalAttachmentFiles.addAll(data.getParcelableArrayListExtra("filesurl")!!)
                        if (optionalAttachmentFiles != null) {
                            // The row's id list is reset so it holds only the returned files,
                            // while optionalAttachmentFileIds keeps adding to its earlier ids.
                            standardKeyValueNew[img_postion].proofFileIds = ArrayList<String>()
                            optionalAttachmentFiles.listIterator()
                                .forEach { StandarProofFileResponseModel ->
                                    optionalAttachmentFileIds.add(
                                        StandarProofFileResponseModel.id.toString()
                                    )
                                    standardKeyValueNew[img_postion].proofFileIds?.add(
                                        StandarProofFileResponseModel.id.toString()
                                    )
                                }
                            // The row is rebuilt with the same fields but the new id list and the
                            // returned files.
                            val dynamicProofFormmodel = DynamicProofFormModel(
                                standardKeyValueNew[img_postion].declarationCategoryId,
                                standardKeyValueNew[img_postion].declarationComponentId,
                                standardKeyValueNew[img_postion].declaredAmount,
                                standardKeyValueNew[img_postion].declarationComponentName,
                                standardKeyValueNew[img_postion].id,
                                standardKeyValueNew[img_postion].approvedAmount,
                                standardKeyValueNew[img_postion].proofFileIds,
                                optionalAttachmentFiles
                            )
                            Log.d("letoutProof", optionalAttachmentFiles.toString())
                            Log.d("letoutProof", optionalAttachmentFileIds.toString())
                            Log.d(
                                "letoutProof",
                                standardKeyValueNew[img_postion].proofFileIds.toString()
                            )
                            standardKeyValueNew[img_postion] = dynamicProofFormmodel

                            // Saved before initUi because initUi reloads the stored list; without
                            // the save the new attachments would be lost when a stored copy
                            // exists.
                            PreferenceUtils.saveOtherDynamicProofFormList(
                                this,
                                standardKeyValueNew
                            )
                            initUi()
                        }


                    }

                }
            }
        }
    }

    companion object {
        /**
         * Builds the launch Intent; incomTaxCaategryList travels as "cat_id", and a null or empty
         * userId makes onCreate use the signed-in employee's id.
         */
        fun getOtherDynamicDropDownFormActivityInstance(
            context: Context?,
            standardDeclarationDetailsCategoryMap: ArrayList<DeclaredComponent>,
            f_year: Int,
            schema: Int,
            cat_name: String,
            incomTaxCaategryList: Int,
            isLocked: Boolean,
            userId: String?,

            ): Intent {

            val activityIntent =
                Intent(context, OtherDynamicDropDownFormProofActivity::class.java)

            activityIntent.putExtra(
                "standardDeclarationDetailsCategoryMap",
                standardDeclarationDetailsCategoryMap
            )
            activityIntent.putExtra("f_year", f_year)
            activityIntent.putExtra("schema", schema)
            activityIntent.putExtra("cat_name", cat_name)
            activityIntent.putExtra("cat_id", incomTaxCaategryList)
            activityIntent.putExtra("isLocked", isLocked)
            activityIntent.putExtra("userId", userId)


            return activityIntent
        }


    }
}
