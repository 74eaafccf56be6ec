/*
 * Lists outstanding-duty (OD) requests for an approver and lets them approve or reject each one.
 * The view model fetches the list with date, user-type and status filters, and an observer
 * rebuilds the shared row list as date header rows, each followed by that date's requests. The
 * adapter turns row taps into a details screen, a live-tracking screen or an approve/reject
 * dialog. A confirmed decision is POSTed straight through Volley, and a success reloads the list
 * with the current filters. Each fetch only goes out when StringUtils.bearerToken is non-empty;
 * onCreate and onRestart fetch a token first when it is missing.
 */
package com.gardavik.activities.odexpense

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.android.volley.VolleyError
import com.gardavik.R
import com.gardavik.activities.BaseMediaActivity
import com.gardavik.adapters.odexpense.ApproveODExpenseRecyclerAdapter
import com.gardavik.constants.Constants
import com.gardavik.liveTracking.LiveTrackingActivity
import com.gardavik.managers.ContentManager
import com.gardavik.models.hr.ODRequestModel
import com.gardavik.networks.VolleyRequestManager
import com.gardavik.repos.hr.attendance.ODRequestRepo
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.StringUtils
import com.gardavik.viewmodels.hr.ODRequestViewModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TreeMap

import org.json.JSONObject

class ApproveODListActivity : BaseMediaActivity(), PopupMenu.OnMenuItemClickListener {
    /**
     * Created as an empty model in initUi; the live-tracking observer reads its check-in
     * coordinates when no tracking points arrive.
     */
    var odRequestModel: ODRequestModel? = null
    private var ivBack: ImageView? = null
    private var ivMenu: ImageView? = null
    private var tvToolbarTitle: TextView? = null
    private var recyclerViewODRequest: RecyclerView? = null
    private var odRequestAdapter: ApproveODExpenseRecyclerAdapter? = null
    private var contentManager: ContentManager? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * The list the adapter displays, mixing header rows and request rows; the observer edits it in
     * place, so it must stay the same instance that was given to the adapter.
     */
    private var leaveRequestList: ArrayList<ODRequestModel>? = null
    /**
     * Formats the fromDate/toDate filter bounds as date, time and milliseconds with a literal T,
     * using the device's default locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
    /**
     * Holds the dialog from the latest showApproveRejectDialog call; the dialog's cross, cancel
     * and confirm handlers dismiss it through this field.
     */
    private var dialog: Dialog? = null
    private var requestViewModel: ODRequestViewModel? = null
    /**
     * Filters sent with every list request; setData gives them their defaults and the popup menu
     * changes requestStatus.
     */
    private var fromDate: String? = null
    private var toDate: String? = null
    private var requestStatus: String? = null
    private var userType: String? = null

    /**
     * Read from the CALLER_TYPE extra; a value of 1 narrows the displayed rows in the list
     * observer and is also passed to the adapter.
     */
    private var caller = 0

    companion object {
        /**
         * Builds the launch intent; the caller value is stored under the same CALLER_TYPE key that
         * getDataFromBundle reads, where a missing extra falls back to 0.
         */
        fun getInstance(context: Context, caller: Int): Intent {
            val intent = Intent(context, ApproveODListActivity::class.java)
            intent.putExtra("CALLER_TYPE", caller)
            return intent
        }
    }

    /**
     * The view model is created before any fetch so that every load path shares the same observed
     * LiveData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestViewModel = ViewModelProviders.of(this, ODRequestViewModel.Factory(ODRequestRepo(this))).get(ODRequestViewModel::class.java)

        setContentView(R.layout.activity_approve_od_list)

        // With a token already present the first page is requested at once; the request uses
        // whatever values the filter fields hold at this point.
        if (StringUtils.bearerToken != null && StringUtils.bearerToken.isNotEmpty() && StringUtils.bearerToken != null && StringUtils.bearerToken.isNotEmpty()) {
            requestViewModel?.getODExpenseListList(this, 1, fromDate, toDate, userType, requestStatus, "")
        } else {
            // Without a token, the loader stays visible while AppUtils.requestToken runs, and the
            // list is only requested from its success callback; a failure hides the loader and
            // shows the message in a dialog.
            contentManager?.showLoader()
            AppUtils.requestToken(this, object : AppUtils.OnAuthenticationResponseListener {
                override fun onAuthenticationResponse(response: String) {
                    requestViewModel?.getODExpenseListList(this@ApproveODListActivity, 1, fromDate, toDate, userType, requestStatus, "")
                }

                override fun onAuthenticationFailed(message: String) {
                    contentManager?.hideLoader()
                    DialogUtils.showHrmInfoDialog(this@ApproveODListActivity, "Failed", message, "Ok", null, true, false)
                }

            })
        }

    }

    override fun setUpToolBar() {

    }

    /**
     * Reads the caller type before the views are looked up, and hides the loader at first so that
     * only an explicit load shows it.
     */
    override fun initUi() {
        getDataFromBundle()
        odRequestModel = ODRequestModel()
        swipeRefreshLayout = findViewById(R.id.swipe_refresh)

        contentManager = ContentManager(findViewById(R.id.root))
        contentManager?.hideLoader()

        recyclerViewODRequest = findViewById(R.id.rv_od_request)
        ivMenu = findViewById(R.id.iv_menu)
        ivBack = findViewById(R.id.iv_toolbar_back_icon)
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title)

