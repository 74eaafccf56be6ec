/*
 * Binds each MyTeamModel to a card showing the employee details and a nested seven-column grid for
 * the month named in the model's date. Each bind gives that grid a fresh GridLayoutManager and a
 * DayAdapter built from the month and the member's attendance. DayAdapter pads the grid so that
 * day 1 falls under its weekday. dayColor, shared by every nested adapter, picks each day's
 * background using statusColors, which is read once at construction.
 */
package com.gardavik.adapters.myTeam

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardavik.R
import com.gardavik.databinding.RowTeamMemberCardBinding
import com.gardavik.models.myTeam.DataX
import com.gardavik.models.myTeam.MyTeamModel
import com.gardavik.utils.Utils
import com.squareup.picasso.Picasso
import java.util.Calendar

/**
 * One card per team member: who they are and a calendar of the listed month ("month/year" in the
 * row's date), each day coloured as the card's legend shows.
 */
class MyTeamListAdapterNew(
    private val context: Context,
    private val arrayList: ArrayList<MyTeamModel>
) : RecyclerView.Adapter<MyTeamListAdapterNew.ViewHolder>() {

    private val statusColors = context.resources.obtainTypedArray(R.array.attendance_status_colors).let { colors ->
        IntArray(colors.length()) { colors.getColor(it, 0) }.also { colors.recycle() }
    }

    class ViewHolder(val binding: RowTeamMemberCardBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RowTeamMemberCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val member = arrayList[position]
        val employee = member.employee
        val binding = holder.binding
        /**
         * An empty image path shows the default user icon without calling Picasso, and a failed
         * load falls back to the same icon.
         */
        if (employee.employeeImage.isNotEmpty())
            Picasso.get().load(employee.employeeImage).error(R.drawable.user_icon_new).into(binding.ivMemberImage)
        else
            binding.ivMemberImage.setImageResource(R.drawable.user_icon_new)
        binding.tvName.text = employee.employeeName
        binding.tvEmpCode.text = employee.employeeCode
        binding.tvDesignation.text = employee.designation
        binding.tvDepartment.text = employee.departmentName

        /**
         * The date must be two numbers in the form "month/year"; for example, "4/2026" gives month
         * 4 and year 2026. Fewer than two parts, or non-numeric text, throws.
         */
        val (month, year) = member.date.split("/").map { it.toInt() }
        binding.monthYearTV.text = Utils.getMonthName(month) + " " + year
        binding.rvTeamCalendar.layoutManager = GridLayoutManager(context, 7)
        binding.rvTeamCalendar.adapter = DayAdapter(month, year, member.attendance)
    }

    override fun getItemCount(): Int = arrayList.size

    private inner class DayAdapter(month: Int, year: Int, private val attendance: List<DataX>) :
        RecyclerView.Adapter<DayAdapter.DayHolder>() {
        private val leadingBlanks: Int
        private val daysInMonth: Int

        init {
            val first = Calendar.getInstance()
            // clear drops the current time fields, so the weekday is worked out for the first of
            // the month alone. month - 1 is needed because Calendar months start at 0.
            first.clear()
            first.set(year, month - 1, 1)
            // Blanks are counted from Sunday. For example, April 2026 starts on a Wednesday, which
            // gives 3 blanks, 30 days and 33 cells.
            leadingBlanks = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
            daysInMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH)
        }

        inner class DayHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvDay: TextView = view.findViewById(R.id.tvDay)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            DayHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_calendar_cell, parent, false))

        override fun onBindViewHolder(holder: DayHolder, position: Int) {
            val day = position - leadingBlanks + 1
            holder.tvDay.text = if (day >= 1) day.toString() else ""
            // Attendance is indexed by day - 1, so the list is read as starting at day 1 in day
            // order. Days past its end get no record.
            val record = attendance.getOrNull(day - 1)
            // Blank cells and days without a record get colour 0, which is transparent and also
            // clears a recycled cell's old colour.
            holder.tvDay.setBackgroundColor(if (day < 1 || record == null) 0 else dayColor(record))
        }

        override fun getItemCount() = leadingBlanks + daysInMonth
    }

    /**
     * The checks run in order: a true status wins, then work type 2 with status id 1 or 2, then
     * the colour array by id (including index 0). Anything else is transparent.
     */
    private fun dayColor(record: DataX): Int = when {
        record.status -> ContextCompat.getColor(context, R.color.attendance_checked_in)
        record.workType == 2 && record.attendanceStatus.id in 1..2 -> ContextCompat.getColor(context, R.color.attendance_outdoor)
        record.attendanceStatus.id in 0 until statusColors.size -> statusColors[record.attendanceStatus.id]
        else -> 0
    }
}
