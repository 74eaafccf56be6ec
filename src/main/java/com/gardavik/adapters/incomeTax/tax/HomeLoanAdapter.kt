/*
 * Shows each home loan repayment entry as an editable form card in a RecyclerView and writes user
 * edits straight back into the list passed in. Binding fills the principal, interest, lender name
 * and lender PAN fields from the item. Text watchers are attached once per view holder and copy
 * every change into the item at that holder's current position. The attachment flag controls the
 * proof icons and approved-amount fields, and editable disables the whole card. The add-files
 * button hands the row's attachments to FileAttachmentProofActivity with request code 104, so the
 * host Activity receives that result, and delete removes the entry after a confirmation dialog.
 */
package com.gardavik.adapters.incomeTax.tax

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.gardavik.R
import com.gardavik.activities.tax.itDeclration.attachemnet.FileAttachmentProofActivity
import com.gardavik.models.incomeTax.AllFormData.HomeLoanRepaymentDetail
import com.gardavik.models.incomeTax.AllFormData.LetOutPropertyDetail
import com.gardavik.models.incomeTax.AllProofForm.HouseRentProofDetail
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.StringUtils
import com.gardavik.utils.SvgUtils

/**
 * The list is changed in place by the text watchers and by delete, so a caller holding the same
 * list reads the edited values with no copy step; attachment, editable and thresholdCapAmount
 * apply to every row alike.
 */
