/*
 * Shows an editable list of proof forms for income from other sources, with one row for each
 * DynamicProofFormModel in standardKeyValue. onBindViewHolder fills each row from its model and
 * wires text watchers that write typed amounts back into that list. It also wires a delete action,
 * an attachment launcher and a component picker. The picker is filled by getComponentListApiCall,
 * which posts a request keyed by standard_id and rebuilds the adapter-wide componentList and
 * component_name. It then attaches a dropdown whose choice is written into the row's model.
 * addMorePOJO, c_id, c_name and como_id are scratch fields shared by every row and callback, so
 * each handler reloads addMorePOJO from the list before writing.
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
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.gardavik.R
import com.gardavik.activities.tax.itDeclration.attachemnet.FileAttachmentProofActivity
import com.gardavik.models.incomeTax.AllProofForm.DynamicProofFormModel
import com.gardavik.models.incomeTax.componentdata.COmponentRequestModel
import com.gardavik.models.incomeTax.componentdata.Data
import com.gardavik.networks.VolleyRequestManager
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.StringUtils
import com.gardavik.utils.SvgUtils
import kotlinx.android.synthetic.main.row_src_income.view.*
import org.json.JSONObject

/**
 * editable turns the whole row on or off, and admin then re-enables the approved amount and the
 * add-files button. standard_id is stamped on every form as its category and is sent as the
 * component request key. In the code shown, finacialyear_id is only logged.
 */
