/*
 * Shows one form row per let-out property for an income tax declaration, and works out for each
 * row a net annual value, a standard deduction based on percentageValue, and a net income or loss
 * figure. onBindViewHolder fills a row from its list item and then adds listeners. The rent,
 * municipal tax and interest watchers recompute the three figures on each change. Every listener
 * writes the typed text into the list item at the holder's current adapter position. The class
 * fields hold only the most recent item and figures, and each bind or computing watcher sets them
 * again before reading them. A switch turns the loan fields on or off, an attach button starts an
 * activity for result with request code 101, and a delete icon removes the row after the user
 * confirms in a dialog.
 */
package com.gardavik.adapters.incomeTax.tax

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.gardavik.R
import com.gardavik.activities.tax.itDeclration.attachemnet.FileAttachmentProofActivity
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.OptionalFileResponseModel
import com.gardavik.models.incomeTax.AllFormData.HomeLoanRepaymentDetail
import com.gardavik.models.incomeTax.AllFormData.LetOutPropertyDetail
import com.gardavik.models.incomeTax.AllProofForm.HouseRentProofDetail
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.StringUtils
import com.gardavik.utils.SvgUtils
import kotlin.math.roundToInt

/**
 * One row per let-out property. Each edit is written back into letOutPropertyDetail, so the list
 * holds what the user typed. percentageValue scales the deduction in binding and in every watcher. When
 * editable is false, each row is disabled as it is bound.
 */
