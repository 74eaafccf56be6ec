/*
 * Shows each let-out property proof entry of a shared list as one editable form row in a
 * RecyclerView, and keeps that list updated as the user types. onBindViewHolder fills a row from
 * its list element and works out three figures. They are net income (rent minus municipal taxes),
 * a standard deduction of percentageValue percent of that, and what is left after interest. It
 * then installs text watchers that write each edit back into the same element and redo the
 * arithmetic when rent, taxes or interest change. The adapter-level number fields and addMorePOJO
 * are shared by every row, so they hold whatever the last bind or watcher wrote. The proof icons
 * and the add-files button start FileAttachmentProofActivity for a result, and the delete icon
 * removes the element through DialogUtils.showDeleteDialog.
 */
package com.gardavik.adapters.incomeTax.proof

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
import com.gardavik.models.incomeTax.AllFormData.HomeLoanRepaymentDetail
import com.gardavik.models.incomeTax.AllProofForm.HouseRentProofDetail
import com.gardavik.models.incomeTax.AllProofForm.LetOutPropertyroofDetail
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.StringUtils
import com.gardavik.utils.SvgUtils
import kotlin.math.roundToInt

/**
 * letOutPropertyDetail is the caller's own list and is changed in place: watchers set properties
 * on its elements and the delete handler removes from it, so the caller sees every edit without a
 * copy. The suppression covers deprecated calls used below, such as startActivityForResult and
 * adapterPosition. editable and admin are read on each bind, so changing them affects only rows
 * bound afterwards.
 */
