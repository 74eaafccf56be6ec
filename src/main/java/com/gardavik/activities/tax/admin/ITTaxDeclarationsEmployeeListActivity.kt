/*
 * Shows an admin list of employees' income-tax declarations, or of declaration proofs when the
 * "proff" extra is true, and opens a form for the employee that is tapped. onCreate reads the
 * intent extras, then initUi builds the view model, requests the financial years and registers the
 * observers. When the financial-year response arrives, the id of its first year drives the
 * employee-list request. That response refills employeeList, and setData rebuilds the adapter over
 * it. Swipe-to-refresh calls setData only, so it redraws the cached list without making a new
 * request.
 */
package com.gardavik.activities.tax.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.gardavik.R
import com.gardavik.activities.BaseBindingActivity
import com.gardavik.activities.tax.itDeclration.TaxDeclarationsFormActivity
import com.gardavik.activities.tax.itDeclrationproof.TaxDeclarationsProofFormActivity
import com.gardavik.adapters.incomeTax.admin.ITTaxDeclarationEmployeeListAdapter
import com.gardavik.databinding.ActivityIttaxDeclarationsEmployeeListBinding
import com.gardavik.managers.ContentManager
import com.gardavik.models.incomeTax.AllDeclarationSubmission.DataX
import com.gardavik.repos.incomeTax.IncomeTaxRepo
import com.gardavik.viewmodels.taxform.IncomeTaxViewModel

class ITTaxDeclarationsEmployeeListActivity : BaseBindingActivity() {
    private lateinit var itTaxDeclarationEmployeeListAdapter: ITTaxDeclarationEmployeeListAdapter
    lateinit var binding: ActivityIttaxDeclarationsEmployeeListBinding
    private var proof: Boolean=false
    private lateinit var incomeTaxViewModel: IncomeTaxViewModel
    private lateinit var employeeList: ArrayList<DataX>
    /**
     * Starts at 1 and is replaced by the first id in the financial-year response before the
     * employee list is requested.
     */
    private var finacialyear_id: Int=1
    /**
     * Chooses which form a tap opens in setData; it is 0 when the intent has no "schema" extra.
     */
    private var schema: Int=0
    private lateinit var contentManager: ContentManager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,R.layout.activity_ittax_declarations_employee_list)
        schema=intent.getIntExtra("schema",0)
        // The key must match the one written in getInstance. A missing extra leaves proof false,
        // which gives the declaration title and a non-proof list request.
        proof=intent.getBooleanExtra("proff",false)
        setUpToolBar()
        initUi()
        initialiseListener()

    }

    override fun setUpToolBar() {
if(proof){
    binding.toolbar.setTitle("Employee IT Declaration Proof")
}
else{
    binding.toolbar.setTitle("Employee IT Declaration")
}    }

    override fun initUi() {
        incomeTaxViewModel = ViewModelProviders.of(this,IncomeTaxViewModel.Factory(IncomeTaxRepo())).get(IncomeTaxViewModel::class.java)
        contentManager = ContentManager(findViewById(R.id.root))
         binding.swipeRefresh.setOnRefreshListener { setData()  }
         // The request is made before setObserver registers, but LiveData hands its latest value
         // to a newly active observer, so a response set early is still delivered.
         incomeTaxViewModel.hitFinancialYearApi(this)
        // Must exist before any employee-list response, because that observer clears and refills
        // this same list.
        employeeList= ArrayList<DataX>()
        setObserver()

    }
    /**
     * Each call builds a new adapter and click listener over the shared employeeList, replacing
     * the adapter that was there before.
     */
    override fun setData() {
        val itemsClickListener = object : ITTaxDeclarationEmployeeListAdapter.OnItemsClickListener {
            override fun onItemClick(data: Int) {
                Log.d("listId", data.toString())
                val aadhar_id = data.toString()
                Log.d("listId", schema.toString())
                // Schemas 105 and 107 both open the declaration form, and 111 opens the proof
                // form. Any other value makes a tap only log.
                when(schema) {
                    105 -> {
                        startActivity(
                            TaxDeclarationsFormActivity.getInstance(
                                this@ITTaxDeclarationsEmployeeListActivity,
                                schema,aadhar_id
                            )
                        )
                    }
                    107 ->{
                        startActivity(
                            TaxDeclarationsFormActivity.getInstance(
                                this@ITTaxDeclarationsEmployeeListActivity,
                                schema, aadhar_id))
                    }
                    111 ->{
                        Log.d("kjdgug","proof")
                        startActivity(
                            TaxDeclarationsProofFormActivity.getInstance(
                                this@ITTaxDeclarationsEmployeeListActivity,
                                schema,aadhar_id)) }
                }

            }
        }
        itTaxDeclarationEmployeeListAdapter = ITTaxDeclarationEmployeeListAdapter(this, employeeList, itemsClickListener)
        binding.employeeListRV.layoutManager = LinearLayoutManager(this)
        binding.employeeListRV.adapter = itTaxDeclarationEmployeeListAdapter
        itTaxDeclarationEmployeeListAdapter.notifyDataSetChanged()
        // Stops the swipe indicator here because refreshing calls setData directly.
        binding.swipeRefresh.isRefreshing = false
    }
    override fun initialiseListener() {
            binding.ivToolbarBackIcon.setOnClickListener(this)

    }
    override fun onClick(v: View) {
        if(v == binding.ivToolbarBackIcon){
            onBackPressed()
        }
    }
   private fun setObserver(){
        incomeTaxViewModel.financialYearResponse.observe(this, Observer {
            if(it!=null){
                if( !it.data.isNullOrEmpty() ) {
                    Log.d("FinancialYear",it.toString())
                    // Always uses index 0. If the response lists ids 3 and then 2, id 3 is used
                    // for the request.
                    finacialyear_id=it.data[0].id
                    incomeTaxViewModel.hitDeclrationEmployeeListApi(this,finacialyear_id,proof)
                }
                // Stops the indicator whenever the response is non-null, even when it has no years
                // and no list request is made.
                binding.swipeRefresh.isRefreshing=false
            }

        })
       incomeTaxViewModel.employeeListResponse.observe(this, Observer {
           // The loader is hidden only when the response is non-null, so a null value leaves it
           // showing.
           contentManager.showLoader()
           if(it!=null)
           {
               contentManager.hideLoader()
               Log.d("RESPONSE EMP LIST",it.toString())

               binding.employeeListRV.setVisibility(View.VISIBLE)
               // When the list has data, it is copied in and redrawn. When it is empty, the view
               // is hidden and the content manager is told there is no content, while employeeList
               // keeps its earlier entries.
               if(!it.data.data.isNullOrEmpty()){
                   contentManager.showLoader()
                   contentManager.notifyContentChanges(true)
                   employeeList.clear()
                   employeeList.addAll(it.data.data)
                   setData()
               }
               else{
                   binding.employeeListRV.setVisibility(View.GONE)
                   contentManager.notifyContentChanges(false)
               }



           }

       })
      }



    companion object {
        /**
         * Writes the same "schema" and "proff" keys that onCreate reads back.
         */
        fun getInstance(context: Context, schema: Int,proff:Boolean): Intent {
            val intent = Intent(context, ITTaxDeclarationsEmployeeListActivity::class.java)
            intent.putExtra("schema",schema)
            intent.putExtra("proff",proff)
            return intent
        }
    }

}
