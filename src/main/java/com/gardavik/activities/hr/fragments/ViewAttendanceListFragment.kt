/*
 * Shows a list of attendance records in a RecyclerView and opens a details dialog when a row is
 * tapped. onCreateView inflates the layout, starts a ContentManager on the root view, creates a
 * fresh list, binds the adapter to that list and then fills it from the hosting
 * ViewAttendanceListActivity. Callers can replace the rows later through setData. The adapter and
 * the fragment share one list instance, so every refresh clears and refills it in place and then
 * notifies the adapter.
 */
package com.gardavik.activities.hr.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.gardavik.R
import com.gardavik.activities.hr.attendance.ViewAttendanceListActivity
import com.gardavik.adapters.hr.attendance.ViewAttendanceRecyclerAdapter
import com.gardavik.databinding.FragmentViewAttendanceListBinding
import com.gardavik.fragments.hr.AttendanceViewDialogFragment
import com.gardavik.managers.ContentManager
import com.gardavik.models.hr.AttendanceModel

class ViewAttendanceListFragment : Fragment() {
    private lateinit var binding: FragmentViewAttendanceListBinding
    private var contentManager: ContentManager? = null
    private var attendanceRecyclerAdapter: ViewAttendanceRecyclerAdapter? = null
    /**
     * Shared by reference with the adapter, so it must be mutated in place, never reassigned, once
     * setUpRecycler has run.
     */
    private var attendanceList: ArrayList<AttendanceModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_attendance_list, container, false)
        contentManager = ContentManager(binding.root)
        binding.rvAttendanceList.visibility = View.GONE
        contentManager?.notifyContentChanges(true)
        hideContentManagerLoader()
        // initUi must come before setUpRecycler: it swaps in a new list, and the adapter has to
        // receive that instance for later fills to show.
        initUi()
        setUpRecycler()
        setUpData()
        return binding.root

    }

    private fun hideContentManagerLoader() {
        contentManager?.hideLoader()
    }

    private fun setUpData() {
        attendanceList.clear()
        // Requires the host to be ViewAttendanceListActivity with a non-null attendanceList;
        // otherwise the cast or the !! throws.
        attendanceList.addAll((activity as ViewAttendanceListActivity).attendanceList!!)
        if (checkList(attendanceList))
            attendanceRecyclerAdapter?.notifyDataSetChanged()
    }

    private fun initUi() {
        attendanceList = ArrayList()
        Log.d("testagain", "testAgain")
    }

    private fun setUpRecycler() {
        // The click lambda receives the row position and shows the dialog for the record at that
        // index in the shared list.
        attendanceRecyclerAdapter = ViewAttendanceRecyclerAdapter(requireActivity(), attendanceList) {
            AttendanceViewDialogFragment.newInstance(attendanceList[it])
                    .show(requireActivity().supportFragmentManager, "Attendance Details")
        }
        binding.rvAttendanceList.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvAttendanceList.visibility = View.VISIBLE
        binding.rvAttendanceList.adapter = attendanceRecyclerAdapter
        attendanceRecyclerAdapter?.notifyDataSetChanged()
    }

    fun setContentManager(isContent: Boolean) {
        contentManager?.hideLoader()
        contentManager?.notifyContentChanges(isContent)
    }

    /**
     * Example: three records give checkList true, so the adapter is notified; an empty list only
     * switches the ContentManager to its no-content state.
     */
    fun setData(list: ArrayList<AttendanceModel>) {
        Log.d("listAttendNCE", list.toString())
        attendanceList.clear()
        attendanceList.addAll(list)
        if (checkList(attendanceList))
            attendanceRecyclerAdapter?.notifyDataSetChanged()
    }

    /**
     * Returns true only for a non-null, non-empty list; for null or empty input it returns false
     * and reports no content through setContentManager(false).
     */
    private fun checkList(
            attendanceList: java.util.ArrayList<AttendanceModel>?): Boolean {
        attendanceList?.let {
            if (it.size > 0) {
                setContentManager(true)
                return true
            } else {
                setContentManager(false)
            }
        } ?: setContentManager(false)
        return false
    }


}
