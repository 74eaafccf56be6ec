/*
 * Shows one editable home-loan repayment proof form per entry in homeLoanRepaymentDetailList and
 * writes typed values straight back into that list. onBindViewHolder fills a recycled row from its
 * item, sets which views are enabled from editable and admin, and shows attachment counts. It then
 * attaches TextWatchers that copy each field into the item at the holder's current adapter
 * position. Each bind must detach the holder's previous watchers before setting text, and the
 * hosting Activity receives the attachment screens' results under request code 104.
 */
package com.gardavik.adapters.incomeTax.proof

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.gardavik.R
import com.gardavik.activities.tax.itDeclration.attachemnet.FileAttachmentProofActivity
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.OptionalFileResponseModel
import com.gardavik.models.incomeTax.AllProofForm.HomeLoanRepaymentProofDetail
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.StringUtils
import com.gardavik.utils.SvgUtils

class HomeLoanProofAdapter(
    private val context: Context,
    var homeLoanRepaymentDetailList: ArrayList<HomeLoanRepaymentProofDetail>, var editable: Boolean,var admin:Boolean
) : RecyclerView.Adapter<HomeLoanProofAdapter.ApplyAndRequestViewHolder>() {

    /**
     * Gets the id of every optional attachment, as text, each time a row that has optional
     * attachments is bound; in the code shown it is only logged.
     */
    private var optionalAttachmentFileIds = ArrayList<String>()
    /**
     * Shared by all rows: each bind and each keystroke reassigns it to the item at the holder's
     * adapter position, so it holds whichever entry was last bound or edited.
     */
    lateinit var addMorePOJO: HomeLoanRepaymentProofDetail

    class ApplyAndRequestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Maps a view id to the TextWatcher last attached to it, so the next bind of this holder
         * can detach exactly those listeners.
         */
        val watchers = HashMap<Int, TextWatcher>()
        fun bind(context: Context, position: Int, size: Int) {

        }

    }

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

    /**
     * Attaches the watcher and records it in the holder. Without the record, a recycled view would
     * keep the watchers of every earlier bind, and each keystroke would also write into the
     * entries it showed before.
     */
    private fun setWatcher(holder: ApplyAndRequestViewHolder, id: Int, watcher: TextWatcher) {
        holder.itemView.findViewById<TextInputEditText>(id).addTextChangedListener(watcher)
        holder.watchers[id] = watcher
    }

    override fun onBindViewHolder(holder: ApplyAndRequestViewHolder, position: Int) {
         // Reads the entry by adapterPosition, but the rest of the method indexes by the position
         // parameter, so both must point at the same item when binding runs.
         addMorePOJO = homeLoanRepaymentDetailList[holder.adapterPosition]

        // Runs before the per-view calls below, so those calls are the last to set the approval
        // fields and attachment controls for this row.
        SvgUtils().enableDisableView(holder.itemView, editable)

        Log.d("admin","${admin}")

        // Admin users get the approved-amount fields and the attachment controls with the admin
        // flag. Other users have the approved fields disabled directly, while the attachment
        // button and icons get true.
        if (admin){

            SvgUtils().enableDisableView(holder.itemView.findViewById<TextInputEditText>(R.id.etPricipalAmountApproved),admin)
            SvgUtils().enableDisableView(holder.itemView.findViewById<TextInputEditText>(R.id.etActual_interestApprovd),admin)
            SvgUtils().enableDisableView(holder.itemView.findViewById<MaterialButton>(R.id.btn_add_files),admin)
            SvgUtils().enableDisableView(holder.itemView.findViewById<ImageView>(R.id.principalPaidFiles),admin)
            SvgUtils().enableDisableView(holder.itemView.findViewById<ImageView>(R.id.interestPaidFiles),admin)
        }else{

            holder.itemView.findViewById<TextInputEditText>(R.id.etPricipalAmountApproved).isEnabled = false
            holder.itemView.findViewById<TextInputEditText>(R.id.etActual_interestApprovd).isEnabled = false
            SvgUtils().enableDisableView(holder.itemView.findViewById<MaterialButton>(R.id.btn_add_files),true)
            SvgUtils().enableDisableView(holder.itemView.findViewById<ImageView>(R.id.principalPaidFiles),true)
            SvgUtils().enableDisableView(holder.itemView.findViewById<ImageView>(R.id.interestPaidFiles),true)

        }

        // bind has an empty body, so this call changes nothing on the row.
        holder.bind(context, position, homeLoanRepaymentDetailList.size)
        // The title is 1-based: position 0 shows "Form NO:1".
        holder.itemView.findViewById<TextView>(R.id.tvToolbarTitle).setText("Form NO:" + (position + 1) + "")

        holder.itemView.findViewById<FrameLayout>(R.id.fram1).visibility = View.VISIBLE
        holder.itemView.findViewById<FrameLayout>(R.id.fram2).visibility = View.VISIBLE

        Log.d("admin","${homeLoanRepaymentDetailList[position].optionalAttachmentFiles}")

        Log.d("admin","${homeLoanRepaymentDetailList[position].principalPaidFiles}")

        var interestPaidFiles = homeLoanRepaymentDetailList[position].interestPaidFiles
        // A null interestPaidFiles list logs as null.
        Log.d("admin","${interestPaidFiles?.size}")



        // The badge shows the list's size, for example "3" for three files. A null or empty list
        // hides the badge with GONE, so it does not keep the count of an earlier row on a recycled
        // view.
        if (homeLoanRepaymentDetailList[position].optionalAttachmentFiles!=null && !homeLoanRepaymentDetailList[position].optionalAttachmentFiles!!.isEmpty()){
            holder.itemView.findViewById<TextView>(R.id.fileSize).visibility=View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.fileSize).setText("${homeLoanRepaymentDetailList[position].optionalAttachmentFiles!!.size}")
        }else{
            holder.itemView.findViewById<TextView>(R.id.fileSize).visibility=View.GONE
        }


        if (homeLoanRepaymentDetailList[position].principalPaidFiles!=null && !homeLoanRepaymentDetailList[position].principalPaidFiles!!.isEmpty()){
            holder.itemView.findViewById<TextView>(R.id.prin_files).visibility=View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.prin_files).setText("${homeLoanRepaymentDetailList[position].principalPaidFiles!!.size}")
        }else{
            holder.itemView.findViewById<TextView>(R.id.prin_files).visibility=View.GONE
        }

        if (homeLoanRepaymentDetailList[position].interestPaidFiles!=null && !homeLoanRepaymentDetailList[position].interestPaidFiles!!.isEmpty()){
            holder.itemView.findViewById<TextView>(R.id.intrest_files).visibility=View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.intrest_files).setText("${homeLoanRepaymentDetailList[position].interestPaidFiles!!.size}")
        }else{
            holder.itemView.findViewById<TextView>(R.id.intrest_files).visibility=View.GONE
        }


        // Detaching before the setText calls below keeps these programmatic writes from firing the
        // old watchers, which would copy this row's values into the entry the holder showed
        // before.
        for ((id, watcher) in holder.watchers) {
            holder.itemView.findViewById<TextInputEditText>(id).removeTextChangedListener(watcher)
        }

        // String templates turn a null field into the text "null" before it reaches
        // StringUtils.checkEmptyOrNull.
        holder.itemView.findViewById<TextInputEditText>(R.id.etPricipalAmount)
            .setText(StringUtils.checkEmptyOrNull("${homeLoanRepaymentDetailList[position].actualPrincipalPaid}"))
        holder.itemView.findViewById<TextInputEditText>(R.id.etPricipalAmountApproved)
            .setText(StringUtils.checkEmptyOrNull("${homeLoanRepaymentDetailList[position].approvedPrincipalPaid}"))
        holder.itemView.findViewById<TextInputEditText>(R.id.etActual_interestApprovd)
            .setText(StringUtils.checkEmptyOrNull("${homeLoanRepaymentDetailList[position].approvedInterestPaid}"))
        holder.itemView.findViewById<TextInputEditText>(R.id.etActual_interest)
            .setText(StringUtils.checkEmptyOrNull("${homeLoanRepaymentDetailList[position].actualInterestPaid}"))
        holder.itemView.findViewById<TextInputEditText>(R.id.etName_Lender)
            .setText(StringUtils.checkEmptyOrNull("${homeLoanRepaymentDetailList[position].lenderName}"))
        holder.itemView.findViewById<TextInputEditText>(R.id.etLenderPan)
            .setText(StringUtils.checkEmptyOrNull("${homeLoanRepaymentDetailList[position].lenderPan}"))


        // Every attachment launcher needs context to be an Activity, or the cast throws
        // ClassCastException. All three use request code 104, so the result handler must tell them
        // apart by the tag string and the bind-time position passed in. A missing file list is
        // passed as null.
        holder.itemView.findViewById<MaterialButton>(R.id.btn_add_files).setOnClickListener {
            Log.d("houserRentDetails","${homeLoanRepaymentDetailList[position].optionalAttachmentFiles}")
            (context as Activity).startActivityForResult(
                FileAttachmentProofActivity.getInstance(
                    context,
                    homeLoanRepaymentDetailList[position].optionalAttachmentFiles as ArrayList<OptionalFileResponseModel>?,
                    position,
                    "OptionalAttachmentFiles",
                    2,""
                ), 104
            )
        }

        // Same launch as above, for the principal-paid proof list under the tag
        // "principalPaidFiles".
        holder.itemView.findViewById<ImageView>(R.id.principalPaidFiles).setOnClickListener {
            Log.d("houserRentDetails","${homeLoanRepaymentDetailList[position].principalPaidFiles}")
            (context as Activity).startActivityForResult(
                FileAttachmentProofActivity.getInstance(
                    context,
                    homeLoanRepaymentDetailList[position].principalPaidFiles as ArrayList<OptionalFileResponseModel>?,
                    position,
                    "principalPaidFiles",
                    2,""
                ), 104
            )
        }

        // Same launch again, for the interest-paid proof list under the tag "interestPaidFiles".
        holder.itemView.findViewById<ImageView>(R.id.interestPaidFiles).setOnClickListener {
            Log.d("houserRentDetails","${homeLoanRepaymentDetailList[position].interestPaidFiles}")
            (context as Activity).startActivityForResult(
                FileAttachmentProofActivity.getInstance(
                    context,
                    homeLoanRepaymentDetailList[position].interestPaidFiles as ArrayList<OptionalFileResponseModel>?,
                    position,
                    "interestPaidFiles",
                    2,""
                ), 104
            )
        }



        // Only ever makes the badge VISIBLE. The GONE case for an empty list was already set
        // above.
        if (!homeLoanRepaymentDetailList[position].interestPaidFiles.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.intrest_files).visibility = View.VISIBLE

            holder.itemView.findViewById<TextView>(R.id.intrest_files).text =
                "${homeLoanRepaymentDetailList[position].interestPaidFiles!!.size}"

        }

        if (!homeLoanRepaymentDetailList[position].principalPaidFiles.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.prin_files).visibility = View.VISIBLE

            holder.itemView.findViewById<TextView>(R.id.prin_files).text =
                "${homeLoanRepaymentDetailList[position].principalPaidFiles!!.size}"

        }


        // Collects the attachment ids and then sets the same count badge as above.
        if (!homeLoanRepaymentDetailList[position].optionalAttachmentFiles.isNullOrEmpty()) {

            for (item in homeLoanRepaymentDetailList[position].optionalAttachmentFiles!!.listIterator()) {
                optionalAttachmentFileIds.add("${item.id}")
            }
            holder.itemView.findViewById<TextView>(R.id.fileSize).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.fileSize).text =
                "${homeLoanRepaymentDetailList[position].optionalAttachmentFiles!!.size}"

            Log.d("kjdfgj", optionalAttachmentFileIds.toString())
        }

        // A null id becomes the text "null" through the template. The item is then stored back at
        // the same index it was read from.
        addMorePOJO.id = "${homeLoanRepaymentDetailList[position].id}"
        homeLoanRepaymentDetailList.set(holder.adapterPosition, addMorePOJO)

        // Every watcher reads the entry again at keystroke time through holder.adapterPosition, so
        // edits go to the row now shown even after rows above were removed. The raw text is stored
        // as typed, with no parsing or trimming.
        setWatcher(holder, R.id.etPricipalAmountApproved, object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                addMorePOJO = homeLoanRepaymentDetailList[holder.adapterPosition]
                addMorePOJO.approvedPrincipalPaid = s.toString()
                homeLoanRepaymentDetailList.set(holder.adapterPosition, addMorePOJO)

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // Copies the approved interest text into approvedInterestPaid on each change.
        setWatcher(holder, R.id.etActual_interestApprovd, object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                addMorePOJO = homeLoanRepaymentDetailList[holder.adapterPosition]
                addMorePOJO.approvedInterestPaid = s.toString()
                homeLoanRepaymentDetailList.set(holder.adapterPosition, addMorePOJO)

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // Copies the actual principal text into actualPrincipalPaid.
        setWatcher(holder, R.id.etPricipalAmount, object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                addMorePOJO = homeLoanRepaymentDetailList[holder.adapterPosition]
                addMorePOJO.actualPrincipalPaid = s.toString()
                homeLoanRepaymentDetailList.set(holder.adapterPosition, addMorePOJO)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // Copies the actual interest text into actualInterestPaid.
        setWatcher(holder, R.id.etActual_interest, object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                addMorePOJO = homeLoanRepaymentDetailList[holder.adapterPosition]
                addMorePOJO.actualInterestPaid = s.toString()
                homeLoanRepaymentDetailList.set(holder.adapterPosition, addMorePOJO)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })


        // Copies the lender name text into lenderName.
        setWatcher(holder, R.id.etName_Lender, object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                addMorePOJO = homeLoanRepaymentDetailList[holder.adapterPosition]
                addMorePOJO.lenderName = s.toString()
                homeLoanRepaymentDetailList.set(holder.adapterPosition, addMorePOJO)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // Copies the lender PAN text into lenderPan.
        setWatcher(holder, R.id.etLenderPan, object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                addMorePOJO = homeLoanRepaymentDetailList[holder.adapterPosition]
                addMorePOJO.lenderPan = s.toString()
                homeLoanRepaymentDetailList.set(holder.adapterPosition, addMorePOJO)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })



        // Opens a confirmation dialog. The first lambda runs the removal, and the second is empty,
        // so cancelling leaves the list unchanged.
        holder.itemView.findViewById<ImageView>(R.id.tv_delete).setOnClickListener {
            DialogUtils.showDeleteDialog(context,
                {

                    // Removes by current adapterPosition, while the notify calls use the position
                    // captured at bind time.
                    homeLoanRepaymentDetailList.removeAt(holder.adapterPosition)
                    notifyItemRemoved(position)
                    // Rebinds every row from the removed index on, so their "Form NO" titles and
                    // the position captured by their click handlers are refreshed. Example: with
                    // four entries, deleting index 1 leaves size 3, so notifyItemRangeChanged(1,
                    // 3) is sent.
                    notifyItemRangeChanged(position, homeLoanRepaymentDetailList.size)

                }, 
                {

                })

        }



    } 
}
