/*
 * A RecyclerView adapter that shows one row per DynamicProofFormModel, each with a declared-income
 * field, an approved-amount field, an attached-file count and an attach button. onBind fills a row
 * from the model at the holder's adapter position and enables fields according to the editable and
 * admin flags. It then attaches fresh text watchers that are given this adapter and the row index.
 * The attach button starts FileAttachmentProofActivity for a result with request code 102, so the
 * context must be an Activity that handles that result.
 */
package com.gardavik.adapters.incomeTax.proof

import android.app.Activity
import android.content.Context
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gardavik.R
import com.gardavik.activities.tax.itDeclration.attachemnet.FileAttachmentProofActivity
import com.gardavik.databinding.OtherIncomeEdittextLayoutBinding
import com.gardavik.models.incomeTax.AllProofForm.DynamicProofFormModel
import com.gardavik.utils.StringUtils
import com.gardavik.utils.SvgUtils

class OtherSrcOfIncomeNewProofAdapter(
    var context: Context, var standard_id: Int, var list: ArrayList<DynamicProofFormModel>,
    var type_name: String, var editable: Boolean, var admin: Boolean
) :
    RecyclerView.Adapter<OtherSrcOfIncomeNewProofAdapter.ViewHolder>() {
    /**
     * Overwritten on every bind, so it holds whichever row was bound most recently, not a selected
     * row.
     */
    lateinit var addMorePOJO: DynamicProofFormModel
    var aDmin: Boolean =false
    private val optionalAttachmentFileIds = ArrayList<String>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var binding: OtherIncomeEdittextLayoutBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.other_income_edittext_layout,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The model is looked up by the holder's current adapter position, and onBind reads that
        // position again for the index used by the watchers and the attach click.
        holder.onBind(list[holder.adapterPosition], holder.position)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(private val binding: OtherIncomeEdittextLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder keeps its own watchers so a recycled row can detach the previous row's
         * listeners before its text is reset.
         */
        private var otherIncomeWatcher: TextWatcher? = null
        private var approvedAmountWatcher: TextWatcher? = null

        fun onBind(newOtherSrcModel: DynamicProofFormModel, position: Int) {
            val index = adapterPosition
            addMorePOJO = list[index]
            aDmin=admin

            Log.d("hy",aDmin.toString())
            SvgUtils().enableDisableView(binding.headerLl, editable)
            SvgUtils().enableDisableView(binding.tvApprovedAmount, admin)
            binding.telOtherIncome.hint = newOtherSrcModel.declarationComponentName
            // Removing the old watchers before setText keeps the new row's text from being written
            // back to the index of the previously bound row.
            otherIncomeWatcher?.let { binding.tvOtherIncome.removeTextChangedListener(it) }
            approvedAmountWatcher?.let { binding.tvApprovedAmount.removeTextChangedListener(it) }
            binding.tvOtherIncome.setText(StringUtils.checkEmptyOrNull(newOtherSrcModel.declaredAmount.toString()).trim())
            binding.tvApprovedAmount.setText(StringUtils.checkEmptyOrNull(newOtherSrcModel.approvedAmount).trim())


            // files must be non-null here because of the !!. A list of three files shows "3", and
            // an empty list hides the badge.
            if (newOtherSrcModel.files!!.size > 0) {
                Log.d("filecount", "" + newOtherSrcModel.files+index)
                binding.fileSize.visibility=View.VISIBLE
                binding.fileSize.text = newOtherSrcModel.files!!.size.toString()
            } else {
                binding.fileSize.visibility=View.GONE
            }



            // The watchers are added only after setText, so loading the model's values does not
            // fire them.
            otherIncomeWatcher = OtherIncomeTextWatcher(this@OtherSrcOfIncomeNewProofAdapter, index)
            binding.tvOtherIncome.addTextChangedListener(otherIncomeWatcher)
            approvedAmountWatcher = ApprovedAmountTextWatcher(this@OtherSrcOfIncomeNewProofAdapter, index)
            binding.tvApprovedAmount.addTextChangedListener(approvedAmountWatcher)
            // The row's current files, its index and the two type values are passed along, and the
            // result arrives with request code 102.
            binding.fileAttach.setOnClickListener {
                (context as Activity).startActivityForResult(
                    FileAttachmentProofActivity.getInstance(
                        context,
                        newOtherSrcModel.files,
                        index,
                        "OptionalAttachmentFiles",
                        standard_id,
                        type_name
                    ), 102
                )
            }

        }

    }
}
