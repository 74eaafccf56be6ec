/*
 * Shows the holidays from HolidayListViewModel in a list. The view model is built in onCreate
 * before setContentView, because BaseActivity's setContentView then runs setData, which observes
 * the view model's two LiveData values and starts the request. Each list result replaces the
 * contents of the list the adapter shares. A failure message or an empty result shows in
 * tv_no_data.
 */
package com.gardavik.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardavik.R
import com.gardavik.adapters.HolidayListAdapter
import com.gardavik.models.HolidayModel
import com.gardavik.repos.HolidayListRepo
import com.gardavik.viewmodels.HolidayListViewModel

/**
 * The company's active holidays, in date order (dashboard module 507).
 */
class HolidayListMainActivity : BaseActivity() {

    private lateinit var holidayListViewModel: HolidayListViewModel
    private lateinit var tvNoData: TextView
    /**
     * The adapter gets this same list in initUi, so the observer refreshes the adapter by clearing
     * and refilling the list in place.
     */
    private val holidays = ArrayList<HolidayModel>()
    private lateinit var holidayListAdapter: HolidayListAdapter

    companion object {
        fun getInstance(context: Context): Intent {
            return Intent(context, HolidayListMainActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, since setData runs inside it and reads this lateinit
        // field.
        holidayListViewModel = ViewModelProviders.of(this, HolidayListViewModel.Factory(HolidayListRepo(this)))
            .get(HolidayListViewModel::class.java)
        setContentView(R.layout.activity_holiday_list_main)
    }

    override fun initUi() {
        tvNoData = findViewById(R.id.tv_no_data)
        holidayListAdapter = HolidayListAdapter(this, holidays)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_holiday_list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = holidayListAdapter
    }

    override fun setUpToolBar() {
        findViewById<TextView>(R.id.tv_toolbar_title).text = "Holidays"
    }

    override fun initialiseListener() {
        findViewById<View>(R.id.iv_toolbar_back_icon).setOnClickListener(this)
    }

    override fun setData() {
        holidayListViewModel.getHolidayListMutable().observe(this) { holidayModels ->
            holidays.clear()
            holidays.addAll(holidayModels)
            holidayListAdapter.notifyDataSetChanged()
            showMessage(if (holidays.isEmpty()) "No holidays found" else null)
        }
        // A failure only shows the message; rows from an earlier result stay in the list.
        holidayListViewModel.getOnFailedMutable().observe(this) { message -> showMessage(message) }
        holidayListViewModel.hitHolidayListApi(this, true)
    }

    private fun showMessage(message: String?) {
        tvNoData.text = message
        tvNoData.visibility = if (message == null) View.GONE else View.VISIBLE
    }
}
