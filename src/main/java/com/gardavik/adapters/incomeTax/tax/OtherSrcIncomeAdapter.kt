/*
 * Renders each DeclaredComponent in a shared list as a form row with a component dropdown and a
 * declared amount, and writes every edit back into that list. Binding a row stamps the adapter's
 * category id onto its item, attaches one amount watcher to the field, and posts a request for the
 * category's components. The response refills the shared componentList and component_name, shows
 * the row's saved component name, and installs a dropdown listener that refuses a component any
 * row already holds. The delete icon removes the row's item from the list. Because addMorePOJO,
 * como_id, c_id, c_name and amt belong to the adapter, not to a row, the watcher and the dropdown
 * listener reload the current row's item before writing through addMorePOJO.
 */
package com.gardavik.adapters.incomeTax.tax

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
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.android.volley.VolleyError
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.gardavik.R
import com.gardavik.models.incomeTax.AllFormData.DeclaredComponent
import com.gardavik.models.incomeTax.componentdata.COmponentRequestModel
import com.gardavik.models.incomeTax.componentdata.Data
import com.gardavik.networks.VolleyRequestManager
import com.gardavik.utils.AppUtils
import com.gardavik.utils.StringUtils
import com.gardavik.utils.SvgUtils

import org.json.JSONObject

/**
 * Binds each DeclaredComponent in standardKeyValue as one numbered form row. Edits write back into that same
 * list, and standard_id becomes every row's declarationCategoryId.
 */
