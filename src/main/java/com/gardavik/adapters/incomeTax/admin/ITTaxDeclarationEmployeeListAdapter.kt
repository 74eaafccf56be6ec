/*
 * Shows each employee of a declaration-submission list as a row with the employee's name, and
 * passes the tapped row's employee id to the listener given at construction. The adapter reads the
 * list it was given on every bind and count, so any change to that list shows only after the
 * adapter is told to refresh.
 */
package com.gardavik.adapters.incomeTax.admin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.gardavik.R
import com.gardavik.databinding.RowEmployeeListBinding
import com.gardavik.models.incomeTax.AllDeclarationSubmission.DataX

import java.util.ArrayList

class ITTaxDeclarationEmployeeListAdapter(val context: Context, val employeeList: ArrayList<DataX>,
                                           val onItemsClickListener: OnItemsClickListener) : RecyclerView.Adapter<ITTaxDeclarationEmployeeListAdapter.IncomeTaxViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncomeTaxViewHolder {
        val binding =
            RowEmployeeListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IncomeTaxViewHolder(binding)
    }

    override fun onBindViewHolder(holder: IncomeTaxViewHolder, position: Int) {

        val title = employeeList[position].employeeName
        // The holder keeps no reference to its binding, so the title view is looked up by id on
        // the row on each bind.
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = title

        // The lambda captures the position from this bind, so the list must be rebound after it
        // changes for the reported id to match the row.
        holder.itemView.setOnClickListener {
            onItemsClickListener.onItemClick(employeeList[position].employeeId)
        }

    }

    override fun getItemCount(): Int {
        return employeeList.size
    }

    interface OnItemsClickListener {
        /**
         * Receives the employee's id, not the row position.
         */
        fun onItemClick(data: Int)
    }

    class IncomeTaxViewHolder(binding: RowEmployeeListBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }
}
