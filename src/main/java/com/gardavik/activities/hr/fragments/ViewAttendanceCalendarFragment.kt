/*
 * The host passes a list, month and year through setData. showMonth builds a seven-column grid
 * whose leading null cells pad to the weekday of the 1st, and matches records to days by their
 * yyyy-MM-dd date string. showMonth is called from both onCreateView and setData and returns early
 * until both a view and a month exist, so either order draws the grid. setContentManager only
 * reaches the ContentManager once the view has been created.
 */
package com.gardavik.activities.hr.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardavik.R
import com.gardavik.fragments.hr.AttendanceViewDialogFragment
import com.gardavik.managers.ContentManager
import com.gardavik.models.hr.AttendanceModel
import java.util.Calendar

/**
 * The host's attendance list as a month calendar: one cell per day, coloured by that day's
 * status; tapping a day that has a record opens its details. Data may arrive before the view
 * exists; it is drawn once the view is created.
 */
class ViewAttendanceCalendarFragment : Fragment() {
    private var attendanceList: ArrayList<AttendanceModel> = ArrayList()
    private var month = 0
    private var year = 0
    /**
     * Set to null in onDestroyView so the destroyed view is not held; showMonth checks it.
     */
    private var rvCalendar: RecyclerView? = null
    private var contentManager: ContentManager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_view_attendance_calendar, container, false)
        contentManager = ContentManager(view)
        rvCalendar = view.findViewById(R.id.rvCalendar)
        rvCalendar!!.layoutManager = GridLayoutManager(requireContext(), 7)
        showMonth()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rvCalendar = null
    }

    fun setData(list: ArrayList<AttendanceModel>, month: Int, year: Int) {
        // Copied, so later changes to the caller's list do not change the grid.
        attendanceList = ArrayList(list)
        this.month = month
        this.year = year
        showMonth()
    }

    fun setContentManager(isContent: Boolean) {
        contentManager?.hideLoader()
        contentManager?.notifyContentChanges(isContent)
    }

    private fun showMonth() {
        val recycler = rvCalendar ?: return
        // A month of 0 means setData has not been called yet.
        if (month == 0) return
        val first = Calendar.getInstance()
        // clear() drops the time fields, so only year, zero-based month and day 1 are set; March
        // 2024 is set as (2024, 2, 1).
        first.clear()
        first.set(year, month - 1, 1)
        // Sunday is the first column. A month starting on Wednesday gives DAY_OF_WEEK 4 minus
        // SUNDAY 1, so 3 null cells put the 1st in the fourth column.
        val days = arrayOfNulls<Int>(first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY).toMutableList()
        // getActualMaximum gives the real month length, for example 29 for February 2024.
        for (day in 1..first.getActualMaximum(Calendar.DAY_OF_MONTH)) days.add(day)
        // For March 2024 the prefix is "2024-03-"; records of other months are dropped, and null
        // dates become "" and are dropped too.
        val prefix = String.format("%04d-%02d-", year, month)
        val byDay = attendanceList.filter { it.date.orEmpty().startsWith(prefix) }
            .associateBy { it.date.substring(8, 10).toInt() }
        recycler.adapter = DayAdapter(days, byDay)
    }

    private inner class DayAdapter(
        private val days: List<Int?>,
        private val byDay: Map<Int, AttendanceModel>
    ) : RecyclerView.Adapter<DayAdapter.DayHolder>() {
        /**
         * The colours are read once per adapter and the TypedArray is recycled after copying; an
         * unreadable entry becomes 0.
         */
        private val statusColors = resources.obtainTypedArray(R.array.attendance_status_colors).let { colors ->
            IntArray(colors.length()) { colors.getColor(it, 0) }.also { colors.recycle() }
        }

        inner class DayHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvDay: TextView = view.findViewById(R.id.tvDay)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            DayHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_calendar_cell, parent, false))

        override fun onBindViewHolder(holder: DayHolder, position: Int) {
            val day = days[position]
            // Padding cells have no day, so they never get a record.
            val attendance = day?.let { byDay[it] }
            holder.tvDay.text = day?.toString() ?: ""
            // statusId is used as an index only in 1 until size, so index 0 is never used. With 3
            // colours, statusId 2 gives statusColors[2], while 0 or 3 gives 0, which is
            // transparent.
            holder.tvDay.setBackgroundColor(
                if (attendance != null && attendance.statusId in 1 until statusColors.size)
                    statusColors[attendance.statusId] else 0
            )
            // The listener is also reset to null for days without a record, because recycled
            // holders would otherwise keep an earlier day's click.
            holder.itemView.setOnClickListener(if (attendance == null) null else View.OnClickListener {
                AttendanceViewDialogFragment.newInstance(attendance)
                    .show(requireActivity().supportFragmentManager, "Attendance Details")
            })
        }

        /**
         * The count includes the leading padding cells.
         */
        override fun getItemCount() = days.size
    }
}
