/*
 * Shows a two-column grid of functionality cards, loaded either for "Requests For Me" or for
 * "Apply" depending on the caller type passed in the launching Intent. getInstance builds that
 * Intent, and dataFromBundle reads it back to choose the toolbar title and the preference key for
 * the card list. The adapter is built over the same list that is filled later, so adding entries
 * and then notifying updates the grid. onCreate needs initUi and setUpToolBar to have run first,
 * because it dereferences their fields with !! and lateinit.
 */
package com.gardavik.activities.hr.leave

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardavik.R
import com.gardavik.activities.BaseActivity
import com.gardavik.adapters.ApplyAndRequestAdapter
import com.gardavik.models.companyConfig.CompanyConfigFunctionalities
import com.gardavik.models.loan.UserIdNameModel
import com.gardavik.utils.PreferenceUtils

class HRRequestMainActivity : BaseActivity() {
    companion object {

        /**
         * type is stored under "CALLER_TYPE"; 0 selects the requests view and any other value
         * selects the apply view.
         */
        fun getInstance(context: Context, type: Int): Intent {
            val intent = Intent(context, HRRequestMainActivity::class.java)
            intent.putExtra("CALLER_TYPE", type)
            return intent
        }
    }

    private var callerType: Int = 0
    private var companyConfigFunctionalitiesList: ArrayList<CompanyConfigFunctionalities>? = null
    private var sitesList: ArrayList<UserIdNameModel>? = null
    private var applyAndRequestAdapter: ApplyAndRequestAdapter? = null
    private var recyclerView: RecyclerView? = null
    private lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hr_request_main)
        // Throws unless initUi has already set the list and the RecyclerView.
        applyAndRequestAdapter = ApplyAndRequestAdapter(this, companyConfigFunctionalitiesList!!)
        recyclerView!!.layoutManager = GridLayoutManager(this, 2)
        recyclerView!!.adapter = applyAndRequestAdapter
        applyAndRequestAdapter!!.notifyDataSetChanged()
        dataFromBundle()
    }

    private fun dataFromBundle() {
        // A missing extra defaults to 0, so such a launch is treated as "Requests For Me".
        callerType = intent.getIntExtra("CALLER_TYPE", 0)
        if (callerType == 0) {
            // toolbar is lateinit, so setUpToolBar must have run before this point or the access
            // throws.
            toolbar.title = "Requests For Me"
            companyConfigFunctionalitiesList?.addAll(PreferenceUtils.getSubFunctionalityList(this, PreferenceUtils.KEY_REQUEST_CARD))
            applyAndRequestAdapter!!.notifyDataSetChanged()

        } else {
            // For example, type 1 reaches this branch and loads the cards stored under
            // KEY_APPLY_CARD.
            toolbar.title = "Apply"
            companyConfigFunctionalitiesList?.addAll(PreferenceUtils.getSubFunctionalityList(this, PreferenceUtils.KEY_APPLY_CARD))
            applyAndRequestAdapter!!.notifyDataSetChanged()
        }
        Log.d("configList", companyConfigFunctionalitiesList?.size.toString())
    }

    override fun initialiseListener() {

    }

    override fun setUpToolBar() {
        toolbar = findViewById<Toolbar>(R.id.toolbar_)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun initUi() {
        companyConfigFunctionalitiesList = ArrayList()
        recyclerView = findViewById<RecyclerView>(R.id.rv_apply_request)
    }

    override fun setData() {

    }
}
