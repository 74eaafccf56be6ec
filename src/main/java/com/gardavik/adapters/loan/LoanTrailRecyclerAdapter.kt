/*
 * Binds each LoanTrailModel to a row_loan_trail row in list order, with no click handling. The
 * action time goes through DateUtils.getUTCTime, from a timestamp with milliseconds and a zone
 * offset to day, short month, year and 24-hour time. That time is joined to the actor's name with
 * a comma.
 */
package com.gardavik.adapters.loan

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gardavik.R
import com.gardavik.models.loan.LoanTrailModel
import com.gardavik.utils.DateUtils
import com.gardavik.utils.StringUtils

/** The steps of a loan or advance trail, oldest first: state, who acted and when, remarks. */
class LoanTrailRecyclerAdapter(private val activity: Activity, private val loanTrailList: ArrayList<LoanTrailModel>) :
    RecyclerView.Adapter<LoanTrailRecyclerAdapter.TrailViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrailViewHolder {
        return TrailViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_loan_trail, parent, false))
    }

    override fun getItemCount(): Int = loanTrailList.size

    override fun onBindViewHolder(holder: TrailViewHolder, position: Int) {
        val trail = loanTrailList[position]
        holder.tvState.text = trail.stateName
        holder.tvActionBy.text = trail.actionBy + ", " +
                DateUtils.getUTCTime(trail.actionOn, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd MMM, yyyy HH:mm")
        // The remarks go through StringUtils.checkEmpty before display rather than being set raw.
        holder.tvRemarks.text = StringUtils.checkEmpty(trail.remarks)
    }

    class TrailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvState: TextView = itemView.findViewById(R.id.tv_state)
        val tvActionBy: TextView = itemView.findViewById(R.id.tv_action_by)
        val tvRemarks: TextView = itemView.findViewById(R.id.tv_remarks)
    }
}
