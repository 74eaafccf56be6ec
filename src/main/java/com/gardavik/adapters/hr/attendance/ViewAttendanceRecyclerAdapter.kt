/*
 * Binds each AttendanceModel to a row_attend row showing the reformatted date, the status text,
 * the in and out times and the working hours. The status colours are read once into statusColors
 * and indexed on every bind.
 */
package com.gardavik.adapters.hr.attendance

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardavik.R
import com.gardavik.models.hr.AttendanceModel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One row per day of the own attendance list; the row's status is coloured by its statusId and a
 * tap hands the row's position to onClick.
 */
class ViewAttendanceRecyclerAdapter(
    private val activity: Activity,
    private val attendanceList: ArrayList<AttendanceModel>,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<ViewAttendanceRecyclerAdapter.ViewHolder>() {

    /**
     * The TypedArray is copied into a plain IntArray and recycled at once. A colour entry that
     * cannot be read becomes 0.
     */
    private val statusColors = activity.resources.obtainTypedArray(R.array.attendance_status_colors).let { colors ->
        IntArray(colors.length()) { colors.getColor(it, 0) }.also { colors.recycle() }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDate: TextView = view.findViewById(R.id.tvDate)
        val tvStatus: TextView = view.findViewById(R.id.tvStatus)
        /**
         * This is captured at holder creation, before any bind changes it. It lets a recycled row
         * whose statusId has no colour return to the layout's own colours.
         */
        val defaultStatusColors = tvStatus.textColors
        val tvInOut: TextView = view.findViewById(R.id.tvInOut)
        val tvWorkingHours: TextView = view.findViewById(R.id.tvWorkingHours)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_attend, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attendance = attendanceList[position]
        holder.tvDate.text = displayDate(attendance.date)
        holder.tvStatus.text = attendance.status
        // Index 0 of the colour array is never used here. For example, with five colours a
        // statusId of 3 uses statusColors[3], while 0, 5 or a negative id use the default colours.
        if (attendance.statusId in 1 until statusColors.size)
            holder.tvStatus.setTextColor(statusColors[attendance.statusId])
        else
            holder.tvStatus.setTextColor(holder.defaultStatusColors)
        // A null or empty time shows as "--". For example, in "09:30" with no out time gives "In
        // 09:30   Out --".
        holder.tvInOut.text = "In ${attendance.inTime.orEmpty().ifEmpty { "--" }}   Out ${attendance.outTime.orEmpty().ifEmpty { "--" }}"
        holder.tvWorkingHours.text = "Working hours ${attendance.workingHour.orEmpty()}"
        holder.itemView.setOnClickListener { if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) onClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = attendanceList.size

    companion object {
        /** The day part of the server's ISO date, shown as "Mon, 02 Dec 2026". */
        @JvmStatic
        fun displayDate(date: String?): String {
            // Null, or text shorter than ten characters, is returned unformatted, with null
            // becoming "".
            if (date == null || date.length < 10) return date.orEmpty()
            // Only the first ten characters are parsed, using Locale.US so the digits match the
            // server's text. The output follows the device locale; for example,
            // "2026-01-01T08:00:00" gives "Thu, 01 Jan 2026" in English.
            val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.substring(0, 10)) ?: return date
            return SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault()).format(day)
        }
    }
}
