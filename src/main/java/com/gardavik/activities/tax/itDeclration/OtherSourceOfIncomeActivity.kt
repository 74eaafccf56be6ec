/*
 * Shows and submits an employee's income-tax declarations for one category. onCreate asks the
 * ViewModel for financial years, and for each year returned it fetches all form data and registers
 * the response observers. setUpToolBar reads the category, schema, title and lock flags from the
 * launch intent, then disables controls by role. standardKeyValueNew is the shared list behind the
 * RecyclerView; the all-form observer refills it with components whose category matches cat_id,
 * and initUi rebuilds the adapter over it. Submit checks each row, sends a StandardRequestModel,
 * and closes the screen after the success dialog.
 */
package com.gardavik.activities.tax.itDeclration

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
import com.google.gson.Gson
import com.gardavik.R
import com.gardavik.activities.BaseBindingActivity
import com.gardavik.adapters.incomeTax.tax.OtherSrcIncomeAdapter
import com.gardavik.databinding.ActivityOtherSourceOfIncomeBinding
import com.gardavik.managers.ContentManager
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.StandardRequestModel
import com.gardavik.models.incomeTax.AllFormData.DeclaredComponent
import com.gardavik.repos.incomeTax.IncomeTaxRepo
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.PreferenceUtils
import com.gardavik.utils.SvgUtils
import com.gardavik.viewmodels.taxform.IncomeTaxViewModel
import java.io.Serializable
import org.json.JSONObject

