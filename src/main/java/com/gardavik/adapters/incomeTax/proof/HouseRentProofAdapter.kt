/*
 * Binds a list of house-rent proof entries to editable RecyclerView rows. Each row shows its
 * entry's fields, and every edit is written back into the same list. Row watchers, date pickers
 * and location dropdowns all reload the entry at the holder's current adapter position into the
 * shared addMorePOJO field, change it, then store it back. Location choice runs as a chain:
 * binding fetches countries, picking a country clears state and city and fetches states, and
 * picking a state fetches that state's cities. Rows show dates as dd/MM/yyyy, but the list stores
 * them as zoned timestamp strings, and pickers are limited to the range from startDate to endDate.
 */
package com.gardavik.adapters.incomeTax.proof

import android.app.Activity
import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.volley.VolleyError
import com.google.android.material.textfield.TextInputEditText
import com.gardavik.R
import com.gardavik.activities.tax.itDeclration.attachemnet.FileAttachmentProofActivity
import com.gardavik.models.incomeTax.AllFormData.AllFormRequestmodel.OptionalFileResponseModel
import com.gardavik.models.incomeTax.AllFormData.HomeLoanRepaymentDetail
import com.gardavik.models.incomeTax.AllFormData.LetOutPropertyDetail
import com.gardavik.models.incomeTax.AllProofForm.City
import com.gardavik.models.incomeTax.AllProofForm.CityState
import com.gardavik.models.incomeTax.AllProofForm.Country
import com.gardavik.models.incomeTax.AllProofForm.HouseRentProofDetail
import com.gardavik.models.userProfile.CityResponseModel
import com.gardavik.models.userProfile.CountryResponseModel
import com.gardavik.models.userProfile.StateListModel
import com.gardavik.models.userProfile.Country as UserProfileCountry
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

import kotlinx.android.synthetic.main.row_house_rent.view.*

import org.json.JSONObject

/**
 * houseRentDetailsList is the caller's ArrayList object, so every write-back here is visible to
 * whoever passed it in. startDate and endDate must match the pattern yyyy-MM-dd'T'HH:mm:ss.SSSz,
 * because they are displayed as default dates and are also parsed to bound the date picker.
 * editable gates the whole row, and admin reopens the approved amount and the file button on top
 * of that.
 */
