/*
 * Header entries and OD entries share one layout. A header shows only its formatted date, and an
 * OD entry shows only its card. For an OD, the card's fields are filled first, and then the
 * check-out time, status and caller decide which action views show. Clicks are wired once per
 * holder and resolve their model at tap time through current.
 */
package com.gardavik.adapters.odexpense

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gardavik.R
import com.gardavik.models.hr.ODRequestModel
import com.gardavik.utils.DateUtils
import com.gardavik.utils.StringUtils

/**
 * OD requests for their approver, under date header rows, each with its expense claim. Pending
 * requests that are checked out can be approved or rejected here; an open OD (caller 1, not yet
 * checked out) offers live tracking, a closed one its check-in on the map.
 */
class ApproveODExpenseRecyclerAdapter(
    private val odRequestList: ArrayList<ODRequestModel>?,
    private val onItemClickListener: OnItemClickListener,
    private val caller: Int
) : RecyclerView.Adapter<ApproveODExpenseRecyclerAdapter.ODViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ODViewHolder {
        return ODViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_hr_od_request, parent, false))
    }

    /**
     * A null list counts as empty, so RecyclerView never binds a row and the non-null assertion in
     * onBindViewHolder is not reached.
     */
    override fun getItemCount(): Int = odRequestList?.size ?: 0

    override fun onBindViewHolder(holder: ODViewHolder, position: Int) {
        val model = odRequestList!![position]
        holder.tvDateHeader.visibility = if (model.isHeader) View.VISIBLE else View.GONE
        holder.mainCard.visibility = if (model.isHeader) View.GONE else View.VISIBLE
        if (model.isHeader) {
            holder.tvDateHeader.text = DateUtils.formatToYesterdayOrToday(model.appliedDate, "yyyy-MM-dd")
            return
        }
        holder.tvName.text = "${model.name} (${model.empCode})"
        holder.tvDesignation.text = model.designation
        holder.tvAppliedDate.text = DateUtils.getFormattedDate(model.appliedDate, "yyyy-MM-dd", "dd MMM, yyyy")
        holder.tvCheckIn.text = "In: " + DateUtils.getUTCTime(model.checkInTime, "yyyy-MM-dd HH:mm:ss", "HH:mm")
        holder.tvCheckOut.text = "Out: " + DateUtils.getUTCTime(model.checkOutTime, "yyyy-MM-dd HH:mm:ss", "HH:mm")
        holder.tvStatus.text = model.status
        holder.tvExpense.visibility = View.VISIBLE
        // The amount is formatted to one decimal in the device locale; for example, 1250.75 gives
        // "Expense: INR 1250.8 (status)". A missing expense model shows "No expense".
        holder.tvExpense.text = model.expenseModel?.let {
            "Expense: INR " + String.format("%.1f", it.billAmount) + " (" + it.status + ")"
        } ?: "No expense"

        // An OD counts as open when its check-out time comes back empty from
        // StringUtils.checkEmptyOrNull.
        val open = StringUtils.checkEmptyOrNull(model.checkOutTime).isEmpty()
        // Approve and reject appear only for a pending OD that is no longer open, with the status
        // compared ignoring case. The divider follows them.
        val actionable = model.status.equals("Pending", true) && !open
        holder.llAction.visibility = if (actionable) View.VISIBLE else View.GONE
        holder.viewDivider.visibility = holder.llAction.visibility
        // Live tracking and the map never show together. Caller 1 with an open OD gets live
        // tracking, and every other case gets the map; for example, caller 2 with an open OD still
        // shows the map.
        holder.ivLiveTrack.visibility = if (open && caller == 1) View.VISIBLE else View.GONE
        holder.ivMap.visibility = if (open && caller == 1) View.GONE else View.VISIBLE
    }

    inner class ODViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDateHeader: TextView = itemView.findViewById(R.id.tv_date_header)
        val mainCard: View = itemView.findViewById(R.id.main_card)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val tvDesignation: TextView = itemView.findViewById(R.id.tv_designation)
        val tvAppliedDate: TextView = itemView.findViewById(R.id.tv_applied_date)
        val tvCheckIn: TextView = itemView.findViewById(R.id.tv_check_in)
        val tvCheckOut: TextView = itemView.findViewById(R.id.tv_checkout)
        val tvStatus: TextView = itemView.findViewById(R.id.tv_status)
        val tvExpense: TextView = itemView.findViewById(R.id.tv_expense)
        val llAction: View = itemView.findViewById(R.id.ll_action)
        val viewDivider: View = itemView.findViewById(R.id.view_divider)
        val ivMap: ImageView = itemView.findViewById(R.id.iv_map)
        val ivLiveTrack: ImageView = itemView.findViewById(R.id.iv_live_track)

        /**
         * These listeners are set once rather than on each bind, and they read the model at tap
         * time, so a moved row reports its current item.
         */
        init {
            mainCard.setOnClickListener { onItemClickListener.onODDetailsClick(current()) }
            itemView.findViewById<View>(R.id.tv_approve).setOnClickListener { onItemClickListener.onApproveClick(current()) }
            itemView.findViewById<View>(R.id.tv_reject).setOnClickListener { onItemClickListener.onRejectClick(current()) }
            ivMap.setOnClickListener { onItemClickListener.onMapClick(caller, current()) }
            ivLiveTrack.setOnClickListener { onItemClickListener.onLiveTrack(current()) }
        }

        /**
         * getOrNull turns NO_POSITION (-1) or an index beyond the list into null, so the listener
         * methods can receive null.
         */
        private fun current(): ODRequestModel? = odRequestList?.getOrNull(adapterPosition)
    }

    interface OnItemClickListener {
        fun onODDetailsClick(odRequestModel: ODRequestModel?)
        fun onRejectClick(odRequestModel: ODRequestModel?)
        fun onApproveClick(odRequestModel: ODRequestModel?)
        /**
         * type receives the adapter's caller value.
         */
        fun onMapClick(type: Int, odRequestModel: ODRequestModel?)
        fun onLiveTrack(odRequestModel: ODRequestModel?)
    }
}