class HomeLoanAdapter(private val context: Context, var homeLoanRepaymentDetailList: ArrayList<HomeLoanRepaymentDetail>,
                      var attachment: Boolean, var editable: Boolean,
                      var  thresholdCapAmount:String?) :
    RecyclerView.Adapter<HomeLoanAdapter.ApplyAndRequestViewHolder>() {
    /**
     * Replaced with a new empty list on every bind; being lateinit, reading it before the first
     * bind throws UninitializedPropertyAccessException.
     */
    lateinit var houseRentProofDetail: ArrayList<HouseRentProofDetail>

    /**
     * Shared across all rows and overwritten by every bind and every watcher callback, so it only
     * ever refers to the item most recently bound or edited.
     */
    lateinit var addMorePOJO: HomeLoanRepaymentDetail
    /**
     * Each bind of a row with attachments appends that row's file ids here.
     */
    private var optionalAttachmentFileIds: ArrayList<String> = ArrayList()

    lateinit var letOutPropertyDetail: ArrayList<LetOutPropertyDetail>
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplyAndRequestViewHolder {
        return ApplyAndRequestViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_home_loan_repayment,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return homeLoanRepaymentDetailList.size
    }

    override fun onBindViewHolder(holder: ApplyAndRequestViewHolder, position: Int) {
        // Reads the item through holder.adapterPosition, the holder's position at bind time,
        // rather than the position argument.
        addMorePOJO = homeLoanRepaymentDetailList[holder.adapterPosition]
        this.houseRentProofDetail = ArrayList()

        Log.d("kdjhgui", attachment.toString())

        // There is no branch that re-enables views, because editable is fixed for the whole
        // adapter and every recycled card gets the same treatment.
        if (!editable){
            SvgUtils().enableDisableView(holder.itemView,false)
        }

        // Kotlin string concatenation turns a null cap into the text "ThresholdCapAmount:null".
        holder.itemView.findViewById<TextView>(R.id.tv_thresholdCapAmount).text="ThresholdCapAmount:" + thresholdCapAmount

        // When attachments are off, the approved principal and interest layouts are hidden as
        // well; when on, those layouts are left as the layout file defines them.
        if (attachment) {
            holder.itemView.findViewById<ImageView>(R.id.interestPaidFiles).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.principalPaidFiles).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.interestPaidFiles).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.principalPaidFiles).visibility = View.GONE

            holder.itemView.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.etPricipalAmountApprovedView).visibility =
                View.GONE
            holder.itemView.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.etActual_interestview).visibility =
                View.GONE
        }

        this.letOutPropertyDetail = ArrayList()
        holder.bind(context, position, homeLoanRepaymentDetailList.size)

        // Form numbers are 1-based, so position 0 shows "Form NO:1".
        holder.itemView.findViewById<TextView>(R.id.tvToolbarTitle).text="Form NO:"+(position+1)

        // On a rebind, the watchers already on this holder fire for these setText calls and write
        // the same text back into the item now at this holder's position.
        holder.itemView.findViewById<TextInputEditText>(R.id.etPricipalAmount)
            .setText(
                StringUtils.checkEmptyOrNull(homeLoanRepaymentDetailList[position].actualPrincipalPaid.toString())
            )

        holder.itemView.findViewById<TextInputEditText>(R.id.etActual_interest)
            .setText(StringUtils.checkEmptyOrNull(homeLoanRepaymentDetailList[position].actualInterestPaid.toString()))

        holder.itemView.findViewById<TextInputEditText>(R.id.etName_Lender)
            .setText(StringUtils.checkEmptyOrNull(homeLoanRepaymentDetailList[position].lenderName.toString()))

        holder.itemView.findViewById<TextInputEditText>(R.id.etLenderPan)
            .setText(StringUtils.checkEmptyOrNull(homeLoanRepaymentDetailList[position].lenderPan.toString()))


        // The cast to Activity throws ClassCastException if the adapter was built with a
        // non-Activity context; the result for request code 104 goes to that Activity's
        // onActivityResult.
        holder.itemView.findViewById<MaterialButton>(R.id.btn_add_files).setOnClickListener {
            (context as Activity).startActivityForResult(
                FileAttachmentProofActivity.getInstance(
                    context,
                    homeLoanRepaymentDetailList[position].optionalAttachmentFiles,
                    position,
                    "OptionalAttachmentFiles",
                    2
                , ""

                ), 104
            )

        }



        // Hidden first so a recycled card does not keep the previous row's file count; it is shown
        // again only when this row has attachments, e.g. three files show "3".
        holder.itemView.findViewById<TextView>(R.id.fileSize).visibility = View.GONE
        if (homeLoanRepaymentDetailList[position].optionalAttachmentFiles?.isNotEmpty() == true) {
            for (model in homeLoanRepaymentDetailList[position].optionalAttachmentFiles?.listIterator()!!)
                optionalAttachmentFileIds.add("${model.id}")

            if (homeLoanRepaymentDetailList[position].optionalAttachmentFiles?.size!!.toInt() > 0) {

                holder.itemView.findViewById<TextView>(R.id.fileSize).visibility =
                    View.VISIBLE

                holder.itemView.findViewById<TextView>(R.id.fileSize).text =

                    homeLoanRepaymentDetailList[position].optionalAttachmentFiles?.size.toString()

            }
        }


        addMorePOJO.id = "${homeLoanRepaymentDetailList[position].id}"


         homeLoanRepaymentDetailList[holder.adapterPosition] = addMorePOJO


        // Each watcher edits the item of the row it belongs to, not the last bound one
        holder.itemView.findViewById<TextInputEditText>(R.id.etPricipalAmount).takeIf { holder.watchedFields.add(R.id.etPricipalAmount) }?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The position is read when the user types, not when the watcher was created, so a
                // recycled holder edits the item it currently shows.
                addMorePOJO = homeLoanRepaymentDetailList[holder.adapterPosition]
                addMorePOJO.actualPrincipalPaid = s.toString()
                homeLoanRepaymentDetailList[holder.adapterPosition] = addMorePOJO
            }


            override fun afterTextChanged(editable: Editable) {
            }

        })

        holder.itemView.findViewById<TextInputEditText>(R.id.etActual_interest).takeIf { holder.watchedFields.add(R.id.etActual_interest) }?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                addMorePOJO = homeLoanRepaymentDetailList[holder.adapterPosition]
                addMorePOJO.actualInterestPaid= s.toString()
                homeLoanRepaymentDetailList[holder.adapterPosition] = addMorePOJO
            }

            override fun afterTextChanged(editable: Editable) {
            }

        })
        holder.itemView.findViewById<TextInputEditText>(R.id.etName_Lender).takeIf { holder.watchedFields.add(R.id.etName_Lender) }?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                addMorePOJO = homeLoanRepaymentDetailList[holder.adapterPosition]
                addMorePOJO.lenderName= s.toString()
                homeLoanRepaymentDetailList[holder.adapterPosition] = addMorePOJO
            }

            override fun afterTextChanged(editable: Editable) {
            }

        })




        // Like the other watchers, this stores the raw text with no format check on the PAN.
        holder.itemView.findViewById<TextInputEditText>(R.id.etLenderPan).takeIf { holder.watchedFields.add(R.id.etLenderPan) }?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                addMorePOJO = homeLoanRepaymentDetailList[holder.adapterPosition]
                addMorePOJO.lenderPan= s.toString()
                homeLoanRepaymentDetailList[holder.adapterPosition] = addMorePOJO
            }

            override fun afterTextChanged(editable: Editable) {
            }

        })



        
        holder.itemView.findViewById<ImageView>(R.id.tv_delete).setOnClickListener {
            DialogUtils.showDeleteDialog(context,{
                // Removes the entry at the holder's current position, then rebinds the rows that
                // follow, so their form numbers and the positions captured in their click
                // listeners move up by one.
                homeLoanRepaymentDetailList.removeAt(holder.adapterPosition)
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, homeLoanRepaymentDetailList.size)

            },{

            })



        }

    }

    /**
     * Holds the inflated card plus the ids of the fields that already have a watcher.
     */
    class ApplyAndRequestViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * HashSet.add returns true only the first time an id is added, which lets takeIf attach
         * each field's watcher once; without this, every rebind of a recycled holder would stack
         * another watcher on the same field.
         */
        val watchedFields = HashSet<Int>()
        fun bind(
            context: Context,
            position: Int,
            size: Int
        ) {
        }
    }
}
