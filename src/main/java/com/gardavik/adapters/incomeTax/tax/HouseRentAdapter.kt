/*
 * Shows house rent declaration rows in a RecyclerView and writes each edit straight back into
 * houseRentDetailsList. onBindViewHolder fills a row from its HouseRentDetail and fills in missing
 * dates from the startDate/endDate period. It also wires text watchers, a bounded date picker, a
 * metro checkbox and a delete dialog. Country, state and city come from chained network calls: the
 * country list loads on every bind, picking a country loads its states, and picking a state loads
 * its cities. Every callback reloads the shared addMorePOJO from the list at the holder's current
 * position before changing it and storing it back.
 */
package com.gardavik.adapters.incomeTax.tax

import android.app.DatePickerDialog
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
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.volley.VolleyError
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.gardavik.R
import com.gardavik.models.incomeTax.AllFormData.City
import com.gardavik.models.incomeTax.AllFormData.CityState
import com.gardavik.models.incomeTax.AllFormData.Country
import com.gardavik.models.incomeTax.AllFormData.HouseRentDetail
import com.gardavik.models.userProfile.CityResponseModel
import com.gardavik.models.userProfile.CountryResponseModel
import com.gardavik.models.userProfile.StateListModel
import com.gardavik.networks.VolleyRequestManager
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DateUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.StringUtils
import com.gardavik.utils.SvgUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

import org.json.JSONObject

/**
 * The constructor takes the rows to edit and the period bounds. startDate and endDate must match
 * the pattern yyyy-MM-dd'T'HH:mm:ss.SSSz, because onBindViewHolder and showDatePicker both parse
 * them that way. When editable is false, rows are disabled. When attachment is false, the
 * attachment section is hidden. thresholdCapAmount is shown as a label text in each row.
 */