class RentalIncomeAdapter(private val context: Context,
                          val letOutPropertyDetail: ArrayList<LetOutPropertyDetail>, val percentageValue: Double, var editable: Boolean)
    : RecyclerView.Adapter<RentalIncomeAdapter.ApplyAndRequestViewHolder>() {
    /**
     * Holds a reference to a list element rather than a copy, so a property write through it
     * changes that element in letOutPropertyDetail directly.
     */
    lateinit var  addMorePOJO : LetOutPropertyDetail

    lateinit var  homeLoanRepaymentDetailList : ArrayList<HomeLoanRepaymentDetail>
    lateinit var  houseRentProofDetail : ArrayList<HouseRentProofDetail>
    /**
     * These are working values for whichever row was computed last. Each bind and each computing
     * watcher sets all of them before using them, so no row depends on what an earlier row left
     * here.
     */
    var actualMunicipalTaxesPaid: Int = 0
    var actual_AnualRent: Int = 0
    var standardDeduction: Int = 0
    var netIncome: Int = 0
    var netIncome_profloss: Int = 0
    var actualInterestPaid: Int = 0

    /**
     * Inflates row_rental_income with attachToRoot set to false, because RecyclerView attaches the
     * row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RentalIncomeAdapter.ApplyAndRequestViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_rental_income, parent, false)
        return ApplyAndRequestViewHolder(view)
    }

    override fun getItemCount(): Int {
        return letOutPropertyDetail.size
    }

    /**
     * Fills a row in this order: figures first, then raw inputs, then the switch and attachment
     * count, then listeners. Because the watchers are added after the fields are filled, the
     * setText calls here do not reach the watchers created in this same call.
     */
    override fun onBindViewHolder(holder: RentalIncomeAdapter.ApplyAndRequestViewHolder, position: Int) {
        // One field shared by all rows. The watchers and listeners below first take the item of
        // their own row into it, then write through it.
        addMorePOJO = letOutPropertyDetail[holder.adapterPosition]

        if(!editable){
            SvgUtils().enableDisableView(holder.itemView, false)
        }
        homeLoanRepaymentDetailList = ArrayList()
        houseRentProofDetail = ArrayList()

        holder.bind(context, position, letOutPropertyDetail.size)
        // Rows are numbered from 1, so position 0 shows Form NO:1.
        holder.itemView.findViewById<TextView>(R.id.tvToolbarTitle).text = "Form NO:"+(position+1)
        holder.itemView.findViewById<TextView>(R.id.tv_thresholdCapAmount).text = "ThresholdCapAmount"
        // The watchers store typed text in these same fields, so the fields hold strings. Each one
        // is trimmed and parsed with StringUtils.strToInt before the arithmetic.
        actual_AnualRent = StringUtils.strToInt(letOutPropertyDetail[position].actualAnnualRentReceived.toString().trim())
        actualMunicipalTaxesPaid = StringUtils.strToInt(letOutPropertyDetail[position].actualMunicipalTaxesPaid.toString().trim())
        actualInterestPaid = StringUtils.strToInt(letOutPropertyDetail[position].actualInterestPaid.toString().trim())

        // Net annual value, then the percentageValue standard deduction on it
        netIncome = actual_AnualRent - actualMunicipalTaxesPaid
        // For example, at 30, rent 120000 and taxes 20000 give a net value of 100000 and a deduction of
        // 30000. With interest of 50000, the net figure is 20000. A negative net value gives a
        // negative deduction, so 1000 less than zero gives -300.
        standardDeduction = (netIncome / 100.0f * percentageValue).roundToInt()
        // For example, a net value of 100000, a deduction of 30000 and interest of 120000 give
        // -50000, which is shown as a loss.
        netIncome_profloss = netIncome -standardDeduction -actualInterestPaid
        // Going by the code, etNetIcome gets the profit or loss figure and etNetIcomeloss gets the
        // net annual value.
        holder.itemView.findViewById<TextInputEditText>(R.id.etStanderddeclartion).setText(standardDeduction.toString().trim())
        holder.itemView.findViewById<TextInputEditText>(R.id.etNetIcome).setText(netIncome_profloss.toString().trim())
        holder.itemView.findViewById<TextInputEditText>(R.id.etNetIcomeloss).setText(netIncome.toString().trim())

        // The raw inputs go through StringUtils.checkEmptyOrNull before they are shown. The three
        // computed fields above are set without it.
        holder.itemView.findViewById<TextInputEditText>(R.id.etactualAnnualRentReceived).setText(StringUtils.
        checkEmptyOrNull(letOutPropertyDetail[position].actualAnnualRentReceived.toString().trim()))
        holder.itemView.findViewById<TextInputEditText>(R.id.etActualMunicipalTaxesPaid).setText(StringUtils.
        checkEmptyOrNull(letOutPropertyDetail[position].actualMunicipalTaxesPaid.toString().trim()))
        holder.itemView.findViewById<TextInputEditText>(R.id.etActual_Principal).setText(StringUtils.
        checkEmptyOrNull(letOutPropertyDetail[position].actualPrincipalPaid.toString().trim()))
        holder.itemView.findViewById<TextInputEditText>(R.id.etActual_interest).setText(StringUtils.
        checkEmptyOrNull(letOutPropertyDetail[position].actualInterestPaid.toString().trim()))
        holder.itemView.findViewById<TextInputEditText>(R.id.etName_Lender).setText(StringUtils.
        checkEmptyOrNull(letOutPropertyDetail[position].lenderName.toString().trim()))
        holder.itemView.findViewById<TextInputEditText>(R.id.et_LenderPan).setText(StringUtils.
        checkEmptyOrNull(letOutPropertyDetail[position].lenderPan.toString().trim()))

        // When holder.adapterPosition equals position, addMorePOJO is the same object as
        // letOutPropertyDetail[position], so these two steps put the item back into its slot
        // unchanged.
        addMorePOJO.id = letOutPropertyDetail[position].id
        letOutPropertyDetail[holder.adapterPosition] = addMorePOJO

        // The !! throws a NullPointerException if isRepayingHomeLoan is null, so every item must
        // have this flag set before it is bound.
        holder.itemView.findViewById<SwitchCompat>(R.id.switchRepaying).isChecked = letOutPropertyDetail[position].isRepayingHomeLoan!!
        // The null check comes first so the !! calls after it cannot throw. The count is shown
        // only when at least one file is attached; otherwise the visibility and text of fileSizen
        // are not changed here.
        if(letOutPropertyDetail[position].optionalAttachmentFiles!=null&&letOutPropertyDetail[position].optionalAttachmentFiles!!.isNotEmpty()&&
            letOutPropertyDetail[position].optionalAttachmentFiles!!.size>0){
            holder.itemView.findViewById<TextView>(R.id.fileSizen).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.fileSizen).text = letOutPropertyDetail[position].optionalAttachmentFiles!!.size.toString()
        }
        // setOnCheckedChangeListener replaces any listener from an earlier bind of this holder,
        // whereas the text watchers below are added on top of existing ones. Switching on enables
        // the four loan fields and switching off disables them, and in both cases the flag is
        // stored on the item.
        holder.itemView.findViewById<SwitchCompat>(R.id.switchRepaying).setOnCheckedChangeListener { compoundButton, b ->
            addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
            if(b){
                holder.itemView.findViewById<TextInputEditText>(R.id.etActual_Principal).isEnabled=true
                holder.itemView.findViewById<TextInputEditText>(R.id.etActual_interest).isEnabled=true
                holder.itemView.findViewById<TextInputEditText>(R.id.etName_Lender).isEnabled=true
                holder.itemView.findViewById<TextInputEditText>(R.id.et_LenderPan).isEnabled=true
                addMorePOJO.isRepayingHomeLoan = true
                letOutPropertyDetail[holder.adapterPosition] = addMorePOJO

            }else{
                holder.itemView.findViewById<TextInputEditText>(R.id.etActual_Principal).isEnabled=false
                holder.itemView.findViewById<TextInputEditText>(R.id.etActual_interest).isEnabled=false
                holder.itemView.findViewById<TextInputEditText>(R.id.etName_Lender).isEnabled=false
                holder.itemView.findViewById<TextInputEditText>(R.id.et_LenderPan).isEnabled=false
                addMorePOJO.isRepayingHomeLoan = false
                letOutPropertyDetail[holder.adapterPosition] = addMorePOJO
            }
        }

        // The cast throws a ClassCastException if context is not an Activity. The result goes to
        // that Activity's onActivityResult under request code 101, not to this adapter. position
        // here is the value captured when the row was bound.
        holder.itemView.findViewById<MaterialButton>(R.id.btn_adfile) .setOnClickListener {

            (context as Activity).startActivityForResult(
                FileAttachmentProofActivity.getInstance(context,
                    letOutPropertyDetail[position].optionalAttachmentFiles as ArrayList<OptionalFileResponseModel>? ,position, "OptionalAttachmentFiles",3, ""),
                101
            )
        }
        // Runs on every keystroke. It stores the new rent and recomputes the figures, using the
        // tax and interest that the other watchers have already stored on the item.
        holder.itemView.findViewById<TextInputEditText>(R.id.etactualAnnualRentReceived).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
                addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
                addMorePOJO.actualAnnualRentReceived = s.toString()
               actual_AnualRent = StringUtils.strToInt(s.toString())
                // Taxes and interest come from the model item at the row's current position. The interest
                // watcher instead reads them from the edit fields.
                actualMunicipalTaxesPaid = StringUtils.strToInt(letOutPropertyDetail[holder.adapterPosition].actualMunicipalTaxesPaid.toString().trim())
                actualInterestPaid = StringUtils.strToInt(letOutPropertyDetail[holder.adapterPosition].actualInterestPaid.toString().trim())
                netIncome = actual_AnualRent - actualMunicipalTaxesPaid
                // Float divided by 100 and multiplied by the Double percentage gives a Double, and
                // roundToInt rounds halves upward. For example, a net value of 1005 at 30 gives
                // 301.5, which becomes 302.
                standardDeduction = (netIncome / 100.0f * percentageValue).roundToInt()
                netIncome_profloss = netIncome -standardDeduction -actualInterestPaid
                 // Setting the deduction text triggers the deduction field's own watcher, so
                 // netValueStandardDeduction follows every recompute.
                 holder.itemView.findViewById<TextInputEditText>(R.id.etStanderddeclartion).setText(standardDeduction.toString().trim())
               holder.itemView.findViewById<TextInputEditText>(R.id.etNetIcome).setText(netIncome_profloss.toString())
                 holder.itemView.findViewById<TextInputEditText>(R.id.etNetIcomeloss).setText(netIncome.toString())

             // addMorePOJO already refers to this item, so the property write above is what
             // actually changes the list. This assignment puts the same object back.
             letOutPropertyDetail[holder.adapterPosition] = addMorePOJO

            }

            override fun afterTextChanged(p0: Editable) {
            }

        })
        // Reads rent and interest from the stored item. For example, with 120000 rent stored, no
        // interest and a percentage of 30, typing 20000 here gives a deduction of 30000 and a net
        // figure of 70000.
        holder.itemView.findViewById<TextInputEditText>(R.id.etActualMunicipalTaxesPaid).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
                addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
                addMorePOJO.actualMunicipalTaxesPaid = s.toString()
                actual_AnualRent = StringUtils.strToInt(letOutPropertyDetail[holder.adapterPosition].actualAnnualRentReceived.toString())
                actualMunicipalTaxesPaid = StringUtils.strToInt(s.toString())
                actualInterestPaid = StringUtils.strToInt(letOutPropertyDetail[holder.adapterPosition].actualInterestPaid.toString())
                netIncome = actual_AnualRent - actualMunicipalTaxesPaid
                standardDeduction = (netIncome / 100.0f * percentageValue).roundToInt()
                netIncome_profloss = netIncome -standardDeduction -actualInterestPaid
                holder.itemView.findViewById<TextInputEditText>(R.id.etStanderddeclartion).setText(standardDeduction.toString())
                holder.itemView.findViewById<TextInputEditText>(R.id.etNetIcome).setText(netIncome_profloss.toString())
                holder.itemView.findViewById<TextInputEditText>(R.id.etNetIcomeloss).setText(netIncome.toString())
                letOutPropertyDetail[holder.adapterPosition] = addMorePOJO
            }

            override fun afterTextChanged(p0: Editable) {
            }
        })
        // Reads rent and tax directly from the row's edit fields rather than from the item. The
        // two sources agree once the rent and tax watchers have stored the typed values.
        holder.itemView.findViewById<TextInputEditText>(R.id.etActual_interest).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
                addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
                addMorePOJO.actualInterestPaid = s.toString()
                actual_AnualRent = StringUtils.strToInt(holder.itemView.findViewById<TextInputEditText>(R.id.etactualAnnualRentReceived).text.toString().trim())
                actualMunicipalTaxesPaid = StringUtils.strToInt(holder.itemView.findViewById<TextInputEditText>(R.id.etActualMunicipalTaxesPaid).text.toString().trim())
                actualInterestPaid = StringUtils.strToInt(s.toString().trim())
                netIncome = actual_AnualRent - actualMunicipalTaxesPaid
                standardDeduction = (netIncome / 100.0f * percentageValue).roundToInt()
                netIncome_profloss = netIncome -standardDeduction -actualInterestPaid
                holder.itemView.findViewById<TextInputEditText>(R.id.etStanderddeclartion).setText(standardDeduction.toString().trim())
                holder.itemView.findViewById<TextInputEditText>(R.id.etNetIcome).setText(netIncome_profloss.toString().trim())
                holder.itemView.findViewById<TextInputEditText>(R.id.etNetIcomeloss).setText(netIncome.toString().trim())
                letOutPropertyDetail[holder.adapterPosition] = addMorePOJO
            }

            override fun afterTextChanged(p0: Editable) {

            }
        })

        // Fires both when the user types and when a computing watcher sets a new deduction. In a
        // fresh bind, the deduction setText runs before this watcher is added, so the stored value
        // stays as it was until the next recompute.
        holder.itemView.findViewById<TextInputEditText>(R.id.etStanderddeclartion).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
                addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
                addMorePOJO.netValueStandardDeduction = s.toString()
                letOutPropertyDetail[holder.adapterPosition] = addMorePOJO
            }

            override fun afterTextChanged(p0: Editable) {

            }
        })

        // The principal text is trimmed before it is stored; the other text fields are stored
        // exactly as typed.
        holder.itemView.findViewById<TextInputEditText>(R.id.etActual_Principal).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
                addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
                addMorePOJO.actualPrincipalPaid = s.toString().trim()
                letOutPropertyDetail[holder.adapterPosition] = addMorePOJO
            }

            override fun afterTextChanged(p0: Editable) {
            }
        })
        // Watchers on a field run in the order they were added, so this one runs after the
        // computing interest watcher and stores the same text into actualInterestPaid.
        holder.itemView.findViewById<TextInputEditText>(R.id.etActual_interest).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
                addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
                addMorePOJO.actualInterestPaid = s.toString()
                letOutPropertyDetail[holder.adapterPosition] = addMorePOJO
            }

            override fun afterTextChanged(p0: Editable) {
            }
        })

        holder.itemView.findViewById<TextInputEditText>(R.id.etName_Lender).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
                addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
                addMorePOJO.lenderName = s.toString()
                letOutPropertyDetail[holder.adapterPosition] = addMorePOJO
            }
            override fun afterTextChanged(p0: Editable) {
            }
        })
        // The PAN is stored exactly as typed, with no trimming and no format check.
        holder.itemView.findViewById<TextInputEditText>(R.id.et_LenderPan).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
                addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
                addMorePOJO.lenderPan = s.toString()
                letOutPropertyDetail[holder.adapterPosition] = addMorePOJO
            }

            override fun afterTextChanged(p0: Editable) {

            }
        })

        // The second dialog callback is empty, so cancelling leaves the list unchanged. On
        // confirm, the item at the holder's current position is removed. notifyItemRangeChanged
        // then rebinds the rows that follow, which refreshes their Form NO labels and the
        // positions their listeners captured.
        holder.itemView.findViewById<ImageView>(R.id.tv_delete).setOnClickListener {
            DialogUtils.showDeleteDialog(context, {
                letOutPropertyDetail.removeAt(holder.adapterPosition)
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, letOutPropertyDetail.size)
            }, {

            })
        }

    }
    // Holds the views of one rental income row
    class ApplyAndRequestViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        /**
         * Takes the context, row position and list size, but its body is empty, so
         * onBindViewHolder does all the work of filling the row.
         */
        fun bind(
            context: Context,
            position: Int,
            size: Int
        ) {
        }

    }
}