class OtherSourceOfIncomeActivity : BaseBindingActivity(), View.OnClickListener {
    /**
     * Category id from the "cat_id" extra; it selects which parsed components are shown and is
     * sent as the category in the submit request.
     */
    private var standard_id: Int = 0
    var cat_name: String = ""
    var isLocked: Boolean = true
    var editable: Boolean = true
    var standardkey: Int? = null
    lateinit var binding: ActivityOtherSourceOfIncomeBinding
    /**
     * Stays 1 until the financial-year response arrives, then takes each returned id in turn, so
     * the last entry's id is the one kept.
     */
    private var finacialyear_id = 1;
    private var schema_id = 1;
    private lateinit var incomeTaxViewModel: IncomeTaxViewModel
    private var contentManager: ContentManager? = null
    var otherSrcIncomeAdapter: OtherSrcIncomeAdapter? = null
    /**
     * standardKeyValue collects components of every category parsed from the form response;
     * standardKeyValueNew holds only those of this category plus any rows added by the user.
     */
    private var standardKeyValue: ArrayList<DeclaredComponent> = arrayListOf()
    private var standardKeyValueNew: ArrayList<DeclaredComponent> = arrayListOf()
    private lateinit var userId: String
    var size: Int = 1
    private lateinit var standardRequestModel: StandardRequestModel
    /**
     * Set by the first setObserve call so later calls do not stack extra observers on the same
     * LiveData.
     */
    private var observersSet = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_other_source_of_income)

        incomeTaxViewModel = ViewModelProviders.of(this, IncomeTaxViewModel.Factory(IncomeTaxRepo()))
            .get(IncomeTaxViewModel::class.java)
        // An empty or missing "userId" extra means the screen shows the signed-in employee's own
        // declarations.
        userId = if (intent.getStringExtra("userId").isNullOrEmpty()) {
            AppUtils.myEmpId().toString()
        } else {
            intent.getStringExtra("userId").toString()
        }
        // The financial-year request starts the chain; form data is only fetched from inside its
        // observer.
        incomeTaxViewModel.hitFinancialYearApi(this)
        incomeTaxViewModel.financialYearResponse.observe(this, Observer {
            // With years 3 and 4 in the response, getAllFormDataApi runs for 3 and then for 4,
            // finacialyear_id ends as 4, and only the first setObserve call registers observers.
            for (i in it.data) {
                Log.d("userID", i.id.toString())
                finacialyear_id = i.id
                incomeTaxViewModel.getAllFormDataApi(this, finacialyear_id, userId)
                setObserve()
            }
        })

        initialiseListener()
        setUpToolBar()
    }

    override fun onResume() {
        // Runs before super.onResume, so each return to the screen recreates the adapter from the
        // current contents of standardKeyValueNew.
        initUi()
        super.onResume()
    }

    override fun setUpToolBar() {
        // Called from onCreate before the first onResume, so the first initUi starts from an empty
        // list and shows a single blank DeclaredComponent row.
        standardKeyValue = ArrayList()
        standardKeyValueNew = ArrayList()
        standard_id =
            intent.getIntExtra("cat_id", 0)
        schema_id = intent.getIntExtra("schema", 1)
        cat_name =
            intent.getStringExtra("cat_name").toString()
        binding.tvTitle.text = cat_name
        Log.d("size", standardKeyValue.size.toString())

        isLocked = intent.getBooleanExtra("isLocked", true)
        editable = intent.getBooleanExtra("editable", true)

        // The role name is trimmed of leading and trailing characters up to space before the
        // match; an "Admin" role hides submit and disables the header whatever isLocked and
        // editable say.
        if (PreferenceUtils.getAdminRoleIdModel(this) != null && PreferenceUtils.getAdminRoleIdModel(this).roleName.trim { it <= ' ' } == "Admin") {

            if (PreferenceUtils
                    .getAdminRoleIdModel(this).roleName.trim { it <= ' ' } == "Admin"
            ) {
                Log.d(
                    "ADMNRle@",
                    PreferenceUtils
                        .getAdminRoleIdModel(this).roleName.toString()
                )

                SvgUtils().enableDisableView(binding.headerLl, false)
                binding.submit.visibility = View.GONE
            }
        } else {

            // Other roles follow the intent flags: a locked category loses the submit button and a
            // non-editable one gets a disabled header.
            if (isLocked) {
                binding.submit.visibility = View.GONE
            }
            if (!editable) {
                SvgUtils().enableDisableView(binding.headerLl, false)
            }
        }


    }

    override fun initUi() {

        // make sure there is at least one (empty) form entry
        if (standardKeyValueNew.isEmpty()) {
            standardKeyValueNew.add(DeclaredComponent())

        }

        // A new layout manager and adapter are made on every call; the adapter takes the current
        // editable flag and financial-year id, so values updated by the observers only reach it
        // through this rebuild.
        binding.rvHouserental.layoutManager = LinearLayoutManager(this)
        otherSrcIncomeAdapter =
            OtherSrcIncomeAdapter(
                this,
                standardKeyValueNew,
                standard_id, editable,finacialyear_id
            )

        binding.rvHouserental.adapter = otherSrcIncomeAdapter


    }

    override fun initialiseListener() {
        binding.addButton.setOnClickListener(this)
        binding.ivToolbarBackIcon.setOnClickListener(this)
        binding.submit.setOnClickListener(this)

    }

    override fun onClick(v: View) {
        when (v) {
            binding.addButton -> {
                // A blank DeclaredComponent is appended and the adapter recreated so the new row becomes visible.
                standardKeyValueNew.add(DeclaredComponent())
                addNewForm()
            }

            binding.ivToolbarBackIcon -> {
                onBackPressed()
            }

            binding.submit -> {


                // Validation walks the adapter's list and stops at the first row with a blank
                // component name or amount; the toast shows a 1-based form number from indexOf, so
                // the second row is reported as "Form no - 2".
                val pojolist = otherSrcIncomeAdapter!!.standardKeyValue
                Log.e("pojolist ", "" + pojolist.toString())
                for (i in pojolist.iterator()) {

                    if (i.declarationComponentName.isNullOrEmpty()) {
                        Toast.makeText(
                            this,
                            "Pls select  Form no - "
                                    + (pojolist.indexOf(i) + 1) + "  Type",
                            Toast.LENGTH_LONG
                        ).show();
                        return

                    } else if (i.declaredAmount.isNullOrEmpty()) {
                        Toast.makeText(
                            this,
                            "Form no - " + (pojolist.indexOf(i) + 1) +
                                    "  declared Amount not be empty", Toast.LENGTH_LONG

                        ).show();
                        return

                    }
                }

                // The request is built with AppUtils.myEmpId() as the employee id, together with
                // the current financial year, category and schema.
                standardRequestModel = StandardRequestModel(
                    AppUtils.myEmpId().toInt(),
                    finacialyear_id,
                    standard_id,
                    standardKeyValueNew,
                    schema_id
                )
                incomeTaxViewModel.hitStandardFormDataApi(this, standardRequestModel)
                // Only has an effect if no observers were registered yet, for example when the
                // financial-year response has not arrived.
                setObserve()


                for (i in pojolist.indices) {

                }


            }
        }

    }

    private fun setObserve() {
        // setObserve is called once per financial year and again on each submit; without this
        // guard every call would add another observer and the success dialog would show more than
        // once.
        if (observersSet) return
        observersSet = true



        incomeTaxViewModel.allformResponse.observe(this, Observer { it ->


            it?.let {
                // The server's isEditable replaces the intent's editable flag; a null value throws
                // here.
                editable = it.isEditable!!


                SvgUtils().enableDisableView(binding.submit, editable)

                SvgUtils().enableDisableView(binding.headerLl, editable)

                if (it.standardDeclarationDetailsCategoryMap != null) {
                    // The category map is converted to JSON with Gson and parsed back as an
                    // org.json object, so its keys can be walked and each value read as an array
                    // of component objects.
                    var mapofStandard: JSONObject =
                        JSONObject(Gson().toJson(it.standardDeclarationDetailsCategoryMap))

                    // Cleared once per response; within a response it gathers the rows of every
                    // key.
                    standardKeyValue = arrayListOf()
                    val keysIterator = mapofStandard.keys()


                    while (keysIterator.hasNext()) {

                        val key = keysIterator.next()
                        Log.d("standaer", key.toString())
                        val value = mapofStandard.getJSONArray(key.toString())
                        // Keys are expected to be numeric; a non-numeric key throws
                        // NumberFormatException.
                        standardkey = key.toInt()

                        for (i in 0 until value.length()) {

                            val jsonObject: JSONObject = value.getJSONObject(i)
                            // Each field is read with get, so a missing key throws JSONException,
                            // and a non-numeric category or component id throws on toInt.
                            val declarCatid =
                                jsonObject.get("declarationCategoryId").toString().toInt()
                            val declarComid =
                                jsonObject.get("declarationComponentId").toString()
                            val decdamount =
                                jsonObject.get("declaredAmount").toString()
                            val declarComName =
                                jsonObject.get("declarationComponentName").toString()
                            val declarationId =
                                jsonObject.get("id").toString()

                            Log.d("standaervalue", jsonObject.toString())
                            standardKeyValue.add(
                                DeclaredComponent(
                                    declarCatid, declarComid.toInt(),
                                    decdamount, declarComName, declarationId

                                )
                            )

                        }


                        // standardKeyValueNew is rebuilt after every key from everything parsed so
                        // far; with keys "5" then "7" and standard_id 7, only rows whose
                        // declarationCategoryId is 7 remain at the end. An empty map leaves the
                        // list untouched.
                        if (standardKeyValue != null) {
                            standardKeyValueNew.clear()
                            for (i in standardKeyValue.listIterator()) {
                                //filter list categroy wise and pass to adapter
                                if (i.declarationCategoryId == standard_id) {
                                    Log.d("stansize", i.toString())
                                    standardKeyValueNew.add(i)
                                }

                            }
                        }

                        Log.d("standaervalue", standardKeyValueNew.toString())

                        // Runs once per key, so the adapter is recreated for each key in the map.
                        initUi()
                    }

                }

            }


        })


        incomeTaxViewModel.allformSubmitResponse.observe(this, Observer {


            // Any non-null submit response is treated as success; the dialog's callback goes back
            // and then finishes the activity.
            it?.let {
                DialogUtils.showAttendanceSuccessDialog(
                    this,
                    "$cat_name  has Updated!"
                )
                {
                    this.onBackPressed()
                    this.finish()
                }

            }
        })
    }


    /**
     * The caller has already appended the row, so this only rebuilds the adapter to show it.
     */
    fun addNewForm() {
        initUi()
    }

    companion object {
        /**
         * Builds the launch intent; the category id argument is stored under "cat_id", which
         * setUpToolBar reads, and a null or empty userId makes onCreate fall back to the signed-in
         * employee.
         */
        fun getOtherSourceOfIncomeInstance(
            context: Context?,
            standardDeclarationDetailsCategoryMap: ArrayList<DeclaredComponent>, f_year: Int,
            schema: Int,
            cat_name: String,
            incomTaxCaategryList: Int,
            isLocked: Boolean, editable: Boolean, userId: String?, thresholdCapAmount: String
        ): Intent {
            val intent = Intent(context, OtherSourceOfIncomeActivity::class.java)
            intent.putExtra(
                "standardDeclarationDetailsCategoryMap",
                standardDeclarationDetailsCategoryMap as Serializable
            )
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

}
