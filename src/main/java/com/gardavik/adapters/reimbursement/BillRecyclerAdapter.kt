/*
 * Shows reimbursement bills as RecyclerView rows and writes row edits straight back into the
 * shared billList. Each holder's init fixes section visibility once from callerType, isApprover
 * and isFinal. onBindViewHolder fills the row and attaches listeners for edit, delete, photo
 * viewing, the LTA checkbox and, for approvers, the approve amount and selection. Any
 * approve-amount change or selection toggle sums the whole list in calculateApproveAmount and
 * reports the total through OnItemChangeListener.
 */
package com.gardavik.adapters.reimbursement

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import android.util.Log
import com.gardavik.R
import com.gardavik.models.FileModel
import com.gardavik.models.reimbursement.BillModel
import com.gardavik.utils.StringUtils

/**
 * billList is read and changed in place by row listeners, so the caller's list sees LTA flags,
 * approve amounts and selections directly.
 */
class BillRecyclerAdapter(
    val callerType: Int,
    val isApprover: Boolean,
    val isFinal: Boolean,
    val billList: ArrayList<BillModel>,
    val editAction: (billModel: BillModel, position: Int) -> (Unit),
    val deleteAction: (position: Int) -> (Unit),
    val billPhotoViewAction: (billPhotos: ArrayList<FileModel>) -> (Unit),
    var onItemChangeListener: OnItemChangeListener
) : RecyclerView.Adapter<BillRecyclerAdapter.BillViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BillViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_reimbursement_bill,
            parent,
            false)
        // The flags go to the holder so its init can set section visibility once per row view.
        return BillViewHolder(view, callerType, isApprover, isFinal)
    }

    override fun getItemCount(): Int {
        return billList.size
    }

    override fun onBindViewHolder(holder: BillViewHolder, position: Int) {
        // A non-recyclable holder is not handed to another position while its click listeners and
        // TextWatcher are attached.
        holder.setIsRecyclable(false)
        // An exception while binding is only printed, so the row can be left partly filled.
        try {
            // Reads go through holder.adapterPosition, and click lambdas read it at click time, so
            // they act on the row's current position after the list shifts.
            holder.tvBillType.text = billList[holder.adapterPosition].billTypeName
            Log.d("ischecked", "${billList[holder.adapterPosition].isLtaReimbursement}")

            // A null flag counts as unchecked.
            holder.isLtaReimbursement.isChecked =
                billList[holder.adapterPosition].isLtaReimbursement == true
            holder.tvBillNumber.text = StringUtils.checkEmpty(billList[holder.adapterPosition].billNum)
            holder.tvBillAmount.text = billList[holder.adapterPosition].billAmount.toString()
            // A null maxAmount makes isNaN() return null, not false, so both null and NaN show
            // "0.0".
            if (billList[holder.adapterPosition].maxAmount?.isNaN() == false) {
                holder.maxAmount.text = billList[holder.adapterPosition].maxAmount.toString()
            } else {
                holder.maxAmount.text = "0.0"
            }

            // Edit and delete are wired only for callerType 1, the case where init shows the
            // action bar.
            if (callerType == 1) {
                holder.tvEdit.setOnClickListener {
                    editAction.invoke(billList[holder.adapterPosition], holder.adapterPosition)
                }
                holder.tvDelete.setOnClickListener {
                    deleteAction.invoke(holder.adapterPosition)
                }
            }

            // When billPhotos is null, the photo icon keeps its layout visibility and neither
            // photo listener is attached, including the approver upload one.
            if (billList[holder.adapterPosition].billPhotos != null) {
                if (billList[holder.adapterPosition].billPhotos!!.size > 0) {
                    holder.ivBillPhoto.visibility = View.VISIBLE
                } else {
                    holder.ivBillPhoto.visibility = View.GONE
                }

                holder.ivBillPhoto.setOnClickListener {
                    // The size is checked again at click time because the list may have changed
                    // since binding.
                    if (billList[holder.adapterPosition].billPhotos!!.size > 0) {
                        billPhotoViewAction.invoke(billList[holder.adapterPosition].billPhotos!!)
                    }
                }
                holder.itemView.findViewById<ImageView>(R.id.ivApproverBillPhoto).setOnClickListener {
                    onItemChangeListener.onApproverImageUpload(billList[holder.adapterPosition],
                        holder.adapterPosition)
                }

            }

            // Keeps the model's LTA flag in step with the checkbox.
            holder.isLtaReimbursement.setOnCheckedChangeListener { buttonView, isChecked ->
                holder.isLtaReimbursement.isChecked = isChecked
                billList[holder.adapterPosition].isLtaReimbursement = isChecked
            }

            if (isApprover) {
                // Only approvers enable the checkbox here; other callers keep the layout's
                // setting.
                holder.isLtaReimbursement.isEnabled = true
                // The text is set before the watcher is added, so the initial fill does not
                // trigger onTextChanged.
                holder.etApproveAmount.setText(billList[holder.adapterPosition].approveAmount?.toString() ?: "")

                holder.etApproveAmount.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {

                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        val amount = StringUtils.strToDouble(s.toString())
                        // The amount is accepted while it is no more than billAmount. For a 500
                        // bill, typing 600 resets the field to "500.0" and shows a toast. That
                        // setText fires this watcher again with 500, which is then stored and
                        // totalled.
                        if (billList[holder.adapterPosition].billAmount!!.compareTo(amount) >= 0) {
                            billList[holder.adapterPosition].approveAmount = amount
                            calculateApproveAmount()
                        } else {
                            holder.etApproveAmount.setText(billList[holder.adapterPosition].billAmount.toString())
                            Toast.makeText(holder.etApproveAmount.context,
                                "Approve amount can't be greater than bill amount!",
                                Toast.LENGTH_SHORT).show()
                        }
                    }

                })
                // isSelectedForApprove uses 1 for selected and 0 otherwise.
                holder.cbSelect.isChecked = billList[holder.adapterPosition].isSelectedForApprove == 1
                // In a click listener the checkbox has already toggled, so isChecked is the new
                // state.
                holder.cbSelect.setOnClickListener {
                    billList[holder.adapterPosition].isSelectedForApprove =
                        if (holder.cbSelect.isChecked) 1 else 0
                    calculateApproveAmount()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sums approveAmount over bills that are selected and non-null. With 100 (selected), 50
     * (unselected) and null (selected), the reported total is 100.
     */
    private fun calculateApproveAmount() {
        var totalApproveAmt = 0.0
        for (bill in billList) {
            if (bill.approveAmount != null && bill.isSelectedForApprove == 1) {
                totalApproveAmt += bill.approveAmount!!
            }
        }
        onItemChangeListener.onApproveAmountChanged(totalApproveAmt)
    }

    /**
     * Visibility and enabled state are set once here and are not changed when the holder is bound.
     */
    class BillViewHolder(itemView: View, callerType: Int, isApprover: Boolean, isFinal: Boolean) :
        RecyclerView.ViewHolder(itemView) {
        val tvBillType: TextView = itemView.findViewById(R.id.tv_bill_type)
        val isLtaReimbursement: CheckBox = itemView.findViewById(R.id.checkbox_isLtaReimbursement)

        val ivBillPhoto: ImageView = itemView.findViewById(R.id.bill_photo)
        val tvBillNumber: TextView = itemView.findViewById(R.id.tv_bill_number)
        val tvBillAmount: TextView = itemView.findViewById(R.id.tv_bill_amount)
        private val llAction: LinearLayout = itemView.findViewById(R.id.ll_action)
        val tvDelete: TextView = itemView.findViewById(R.id.tv_delete)
        val tvEdit: TextView = itemView.findViewById(R.id.tv_edit)
        val cbSelect: CheckBox = itemView.findViewById(R.id.cb_select)
        private val viewDivider: View = itemView.findViewById(R.id.view_divider)
        val etApproveAmount: EditText = itemView.findViewById(R.id.et_approved_amount)
        val llApprove: RelativeLayout = itemView.findViewById(R.id.ll_approve)
        val maxAmount: TextView= itemView.findViewById(R.id.tv_max_amount)

        init {

            if (callerType == 1) {
                etApproveAmount.isEnabled = true
                llAction.visibility = View.VISIBLE
                viewDivider.visibility = View.VISIBLE
            } else {
                etApproveAmount.isEnabled = false
                llAction.visibility = View.GONE
                viewDivider.visibility = View.GONE
            }

            // This block runs after the callerType block, so an approver gets an enabled amount
            // field even when callerType is not 1. The approve section shows only when isApprover
            // and isFinal are both true.
            if (isApprover) {
                etApproveAmount.isEnabled = true
                if (isFinal) {
                    llApprove.visibility = View.VISIBLE
                } else {
                    llApprove.visibility = View.GONE
                }
            } else {
                llApprove.visibility = View.GONE
            }
        }
    }

    /**
     * Lets the host get the recomputed approve total and requests to upload an approver image for
     * a bill at a position.
     */
    interface OnItemChangeListener {
        fun onApproveAmountChanged(totalApproveAmt: Double)
        fun onApproverImageUpload(billModel: BillModel, position: Int)
    }
}