        tvToolbarTitle?.text = "OD Request"
    }

    private fun getDataFromBundle() {

        if (intent != null) {
            caller = intent.getIntExtra("CALLER_TYPE", 0)
        }
    }

    override fun initialiseListener() {
        // The list is created here and handed to the adapter in setUpRecycler, so this method has
        // to run first or the adapter would receive null.
        leaveRequestList = ArrayList()
        ivBack?.setOnClickListener(this)
        ivMenu?.setOnClickListener(this)


        swipeRefreshLayout?.setOnRefreshListener {


            // A pull-to-refresh with no token does not try to fetch one; it only stops the
            // spinner.
            if (StringUtils.bearerToken != null && StringUtils.bearerToken.isNotEmpty()) {
                requestViewModel?.getODExpenseListList(this@ApproveODListActivity, 1, fromDate, toDate, userType, requestStatus, "")
            } else {
                swipeRefreshLayout?.isRefreshing = false
            }
        }
        setObserver()
    }

    /**
     * Only the menu icon is handled here; anything else, such as the back icon, is left to the
     * base class's onClick.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {

            // The popup's item clicks go to onMenuItemClick, which switches the status filter.
            R.id.iv_menu -> {
                val menu = PopupMenu(this, ivMenu)
                menu.setOnMenuItemClickListener(this)
                menu.inflate(R.menu.od_request_menu)
                menu.show()
            }
        }
    }

    /**
     * Coming back to the activity reloads the list with the current filters, fetching a token
     * first when none is stored, the same way onCreate does.
     */
    override fun onRestart() {
        super.onRestart()
        if (StringUtils.bearerToken != null && StringUtils.bearerToken.isNotEmpty() && StringUtils.bearerToken != null && StringUtils.bearerToken.isNotEmpty()) {
            requestViewModel?.getODExpenseListList(this, 1, fromDate, toDate, userType, requestStatus, "")
        } else {
            contentManager?.showLoader()
            AppUtils.requestToken(this, object : AppUtils.OnAuthenticationResponseListener {
                override fun onAuthenticationResponse(response: String) {
                    requestViewModel?.getODExpenseListList(this@ApproveODListActivity, 1, fromDate, toDate, userType, requestStatus, "")
                }

                override fun onAuthenticationFailed(message: String) {
                    contentManager?.hideLoader()
                    DialogUtils.showHrmInfoDialog(this@ApproveODListActivity, "Failed", message, "Ok", null, true, false)
                }

            })
        }
    }

    /**
     * Sets the default window from seven days before now up to now; calendar.add moves the same
     * instance, so toDate has to be formatted before the subtraction.
     */
    override fun setData() {
        val calendar = Calendar.getInstance()
        toDate = dateFormat.format(calendar.time)

        calendar.add(Calendar.DAY_OF_YEAR, -7)
        fromDate = dateFormat.format(calendar.time)

        userType = "APPROVER"
        // The status filter is sent as the enum's id converted to a string; the default shows
        // pending requests.
        requestStatus = "" + Constants.TaskState.PENDING.id
    }

    override fun setUpRecycler() {
        // The adapter gets the shared list and the caller type, and forwards row actions to the
        // callbacks below.
        odRequestAdapter = ApproveODExpenseRecyclerAdapter(leaveRequestList, object : ApproveODExpenseRecyclerAdapter.OnItemClickListener {
            override fun onODDetailsClick(odRequestModel: ODRequestModel?) {
                startActivity(ODApprovalDetailActivity.getInstance(this@ApproveODListActivity, odRequestModel, odRequestModel?.expenseModel))
            }

            override fun onRejectClick(odRequestModel: ODRequestModel?) {

                // A duration of null, empty or the text "null" (in any letter case) opens no
                // dialog at all.
                if (odRequestModel?.duration != null && !odRequestModel.duration.isNullOrEmpty() && !odRequestModel.duration.equals("null", true)) {

                    try {
                        val split = odRequestModel.duration.split(":")
                        // An "H:M" duration becomes decimal hours; for example "2:30" gives 2 +
                        // 30/60 = 2.5. A value with no colon, such as "2", throws when split[1] is
                        // read and falls through to the catch below.
                        val duration: Float = split[0].toInt() + (split[1].toInt()) / 60f
                        showApproveRejectDialog(this@ApproveODListActivity, "Reject", "#e01b1b", "Rejected", duration.toString(), odRequestModel)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        // On any parse failure the reject dialog still opens, with "0.0" as the
                        // duration.
                        showApproveRejectDialog(this@ApproveODListActivity, "Reject", "#e01b1b", "Rejected", "0.0", odRequestModel)
                    }
                }
            }

            override fun onApproveClick(odRequestModel: ODRequestModel?) {

                if (odRequestModel!!.duration != null && !odRequestModel.duration.isNullOrEmpty() && !odRequestModel.duration.equals("null", true)) {
                    try {
                        val split = odRequestModel.duration.split(":")
                        // getOrElse lets a value with no colon count as whole hours, so "3" gives
                        // 3.0 and "1:15" gives 1.25.
                        val duration: Float = split[0].toInt() + (split.getOrElse(1) { "0" }.toInt()) / 60f
                        Log.d("Duration", duration.toString())
                        showApproveRejectDialog(this@ApproveODListActivity, "Approve", "#2DA800", "Approved", duration.toString(), odRequestModel)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Text that is not a number, such as "ab:cd", throws
                        // NumberFormatException, and a toast is shown instead of the dialog.
                        Toast.makeText(this@ApproveODListActivity, "Invalid duration", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // Both map and live-track actions open the tracking screen with the model as a
            // Parcelable extra; the type argument is not used.
            override fun onMapClick(type: Int, odRequestModel: ODRequestModel?) {
                startActivity(Intent(this@ApproveODListActivity, LiveTrackingActivity::class.java)
                        .putExtra("ODRequestModel", odRequestModel as Parcelable?)
                )
            }

            override fun onLiveTrack(odRequestModels: ODRequestModel?) {
                startActivity(Intent(this@ApproveODListActivity, LiveTrackingActivity::class.java)
                        .putExtra("ODRequestModel", odRequestModels as Parcelable?)
                )
            }

        }, caller)
        recyclerViewODRequest?.layoutManager = LinearLayoutManager(this)
        recyclerViewODRequest?.adapter = odRequestAdapter
    }

    /**
     * Builds one confirmation dialog for both actions: buttonType sets the prompt and button
     * label, color tints the button, and status and duration are passed unchanged to
     * approveOrRejectApi.
     */
    private fun showApproveRejectDialog(context: Context, buttonType: String, color: String, status: String, duration: String, odRequestModel: ODRequestModel) {

        val dialogBuilder = AlertDialog.Builder(context, R.style.MaterialDialog)
        dialogBuilder.setCancelable(true)

        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_reject_reimbursement, null)

        dialogBuilder.setView(dialogView)

        val tvInfoMessage = dialogView.findViewById<TextView>(R.id.tv_info_message)
        val tvCancel = dialogView.findViewById<TextView>(R.id.tv_cancel)
        val tvReject = dialogView.findViewById<TextView>(R.id.tv_reject)
        val etRemark = dialogView.findViewById<EditText>(R.id.et_remark)
        val ivCross = dialogView.findViewById<ImageView>(R.id.iv_cross)



        etRemark.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Sets an error on the remark field once its text reaches 100 characters.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.toString().equals("", true)) {
                    if (s!!.length >= 100) {
                        etRemark.error = "Remarks is Too Long"
                    }
                }
            }
        })
        tvInfoMessage.text = "Are you sure you want to $buttonType ?"
        tvReject.text = buttonType
        tvReject.setTextColor(ColorStateList.valueOf(Color.parseColor(color)))

        ivCross.setOnClickListener {
            dialog?.dismiss()
        }

        tvReject.setOnClickListener {
            // A remark is required: the request is sent and the dialog dismissed only when
            // StringUtils.checkEmptyOrNull of the remark is not empty; otherwise a toast asks for
            // one.
            if (!StringUtils.checkEmptyOrNull(etRemark.text.toString()).equals("", true)) {
                approveOrRejectApi(odRequestModel.id, etRemark.text.toString(), status, "" + duration, odRequestModel)
                dialog?.dismiss()
            } else {
                Toast.makeText(context, "Please Enter Remarks", Toast.LENGTH_SHORT).show()
            }
        }

        tvCancel.setOnClickListener {
            dialog?.dismiss()
        }


        // The dialog is created only after all listeners are set; the handlers look up this field
        // when they are clicked, so they act on this instance.
        dialog = dialogBuilder.create()
        dialog?.setCancelable(true)
        dialog?.show()
    }


    private fun setObserver() {

        // A failed fetch stops both the pull spinner and the loader before showing the failure
        // dialog.
        requestViewModel?.onFailedMutable?.observe(this, Observer {
            swipeRefreshLayout?.isRefreshing = false
            contentManager?.hideLoader()
            DialogUtils.showFailureDialog(this, it)
        })


        // Rebuilds the whole list on each emission: it clears the old rows, groups requests by
        // appliedDate, then emits a header row for each date followed by that date's requests.
        requestViewModel?.odExpenseListMutable?.observe(this, Observer {

            swipeRefreshLayout?.isRefreshing = false
            leaveRequestList?.clear()

            // A TreeMap keeps the date keys in ascending string order, and requests with the same
            // appliedDate share one bucket.
            val hashMap = TreeMap<String, ArrayList<ODRequestModel>>()

            // Keep only requests that have no check-out time yet, before they are grouped by date
            val rows = if (caller == 1) it.filter { od -> StringUtils.checkEmptyOrNull(od.checkOutTime) == "" } else it
            // When the caller is anything other than 1, every returned request is grouped.
            for (item: ODRequestModel in rows) {
                if (!hashMap.containsKey(item.appliedDate)) {
                    hashMap[item.appliedDate] = ArrayList()
                }
                hashMap[item.appliedDate]?.add(item)

            }

            // Reversing the sorted keys puts the greatest key first; for example, keys "a" and "b"
            // come out as "b" then "a".
            val hashMapKeys = ArrayList(hashMap.keys)
            hashMapKeys.reverse()

            for (item: String in hashMapKeys) {
                leaveRequestList?.run {

                    // A header is an otherwise empty model marked isHeader, carrying only the
                    // group's date.
                    val headerModel = ODRequestModel()
                    headerModel.isHeader = true

                    headerModel.appliedDate = item
                    add(headerModel)

                    addAll(hashMap[item]!!)

                }
            }

            // Passes whether any rows exist, headers included, so an empty result can be shown as
            // such; the adapter is then told that the whole data set changed.
            contentManager?.notifyContentChanges(leaveRequestList?.size!! > 0)
            odRequestAdapter?.notifyDataSetChanged()
        })

        // Opens the last known position in a map viewer through an ACTION_VIEW intent.
        requestViewModel?.liveTrackingListMutable?.observe(this, Observer { liveTrackingArray ->

            swipeRefreshLayout?.isRefreshing = false
            Log.i(this@ApproveODListActivity.toString(), "REACHED")

            var latitude: Double
            var longitude: Double
            // The last element of the tracking list is used as the latest position; an empty or
            // null list falls back to the stored model's check-in coordinates.
            if (liveTrackingArray != null && liveTrackingArray.isNotEmpty()) {
                latitude = liveTrackingArray[liveTrackingArray.size - 1].latitude
                longitude = liveTrackingArray[liveTrackingArray.size - 1].longitude

            } else {

                latitude = odRequestModel!!.checkInLatitude
                longitude = odRequestModel!!.checkInLongitude

            }

            // The query string puts latitude and longitude after "loc:", followed by a label in
            // parentheses.
            val uri = "http://maps.google.com/maps?q=loc:" + latitude + "," + longitude + " (Address)"


            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse(uri)))
        })
    }

    /**
     * Sends one approve or reject decision and reports the result; the list is reloaded only after
     * a successful response's dialog callback runs.
     */
    fun approveOrRejectApi(id: String?, remarks: String?, status: String, duration: String?, odRequestModel: ODRequestModel?) {

        contentManager?.showLoader()
        // The body carries the request id, the acting user's employee, company and site ids, the
        // remark, the status word and the duration as a string.
        val inputJsonData = JSONObject()
        try {
            inputJsonData.put("id", id)
            inputJsonData.put("userId", AppUtils.myEmpId())
            inputJsonData.put("companyId", AppUtils.myCompanyId())
            inputJsonData.put("siteId", AppUtils.mySiteId())
            inputJsonData.put("remarks", remarks)
            inputJsonData.put("status", status)
            inputJsonData.put("duration", duration)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The POST carries the current bearer token and the JSON body built above.
        AppUtils.volley().executeServicesPostRequest(AppUtils.context(), "https://api-server.example:81/api/od/v1/user/od-attendance/authorize", StringUtils.bearerToken, inputJsonData, object : VolleyRequestManager.OnResponseListener {
            override fun onSuccess(response: JSONObject) {
                contentManager!!.hideLoader()


                Log.d("Response", response.toString())
                // Success is decided by the responseCode field inside the JSON body, not by the
                // HTTP status; any other value shows the body's responseDescription.
                if (response.optInt("responseCode") == 200) {

                    var statusText = ""
                    var message = ""
                    var image = 0
                    // The status word picks the dialog's title, message and image; "Rejected" gets
                    // its own texts, and any other word shows the approved texts with a warning
                    // image.
                    when (status) {
                        "Approved" -> {
                            statusText = "Approved"
                            message = "OD Request has been approved."
                            image = R.drawable.approvedbg
                        }

                        "Rejected" -> {
                            statusText = "Rejected"
                            message = "OD Request has been rejected."
                            image = R.drawable.rejected
                        }
                        else -> {
                            statusText = "Approved"
                            message = "OD Request has been approved."
                            image = R.drawable.info_warning

                        }
                    }
                    // The lambda reloads the list with the current filters, so the decided request
                    // drops out of a pending view when the server has updated it.
                    DialogUtils.showHrmSuccessDialog(this@ApproveODListActivity, statusText, message, "Ok", {
                        if (StringUtils.bearerToken != null && StringUtils.bearerToken.isNotEmpty()) {
                            requestViewModel?.getODExpenseListList(this@ApproveODListActivity, 1, fromDate, toDate, userType, requestStatus, "")
                        }

                    }, true, true, image)

                } else {
                    DialogUtils.showHrmInfoDialog(this@ApproveODListActivity, "Failed", response.optString("responseDescription"), "Ok", null, true, false)
                }
            }

            override fun onError(error: VolleyError) {
                contentManager?.hideLoader()
                // HTTP 401 gets a fixed "Unauthorized" message; other errors show Volley's
                // message, which may be null.
                if (error.networkResponse?.statusCode == 401) {
                    DialogUtils.showHrmInfoDialog(this@ApproveODListActivity, "Failed", "Unauthorized", "Ok", null, true, false)
                } else {
                    DialogUtils.showHrmInfoDialog(this@ApproveODListActivity, "Failed", error.message, "Ok", null, true, false)
                }
            }

        }, false)

    }

    /**
     * Each menu entry sets requestStatus to its TaskState id as a string and refetches page 1; the
     * filter only changes when a token is present.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {

        when (item!!.itemId) {

            R.id.item_pending -> {
                if (StringUtils.bearerToken != null && StringUtils.bearerToken.isNotEmpty()) {
                    requestStatus = "" + Constants.TaskState.PENDING.id
                    requestViewModel?.getODExpenseListList(this, 1, fromDate, toDate, userType, requestStatus, "")
                }
            }
            R.id.item_partially_approved -> {
                if (StringUtils.bearerToken != null && StringUtils.bearerToken.isNotEmpty()) {
                    requestStatus = "" + Constants.TaskState.Partially_approved.id
                    requestViewModel?.getODExpenseListList(this, 1, fromDate, toDate, userType, requestStatus, "")
                }
                return true
            }

            R.id.item_approved -> {

                if (StringUtils.bearerToken != null && StringUtils.bearerToken.isNotEmpty()) {
                    requestStatus = "" + Constants.TaskState.APPROVED.id
                    requestViewModel?.getODExpenseListList(this, 1, fromDate, toDate, userType, requestStatus, "")
                }
                return true
            }
            R.id.item_rejected -> {
                if (StringUtils.bearerToken != null && StringUtils.bearerToken.isNotEmpty()) {
                    requestStatus = "" + Constants.TaskState.REJECTED.id
                    requestViewModel?.getODExpenseListList(this, 1, fromDate, toDate, userType, requestStatus, "")
                }
                return true
            }
        }
        // Items not handled above return false.
        return false
    }

}