class OtherSrcIncomeAdapter(
    private val context: Context,
    var standardKeyValue: ArrayList<DeclaredComponent>,
    var standard_id: Int,
    var editable: Boolean, var finacialyear_id: Int
) : RecyclerView.Adapter<OtherSrcIncomeAdapter.ApplyAndRequestViewHolder>() {
    /**
     * Shared by all rows and refilled on every successful component response; index i here matches
     * index i in component_name.
     */
    val componentList = ArrayList<Data>()
    /**
     * Dropdown labels built from componentList in the same order, so a clicked dropdown position
     * indexes both lists.
     */
    val component_name = ArrayList<String>()
    /**
     * Holds the last picked component id as text. It stays empty until the first pick.
     */
    var c_id: String = ""
    var c_name: String = ""
    /**
     * Result of the duplicate check for the latest dropdown pick: set true before the scan and
     * false when any row already holds the picked id.
     */
    var como_id = true
    /**
     * Threshold cap of the last accepted pick as a number; a cap string that doesn't parse, such
     * as an empty one, gives 0.0.
     */
    var amt: Double = 0.0
    /**
     * Scratch reference shared by every row that points at whichever item was touched last, so
     * each writer reassigns it from the list before use.
     */
    lateinit var addMorePOJO: DeclaredComponent

    class ApplyAndRequestViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * bind has an empty body, so all row setup happens in onBindViewHolder.
         */
        fun bind(context: Context, position: Int, size: ArrayList<DeclaredComponent>) {

        }
    }

    /**
     * Passes false for attachToRoot because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplyAndRequestViewHolder {
        var view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_src_income, parent, false)
        return ApplyAndRequestViewHolder(view)
    }

    override fun onBindViewHolder(holder: ApplyAndRequestViewHolder, position: Int) {

        // The text watcher below takes its own row's item into this field before writing through
        // it.
        addMorePOJO = standardKeyValue[holder.adapterPosition]

        if (!editable) {
            SvgUtils().enableDisableView(holder.itemView, false)
        }

        if (standardKeyValue.size < 1) {
            standardKeyValue.add(DeclaredComponent())
        }

        holder.bind(context, position, standardKeyValue)

        Log.d("finacialyear_id", finacialyear_id.toString())

        Log.d("stan", standardKeyValue.size.toString())

        // Forms are numbered from one: position 0 shows "Form NO:1" and position 2 shows "Form
        // NO:3".
        holder.itemView.findViewById<TextView>(R.id.tvToolbarTitle)
            .setText("Form NO:${position + 1}")

        // This row never shows the approved-amount field, and the attachment area is hidden
        // further down.
        holder.itemView.findViewById<TextInputLayout>(R.id.etApprovedView).visibility = View.GONE

        holder.itemView.findViewById<TextInputEditText>(R.id.etAcualIncome)
            .setText(StringUtils.checkEmptyOrNull(standardKeyValue[position].declaredAmount.toString()))

        // Shows the saved component name right away; the component response may set it again from
        // the fetched list.
        holder.itemView.findViewById<AutoCompleteTextView>(R.id.tvComp)
            .setText(
                StringUtils.checkEmptyOrNull(
                    standardKeyValue[position].declarationComponentName.toString().trim()
                )
            )


        holder.itemView.findViewById<View>(R.id.attachmentLL).visibility = View.GONE
        addMorePOJO.id = standardKeyValue[position].id.toString()
        // Every bound row's item gets the adapter's standard_id as its category, whatever it held
        // before.
        addMorePOJO.declarationCategoryId = standard_id
        addMorePOJO.declarationComponentId =
            standardKeyValue[position].declarationComponentId
        standardKeyValue[holder.adapterPosition] = addMorePOJO

        // The field's tag holds its current watcher so that a recycled view drops the old one
        // before a new one is added; otherwise watchers would pile up and all fire on each
        // keystroke.
        val incomeField = holder.itemView.findViewById<TextInputEditText>(R.id.etAcualIncome)
        (incomeField.tag as? TextWatcher)?.let { incomeField.removeTextChangedListener(it) }
        val incomeWatcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                    // Looks up the item by the holder's position at edit time, so edits follow the
                    // row after earlier rows are removed; text is trimmed, so "1500 " is stored as
                    // "1500".
                    addMorePOJO = standardKeyValue[holder.adapterPosition]
                    addMorePOJO.declaredAmount = s.toString().trim()
                    standardKeyValue[holder.adapterPosition] = addMorePOJO
                }

                override fun afterTextChanged(s: Editable?) {}
            }
        incomeField.addTextChangedListener(incomeWatcher)
        incomeField.tag = incomeWatcher


        // Removes the item at the holder's current position, then has the RecyclerView drop that
        // row and rebind from there on, so later rows get renumbered titles.
        holder.itemView.findViewById<ImageView>(R.id.tv_delete).setOnClickListener {
            standardKeyValue.removeAt(holder.adapterPosition)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, standardKeyValue.size)
        }

        // Tapping the dropdown fetches the component list again for the row's current position.
        holder.itemView.findViewById<AutoCompleteTextView>(R.id.tvComp).setOnClickListener {
            val view = holder.itemView.findViewById<AutoCompleteTextView>(R.id.tvComp)
            val thresholdCapAmount = holder.itemView.findViewById<TextView>(R.id.thresholdCapAmount)
            val etAcualIncome = holder.itemView.findViewById<TextInputEditText>(R.id.etAcualIncome)

            getComponentListApiCall(
                view,
                thresholdCapAmount,
                etAcualIncome,
                holder.adapterPosition
            )
        }

        val view = holder.itemView.findViewById<AutoCompleteTextView>(R.id.tvComp)
        val thresholdCapAmount = holder.itemView.findViewById<TextView>(R.id.thresholdCapAmount)
        val etAcualIncome = holder.itemView.findViewById<TextInputEditText>(R.id.etAcualIncome)

        // Each bind also sends the request, so every row that is bound sends one; the response
        // fills the dropdown and shows the saved component name.
        getComponentListApiCall(
            view,
            thresholdCapAmount,
            etAcualIncome,
            holder.adapterPosition
        )
    }

    override fun getItemCount(): Int {
        return standardKeyValue.size
    }

    private fun getComponentListApiCall(
        view: AutoCompleteTextView?,
        thresholdCapAmount: TextView?,
        etAcualIncome: TextInputEditText?,
        adapterPosition: Int
    ) {
        // The request carries the category id as text along with two fixed numbers.
        val requestModel = COmponentRequestModel(
           standard_id.toString(),
            4,
            1
        )
        val gson = Gson()
        val json = JSONObject(gson.toJson(requestModel))
        val url: String = "https://api.example:81/api/taxation2/declaration-component/v1/get"
        Log.d("URlLight", url)
        // Posts the JSON body with the bearer token, and results arrive through the listener
        // below.
        AppUtils.volley().executePostJsonRequestForIncomeTax(AppUtils.context(),
            url,
            StringUtils.bearerToken, json,
            object : VolleyRequestManager.OnResponseListener {

                override fun onSuccess(response: JSONObject?) {

                    Log.d("ResponseForm", response.toString())
                    val jsonObject: JSONObject? = response
                    // optInt gives 0 for a missing status, so only a body with status 200 and a
                    // data array changes anything; any other body, and onError, leaves the row as
                    // it was.
                    val statusCode: Int = jsonObject!!.optInt("status")

                    if (statusCode == 200) {
                        val jSONArray = jsonObject.optJSONArray("data")
                        if (jSONArray != null) {
                            // Both shared lists are emptied first, so a repeat response replaces
                            // the earlier entries instead of appending duplicates.
                            componentList.clear()
                            component_name.clear()
                            var i: Int = 0
                            val len: Int = jSONArray.length()
                            while (i < len) {
                                val jsonObject1: JSONObject = jSONArray.optJSONObject(i)
                                // optInt and optString fall back to 0 and an empty string for
                                // missing keys, so a missing thresholdCapAmount later parses to
                                // 0.0.
                                val dataObject = Data(
                                    jsonObject1.optInt("id"),
                                    jsonObject1.optInt("declarationCategoryId"),
                                    jsonObject1.optString("description"),
                                    jsonObject1.optString("name"),
                                    jsonObject1.optBoolean("proofRequired"),
                                    jsonObject1.optString("thresholdCapAmount")
                                )
                                componentList.add(dataObject)
                                Log.d("dataObject", componentList.toString())
                                ++i
                            }
                            i = 0
                            val len1 = componentList.size
                            while (i < len1) {
                                val componentNameString = componentList[i].name
                                component_name.add(componentNameString!!)
                                ++i
                            }
                            val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1,
                                component_name)
                            // Show the name of the previously chosen component
                            componentList.listIterator().forEach {
                                // Restores the text of this row's pick when its id is among the
                                // fetched components.
                                if (standardKeyValue.getOrNull(adapterPosition)?.declarationComponentId == it.id){
                                    view!!.setText(
                                        it.name
                                    )
                                }
                            }
                            view?.setAdapter(adapter)
                            como_id = true
                            view?.onItemClickListener =
                                AdapterView.OnItemClickListener { _, _, position, _ ->
                                    // Reject a component that is already used by another form
                                    como_id = true
                                    // The scan covers every row, this one included, so picking the
                                    // component this row already holds is also refused and clears
                                    // the field; one toast shows per matching row.
                                    standardKeyValue.listIterator().forEach {

                                        if (it.declarationComponentId == componentList[position].id) {
                                            como_id = false
                                            Toast.makeText(
                                                context,
                                                "This Type Already Exits ,pls Select another Type",
                                                Toast.LENGTH_LONG
                                            ).show()
                                            view?.setText(
                                                ""
                                            )
                                        }
                                    }
                                    // Only an unused component is stored: for a cap of "50000",
                                    // amt becomes 50000.0 and the label reads "ThresholdCapAmount
                                    // - 50000".
                                    if (como_id) {
                                        c_id = componentList[position].id.toString()
                                        c_name = componentList[position].name.toString()

                                        val amountStr = componentList[position].thresholdCapAmount

                                        amt = amountStr?.toDoubleOrNull() ?: 0.0
                                        thresholdCapAmount?.text =
                                            "ThresholdCapAmount - " + componentList[position].thresholdCapAmount
                                        // Writes the pick into the item at the position captured
                                        // when the request was sent, not the holder's current one;
                                        // c_id came from an Int, so toInt returns the same number.
                                        addMorePOJO = standardKeyValue[adapterPosition]
                                        addMorePOJO.declarationComponentId = c_id.toInt()
                                        addMorePOJO.declarationComponentName = c_name
                                        standardKeyValue[adapterPosition] = addMorePOJO
                                    }
                                }
                        }

                    }

                }

                override fun onError(error: VolleyError?) {

                }

            }, false, false)


    }




}
