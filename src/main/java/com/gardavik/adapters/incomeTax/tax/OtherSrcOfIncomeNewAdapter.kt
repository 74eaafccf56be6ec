/*
 * Lists each DeclaredComponent as a single amount field whose hint is the component name, and
 * writes typed text straight into that item's declaredAmount. Each ViewHolder keeps the watcher it
 * last attached, so a rebind detaches that watcher before the field is refilled. Rows are disabled
 * when the adapter is not editable, and the approved-amount and attachment views are hidden on
 * every bind.
 */
package com.gardavik.adapters.incomeTax.tax

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.gardavik.R
import com.gardavik.databinding.OtherIncomeEdittextLayoutBinding
import com.gardavik.models.incomeTax.AllFormData.DeclaredComponent
import com.gardavik.utils.SvgUtils

/**
 * Shows one amount field per DeclaredComponent, labelled with the component name. Edits go straight into the list
 * item itself.
 */
class OtherSrcOfIncomeNewAdapter(
    var context: Context,
    var list: ArrayList<DeclaredComponent>,
    var editable: Boolean,
    var admin: Boolean
) : RecyclerView.Adapter<OtherSrcOfIncomeNewAdapter.ViewHolder>() {

    inner class ViewHolder(private val binding: OtherIncomeEdittextLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Detached before setText on rebind; otherwise setting the new item's amount would fire
         * the old watcher and overwrite the previous item's declaredAmount with that value.
         */
        private var watcher: TextWatcher? = null

        fun onBind(newOtherSrcModel: DeclaredComponent, position: Int) {
            if (!editable){
                SvgUtils().enableDisableView(binding.headerLl, false)
            }
            // With admin set, these two views are passed true for enabling, but both are hidden at
            // the end of onBind whatever admin is.
            if (admin) {
                SvgUtils().enableDisableView(binding.approvdAmt, admin)
                SvgUtils().enableDisableView(binding.fileAttach, admin)
            }
            binding.telOtherIncome.hint = newOtherSrcModel.declarationComponentName
            watcher?.let { binding.tvOtherIncome.removeTextChangedListener(it) }
            binding.tvOtherIncome.setText(newOtherSrcModel.declaredAmount.toString())

            val textWatcher = object : TextWatcher { // add a watcher to edit text
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Writes to the captured model object rather than by position, so an edit
                    // stays with its item if rows move.
                    newOtherSrcModel.declaredAmount = s.toString().trim()
                }

                override fun afterTextChanged(s: Editable) {}
            }
            binding.tvOtherIncome.addTextChangedListener(textWatcher)
            watcher = textWatcher

            binding.fileAttach.visibility = View.GONE
            binding.approvdAmt.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<OtherIncomeEdittextLayoutBinding>(
            LayoutInflater.from(context),
            R.layout.other_income_edittext_layout,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reads the item at the position argument.
        val listData = list[position]
        holder.apply {
            // onBind does not use its position argument.
            onBind(listData, holder.position)
        }
    }

    override fun getItemCount(): Int = list.size

}
