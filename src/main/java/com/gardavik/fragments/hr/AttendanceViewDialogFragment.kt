/*
 * Builds a read-only alert from an AttendanceModel taken from the arguments bundle, titled with
 * the formatted date and listing only the fields that have text.
 */
package com.gardavik.fragments.hr

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.gardavik.adapters.hr.attendance.ViewAttendanceRecyclerAdapter
import com.gardavik.models.hr.AttendanceModel

/**
 * The details of one day of the own attendance: status, shift, in and out times, hours and work type.
 */
class AttendanceViewDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the bundle lacks ATTENDANCE, so the dialog must be created through
        // newInstance.
        val attendance = requireArguments().getParcelable<AttendanceModel>(ATTENDANCE)!!
        // Pairs with a null or empty value are dropped, so status "Present" with a null shift and
        // no other values yields the single line "Status: Present".
        val details = listOf(
            "Status" to attendance.status,
            "Shift" to attendance.shift,
            "In time" to attendance.inTime,
            "Out time" to attendance.outTime,
            "Working hours" to attendance.workingHour,
            "Late by" to attendance.lateHour,
            "Work type" to attendance.workType
        ).filter { !it.second.isNullOrEmpty() }
            .joinToString("\n") { "${it.first}: ${it.second}" }
        // Ok has no listener, so tapping it only closes the dialog.
        return AlertDialog.Builder(requireContext())
            .setTitle(ViewAttendanceRecyclerAdapter.displayDate(attendance.date))
            .setMessage(details)
            .setPositiveButton("Ok", null)
            .create()
    }

    companion object {
        private const val ATTENDANCE = "ATTENDANCE"

        fun newInstance(attendanceModel: AttendanceModel) = AttendanceViewDialogFragment().apply {
            arguments = Bundle().apply { putParcelable(ATTENDANCE, attendanceModel) }
        }
    }
}