@Suppress("DEPRECATION")
class RentalIncomeProofAdapter(
    private val context: Context, val letOutPropertyDetail: ArrayList<LetOutPropertyroofDetail>,
    val percentageValue: Double,
    var editable: Boolean, var admin: Boolean
) : RecyclerView.Adapter<RentalIncomeProofAdapter.ApplyAndRequestViewHolder>() {
    lateinit var homeLoanRepaymentDetailList: ArrayList<HomeLoanRepaymentDetail>
    lateinit var houseRentProofDetail: ArrayList<HouseRentProofDetail>
    /**
     * These six figures are adapter fields, not per-row state: each bind and each recalculating
     * watcher overwrites them, so at any moment they describe whichever row was bound or edited
     * last.
     */
    var actual_AnualRent: Int = 0
    var actualMunicipalTaxesPaid: Int = 0
    var actualInterestPaid: Int = 0
    var netIncome: Int = 0
    var standardDeduction: Int = 0
    /**
     * Shown in etNetIcome, while netIncome itself is shown in etNetIcomeloss.
     */
    var netIncome_profloss: Int = 0

    /**
     * Inflated with attachToRoot false because RecyclerView adds the row view to the parent
     * itself; passing parent still lets the layout params of row_rental_incomeproof apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplyAndRequestViewHolder {
        return ApplyAndRequestViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_rental_incomeproof,
                parent, false
            )
        )
    }

    /**
     * The list is the only source of rows; the delete handler shrinks it before notifying, so the
     * count is already the new size when RecyclerView asks.
     */
    override fun getItemCount(): Int {
        return letOutPropertyDetail.size
    }

    /**
     * Scratch reference shared by all rows. Every handler first sets it to
     * letOutPropertyDetail[holder.adapterPosition], changes one property, then stores it back with
     * set; because it points at the list's own element, the property change is what updates the
     * data and the set puts the same object back.
     */
    lateinit var addMorePOJO: LetOutPropertyroofDetail

    /**
     * Rebuilds the row's state from the element at position in a fixed order: detach the two
     * tracked watchers, set enablement, fill fields and computed figures, set file counts and the
     * switch, then attach fresh listeners. Filling fields before this bind attaches its watchers
     * keeps those initial setText calls from writing back through the new watchers.
     */
    override fun onBindViewHolder(holder: ApplyAndRequestViewHolder, position: Int) {
        addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
        // Watchers from an earlier bind of this holder still hold that bind's position; removing
        // them before the setText calls below stops them from recomputing with another row's index
        // and stored values.
        holder.rentWatcher?.let {
            holder.itemView.findViewById<TextInputEditText>(R.id.etactualAnnualRentReceived)
                .removeTextChangedListener(it)
        }
        holder.municipalWatcher?.let {
            holder.itemView.findViewById<TextInputEditText>(R.id.etActualMunicipalTaxesPaid)
                .removeTextChangedListener(it)
        }
        // The whole row follows editable; the admin branch then passes single approved-amount
        // fields and attachment controls, so its calls come after this row-wide one.
        SvgUtils().enableDisableView(holder.itemView, editable)

        // Only in admin mode are the approved-amount fields, the add-files button and the four
        // proof icons passed to enableDisableView, always with true since admin is true inside
        // this branch.
        if (admin) {
            SvgUtils().enableDisableView(
                holder.itemView.findViewById<TextInputEditText>(R.id.etAnnualRentReceivedAppdAmt),
                admin
            )

            SvgUtils().enableDisableView(
                holder.itemView.findViewById<TextInputEditText>(R.id.etMunicipalTaxesPaidApvdAmt),
                admin
            )

            SvgUtils().enableDisableView(
                holder.itemView.findViewById<TextInputEditText>(R.id.etNetIncomeApprdAmt),
                admin
            )

            SvgUtils().enableDisableView(
                holder.itemView.findViewById<TextInputEditText>(R.id.etAnnualPrinciplRentReceivedAppdAmt),
                admin
            )
            SvgUtils().enableDisableView(
                holder.itemView.findViewById<TextInputEditText>(R.id.etactualIntrestRentReceivedAppdAmt),
                admin
            )

            SvgUtils().enableDisableView(
                holder.itemView.findViewById<MaterialButton>(R.id.btn_adfiles),
                admin
            )

            SvgUtils().enableDisableView(
                holder.itemView.findViewById<ImageView>(R.id.rent_ReceivedProofFiles),
                admin
            )

            SvgUtils().enableDisableView(
                holder.itemView.findViewById<ImageView>(R.id.municipal_TaxesPaidProofFiles),
                admin
            )

            SvgUtils().enableDisableView(
                holder.itemView.findViewById<ImageView>(R.id.principal_PaidProofFiles),
                admin
            )
            SvgUtils().enableDisableView(
                holder.itemView.findViewById<ImageView>(R.id.interest_PaidProofFiles),
                admin
            )
        } else {
            // Outside admin mode the five approved-amount fields are switched off directly
            // whatever editable is; the attachment controls get no further call and keep the state
            // left by the row-wide call.
            holder.itemView.findViewById<TextInputEditText>(R.id.etAnnualRentReceivedAppdAmt).isEnabled =
                false
            holder.itemView.findViewById<TextInputEditText>(R.id.etMunicipalTaxesPaidApvdAmt).isEnabled =
                false
            holder.itemView.findViewById<TextInputEditText>(R.id.etAnnualPrinciplRentReceivedAppdAmt).isEnabled =
                false
            holder.itemView.findViewById<TextInputEditText>(R.id.etactualIntrestRentReceivedAppdAmt).isEnabled =
                false
            holder.itemView.findViewById<TextInputEditText>(R.id.etNetIncomeApprdAmt).isEnabled =
                false
        }

        // A fresh empty list is assigned on every bind, replacing whatever the previous bind left.
        homeLoanRepaymentDetailList = ArrayList()
        holder.bind(context, position, letOutPropertyDetail.size)
        // Numbering is one-based on the current position: index 0 shows Form NO:1, and later rows
        // are renumbered after a deletion because the delete handler rebinds them.
        holder.itemView.findViewById<TextView>(R.id.tvToolbarTitle).text =
            "Form NO:${position + 1}"


        // Stored values are strings; a null one becomes the text null through toString before
        // strToInt sees it, so what a blank field contributes depends on strToInt.
        actual_AnualRent = StringUtils.strToInt(letOutPropertyDetail[position].actualAnnualRentReceived.toString().trim().toString())
        actualMunicipalTaxesPaid =
            StringUtils.strToInt(letOutPropertyDetail[position].actualMunicipalTaxesPaid.toString().trim().toString())

        actualInterestPaid =
            StringUtils.strToInt(letOutPropertyDetail[position].actualInterestPaid.toString().trim().toString())
        // Net income is rent less municipal taxes and goes negative when taxes exceed rent; the
        // deduction below is a share of this value, not of the rent.
        netIncome = actual_AnualRent - actualMunicipalTaxesPaid
        // Dividing by 100f forces float arithmetic, so the percentage is not cut down by integer
        // division. Example at 30: rent 120000, taxes 20000 gives netIncome 100000 and a deduction of
        // 30000; with interest 50000 the final figure is 20000. For netIncome 333 the product is
        // 99.9, which rounds to 100.
        standardDeduction = (netIncome / 100f * percentageValue).roundToInt()
        // Interest comes off after the deduction, so it never reduces the base that the deduction
        // is taken from.
        netIncome_profloss = netIncome - standardDeduction - actualInterestPaid


        // Approved amounts come straight from the model through checkEmptyOrNull and are not
        // recomputed; only the approved-amount watchers below change them afterwards.
        holder.itemView.findViewById<TextInputEditText>(R.id.etAnnualRentReceivedAppdAmt)
            .setText(
                StringUtils.checkEmptyOrNull(
                    letOutPropertyDetail[position].approvedActualAnnualRentReceived
                        .toString().trim().toString()
                )
            )


        holder.itemView.findViewById<TextInputEditText>(R.id.etMunicipalTaxesPaidApvdAmt)
            .setText(
                StringUtils.checkEmptyOrNull(
                    letOutPropertyDetail[position].approvedActualMunicipalTaxesPaid
                        .toString().trim().toString()
                )
            )



        holder.itemView.findViewById<TextInputEditText>(R.id.etNetIncomeApprdAmt).setText(
            StringUtils.checkEmptyOrNull(
                letOutPropertyDetail[position].approvedNetValueStandardDeduction
                    .toString().trim().toString()
            )
        )

        holder.itemView.findViewById<TextInputEditText>(R.id.etAnnualPrinciplRentReceivedAppdAmt)
            .setText(
                StringUtils.checkEmptyOrNull(
                    letOutPropertyDetail[position].approvedActualPrincipalPaid
                        .toString().trim().toString()
                )
            )


        holder.itemView.findViewById<TextInputEditText>(R.id.etactualIntrestRentReceivedAppdAmt)
            .setText(
                StringUtils.checkEmptyOrNull(
                    letOutPropertyDetail[position].approvedActualInterestPaid
                        .toString().trim().toString()
                )
            )


        // The three computed figures are shown as plain integers. The deduction field gets its own
        // watcher further down that copies its text into netValueStandardDeduction, so once that
        // watcher is attached, every recalculation also updates the stored value.
        holder.itemView.findViewById<TextInputEditText>(R.id.etStanderddeclartion)
            .setText(standardDeduction.toString().trim().toString())
        holder.itemView.findViewById<TextInputEditText>(R.id.etNetIcome)
            .setText(netIncome_profloss.toString().trim().toString())
        holder.itemView.findViewById<TextInputEditText>(R.id.etNetIcomeloss)
            .setText(netIncome.toString().trim().toString())


        // The actual rent and tax fields are filled after their old watchers were removed, so this
        // setText does not start a recalculation; the figures above were already computed from the
        // same stored strings.
        holder.itemView.findViewById<TextInputEditText>(R.id.etactualAnnualRentReceived).setText(
            StringUtils.checkEmptyOrNull(
                letOutPropertyDetail[position].actualAnnualRentReceived.toString()
                    .trim().toString()
            )
        )


        holder.itemView.findViewById<TextInputEditText>(R.id.etActualMunicipalTaxesPaid).setText(
            StringUtils.checkEmptyOrNull(
                letOutPropertyDetail[position].actualMunicipalTaxesPaid.toString()
                    .trim().toString()
            )
        )


        // The loan fields are filled whatever the switch state; apart from the row-wide call
        // above, only the switch listener changes whether they are enabled.
        holder.itemView.findViewById<TextInputEditText>(R.id.etActual_Principal).setText(
            StringUtils.checkEmptyOrNull(
                letOutPropertyDetail[position].actualPrincipalPaid.toString().trim()
                    .toString()
            )
        )


        holder.itemView.findViewById<TextInputEditText>(R.id.etActual_interest).setText(
            StringUtils.checkEmptyOrNull(
                letOutPropertyDetail[position].actualInterestPaid.toString().trim()
                    .toString()
            )
        )



        holder.itemView.findViewById<TextInputEditText>(R.id.etName_Lender).setText(
            StringUtils.checkEmptyOrNull(
                letOutPropertyDetail[position].lenderName.toString().trim()
                    .toString()
            )
        )

        holder.itemView.findViewById<TextInputEditText>(R.id.et_LenderPan).setText(
            StringUtils.checkEmptyOrNull(
                letOutPropertyDetail[position].lenderPan.toString().trim()
                    .toString()
            )
        )

        // Copies the id of the element at position into the element at holder.adapterPosition;
        // when both indexes point at the same row, as they normally do during a bind, the id is
        // unchanged and the set below stores the same object.
        addMorePOJO.apply {
            id = letOutPropertyDetail[position].id
        }
        letOutPropertyDetail[holder.adapterPosition] = addMorePOJO

        // Each proof list gets a count badge: a non-null list shows its size, including 0 for an
        // empty list, and a null list hides the badge with GONE so it takes no space.
        if (letOutPropertyDetail[position].optionalAttachmentFiles != null) {
            holder.itemView.findViewById<TextView>(R.id.fileSize).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.fileSize).text =
                letOutPropertyDetail[position].optionalAttachmentFiles!!.size.toString()
        } else {
            holder.itemView.findViewById<TextView>(R.id.fileSize).visibility = View.GONE
        }

        if (letOutPropertyDetail[position].interestPaidProofFiles != null) {
            holder.itemView.findViewById<TextView>(R.id.intrest_files).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.intrest_files).text =
                letOutPropertyDetail[position].interestPaidProofFiles!!.size.toString()
        } else {
            holder.itemView.findViewById<TextView>(R.id.intrest_files).visibility = View.GONE
        }

        if (letOutPropertyDetail[position].rentReceivedProofFiles != null) {
            holder.itemView.findViewById<TextView>(R.id.rentReceived_Files).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.rentReceived_Files).text =
                letOutPropertyDetail[position].rentReceivedProofFiles!!.size.toString()
        } else {
            holder.itemView.findViewById<TextView>(R.id.rentReceived_Files).visibility = View.GONE
        }

        if (letOutPropertyDetail[position].municipalTaxesPaidProofFiles != null) {
            holder.itemView.findViewById<TextView>(R.id.municipalTaxes_Files).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.municipalTaxes_Files).text =
                letOutPropertyDetail[position].municipalTaxesPaidProofFiles!!.size.toString()
        } else {
            holder.itemView.findViewById<TextView>(R.id.municipalTaxes_Files).visibility = View.GONE
        }

        if (letOutPropertyDetail[position].principalPaidProofFiles != null) {
            holder.itemView.findViewById<TextView>(R.id.principalPaid_Files).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.principalPaid_Files).text =
                letOutPropertyDetail[position].principalPaidProofFiles!!.size.toString()
        } else {
            holder.itemView.findViewById<TextView>(R.id.principalPaid_Files).visibility = View.GONE
        }

        // A null flag counts as off because of the == true comparison.
        holder.itemView.findViewById<SwitchCompat>(R.id.switchRepaying).isChecked =
            letOutPropertyDetail[position].isRepayingHomeLoan == true
        // Toggling enables or disables the principal, interest, lender name and lender PAN fields
        // together, and records the choice on the element at the holder's current position rather
        // than the bind-time one.
        holder.itemView.findViewById<SwitchCompat>(R.id.switchRepaying)
            .setOnCheckedChangeListener { _, isChecked ->
                addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
                if (isChecked) {
                    holder.itemView.findViewById<TextInputEditText>(R.id.etActual_Principal).isEnabled =
                        true
                    holder.itemView.findViewById<TextInputEditText>(R.id.etActual_interest).isEnabled =
                        true
                    holder.itemView.findViewById<TextInputEditText>(R.id.etName_Lender).isEnabled =
                        true
                    holder.itemView.findViewById<TextInputEditText>(R.id.et_LenderPan).isEnabled =
                        true
                    addMorePOJO.repayingHomeLoan = true
                    letOutPropertyDetail[holder.adapterPosition] = addMorePOJO
                } else {
                    holder.itemView.findViewById<TextInputEditText>(R.id.etActual_Principal).isEnabled =
                        false
                    holder.itemView.findViewById<TextInputEditText>(R.id.etActual_interest).isEnabled =
                        false
                    holder.itemView.findViewById<TextInputEditText>(R.id.etName_Lender).isEnabled =
                        false
                    holder.itemView.findViewById<TextInputEditText>(R.id.et_LenderPan).isEnabled =
                        false
                    addMorePOJO.repayingHomeLoan = false
                    letOutPropertyDetail[holder.adapterPosition] = addMorePOJO
                }
            }

        // The context must be an Activity, or the cast throws ClassCastException on tap. The proof
        // list is cast to ArrayList?, so a null list stays null. All five launches use request
        // code 101, so the code alone does not identify which list was edited; the key string and
        // the bind-time position are what tell the launches apart.
        holder.itemView.findViewById<ImageView>(R.id.rent_ReceivedProofFiles).setOnClickListener {
            (context as Activity).startActivityForResult(
                FileAttachmentProofActivity.getInstance(
                    context,
                    letOutPropertyDetail[position].rentReceivedProofFiles as ArrayList?, position,
                    "rent_ReceivedProofFiles", 3,""
                ), 101
            )
        }

        holder.itemView.findViewById<ImageView>(R.id.municipal_TaxesPaidProofFiles)
            .setOnClickListener {
                (context as Activity).startActivityForResult(
                    FileAttachmentProofActivity.getInstance(
                        context,
                        letOutPropertyDetail[position].municipalTaxesPaidProofFiles as ArrayList?, position,
                        "municipal_TaxesPaidProofFiles",3,""
                    ), 101
                )
            }
        holder.itemView.findViewById<ImageView>(R.id.principal_PaidProofFiles).setOnClickListener {
            (context as Activity).startActivityForResult(
                FileAttachmentProofActivity.getInstance(
                    context,
                    letOutPropertyDetail[position].principalPaidProofFiles as ArrayList?, position,
                    "principal_PaidProofFiles", 3,""
                ), 101
            )
        }

        holder.itemView.findViewById<ImageView>(R.id.interest_PaidProofFiles).setOnClickListener {
            (context as Activity).startActivityForResult(
                FileAttachmentProofActivity.getInstance(
                    context,
                    letOutPropertyDetail[position].interestPaidProofFiles as ArrayList?, position,
                    "interest_PaidProofFiles", 3,""
                ), 101
            )
        }

        // The optional attachments use the key OptionalAttachmentFiles, capitalised unlike the
        // four proof keys, so anything matching keys has to use this exact spelling.
        holder.itemView.findViewById<MaterialButton>(R.id.btn_adfiles).setOnClickListener {
            (context as Activity).startActivityForResult(
                FileAttachmentProofActivity.getInstance(
                    context,
                    letOutPropertyDetail[position].optionalAttachmentFiles as ArrayList?, position,
                    "OptionalAttachmentFiles",3,""
                ), 101
            )
        }

        // Rent watcher: each change takes the typed rent plus the taxes and interest stored on the
        // element at the bind-time position, redoes the same arithmetic as the bind, and rewrites
        // the three computed fields. It is kept in holder.rentWatcher so the next bind can detach
        // it.
        holder.itemView.findViewById<TextInputEditText>(R.id.etactualAnnualRentReceived)
            .addTextChangedListener(object : TextWatcher {
                // onTextChanged runs on every edit, including a programmatic setText, so the
                // figures refresh per keystroke; p0 holds the field's full new text, not only the
                // changed part.
                override fun onTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
                    addMorePOJO.actualAnnualRentReceived = p0.toString()
                    actual_AnualRent = StringUtils.strToInt(p0.toString())
                    actualMunicipalTaxesPaid =
                        StringUtils.strToInt(letOutPropertyDetail[position].actualMunicipalTaxesPaid.toString().trim().toString())
                    actualInterestPaid =
                        StringUtils.strToInt(letOutPropertyDetail[position].actualInterestPaid.toString().trim().toString())
                    netIncome = actual_AnualRent - actualMunicipalTaxesPaid
                    standardDeduction = (netIncome / 100f * percentageValue).roundToInt()
                    // Example at percentageValue 30: rent 80000 with stored taxes 10000 and
                    // interest 0 gives netIncome 70000, a deduction of 21000 and a final figure of
                    // 49000.
                    netIncome_profloss = netIncome - standardDeduction - actualInterestPaid
                    // Setting etStanderddeclartion here fires its watcher, which stores the new
                    // deduction text on the element.
                    holder.itemView.findViewById<TextInputEditText>(R.id.etStanderddeclartion)
                        .setText(standardDeduction.toString().trim().toString())
                    holder.itemView.findViewById<TextInputEditText>(R.id.etNetIcome)
                        .setText(netIncome_profloss.toString())
                    holder.itemView.findViewById<TextInputEditText>(R.id.etNetIcomeloss)
                        .setText(netIncome.toString())
                    letOutPropertyDetail[holder.adapterPosition] = addMorePOJO
                }

                override fun beforeTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }

                override fun afterTextChanged(p0: Editable) {
                }
            }.also { holder.rentWatcher = it })

        // This approved-amount watcher, like the four similar ones below, only copies the raw text
        // into the matching approved property; no figure is recalculated from approved values.
        holder.itemView.findViewById<TextInputEditText>(R.id.etAnnualRentReceivedAppdAmt)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
                    addMorePOJO.approvedActualAnnualRentReceived = p0.toString()
                    letOutPropertyDetail[holder.adapterPosition] = addMorePOJO
                }

                override fun beforeTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }

                override fun afterTextChanged(p0: Editable) {
                }
            })

        holder.itemView.findViewById<TextInputEditText>(R.id.etMunicipalTaxesPaidApvdAmt)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
                    addMorePOJO.approvedActualMunicipalTaxesPaid = p0.toString()
                    letOutPropertyDetail[holder.adapterPosition] = addMorePOJO
                }

                override fun beforeTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }

                override fun afterTextChanged(p0: Editable) {
                }
            })

        holder.itemView.findViewById<TextInputEditText>(R.id.etNetIncomeApprdAmt)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
                    addMorePOJO.approvedNetValueStandardDeduction = p0.toString()
                    letOutPropertyDetail[holder.adapterPosition] = addMorePOJO
                }

                override fun beforeTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }

                override fun afterTextChanged(p0: Editable) {
                }
            })

        holder.itemView.findViewById<TextInputEditText>(R.id.etactualIntrestRentReceivedAppdAmt)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
                    addMorePOJO.approvedActualInterestPaid = p0.toString()
                    letOutPropertyDetail[holder.adapterPosition] = addMorePOJO
                }

                override fun beforeTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }

                override fun afterTextChanged(p0: Editable) {
                }
            })

        holder.itemView.findViewById<TextInputEditText>(R.id.etAnnualPrinciplRentReceivedAppdAmt)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
                    addMorePOJO.approvedActualPrincipalPaid = p0.toString()
                    letOutPropertyDetail[holder.adapterPosition] = addMorePOJO
                }

                override fun beforeTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }

                override fun afterTextChanged(p0: Editable) {
                }
            })

        // The tax watcher mirrors the rent watcher with the roles swapped: the typed taxes, plus
        // rent and interest taken from the stored element. It is kept in holder.municipalWatcher
        // so the next bind can detach it.
        holder.itemView.findViewById<TextInputEditText>(R.id.etActualMunicipalTaxesPaid)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
                    addMorePOJO.actualMunicipalTaxesPaid = p0.toString()
                    actual_AnualRent =
                        StringUtils.strToInt(letOutPropertyDetail[position].actualAnnualRentReceived.toString())
                    actualMunicipalTaxesPaid = StringUtils.strToInt(p0.toString())
                    actualInterestPaid =
                        StringUtils.strToInt(letOutPropertyDetail[position].actualInterestPaid.toString())
                    netIncome = actual_AnualRent - actualMunicipalTaxesPaid
                    // Example at 30: rent 50000, taxes 60000 gives
                    // netIncome -10000, deduction -3000, and with interest 0 a final figure of
                    // -7000.
                    standardDeduction = (netIncome / 100f * percentageValue).roundToInt()
                    netIncome_profloss = netIncome - standardDeduction - actualInterestPaid
                    holder.itemView.findViewById<TextInputEditText>(R.id.etStanderddeclartion)
                        .setText(standardDeduction.toString())
                    holder.itemView.findViewById<TextInputEditText>(R.id.etNetIcome)
                        .setText(netIncome_profloss.toString())
                    holder.itemView.findViewById<TextInputEditText>(R.id.etNetIcomeloss)
                        .setText(netIncome.toString())
                    letOutPropertyDetail[holder.adapterPosition] = addMorePOJO
                }

                override fun beforeTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }

                override fun afterTextChanged(p0: Editable) {
                }
            }.also { holder.municipalWatcher = it })

        // The interest watcher reads rent and taxes from the on-screen fields rather than from the
        // stored element, so it uses whatever those fields show at that moment, then subtracts the
        // typed interest.
        holder.itemView.findViewById<TextInputEditText>(R.id.etActual_interest)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
                    addMorePOJO.actualInterestPaid = p0.toString()
                    actual_AnualRent = StringUtils.strToInt(holder.itemView.findViewById<TextInputEditText>(R.id.etactualAnnualRentReceived).text.toString().trim().toString())
                    actualMunicipalTaxesPaid =
                        StringUtils.strToInt(holder.itemView.findViewById<TextInputEditText>(R.id.etActualMunicipalTaxesPaid).text.toString()
                            .trim().toString())
                    actualInterestPaid = StringUtils.strToInt(p0.toString().trim().toString())
                    netIncome = actual_AnualRent - actualMunicipalTaxesPaid
                    standardDeduction = (netIncome / 100f * percentageValue).roundToInt()
                    netIncome_profloss = netIncome - standardDeduction - actualInterestPaid
                    holder.itemView.findViewById<TextInputEditText>(R.id.etStanderddeclartion)
                        .setText(standardDeduction.toString().trim().toString())
                    holder.itemView.findViewById<TextInputEditText>(R.id.etNetIcome)
                        .setText(netIncome_profloss.toString().trim().toString())
                    holder.itemView.findViewById<TextInputEditText>(R.id.etNetIcomeloss)
                        .setText(netIncome.toString().trim().toString())
                    letOutPropertyDetail[holder.adapterPosition] = addMorePOJO
                }

                override fun beforeTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }

                override fun afterTextChanged(p0: Editable) {
                }
            })

        // Fires for user edits and for the setText calls of the three recalculating watchers, so
        // netValueStandardDeduction follows the last computed or typed deduction.
        holder.itemView.findViewById<TextInputEditText>(R.id.etStanderddeclartion)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
                    addMorePOJO.netValueStandardDeduction = p0.toString()
                    letOutPropertyDetail[holder.adapterPosition] = addMorePOJO
                }

                override fun beforeTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }

                override fun afterTextChanged(p0: Editable) {
                }
            })

        // Principal is stored trimmed, while the other text watchers store the text as typed.
        holder.itemView.findViewById<TextInputEditText>(R.id.etActual_Principal)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
                    addMorePOJO.actualPrincipalPaid = p0.toString().trim().toString()
                    letOutPropertyDetail[holder.adapterPosition] = addMorePOJO
                }

                override fun beforeTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }

                override fun afterTextChanged(p0: Editable) {
                }
            })

        holder.itemView.findViewById<TextInputEditText>(R.id.etActual_interest)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                    addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
                    addMorePOJO.actualInterestPaid = p0.toString()
                    letOutPropertyDetail[holder.adapterPosition] = addMorePOJO
                }

                override fun beforeTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }

                override fun afterTextChanged(p0: Editable) {
                }
            })


        // Lender name and PAN are stored as typed, with no recalculation.
        holder.itemView.findViewById<TextInputEditText>(R.id.etName_Lender)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    p0: CharSequence,
                    p1: Int,
                    p2: Int,
                    p3: Int,
                ) {
                    addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
                    addMorePOJO.lenderName = p0.toString()
                    letOutPropertyDetail[holder.adapterPosition] = addMorePOJO
                }

                override fun beforeTextChanged(
                    p0: CharSequence, p1: Int,
                    p2: Int, p3: Int
                ) {
                }

                override fun afterTextChanged(p0: Editable) {

                }
            })

        holder.itemView.findViewById<TextInputEditText>(R.id.et_LenderPan)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    p0: CharSequence,
                    p1: Int, p2: Int, p3: Int,
                ) {
                    addMorePOJO = letOutPropertyDetail[holder.adapterPosition]
                    addMorePOJO.lenderPan = p0.toString()
                    letOutPropertyDetail[holder.adapterPosition] = addMorePOJO
                }

                override fun beforeTextChanged(
                    p0: CharSequence,
                    p1: Int, p2: Int, p3: Int
                ) {

                }

                override fun afterTextChanged(p0: Editable) {

                }
            })

        // Removal runs only in the first callback passed to DialogUtils.showDeleteDialog; the
        // second does nothing.
        holder.itemView.findViewById<ImageView>(R.id.tv_delete).setOnClickListener {
            DialogUtils.showDeleteDialog(context, {
                // The element is removed at the holder's current position, then RecyclerView is
                // told about the bind-time position. notifyItemRangeChanged rebinds the rows from
                // that index onward, so their titles and captured indexes shift down. Example:
                // with three forms, deleting index 0 leaves size 2, and the range call rebinds
                // indexes 0 and 1 as Form NO:1 and Form NO:2.
                letOutPropertyDetail.removeAt(holder.getAdapterPosition())
                this@RentalIncomeProofAdapter.notifyItemRemoved(position)
                this@RentalIncomeProofAdapter.notifyItemRangeChanged(position, letOutPropertyDetail.size)
            }, {
                // Do nothing
            })
        }
    }

    /**
     * The holder keeps only the rent and municipal-tax watchers of its last bind; every view is looked up through
     * itemView on each use, and bind does nothing.
     */
    class ApplyAndRequestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Assigned through also when each watcher is added, and read at the start of the next bind
         * to detach it from etactualAnnualRentReceived or etActualMunicipalTaxesPaid respectively.
         */
        var rentWatcher: TextWatcher? = null
        var municipalWatcher: TextWatcher? = null
        fun bind(context: Context, position: Int, size: Int) {
        }
    }
}