class HouseRentAdapter(
    private val context: Context,
    var houseRentDetailsList: ArrayList<HouseRentDetail>,
    var size: Int,
    var startDate: String,
    var endDate: String,
    var p: Long,
    var attachment: Boolean,
    var editable:Boolean,
    var thresholdCapAmount:String

    ) :
    RecyclerView.Adapter<HouseRentAdapter.ApplyAndRequestViewHolder>() {
    /**
     * Scratch reference shared by the whole adapter. No callback relies on an earlier value: each
     * one first assigns it from houseRentDetailsList at the position it is working on. So it must
     * never be read before such an assignment in the same callback.
     */
    lateinit var addMorePOJO: HouseRentDetail
    var endDateMillis: Long = 0


    /**
     * Last country, state and city ids chosen in any row. They are held once for the whole
     * adapter, not per row. Picking a country clears the state and city ids, and picking a state
     * clears the city id, so a stale lower-level choice is never pre-selected.
     */
    var c_id: String = ""
    var state_id: String = ""
    var city_id: String = ""
    /**
     * Filled by the country call. The dropdown's item click uses the clicked position as an index
     * into countryList, so both lists must stay in the same order.
     */
    val countryList = ArrayList<CountryResponseModel>()
    val country_name = ArrayList<String>()


    val stateList = ArrayList<StateListModel>()
    val state_name = ArrayList<String>()

    val cityList = ArrayList<CityResponseModel>()
    val city_name = ArrayList<String>()

    /**
     * Holds only the inflated row view. Every child is looked up with findViewById in
     * onBindViewHolder.
     */
    class ApplyAndRequestViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(context: Context, position: Int, size: Int) {

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplyAndRequestViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.row_house_rent, parent, false)
        return ApplyAndRequestViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The row count comes from the list, so adding to or removing from houseRentDetailsList
        // must be followed by a notify call.
        return houseRentDetailsList?.size ?: size
    }

    override fun onBindViewHolder(holder: ApplyAndRequestViewHolder, position: Int) {
        Log.d("DOCKK", thresholdCapAmount.toString())
        // Views are only ever disabled here and nothing re-enables them. That is consistent as
        // long as editable does not change while rows are shown.
        if(!editable){
            SvgUtils().enableDisableView(holder.itemView,false)
        }
        if(attachment){
            holder.itemView.findViewById<LinearLayout>(R.id.attachment_LL).visibility= View.VISIBLE
        }else{
            holder.itemView.findViewById<LinearLayout>(R.id.attachment_LL).visibility= View.GONE

        }
        holder.itemView.findViewById<TextView>(R.id.tv_thresholdCapAmount).setText("ThresholdCapAmount :"+thresholdCapAmount)

        // Loads this row's model into the shared reference so that the date defaults below can be
        // written back to it.
        addMorePOJO = houseRentDetailsList[holder.adapterPosition]
        holder.bind(context, position, size)
        holder.itemView.findViewById<TextInputLayout>(R.id.etApprovedViewHouseREnt).visibility =
            View.GONE

        // A row with no fromDate shows startDate and also gets startDate stored into its model. A
        // saved row therefore always carries the period bounds even if the user never touches the
        // date fields.
        if (houseRentDetailsList[position].fromDate != null) {

            holder.itemView.findViewById<TextInputEditText>(R.id.etFrom)
                .setText(
                    DateUtils.getFormattedDate(
                        houseRentDetailsList[position].fromDate,
                        "yyyy-MM-dd'T'HH:mm:ss.SSSz",
                        "dd/MM/yyyy"
                    )
                )

        } else {
            holder.itemView.findViewById<TextInputEditText>(R.id.etFrom)
                .setText(
                    DateUtils.getFormattedDate(
                        startDate,
                        "yyyy-MM-dd'T'HH:mm:ss.SSSz",
                        "dd/MM/yyyy"
                    )
                )
            addMorePOJO.fromDate = startDate
            houseRentDetailsList[holder.adapterPosition] = addMorePOJO

        }
        if (houseRentDetailsList[position].toDate != null) {
            holder.itemView.findViewById<TextInputEditText>(R.id.etTo)
                .setText(
                    DateUtils.getFormattedDate(
                        houseRentDetailsList[position].toDate,
                        "yyyy-MM-dd'T'HH:mm:ss.SSSz",
                        "dd/MM/yyyy"
                    )
                )

        } else {
            holder.itemView.findViewById<TextInputEditText>(R.id.etTo)
                .setText(
                    DateUtils.getFormattedDate(
                        endDate,
                        "yyyy-MM-dd'T'HH:mm:ss.SSSz",
                        "dd/MM/yyyy"
                    )
                )
            addMorePOJO.toDate = endDate
            houseRentDetailsList[holder.adapterPosition] = addMorePOJO

        }
        // declaredAmount goes through toString() first, so a null amount reaches checkEmptyOrNull
        // as the text "null" rather than as null.
        holder.itemView.findViewById<TextInputEditText>(R.id.etAmount)
            .setText(StringUtils.checkEmptyOrNull(houseRentDetailsList[position].declaredAmount.toString()))
        holder.itemView.findViewById<TextInputEditText>(R.id.etAdress)
            .setText(StringUtils.checkEmptyOrNull(houseRentDetailsList[position].addressLine1))
        holder.itemView.findViewById<TextInputEditText>(R.id.etPermanentAddress)
            .setText(StringUtils.checkEmptyOrNull(houseRentDetailsList[position].addressLine2))
        holder.itemView.findViewById<TextInputEditText>(R.id.etPincode)
            .setText(StringUtils.checkEmptyOrNull(houseRentDetailsList[position].zipcode))
        holder.itemView.findViewById<TextInputEditText>(R.id.etFamilyName)
            .setText(StringUtils.checkEmptyOrNull(houseRentDetailsList[position].landlordName))

        holder.itemView.findViewById<TextInputEditText>(R.id.etPanNumber)
            .setText(StringUtils.checkEmptyOrNull(houseRentDetailsList[position].landlordPan))

        // A null isMetroCity throws here because of the !! operator. setChecked runs before the
        // listener below is replaced, so on a recycled row the previous listener fires. That
        // listener captured the same holder, so it writes the value just loaded back into this
        // same row.
        holder.itemView.findViewById<CheckBox>(R.id.metro)
            .setChecked(houseRentDetailsList[position].isMetroCity!!)
        if (houseRentDetailsList[position].city != null)
            holder.itemView.findViewById<AutoCompleteTextView>(R.id.tvCity)
                .setText(StringUtils.checkEmpty(houseRentDetailsList[position].city!!.name))

        if (houseRentDetailsList[position].cityState != null)
            holder.itemView.findViewById<AutoCompleteTextView>(R.id.tvstate)
                .setText(houseRentDetailsList[position].cityState!!.name)

        if (houseRentDetailsList[position].country != null)
            holder.itemView.findViewById<AutoCompleteTextView>(R.id.tvCountry)
                .setText(houseRentDetailsList[position].country!!.name)

        // The picker gets the row position at click time rather than at bind time. If rows above
        // were deleted in the meantime, the date is still stored into the correct model.
        holder.itemView.findViewById<TextInputEditText>(R.id.etFrom).setOnClickListener {
            showDatePicker(
                1,
                holder.itemView.findViewById<TextInputEditText>(R.id.etFrom),
                holder.adapterPosition
            )
        }

        holder.itemView.findViewById<TextInputEditText>(R.id.etTo).setOnClickListener {
            showDatePicker(
                2,
                holder.itemView.findViewById<TextInputEditText>(R.id.etTo),
                holder.adapterPosition
            )
        }
        holder.itemView.findViewById<AutoCompleteTextView>(R.id.tvCountry).setOnClickListener {
            getCountrtyApiCall(
                holder.itemView.findViewById<AutoCompleteTextView>(R.id.tvCountry),
                holder.itemView.findViewById<AutoCompleteTextView>(R.id.tvstate),
                holder.itemView.findViewById<AutoCompleteTextView>(R.id.tvCity),
                holder.adapterPosition
            )
        }
        // Runs on every bind, so each row issues its own country request. The request fills in the
        // saved country name and attaches the dropdown adapter.
        getCountrtyApiCall(
            holder.itemView.findViewById<AutoCompleteTextView>(R.id.tvCountry),
            holder.itemView.findViewById<AutoCompleteTextView>(R.id.tvstate),
            holder.itemView.findViewById<AutoCompleteTextView>(R.id.tvCity),
            holder.adapterPosition
        )
        // Both branches store the checkbox state into the model at the holder's current position.
        holder.itemView.findViewById<CheckBox>(R.id.metro)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                addMorePOJO = houseRentDetailsList[holder.adapterPosition]
                if (isChecked) {
                    addMorePOJO.isMetroCity = true
                    houseRentDetailsList[holder.adapterPosition] = addMorePOJO
                } else {
                    addMorePOJO.isMetroCity = false
                    houseRentDetailsList[holder.adapterPosition] = addMorePOJO

                }
            }

        // Without replaceWatcher, each rebind of a recycled view would add another watcher. Old
        // watchers would then keep writing into rows the view was bound to earlier. The fields
        // above are filled before these watchers are replaced, for the same reason as the
        // checkbox.
        replaceWatcher(holder.itemView.findViewById<TextInputEditText>(R.id.etFamilyName),
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {

                }

                override fun onTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {
                    addMorePOJO = houseRentDetailsList[holder.adapterPosition]
                    addMorePOJO.landlordName = s.toString()
                    houseRentDetailsList[holder.adapterPosition] = addMorePOJO

                }

                override fun afterTextChanged(editable: Editable) {

                }
            })
        // The amount is stored as the raw typed text, with no numeric parsing. An empty field
        // stores an empty string.
        replaceWatcher(holder.itemView.findViewById<TextInputEditText>(R.id.etAmount),
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {

                }

                override fun onTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {
                    addMorePOJO = houseRentDetailsList[holder.adapterPosition]
                    addMorePOJO.declaredAmount = s.toString()
                    houseRentDetailsList[holder.adapterPosition] = addMorePOJO

                }

                override fun afterTextChanged(editable: Editable) {

                }
            })
        replaceWatcher(holder.itemView.findViewById<TextInputEditText>(R.id.etPanNumber),
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {

                }

                override fun onTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {
                    addMorePOJO = houseRentDetailsList[holder.adapterPosition]
                    addMorePOJO.landlordPan = s.toString()
                    houseRentDetailsList[holder.adapterPosition] = addMorePOJO

                }

                override fun afterTextChanged(editable: Editable) {

                }
            })



        // The pin code is stored as typed, with no length or digit check.
        replaceWatcher(holder.itemView.findViewById<TextInputEditText>(R.id.etPincode),
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {

                }

                override fun onTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {
                    addMorePOJO = houseRentDetailsList[holder.adapterPosition]
                    addMorePOJO.zipcode = s.toString()
                    houseRentDetailsList[holder.adapterPosition] = addMorePOJO

                }

                override fun afterTextChanged(editable: Editable) {

                }
            })
        replaceWatcher(holder.itemView.findViewById<TextInputEditText>(R.id.etPermanentAddress),
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {

                }

                override fun onTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {
                    addMorePOJO = houseRentDetailsList[holder.adapterPosition]
                    addMorePOJO.addressLine2 = s.toString()
                    houseRentDetailsList[holder.adapterPosition] = addMorePOJO

                }

                override fun afterTextChanged(editable: Editable) {

                }
            })
        replaceWatcher(holder.itemView.findViewById<TextInputEditText>(R.id.etAdress),
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {

                }

                override fun onTextChanged(s: CharSequence, i: Int, i2: Int, i3: Int) {
                    addMorePOJO = houseRentDetailsList[holder.adapterPosition]
                    addMorePOJO.addressLine1 = s.toString()
                    houseRentDetailsList[holder.adapterPosition] = addMorePOJO

                }

                override fun afterTextChanged(editable: Editable) {

                }
            })

        holder.itemView.findViewById<TextView>(R.id.tvToolbarTitle)
            .setText("Form NO:${position + 1}")

        // Only the confirm callback of the dialog changes data. The second lambda is the cancel
        // action and does nothing.
        holder.itemView.findViewById<ImageView>(R.id.tv_delete).setOnClickListener {
            DialogUtils.showDeleteDialog(context, {
                // The item is removed at the holder's current position. The range change then
                // rebinds the following rows so their form numbers and captured positions are
                // refreshed.
                houseRentDetailsList.removeAt(holder.adapterPosition)
                this.notifyItemRemoved(position)
                notifyItemRangeChanged(position, houseRentDetailsList.size)

            }, {

            })
        }


    }

    /**
     * Opens a date picker for one row; type 1 edits fromDate and type 2 edits toDate. The dialog
     * starts on today's date. Its selectable range is limited to startDate through endDate.
     */
    private fun showDatePicker(
        type: Int,
        date: TextInputEditText,
        adapterPosition: Int
    ) {
        // c first supplies today's year, month and day to the dialog. Further down it is reused to
        // hold the parsed startDate for the minimum bound.
        val c: Calendar = Calendar.getInstance()
        val mYear = c.get(Calendar.YEAR) // current year
        val mMonth = c.get(Calendar.MONTH) // current month
        val mDay = c.get(Calendar.DAY_OF_MONTH)
        val maxDate = Calendar.getInstance()

        val fromCurrentDate = c.get(Calendar.YEAR)
        val fromCurrentMonth = c.get(Calendar.MONTH)
        val fromCurrentDay = c.get(Calendar.DAY_OF_MONTH)

        val currentCal: GregorianCalendar = GregorianCalendar()
        currentCal.setTime(Date())
        currentCal.setTime(Date())
        // date picker dialog
        val datePickerDialog = DatePickerDialog(
            context, R.style.datePickerDialogTheme,
            { view, year, monthOfYear, dayOfMonth ->
                addMorePOJO = houseRentDetailsList[adapterPosition]
                // monthOfYear is zero-based, so day 5 with monthOfYear 2 shows as 5/3/<year>.
                // Neither day nor month is zero-padded, and that text is then converted back into
                // the stored pattern through DateUtils.
                if (type == 1) {
                    date.setText(
                        """$dayOfMonth/${monthOfYear + 1}/$year"""
                    )
                    // The stored value ends in a literal +0000 offset. It is not the device zone,
                    // so the time part is whatever DateUtils produces from a date-only input.
                    addMorePOJO.fromDate = DateUtils.getFormattedDate(
                        date.text.toString(),
                        "dd/MM/yyyy",
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'+0000'"
                    )
                    houseRentDetailsList[adapterPosition] = addMorePOJO
                } else if (type == 2) {
                    date.setText(
                        """$dayOfMonth/${monthOfYear + 1}/$year"""
                    )
                    addMorePOJO.toDate = DateUtils.getFormattedDate(
                        date.text.toString(),
                        "dd/MM/yyyy",
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'+0000'"
                    )
                    houseRentDetailsList[adapterPosition] = addMorePOJO
                }
            }, mYear, mMonth, mDay
        )
        // A startDate or endDate that does not match the pattern makes parse throw ParseException,
        // which is not caught here. Both bounds are set before show(), so the dialog never opens
        // unbounded.
        maxDate.time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.US).parse(endDate)
        c.time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.US).parse(startDate)
        datePickerDialog.datePicker.minDate = c.timeInMillis
        datePickerDialog.datePicker.maxDate = maxDate.timeInMillis
        datePickerDialog.show()
    }

    /**
     * Posts an empty JSON body to the country endpoint. On a success response it rebuilds
     * countryList and country_name and shows the row's saved country by matching countryId. It
     * then attaches the dropdown and its selection handler. Errors are ignored, so the field keeps
     * its bound text.
     */
    private fun getCountrtyApiCall(
        tvCountry: AutoCompleteTextView,
        tvState: AutoCompleteTextView,
        tvCity: AutoCompleteTextView,
        adapterPosition: Int
    ) {
        val `object` = JSONObject()
        AppUtils.volley().executeServicesPostRequest(
            AppUtils.context(),
            "https://services.example:81/api/hrm_master/v1/country",
            StringUtils.bearerToken,
            `object`,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject) {
                    Log.d("ResponseCountry", response.toString())

                    // Only responseCode 200 with a non-null data array is handled. Any other
                    // response leaves the field and the lists unchanged.
                    if (response.optInt("responseCode") == 200) {
                        val array1 = response.optJSONArray("data")
                        if (array1 != null) {
                            // Both lists are cleared before refilling. Since every bind issues
                            // this call, the lists would otherwise grow with each response.
                            countryList.clear()
                            country_name.clear()
                            for (i in 0 until array1.length()) {
                                val `object1` = array1.optJSONObject(i)
                                val model = CountryResponseModel(
                                    `object1`.optInt("id"),
                                    `object1`.optString("abbreviation"),
                                    `object1`.optString("countryCode"),
                                    `object1`.optString("name"),
                                    `object1`.optBoolean("isActive")
                                )
                                countryList.add(model)
                            }

                            for (i in 0 until countryList.size) {
                                // Throws if an entry's name is null.
                                country_name.add(countryList[i].name!!)
                            }
                            val adapter = ArrayAdapter(
                                context,
                                android.R.layout.simple_list_item_1,
                                country_name
                            )
                            val itr = countryList.listIterator()
                            while (itr.hasNext()) {
                                val model = itr.next()

                                // The bounds check covers responses that arrive after the row was
                                // removed or the list shrank. In that case adapterPosition may no
                                // longer index the list, and the name is simply not filled in.
                                if (adapterPosition in houseRentDetailsList.indices && houseRentDetailsList[adapterPosition].countryId == model.id) {
                                    tvCountry!!.setText(model.name)
                                }
                            }
                            if (tvCountry != null) {
                                tvCountry!!.setAdapter(adapter)
                            }
                            if (tvCountry != null) {
                                tvCountry.onItemClickListener =
                                    AdapterView.OnItemClickListener { parent, view, position, id ->

                                        c_id = countryList[position].id.toString()
                                        addMorePOJO = houseRentDetailsList[adapterPosition]
                                        addMorePOJO.country = Country(
                                            c_id.toInt(),
                                            countryList[position].name.toString()
                                        )
                                        addMorePOJO.countryId = c_id.toInt()
                                        houseRentDetailsList[adapterPosition] = addMorePOJO
                                        Log.d("country", c_id.toString())
                                        Log.d(
                                            "country",
                                            houseRentDetailsList[adapterPosition].country.toString()
                                        )
                                        // Changing the country invalidates the old choices, so the
                                        // state and city ids and texts are cleared and the city
                                        // dropdown's items are emptied. Only then are the new
                                        // country's states loaded.
                                        state_id = ""
                                        city_id = ""
                                        (tvCity.adapter as? ArrayAdapter<*>)?.clear()
                                        tvState.setText("")
                                        tvCity.setText("")

                                        getStateApiCall(c_id, tvState, tvCity, adapterPosition)
                                    }
                            }

                        }
                    }
                }

                override fun onError(error: VolleyError) {

                }
            },
            false
        )
    }

    /**
     * Posts a paged state query for the chosen country id, asking for page 1 with up to 50 states.
     * On success it builds local lists, pre-selects the name matching state_id, and attaches the
     * dropdown and its selection handler.
     */
    private fun getStateApiCall(
        c_id: String, tvState: AutoCompleteTextView,
        tvCity: AutoCompleteTextView,
        adapterPosition: Int
    ) {
        val `object` = JSONObject()
        `object`.put("cityId", null)
        `object`.put("companyId", AppUtils.myCompanyId())
        `object`.put("companySubscriptionId", "")
        `object`.put("countryId", c_id)
        `object`.put("currencyId", null)
        `object`.put("isActive", true)
        `object`.put("name", "")
        `object`.put("organizationId", "")
        `object`.put("pageId", null)
        `object`.put("pageNo", 1)
        `object`.put("pageSize", 50)
        `object`.put("stateId", "")
        `object`.put("siteId", AppUtils.mySiteId())
        `object`.put("userId", AppUtils.myEmpId())
        `object`.put("userIpAddress", "")
        AppUtils.volley().executeServicesPostRequest(
            AppUtils.context(),
            "https://services.example:81/api/company/state/states",
            StringUtils.bearerToken,
            `object`,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject) {
                    Log.d("ResponseState", response.toString())
                    Log.d("RequestState", `object`.toString())
                    // This endpoint reports success through status and nests the states under
                    // data.dataList. The country and city calls instead read responseCode and a
                    // top-level data array.
                    val status: Int = response.optInt("status")
                    val obj = response.optJSONObject("data")

                    if (status == 200){
                        val array = obj.optJSONArray("dataList")

                        if (array != null) {
                            // These locals shadow the adapter fields of the same names. The click
                            // handler below therefore indexes the lists built from this response.
                            val stateList = ArrayList<StateListModel>()
                            val state_name = ArrayList<String>()
                            for (i in 0 until array.length()) {
                                val stateObj = array.optJSONObject(i)

                                val model2 = StateListModel(
                                    stateObj.optString("id"),
                                    stateObj.optBoolean("isActive"),
                                    stateObj.optString("name"),
                                    stateObj.optString("id"),
                                    com.gardavik.models.userProfile.Country(
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        stateObj.optString("id"),
                                        true,
                                        "",
                                        "",
                                        "",
                                        "",
                                        ""
                                    )
                                )
                                stateList.add(model2)
                            }

                            for (i in 0 until stateList.size) {
                                state_name.add(stateList[i].name!!)
                            }
                            val adapter = ArrayAdapter(
                                context,
                                android.R.layout.simple_list_item_1,
                                state_name
                            )
                            val itr = stateList.listIterator()
                            while (itr.hasNext()) {
                                val model = itr.next()

                                // state_id is cleared when a country is picked, so right after a
                                // new country no state is pre-selected. The match only applies
                                // when the id is still set.
                                if (state_id.isNotEmpty() && state_id == model.id) {
                                    tvState!!.setText(model.name)
                                }
                            }
                            if (tvState != null) {
                                tvState!!.setAdapter(adapter)
                            }
                            if (tvState != null) {
                                tvState.onItemClickListener =
                                    AdapterView.OnItemClickListener { parent, view, position, id ->
                                        state_id = stateList[position].id!!.toString()
                                        addMorePOJO = houseRentDetailsList[adapterPosition]
                                        addMorePOJO.cityState = CityState(
                                            state_id.toInt(),
                                            stateList[position].name.toString()
                                        )
                                        addMorePOJO.stateId = state_id.toInt()
                                        houseRentDetailsList[adapterPosition] = addMorePOJO

                                        // A new state invalidates the city, so the city id and
                                        // text are cleared before that state's cities are
                                        // requested.
                                        city_id = ""
                                        tvCity.setText("")
                                        getCITYApicall(state_id, tvCity, adapterPosition)
                                    }
                            }

                        }
                    }

                }

                override fun onError(error: VolleyError) {

                }
            },
            false
        )
    }


    /**
     * Loads the cities of one state with a GET request, appending the state id to the path. On a
     * success response it builds local lists, pre-selects the name matching city_id, and attaches
     * the dropdown and its selection handler.
     */
    fun getCITYApicall(
        state_id: String,
        tvCity: AutoCompleteTextView,
        adapterPosition: Int
    ) {
        VolleyRequestManager.getInstance(context).executeGetRequest(
            context,
            "https://services.example:81/api/hrm_master/v1/cities/" + state_id,
            object :
                VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject) {
                    Log.d("ResponseCities", response.toString())
                    // Only responseCode 200 with a data array is handled. Otherwise the city
                    // dropdown keeps whatever adapter it had.
                    if (response.optInt("responseCode") == 200) {

                        val dataary = response.optJSONArray("data")
                        val cityList = ArrayList<CityResponseModel>()
                        val city_name = ArrayList<String>()
                        if (dataary != null) {
                            for (i in 0 until dataary.length()) {
                                val `object1` = dataary.optJSONObject(i)
                                val model = CityResponseModel(
                                    `object1`.optString("id"),
                                    `object1`.optBoolean("isActive"),
                                    `object1`.optString("name"),
                                    `object1`.optString("stateId"),
                                    `object1`.optString("stateName")
                                )
                                cityList.add(model)
                            }

                            for (i in 0 until cityList.size) {
                                city_name.add(cityList[i].name!!)
                            }
                            val adapter =
                                ArrayAdapter(
                                    context,
                                    android.R.layout.simple_list_item_1,
                                    city_name
                                )
                            val itr = cityList.listIterator()
                            while (itr.hasNext()) {
                                val model = itr.next()

                                // As with states, no city is pre-selected right after a new state
                                // is chosen, because city_id was just cleared.
                                if (city_id.isNotEmpty() && city_id == model.id) {
                                    tvCity!!.setText(model.name)
                                }
                            }
                            if (tvCity != null) {
                                tvCity!!.setAdapter(adapter)
                            }
                            if (tvCity != null) {
                                tvCity.onItemClickListener =
                                    AdapterView.OnItemClickListener { parent, view, position, id ->
                                        city_id = cityList[position].id.toString()
                                        addMorePOJO = houseRentDetailsList[adapterPosition]
                                        addMorePOJO.city = City(
                                            city_id.toInt(),
                                            cityList[position].name.toString()
                                        )
                                        addMorePOJO.cityId = city_id.toInt()
                                        houseRentDetailsList[adapterPosition] = addMorePOJO


                                    }
                            }
                        }


                    }
                }

                override fun onError(error: VolleyError) {

                }
            }, false, false, StringUtils.bearerToken
        )
    }

    /**
     * Keeps at most one watcher per field. The watcher currently attached is remembered in a view
     * tag under the key R.id.etFamilyName. That watcher is removed before the new one is added and
     * recorded. Every field uses the same key, which is fine because tags are stored per view.
     */
    private fun replaceWatcher(field: TextInputEditText, watcher: TextWatcher) {
        (field.getTag(R.id.etFamilyName) as? TextWatcher)?.let { field.removeTextChangedListener(it) }
        field.addTextChangedListener(watcher)
        field.setTag(R.id.etFamilyName, watcher)
    }

    /**
     * Converts dd/MM/yyyy text to epoch milliseconds in the device's default zone. Text that fails
     * to parse returns 0, so a result of 0 cannot be told apart from a parse failure.
     */
    fun getMilliSecond(dateTime:String) :Long{
        val format = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

        var difference:Long = 0
        try {
            difference = format.parse(dateTime)!!.time
        }catch (e: ParseException) {
            e.printStackTrace()
        }

        return  difference

    }
}