class OtherSrcIncomeProofAdapter(
    private val context: Context,
    var standardKeyValue: ArrayList<DynamicProofFormModel>,
    var standard_id: Int,
    var editable: Boolean,
    var admin: Boolean,
    var finacialyear_id: Int
) :
    RecyclerView.Adapter<OtherSrcIncomeProofAdapter.ApplyAndRequestViewHolder>() {

    /**
     * Holds whichever list entry a handler is editing. It is the same object as the list slot, so
     * setting its fields changes the entry, and the write-back stores the same reference again.
     */
    lateinit var addMorePOJO: DynamicProofFormModel

    /**
     * These two lists run in parallel: component_name[i] is the name of componentList[i], so a
     * dropdown index maps back to its Data. Each successful response clears and refills both
     * lists, for every row.
     */
    val componentList: ArrayList<Data> = ArrayList()
    val component_name: ArrayList<String> = ArrayList()

    /**
     * These hold the id and name of the last accepted pick as strings. c_id is turned back into an
     * Int when it is stored on the model.
     */
    var c_id: String = ""
    var c_name: String = ""
    var amt: String = ""
    /**
     * Set to true at the start of each pick and set to false when another form already uses the
     * picked component.
     */
    var como_id: Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplyAndRequestViewHolder {
        // attachToRoot is false, so the RecyclerView attaches the row itself and applies its own
        // layout params.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_src_income, parent, false)
        return ApplyAndRequestViewHolder(v)
    }

    override fun onBindViewHolder(holder: ApplyAndRequestViewHolder, position: Int) {
        addMorePOJO = standardKeyValue[holder.adapterPosition]


        // The row-wide enable and disable comes first, so the admin calls below can override it
        // for the approved amount and attachments. With the order reversed, a non-editable row
        // would lock admins out.
        SvgUtils().enableDisableView(holder.itemView, editable)

        Log.d("admin", admin.toString())
        Log.d("admin", finacialyear_id.toString())
        if (admin) {
            holder.itemView.etAmountApproved.isEnabled = true
            SvgUtils().enableDisableView(holder.itemView.etAmountApproved, admin)
            SvgUtils().enableDisableView(holder.itemView.btn_add_files, admin)
        } else {
            holder.itemView.etAmountApproved.isEnabled = false
        }

        if (standardKeyValue.size < 1) {
            standardKeyValue.add(DynamicProofFormModel())
        }


        holder.bind(context, position, standardKeyValue)
        Log.d("stanCategoryID", standard_id.toString())
        Log.d("stan", standardKeyValue.size.toString())
        // Titles are 1-based, so position 0 shows "Form NO:1".
        holder.itemView.tvToolbarTitle.text = "Form NO:" + (position + 1)
        // A null files list counts as zero and hides the badge. For example, three attached files
        // show "3".
        if ((standardKeyValue[position].files?.size ?: 0) > 0) {
            holder.itemView.fileSize.visibility = View.VISIBLE
            holder.itemView.fileSize.text =
                standardKeyValue[position].files!!.size.toString()
        } else {
            holder.itemView.fileSize.visibility = View.GONE
        }

        //incomeSource
        holder.itemView.etAcualIncome.setText(
            StringUtils.checkEmptyOrNull(
                standardKeyValue[position].declaredAmount.toString()
            )
        )
        // Each value passes through toString() before StringUtils.checkEmptyOrNull, so a null
        // Kotlin field reaches the check as the text "null".
        holder.itemView.etAmountApproved.setText(
            StringUtils.checkEmptyOrNull(
                standardKeyValue[position].approvedAmount.toString()
            )
        )
        holder.itemView.tvComp.setText(
            StringUtils.checkEmptyOrNull(
                standardKeyValue[position].declarationComponentName.toString().trim()
            )
        )
        // The row's model is stamped with the adapter's category, so every form saved from here
        // carries standard_id whatever it held before.
        addMorePOJO.id = standardKeyValue[position].id.toString()
        addMorePOJO.declarationCategoryId = standard_id
        addMorePOJO.declarationComponentId =
            standardKeyValue[position].declarationComponentId
        standardKeyValue[holder.adapterPosition] = addMorePOJO


        if (standardKeyValue[position].files != null) {
            if (standardKeyValue[position].files!!.isNotEmpty()) {
                holder.itemView.fileSize.visibility = View.VISIBLE
            }
        }

        // Each keystroke stores the trimmed text as declaredAmount. The row is looked up by
        // holder.adapterPosition when the event fires, not by the bound position, so the write
        // follows the row after items above it are removed.
        holder.itemView.etAcualIncome.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                addMorePOJO = standardKeyValue[holder.adapterPosition]
                addMorePOJO.declaredAmount = s.toString().trim()
                standardKeyValue[holder.adapterPosition] = addMorePOJO
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // This mirrors the declared-amount watcher but writes approvedAmount. The field only
        // accepts input when admin is true.
        holder.itemView.etAmountApproved.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                addMorePOJO = standardKeyValue[holder.adapterPosition]
                addMorePOJO.approvedAmount = s.toString().trim()
                standardKeyValue[holder.adapterPosition] = addMorePOJO
            }

            override fun afterTextChanged(s: Editable) {}
        })


        //delete Dynamic Form
        holder.itemView.tv_delete.setOnClickListener {
            // The first lambda runs on confirm and removes the entry at the holder's current
            // position. The range-changed notice makes the rows after it rebind, so their "Form
            // NO" titles renumber. The second lambda does nothing on cancel.
            DialogUtils.showDeleteDialog(context, {
                standardKeyValue.removeAt(holder.adapterPosition)
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, standardKeyValue.size)
            }, {

            })

        }


        //component
        holder.itemView.tvComp.setOnClickListener {
            // Tapping the field fetches the component list again and rebuilds its dropdown.
            getComponentListApiCall(
                holder.itemView.tvComp,
                holder.itemView.thresholdCapAmount,
                holder.adapterPosition
            )
        }

        // The attachment screen gets this form's files, its position and its category. It starts
        // with request code 102, so the result goes to the hosting Activity. The cast throws
        // ClassCastException if context is not an Activity.
        holder.itemView.btn_add_files.setOnClickListener {
            (context as Activity).startActivityForResult(
                FileAttachmentProofActivity.getInstance(
                    context,
                    standardKeyValue[position].files,
                    position,
                    "OptionalAttachmentFiles",
                    standard_id,
                    "STANDARD_DROPDOWN_FORM"
                ), 102
            )
        }
        // This fetch on bind fills the dropdown and shows the name of any component already
        // chosen.
        getComponentListApiCall(
            holder.itemView.tvComp,
            holder.itemView.thresholdCapAmount,
            holder.adapterPosition
        )


        getComponentListApiCall(
            holder.itemView.tvComp,
            holder.itemView.thresholdCapAmount,
            holder.adapterPosition
        )

    }

    override fun getItemCount(): Int {
        return standardKeyValue.size
    }


    /**
     * Gets the components for standard_id and attaches them as a dropdown to the given field.
     * adapterPosition is captured when the call is made and is later used to find the model the
     * pick writes into.
     */
    private fun getComponentListApiCall(
        tvComp: AutoCompleteTextView?,
        thresholdCapAmount: TextView,
        adapterPosition: Int
    ) {
        val comonetnIncome =
            COmponentRequestModel(standard_id.toString(), 4, 1)
        // The request model is serialized with Gson and then parsed into the JSONObject that the
        // Volley helper takes.
        val object2 = JSONObject(Gson().toJson(comonetnIncome))
        Log.d(
            "URlLight",
            "https://services.example:81/api/taxation2/declaration-component/v1/get"
        )
        AppUtils.volley()
            .executePostJsonRequestForIncomeTax(
                AppUtils.context(),
                "https://services.example:81/api/taxation2/declaration-component/v1/get",
                StringUtils.bearerToken,
                object2,
                object : VolleyRequestManager.OnResponseListener {
                    override fun onSuccess(response: JSONObject) {
                        Log.d("ResponseForm", response.toString())
                        // Only a body whose status is 200 and that has a data array changes
                        // anything. Otherwise the shared lists and the dropdown keep what they
                        // had.
                        if (response.optInt("status") == 200) {
                            val jsonArray = response.optJSONArray("data")
                            if (jsonArray != null) {
                                componentList.clear()
                                component_name.clear()
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.optJSONObject(i)
                                    // The opt* getters give defaults for missing keys: 0 for the
                                    // ints, false for proofRequired and an empty string for the
                                    // strings.
                                    val dataObject = Data(
                                        jsonObject.optInt("id"),
                                        jsonObject.optInt("declarationCategoryId"),
                                        jsonObject.optString("description"),
                                        jsonObject.optString("name"),
                                        jsonObject.optBoolean("proofRequired"),
                                        jsonObject.optString("thresholdCapAmount")
                                    )
                                    componentList.add(dataObject)
                                    Log.d(
                                        "dataObject",
                                        componentList.toString()
                                    )
                                }
                                // Names are added in the same order as componentList, which keeps
                                // the two lists index-aligned.
                                var i = 0
                                val size = componentList.size
                                while (i < size) {
                                    component_name.add(componentList[i].name!!)
                                    i++
                                }
                                // The ArrayAdapter wraps component_name itself, so a later
                                // response that clears and refills it changes what this dropdown
                                // shows.
                                val adapter = ArrayAdapter<String>(
                                    context,
                                    android.R.layout.simple_list_item_1,
                                    component_name
                                )

                                // Show the name of the previously selected component, if any
                                for (data in componentList) {
                                    // The index is checked first because the row may have been
                                    // deleted before the response arrived.
                                    if (adapterPosition in standardKeyValue.indices) {
                                        if (standardKeyValue[adapterPosition].declarationComponentId == data.id) {
                                            tvComp!!.setText(data.name)
                                        }
                                    }
                                }
                                tvComp?.setAdapter(adapter)

                                como_id = true

                                tvComp?.onItemClickListener =
                                    AdapterView.OnItemClickListener { parent, view, position, id ->
                                        como_id = true
                                        // Reject a component already chosen in another form
                                        for (data in standardKeyValue) {
                                            // Every form is checked, including this one. For
                                            // example, if form 2 already holds component 7 and
                                            // form 1 picks 7, a toast appears, the field is
                                            // cleared and nothing is stored. Picking a component
                                            // this same row already holds also matches.
                                            if (data.declarationComponentId == componentList[position].id) {
                                                como_id = false
                                                Toast.makeText(
                                                    context,
                                                    "This Type Already Exits ,pls Select another Type",
                                                    Toast.LENGTH_LONG
                                                ).show()
                                                tvComp.setText("")
                                            }
                                        }

                                        Log.d("como_id", "" + como_id)
                                        // An accepted pick shows the component's cap and stores
                                        // its id and name on the model at the position captured
                                        // for the request.
                                        if (como_id) {
                                            c_id = componentList[position].id.toString()
                                            c_name = componentList[position].name.toString()
                                            thresholdCapAmount.text =
                                                "ThresholdCapAmount - " + componentList[position].thresholdCapAmount

                                            addMorePOJO = standardKeyValue[adapterPosition]
                                            addMorePOJO.declarationComponentId = c_id.toInt()
                                            addMorePOJO.declarationComponentName = c_name
                                            standardKeyValue[adapterPosition] = addMorePOJO
                                        }
                                    }


                            }
                        }
                    }

                    // On a network failure only a toast appears, and the dropdown and the lists
                    // keep their earlier contents.
                    override fun onError(error: VolleyError) {
                        Toast.makeText(
                            context,
                            "Unable to load components, please try again",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }, false, false
            )
    }

    /**
     * Holds the inflated row. The adapter reaches each field through synthetic properties on
     * itemView, and bind does nothing.
     */
    class ApplyAndRequestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            context: Context,
            position: Int,
            size: java.util.ArrayList<DynamicProofFormModel>
        ) {

        }

    }
}