class HouseRentProofAdapter(private val context: Context, var houseRentDetailsList: ArrayList<HouseRentProofDetail>, var size: kotlin.Int, var startDate: String, var endDate: String, var editable: Boolean, var admin: Boolean) :
    RecyclerView.Adapter<HouseRentProofAdapter.ApplyAndRequestViewHolder>() {

    /**
     * Shared scratch reference for every row and callback. Each handler first reassigns it from
     * the list at its own position, so it only ever points at the entry touched last.
     * onBindViewHolder sets it before any use, which keeps the lateinit access from throwing.
     */
    lateinit var addMorePOJO: HouseRentProofDetail

    /**
     * Replaced with a fresh empty list on every bind.
     */
    lateinit var homeLoanRepaymentDetail: ArrayList<HomeLoanRepaymentDetail>

    /**
     * Also replaced with a fresh empty list on every bind.
     */
    lateinit var letOutPropertyDetail: ArrayList<LetOutPropertyDetail>

    var endDateMillis: Long = 0
    // 150 days in milliseconds
    private var minDate: Long = 12960000000L
    // half a year (182.625 days) in milliseconds
    private var maxDAte: Long = 15778800000L


    /**
     * Country id from the last country picked in any row; these three ids are adapter-wide, not
     * per row.
     */
    var c_id: String = ""
    /**
     * When non-empty, the state list response puts the state with this id into the state field; a
     * country change resets it to empty.
     */
    var state_id: String = ""
    /**
     * When non-empty, the city list response puts the matching city name into the city field;
     * country and state changes reset it.
     */
    var city_id: String = ""

    /**
     * Refilled by each country response, and the country dropdown's positions index into it.
     */
    val countryList: ArrayList<CountryResponseModel> = arrayListOf()
    /**
     * Display names in the same order as countryList, used as the country dropdown's items.
     */
    val country_name: ArrayList<String> = arrayListOf()
    /**
     * The state and city calls build local lists with these same names, so these four fields are
     * not filled by those calls.
     */
    val stateList: ArrayList<StateListModel> = arrayListOf()
    val state_name: ArrayList<String> = arrayListOf()
    val cityList: ArrayList<CityResponseModel> = arrayListOf()
    val city_name: ArrayList<String> = arrayListOf()
    var maxDay = 31
    var maxMonth = 3
    var maxYear = 2023
    var minDay = 1
    var minMonth = 4
    var minYear = 2022

    /**
     * Inflates row_house_rent without attaching it to the parent; RecyclerView adds the view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: kotlin.Int): ApplyAndRequestViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_house_rent, parent, false)
        return ApplyAndRequestViewHolder(view)
    }

    /**
     * Row count follows houseRentDetailsList, so a removal through the delete dialog shrinks the
     * list on the next layout.
     */
    override fun getItemCount(): Int {
        return if (houseRentDetailsList != null) houseRentDetailsList.size else size;
    }

    /**
     * Order matters here: enabling rules come first, then the entry's values are copied into the
     * views, and only then are listeners and watchers installed. Missing dates are filled from
     * startDate and endDate and written into the entry, and a country fetch starts for this row.
     */
    override fun onBindViewHolder(holder: ApplyAndRequestViewHolder, position: kotlin.Int) {

        homeLoanRepaymentDetail = ArrayList<HomeLoanRepaymentDetail>();
        letOutPropertyDetail = ArrayList<LetOutPropertyDetail>();

        Log.d("DOCKK", admin.toString())

        // Applies editable to the whole row first, so the admin branch below can reopen single
        // controls afterwards.
        SvgUtils().enableDisableView(holder.itemView, editable)

        // Admins can always edit the approved amount and add files, even when editable is false;
        // for everyone else the approved amount is disabled.
        if (admin) {
            holder.itemView.etAprovedAmount.setEnabled(true)
            SvgUtils().enableDisableView(holder.itemView.etAprovedAmount, admin)
            SvgUtils().enableDisableView(holder.itemView.btn_add_files, admin)

        } else {
            holder.itemView.etAprovedAmount.setEnabled(false)

        }

        // During binding holder.adapterPosition normally equals position, so this is the entry
        // being shown.
        addMorePOJO = houseRentDetailsList.get(holder.adapterPosition)
        holder.bind(context, position, size);


        // Stored dates are converted from the zoned pattern to dd/MM/yyyy for display. With no
        // fromDate, the row shows startDate and also saves it into the entry, so the list holds a
        // start date even if the picker is never opened.
        if (houseRentDetailsList.get(position).fromDate != null) {
            holder.itemView.etFrom.setText(DateUtils.getFormattedDate(houseRentDetailsList.get(position).fromDate, "yyyy-MM-dd'T'HH:mm:ss.SSSz", "dd/MM/yyyy"))
        } else {
            holder.itemView.etFrom.setText(DateUtils.getFormattedDate(startDate, "yyyy-MM-dd'T'HH:mm:ss.SSSz", "dd/MM/yyyy"))
            addMorePOJO.fromDate = startDate;
            houseRentDetailsList.set(holder.adapterPosition, addMorePOJO);
        }

        // Same defaulting for toDate, which falls back to endDate and saves it into the entry.
        if (houseRentDetailsList.get(position).toDate != null) {
            holder.itemView.etTo.setText(DateUtils.getFormattedDate(houseRentDetailsList.get(position).toDate, "yyyy-MM-dd'T'HH:mm:ss.SSSz", "dd/MM/yyyy"))
        } else {
            holder.itemView.etTo.setText(DateUtils.getFormattedDate(endDate, "yyyy-MM-dd'T'HH:mm:ss.SSSz", "dd/MM/yyyy"))
            addMorePOJO.toDate = endDate;
            houseRentDetailsList.set(holder.adapterPosition, addMorePOJO);
        }


        // The badge shows the attached file count, for example 3 files shows "3", but only when
        // the list exists and has items.
        if (houseRentDetailsList.get(position).files != null) {
            if (houseRentDetailsList.get(position).files!!.isNotEmpty()) {
                holder.itemView.fileSize.visibility = View.VISIBLE
                holder.itemView.fileSize.text = houseRentDetailsList.get(position).files!!.size.toString()
            }
        }
        // Covers both the null and the empty case, so a recycled row never keeps the previous
        // row's badge.
        if (houseRentDetailsList.get(position).files.isNullOrEmpty()) holder.itemView.fileSize.visibility = View.GONE


        // Amounts go through toString before the empty check, so they are shown as text whatever
        // their stored type.
        holder.itemView.etAmount.setText(StringUtils.checkEmptyOrNull(houseRentDetailsList.get(position).declaredAmount.toString()))
        holder.itemView.etAprovedAmount.setText(StringUtils.checkEmptyOrNull(houseRentDetailsList.get(position).approvedAmount.toString()))

        holder.itemView.etAdress.setText(StringUtils.checkEmptyOrNull(houseRentDetailsList.get(position).addressLine1))
        holder.itemView.etPermanentAddress.setText(StringUtils.checkEmptyOrNull(houseRentDetailsList.get(position).addressLine2))
        holder.itemView.etPincode.setText(StringUtils.checkEmptyOrNull(houseRentDetailsList.get(position).zipcode))
        holder.itemView.etFamilyName.setText(StringUtils.checkEmptyOrNull(houseRentDetailsList.get(position).landlordName))
        holder.itemView.etPanNumber.setText(StringUtils.checkEmptyOrNull(houseRentDetailsList.get(position).landlordPan))

        // Passes the row's current files and its bind-time position to the attachment screen. The
        // result comes back to the hosting Activity under request code 105, so context has to be
        // an Activity or the cast throws.
        holder.itemView.btn_add_files.setOnClickListener {
            // 105 is the request code for the attached files result
            (context as Activity).startActivityForResult(FileAttachmentProofActivity.getInstance(context, houseRentDetailsList.get(position).files as ArrayList<OptionalFileResponseModel>?, position, "OptionalAttachmentFiles", 1, ""), 105)
        }

        // Throws if isMetroCity is null, so every entry must carry a metro flag before binding.
        holder.itemView.metro.isChecked = houseRentDetailsList.get(position).isMetroCity!!


        // Each location name is written only when its object is present; otherwise the field text
        // is left as it is.
        if (houseRentDetailsList.get(position).city != null)
            holder.itemView.tvCity.setText(StringUtils.checkEmpty(houseRentDetailsList.get(position).city!!.name))
        if (houseRentDetailsList.get(position).cityState != null)
            holder.itemView.tvstate.setText(houseRentDetailsList.get(position).cityState!!.name)
        if (houseRentDetailsList.get(position).country != null)
            holder.itemView.tvCountry.setText(houseRentDetailsList.get(position).country!!.name)

        // Type 1 writes fromDate and type 2 writes toDate. The position is read at click time, so
        // the entry edited matches the row's current place after moves.
        holder.itemView.etFrom.setOnClickListener {
            showDatePicker(1, holder.itemView.etFrom, holder.adapterPosition)
        }
        holder.itemView.etTo.setOnClickListener {
            showDatePicker(2, holder.itemView.etTo, holder.adapterPosition)
        }
        holder.itemView.tvCountry.setOnClickListener {
            getCountrtyApiCall(holder.itemView.tvCountry, holder.itemView.tvstate, holder.itemView.tvCity, holder.adapterPosition)
        }


        // Every bind starts a network fetch that reloads the country dropdown and preselects the
        // entry's country by countryId; clicking the field fetches again.
        getCountrtyApiCall(holder.itemView.tvCountry, holder.itemView.tvstate, holder.itemView.tvCity, holder.adapterPosition)


        // Reads holder.adapterPosition when the box changes, so the flag goes to whatever entry
        // this holder shows at that moment.
        holder.itemView.metro.setOnCheckedChangeListener { compoundButton, isChecked ->
            addMorePOJO = houseRentDetailsList.get(holder.adapterPosition)
            if (isChecked) {
                addMorePOJO.isMetroCity = true
                houseRentDetailsList.set(holder.adapterPosition, addMorePOJO)
            } else {
                addMorePOJO.isMetroCity = false
                houseRentDetailsList.set(holder.adapterPosition, addMorePOJO)
            }
        }

        // setWatcher first removes the watcher this holder had on the field, so a recycled holder
        // does not pile up watchers that write into other rows. Each watcher stores the raw text
        // on every keystroke.
        setWatcher(holder, holder.itemView.etFamilyName, object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: kotlin.Int, count: kotlin.Int, after: kotlin.Int) {}

            override fun onTextChanged(s: CharSequence, start: kotlin.Int, before: kotlin.Int, count: kotlin.Int) {
                addMorePOJO = houseRentDetailsList.get(holder.adapterPosition)
                addMorePOJO.landlordName = s.toString()
                houseRentDetailsList.set(holder.adapterPosition, addMorePOJO)
            }

            override fun afterTextChanged(s: Editable) {}

        })

        // The declared amount is stored exactly as typed, including an empty string when the field
        // is cleared.
        setWatcher(holder, holder.itemView.etAmount, object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: kotlin.Int, count: kotlin.Int, after: kotlin.Int) {}

            override fun onTextChanged(s: CharSequence, start: kotlin.Int, before: kotlin.Int, count: kotlin.Int) {
                addMorePOJO = houseRentDetailsList.get(holder.adapterPosition)
                addMorePOJO.declaredAmount = s.toString()
                houseRentDetailsList.set(holder.adapterPosition, addMorePOJO)
            }

            override fun afterTextChanged(s: Editable) {}

        })

        // Only has an effect while the approved amount field is enabled, which is the admin case.
        setWatcher(holder, holder.itemView.etAprovedAmount, object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: kotlin.Int, count: kotlin.Int, after: kotlin.Int) {}

            override fun onTextChanged(s: CharSequence, start: kotlin.Int, before: kotlin.Int, count: kotlin.Int) {
                addMorePOJO = houseRentDetailsList.get(holder.adapterPosition)
                addMorePOJO.approvedAmount = s.toString()
                houseRentDetailsList.set(holder.adapterPosition, addMorePOJO)
            }

            override fun afterTextChanged(s: Editable) {}

        })
        setWatcher(holder, holder.itemView.etPanNumber, object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: kotlin.Int, count: kotlin.Int, after: kotlin.Int) {}

            override fun onTextChanged(s: CharSequence, start: kotlin.Int, before: kotlin.Int, count: kotlin.Int) {
                addMorePOJO = houseRentDetailsList.get(holder.adapterPosition)
                addMorePOJO.landlordPan = s.toString()
                houseRentDetailsList.set(holder.adapterPosition, addMorePOJO)
            }

            override fun afterTextChanged(s: Editable) {}

        })

        setWatcher(holder, holder.itemView.etPincode, object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: kotlin.Int, count: kotlin.Int, after: kotlin.Int) {}

            override fun onTextChanged(s: CharSequence, start: kotlin.Int, before: kotlin.Int, count: kotlin.Int) {
                addMorePOJO = houseRentDetailsList.get(holder.adapterPosition)
                addMorePOJO.zipcode = s.toString()
                houseRentDetailsList.set(holder.adapterPosition, addMorePOJO)
            }

            override fun afterTextChanged(s: Editable) {}

        })

        setWatcher(holder, holder.itemView.etPermanentAddress, object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: kotlin.Int, count: kotlin.Int, after: kotlin.Int) {}

            override fun onTextChanged(s: CharSequence, start: kotlin.Int, before: kotlin.Int, count: kotlin.Int) {
                addMorePOJO = houseRentDetailsList.get(holder.adapterPosition)
                addMorePOJO.addressLine2 = s.toString()
                houseRentDetailsList.set(holder.adapterPosition, addMorePOJO)
            }

            override fun afterTextChanged(s: Editable) {}

        })

        setWatcher(holder, holder.itemView.etAdress, object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: kotlin.Int, count: kotlin.Int, after: kotlin.Int) {}

            override fun onTextChanged(s: CharSequence, start: kotlin.Int, before: kotlin.Int, count: kotlin.Int) {
                addMorePOJO = houseRentDetailsList.get(holder.adapterPosition)
                addMorePOJO.addressLine1 = s.toString()
                houseRentDetailsList.set(holder.adapterPosition, addMorePOJO)
            }

            override fun afterTextChanged(s: Editable) {}

        })


        // Numbers forms from 1, so position 0 shows "Form NO:1".
        holder.itemView.tvToolbarTitle.text = "Form NO:" + (position + 1)

        // The entry is removed at the holder's position at the moment the user confirms. Then the
        // removal is announced and the following range is marked changed, so later rows rebind and
        // their "Form NO" titles move down by one.
        holder.itemView.tv_delete.setOnClickListener {
            DialogUtils.showDeleteDialog(context, {
                houseRentDetailsList.removeAt(holder.adapterPosition)
                this@HouseRentProofAdapter.notifyItemRemoved(position)
                this@HouseRentProofAdapter.notifyItemRangeChanged(position, houseRentDetailsList.size)
            }) {

            }
        }
    }


    /**
     * watchers maps each EditText to the one TextWatcher installed on it, and it lives with the
     * holder so it survives recycling.
     */
    class ApplyAndRequestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val watchers = HashMap<View, TextWatcher>()
        fun bind(context: Context, position: kotlin.Int, size: kotlin.Int) {

        }
    }

    /**
     * The remove-then-add order keeps at most one watcher per field per holder; without it, old
     * watchers would keep writing into the entry of the row bound before.
     */
    private fun setWatcher(holder: ApplyAndRequestViewHolder, field: TextView, watcher: TextWatcher) {
        holder.watchers.remove(field)?.let { field.removeTextChangedListener(it) }
        holder.watchers[field] = watcher
        field.addTextChangedListener(watcher)
    }

    /**
     * Parses dd/MM/yyyy in the device locale and returns epoch milliseconds at the start of that
     * day in the default time zone. If the text does not match, it returns 0 after printing the
     * stack trace.
     */
    fun getMilliSecond(dateTime: String?): Long {
        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        var milliseconds: Long = 0
        try {
            val date = simpleDateFormat.parse(dateTime)
            milliseconds = date.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return milliseconds
    }

    /**
     * The picker opens on today's date. Its selectable range is set just before show from
     * startDate and endDate, so every pick falls within that range.
     */
    private fun showDatePicker(type: Int, date: TextInputEditText, adapterPosition: Int) {
        val minCalendar = Calendar.getInstance()
        val myear = minCalendar[Calendar.YEAR]
        val mmnth = minCalendar[Calendar.MONTH]
        val mdate = minCalendar[Calendar.DATE]
        val max_Calendar = Calendar.getInstance()
        val min_Year = minCalendar[Calendar.YEAR]
        val min_month = minCalendar[Calendar.MONTH]
        val min_day = minCalendar[Calendar.DAY_OF_MONTH]
        val max_cal = GregorianCalendar()
        max_cal.time = Date()


        val min_cal = GregorianCalendar()
        min_cal.time = Date()

        // The picker gives a zero-based month, hence month + 1. Day 5 with month 3 is displayed as
        // 5/4/ followed by the year, with no zero padding. That text is then reformatted into the
        // stored pattern with a literal +0000 offset and saved into the entry at the position
        // captured on click.
        val datePickerDialog = DatePickerDialog(context, R.style.datePickerDialogTheme, OnDateSetListener { view, year, month, day ->
            addMorePOJO = houseRentDetailsList.get(adapterPosition)
            when (type) {
                1 -> {
                    date.setText("$day/${month + 1}/$year")
                    addMorePOJO.fromDate = DateUtils.getFormattedDate(date.text.toString(), "dd/MM/yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSS'+0000'")
                    houseRentDetailsList.set(adapterPosition, addMorePOJO)
                }
                2 -> {
                    date.setText("$day/${month + 1}/$year")
                    addMorePOJO.toDate = DateUtils.getFormattedDate(date.text.toString(), "dd/MM/yyyy", "yyyy-MM-dd'T'HH:mm:ss.SSS'+0000'")
                    houseRentDetailsList.set(adapterPosition, addMorePOJO)
                }
            }

        }, myear, mmnth, mdate)


        // Both bounds use the zoned input pattern in Locale.US. A value that does not match throws
        // ParseException from here, because nothing catches it.
        max_Calendar.time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.US).parse(endDate)
        minCalendar.time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.US).parse(startDate)
        datePickerDialog.getDatePicker().minDate = minCalendar.timeInMillis
        datePickerDialog.getDatePicker().maxDate = max_Calendar.timeInMillis
        datePickerDialog.show()

    }

    /**
     * Posts an empty JSON body with the bearer token and acts only when responseCode is 200. It
     * rebuilds the shared country lists, shows the name whose id equals the entry's countryId, and
     * installs the dropdown adapter and selection handler. onError does nothing, so a failure
     * leaves the field unchanged.
     */
    private fun getCountrtyApiCall(tvCountry: AutoCompleteTextView?, tvState: AutoCompleteTextView, tvCity: AutoCompleteTextView, adapterPosition: Int) {

        var jsonObject: JSONObject = JSONObject()

        AppUtils.volley().executeServicesPostRequest(AppUtils.context(), "https://services.example:81/api/hrm_master/v1/country", StringUtils.bearerToken, jsonObject, object : VolleyRequestManager.OnResponseListener {
            override fun onSuccess(response: JSONObject) {
                Log.d("ResponseCountry", response.toString())
                if (response.optInt("responseCode") == 200) {

                    var dataArray = response.optJSONArray("data")
                    if (dataArray == null) {

                    } else {
                        countryList.clear()
                        country_name.clear()
                        var size = dataArray.length();
                        // With an empty data array the range is empty, so the lists stay cleared
                        // and the dropdown gets no items.
                        for (i in 0..size - 1) {

                            var dataObject = dataArray.optJSONObject(i)

                            var id: kotlin.Int = dataObject.optInt("id")
                            var abbreviation: String = dataObject.optString("abbreviation")
                            var countryCode: String = dataObject.optString("countryCode")
                            var name: String = dataObject.optString("name")
                            var isActive: Boolean = dataObject.optBoolean("isActive")

                            var countryModel = CountryResponseModel(id, abbreviation, countryCode, name, isActive)
                            countryList.add(countryModel)
                        }
                        var size1 = countryList.size

                        for (i in 0..size1 - 1) {
                            country_name.add(countryList[i].name!!)
                        }
                        val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, country_name)
                        for (counrty in countryList.listIterator()) {
                            // The response arrives later, so the position is checked against the
                            // list first; a row deleted meanwhile would otherwise cause an index
                            // error.
                            if (adapterPosition in houseRentDetailsList.indices && houseRentDetailsList[adapterPosition].countryId == counrty.id) {
                                tvCountry!!.setText(counrty.name)
                            }
                        }
                        tvCountry?.setAdapter(adapter)
                        // The clicked position is used as an index into countryList. The picked id
                        // and name are saved on the entry, the state and city ids and the state
                        // and city fields are cleared, and then the states for that country are
                        // fetched.
                        tvCountry?.setOnItemClickListener { parent, view, position, id ->


                            c_id = countryList[position].id.toString()
                            addMorePOJO = houseRentDetailsList.get(adapterPosition)

                            addMorePOJO.country = Country(c_id.toInt(), countryList[position].name.toString())
                            addMorePOJO.countryId = c_id.toInt()
                            houseRentDetailsList.set(adapterPosition, addMorePOJO)
                            Log.d("country", c_id.toString())
                            Log.d("country", houseRentDetailsList.get(adapterPosition).country.toString())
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

            override fun onError(error: VolleyError) {

            }
        }, false)
    }

    /**
     * Requests page 1 with a page size of 50 for the given country, with company, site and user
     * ids from AppUtils. Success is read from the status field, not responseCode, and the rows
     * come from data.dataList.
     */
    private fun getStateApiCall(c_id: String?, tvState: AutoCompleteTextView?, tvCity: AutoCompleteTextView, adapterPosition: Int) {
        val request = JSONObject()
        request.put("cityId", null)
        request.put("companyId", AppUtils.myCompanyId())
        request.put("companySubscriptionId", "")
        request.put("countryId", c_id)
        request.put("currencyId", null)
        request.put("isActive", true)
        request.put("name", "")
        request.put("organizationId", "")
        request.put("pageId", null)
        request.put("pageNo", 1)
        request.put("pageSize", 50)
        request.put("stateId", "")
        request.put("siteId", AppUtils.mySiteId())
        request.put("userId", AppUtils.myEmpId())
        request.put("userIpAddress", "")
        AppUtils.volley().executeServicesPostRequest(AppUtils.context(), "https://services.example:81/api/company/state/states", StringUtils.bearerToken, request, object : VolleyRequestManager.OnResponseListener {
            override fun onSuccess(response: JSONObject) {
                Log.d("ResponseState", response.toString())
                Log.d("RequestState", request.toString())
                val responseCode: kotlin.Int = response.optInt("status")
                val jsonObject: JSONObject? = response.optJSONObject("data")
                if (responseCode == 200) {
                    var jsonArray = jsonObject?.optJSONArray("dataList")
                    if (jsonArray == null) {
                    } else {
                        // Local lists are built on each response, and the click handler below
                        // captures them, so its positions match this response.
                        val stateList = ArrayList<StateListModel>()
                        val state_name = ArrayList<String>()
                        var size = jsonArray.length();
                        for (i in 0..size - 1) {
                            var jsonObject1 = jsonArray.optJSONObject(i)
                            var stateListModel = StateListModel(jsonObject1.optString("id"), jsonObject1.optBoolean("isActive"), jsonObject1.optString("name"), jsonObject1.optString("id"), UserProfileCountry("", "", "", "", "", jsonObject1.optString("id"), true, "", "", "", "", ""))
                            stateList.add(stateListModel)
                        }
                        var size1 = stateList.size

                        for (i in 0..size1 - 1) {
                            state_name.add(stateList[i].name!!)
                        }
                        val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, state_name)
                        for (state in stateList.listIterator()) {

                            // Preselects only when a state id was kept. After a country change
                            // state_id is empty, so the field stays blank until the user picks a
                            // state.
                            if (0 < state_id.length && state_id == state.id) {
                                tvState!!.setText(state.name)
                            }
                        }
                        tvState?.setAdapter(adapter)
                        tvState?.setOnItemClickListener { parent, view, position, id ->
                            state_id = stateList[position].id!!.toString()
                            var cityState = CityState(state_id.toInt(), stateList[position].name.toString())

                            addMorePOJO = houseRentDetailsList.get(adapterPosition)
                            addMorePOJO.cityState = cityState
                            addMorePOJO.stateId = state_id.toInt()

                            houseRentDetailsList.set(adapterPosition, addMorePOJO)
                            // Clears the city choice so the entry and the field do not keep a city
                            // from the previous state, then fetches the new state's cities.
                            city_id = ""
                            tvCity.setText("")
                            getCITYApicall(state_id, tvCity, adapterPosition)

                        }
                    }
                }
            }

            override fun onError(error: VolleyError) {}
        }, false
        )
    }

    /**
     * Sends a GET request with the state id appended to the path and the bearer token. It acts
     * only when responseCode is 200 and a data array is present; on error it does nothing.
     */
    fun getCITYApicall(
            state_id: String, tvCity: AutoCompleteTextView, adapterPosition: Int
    ) {


        VolleyRequestManager.getInstance(
                        context).executeGetRequest(context,
                        "https://services.example:81/api/hrm_master/v1/cities/" + state_id,
                        object : VolleyRequestManager.OnResponseListener {
                            override fun onSuccess(response: JSONObject) {
                                Log.d("ResponseCities", response.toString())

                                if (response.optInt("responseCode") == 200) {
                                    var cityArray = response.optJSONArray("data")
                                    val cityList = ArrayList<CityResponseModel>()
                                    val city_name = ArrayList<String>()

                                    cityArray?.let {
                                        var size = cityArray.length();
                                        for (i in 0..size - 1) {
                                            var cityObject = cityArray.optJSONObject(i)

                                            var cityResponseModel = CityResponseModel(cityObject.optString("id"), cityObject.optBoolean("isActive"), cityObject.optString("name"), cityObject.optString("stateId"), cityObject.optString("stateName"))
                                            cityList.add(cityResponseModel)
                                        }
                                        val size1 = cityList.size
                                        for (i in 0..size1 - 1) {
                                            city_name.add(cityList[i].name!!)
                                        }
                                        val cityAdapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, city_name)
                                        for (city in cityList.listIterator()) {

                                            // Puts the city with the kept city_id into the field.
                                            // After a state change city_id is empty, so nothing is
                                            // preselected.
                                            if (0 < city_id.length && city_id == city.id) {
                                                tvCity.setText(city.name)
                                            }
                                        }

                                        tvCity.setAdapter(cityAdapter)
                                        // Stores the picked city's id as an Int on the entry,
                                        // together with a City object carrying its name. The last
                                        // pick from any row is also left in the adapter-wide
                                        // city_id.
                                        tvCity.setOnItemClickListener { parent, view, position, id ->

                                            city_id = cityList[position].id.toString()
                                            var city = City(city_id.toInt(), cityList[position].name.toString())
                                            addMorePOJO = houseRentDetailsList.get(adapterPosition)
                                            addMorePOJO.city = city
                                            addMorePOJO.cityId = city_id.toInt()
                                            houseRentDetailsList.set(adapterPosition, addMorePOJO)
                                        }
                                    }
                                }
                            }

                            override fun onError(error: VolleyError) {}
                        }, false, false, StringUtils.bearerToken
                )

    }


}
