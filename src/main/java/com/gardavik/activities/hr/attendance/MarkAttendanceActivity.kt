/*
 * Handles one punch at a time. setData first shows the cached details and the queue;
 * refreshDetails then asks the view model for fresh details when online, and they arrive through
 * the observed LiveData into showDetails. markAttendance builds a punch with newPunch and hands it
 * to queuePunch, which stores it and starts a send. Answers return through the static listener set
 * in initialiseListener and cleared in onDestroy. onPunchAnswer redraws the queue, shows a
 * refusal, starts or stops the location service for outdoor duty, and fetches the details again;
 * onNetworkBroadcast resends the queue when connectivity returns.
 */
package com.gardavik.activities.hr.attendance

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardavik.R
import com.gardavik.activities.BaseBindingActivity
import com.gardavik.adapters.hr.attendance.OfflineAttendancesAdapter
import com.gardavik.constants.Constants
import com.gardavik.converters.DataConverter
import com.gardavik.models.AttendanceSyncModel
import com.gardavik.models.odOffline.AttendanceDetailsModel
import com.gardavik.models.odOffline.ODOfflineMainModel
import com.gardavik.odSyncing.AttendanceSyncingClass
import com.gardavik.repos.daoRepos.AttendanceOfflineRepo
import com.gardavik.repos.daoRepos.ODMainOfflineModelRepo
import com.gardavik.services.LocationUpdateServiceNew
import com.gardavik.utils.DateUtils
import com.gardavik.utils.NetworkUtils
import com.gardavik.utils.PreferenceUtils
import com.gardavik.viewmodels.MarkAttendanceViewModel
import com.google.android.material.button.MaterialButton
import org.json.JSONObject
import java.io.File

/**
 * Mark one's own check-in or check-out (module 501). Today's state comes from the details that
 * AttendanceOfflineRepo caches; the one action punches at the device's last known fix. The punch
 * is a row of the offline queue, sent at once when online; offline it waits, listed here, until
 * the network returns. An answered punch refreshes the details; a refused one shows its message.
 */
class MarkAttendanceActivity : BaseBindingActivity(), AttendanceSyncingClass.OnPunchAnswerListener {

    private lateinit var markAttendanceViewModel: MarkAttendanceViewModel
    private lateinit var attendanceOfflineRepo: AttendanceOfflineRepo
    private lateinit var tvState: TextView
    private lateinit var tvShift: TextView
    private lateinit var tvMessage: TextView
    private lateinit var tvPendingTitle: TextView
    private lateinit var rgWorkType: RadioGroup
    private lateinit var workTypes: List<RadioButton>
    private lateinit var btnMark: MaterialButton
    private lateinit var rvOfflineAttendance: RecyclerView
    private val offlineRows = ArrayList<ODOfflineMainModel>()
    /**
     * The last details shown; markAttendance reads them to choose between check-in and check-out,
     * and null counts as not checked in.
     */
    private var details: AttendanceDetailsModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mark_attendance)
        attendanceOfflineRepo = AttendanceOfflineRepo(this)
        markAttendanceViewModel = ViewModelProviders.of(this, MarkAttendanceViewModel.Factory(attendanceOfflineRepo))
            .get(MarkAttendanceViewModel::class.java)
        // The binding base does not build the screen by itself, so this call runs initUi through
        // setData after the layout is set.
        bindingCreated()
    }

    override fun initUi() {
        tvState = findViewById(R.id.tv_attendance_state)
        tvShift = findViewById(R.id.tv_shift)
        tvMessage = findViewById(R.id.tv_message)
        tvPendingTitle = findViewById(R.id.tv_pending_title)
        rgWorkType = findViewById(R.id.rg_work_type)
        // in work type order: 1 office, 2 outdoor duty, 3 work from home
        workTypes = listOf(findViewById(R.id.rb_office), findViewById(R.id.rb_od), findViewById(R.id.rb_wfh))
        btnMark = findViewById(R.id.btn_mark_attendance)
        rvOfflineAttendance = findViewById(R.id.rv_offline_attendance)
        rvOfflineAttendance.layoutManager = LinearLayoutManager(this)
        rvOfflineAttendance.adapter = OfflineAttendancesAdapter(this, offlineRows)
    }

    override fun setUpToolBar() {
        findViewById<View>(R.id.iv_toolbar_back_icon).setOnClickListener(this)
    }

    override fun initialiseListener() {
        btnMark.setOnClickListener { markAttendance() }
        // The listener is static on AttendanceSyncingClass, so onDestroy must clear it, or a
        // finished screen would still receive answers.
        AttendanceSyncingClass.setOnPunchAnswerListener(this)
    }

    override fun setData() {
        markAttendanceViewModel.getAttendanceDetailsMutable().observe(this, Observer { showDetails(it) })
        attendanceOfflineRepo.getOnErrorMutable().observe(this, Observer { tvMessage.text = it })
        // The cached details show before any network answer, so the button and work types are
        // already right when offline.
        showDetails(PreferenceUtils.getMarkAttendanceDetailsModel(this))
        showQueue()
        refreshDetails()
    }

    private fun refreshDetails() {
        // Offline, this returns at once and the cached details stay on screen.
        if (!NetworkUtils.isConnected(this)) return
        val format = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
        // Formats the current time in the local zone, then converts it to UTC in the same pattern
        // for the details request.
        val utcNow = DateUtils.localToUTCNew(format, format, DateUtils.getDateFromMilli(System.currentTimeMillis(), format))
        markAttendanceViewModel.hitAttendanceDetailsApi(this, utcNow,
            File(getExternalFilesDir("RapidModel"), Constants.SINGLE_USER_IMAGE_FILE), 1, "")
    }

    private fun showDetails(model: AttendanceDetailsModel?) {
        details = model
        // A null model counts as not checked in, so the screen offers check-in.
        val checkedIn = model?.isCheckedIn == true
        // Being checked in wins over a stored check-out time; with neither, the not-checked-in
        // text shows.
        tvState.text = when {
            checkedIn -> getString(R.string.checked_in_at, localTime(model!!.lastCheckInTime))
            !model?.checkOutTime.isNullOrEmpty() -> getString(R.string.checked_out_at, localTime(model!!.checkOutTime))
            else -> getString(R.string.not_checked_in)
        }
        // Shift times show only when a start time exists; the end time is printed as given.
        tvShift.text = if (model?.shiftStartTime.isNullOrEmpty()) "" else
            getString(R.string.shift_times, model!!.shiftStartTime, model.shiftEndTime)
        btnMark.text = getString(if (checkedIn) R.string.check_out else R.string.check_in)
        // A work type is chosen only for check-in; check-out reuses the type from the details.
        rgWorkType.visibility = if (checkedIn) View.GONE else View.VISIBLE
        // Each flag lines up with workTypes by index; a null flag hides its button, so a null
        // model hides all three.
        val allowed = listOf(model?.isOfficeAttendanceAllowed, model?.isOutdoorAllowed, model?.isWFHAllowed)
        workTypes.forEachIndexed { i, button -> button.visibility = if (allowed[i] == true) View.VISIBLE else View.GONE }
        val shown = workTypes.filter { it.visibility == View.VISIBLE }
        // Keeps the user's choice if it is still visible, otherwise checks the first visible type;
        // with none visible, nothing is checked.
        if (shown.none { it.isChecked }) shown.firstOrNull()?.isChecked = true
    }

    /**
     * Shows only hour and minute in the device's zone, converted from the stored UTC time.
     */
    private fun localTime(utc: String?): String =
        DateUtils.uTCToLocal("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "HH:mm", utc)

    private fun markAttendance() {
        tvMessage.text = ""
        val checkIn = details?.isCheckedIn != true
        // For example, a checked outdoor-duty button gives index 1 and type 2; with no visible
        // checked button, indexOfFirst gives -1, so the type is 0 and office (1) is sent.
        // details!! holds here because checkIn is false only when details.isCheckedIn is true.
        val workType = if (checkIn) workTypes.indexOfFirst { it.isChecked && it.visibility == View.VISIBLE } + 1
        else details!!.workType
        queuePunch(this, newPunch(this, checkIn, if (workType == 0) 1 else workType))
        // While the new row waits, showQueue hides the button, so a second tap cannot queue
        // another punch.
        showQueue()
    }

    private fun showQueue() {
        offlineRows.clear()
        // Only attendance rows of the shared offline queue are listed; the queue's other rows are
        // left out.
        offlineRows.addAll(ODMainOfflineModelRepo(this).getODOfflineObjectList().filter { it.isAttendance })
        rvOfflineAttendance.adapter?.notifyDataSetChanged()
        tvPendingTitle.visibility = if (offlineRows.isEmpty()) View.GONE else View.VISIBLE
        // as the home card says: a waiting punch is sent before a new one is offered
        btnMark.visibility = if (offlineRows.isEmpty()) View.VISIBLE else View.GONE
        tvMessage.text = if (offlineRows.isEmpty()) "" else getString(R.string.attendance_pending)
    }

    override fun onPunchAnswer(model: AttendanceSyncModel, response: JSONObject) {
        // Runs for every answer, so the list, the button and the pending text follow the queue
        // whatever the result.
        showQueue()
        // Answers to supervisor punches only redraw the queue; their status is not shown here.
        if (model.isSupervisor) return
        // The status falls back to responseCode, as in the notification list; any code other than
        // 200 shows the server's message and skips the refresh.
        if (response.optInt("status", response.optInt("responseCode")) != 200) {
            tvMessage.text = response.optString("message")
            return
        }
        // the trip of an outdoor duty runs from its check-in to its check-out (see AttendanceSyncingClass)
        if (model.workType == 2) {
            val service = Intent(this, LocationUpdateServiceNew::class.java)
            // Starts the location service while the stored trip flag is set and stops it
            // otherwise, for both check-in and check-out answers.
            if (PreferenceUtils.getBoolean(this, PreferenceUtils.IS_TRIP_ONGOING)) {
                ContextCompat.startForegroundService(this, service)
            } else {
                stopService(service)
            }
        }
        refreshDetails()
    }

    override fun onNetworkBroadcast(isNetworkAvailable: Boolean) {
        // A send starts only when connectivity is up and Constants.isSyncing is false.
        if (isNetworkAvailable && !Constants.isSyncing) {
            AttendanceSyncingClass(this).executePendingNormalAttendance()
        }
    }

    override fun onDestroy() {
        // Cleared here so that answers arriving after destruction are not delivered to this
        // screen.
        AttendanceSyncingClass.setOnPunchAnswerListener(null)
        super.onDestroy()
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, MarkAttendanceActivity::class.java)
        }

        /** A punch now, at the last known fix, as HomeActivity.createCheckOutObject fills one. */
        fun newPunch(context: Context, checkIn: Boolean, workType: Int): AttendanceSyncModel {
            val model = AttendanceSyncModel()
            model.isCheckIn = checkIn
            // Location stays unset when there is no permission or no fix; address, remark, file
            // path and employee location are empty strings.
            lastKnownLocation(context)?.let { model.location = doubleArrayOf(it.latitude, it.longitude) }
            model.address = ""
            model.remark = ""
            model.filePath = ""
            model.workType = workType
            // Outdoor duty (type 2) sets outdorDuty to "7", and every other type sets "1".
            model.outdorDuty = if (workType == 2) "7" else "1"
            model.empLocationId = ""
            model.attendanceDate = DateUtils.getDateFromMilli(System.currentTimeMillis(), "yyyy-MM-dd")
            return model
        }

        @SuppressLint("MissingPermission")
        private fun lastKnownLocation(context: Context): Location? {
            // Without fine location permission, no fix is read and the punch carries no location.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) return null
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Takes the GPS fix first, then the network provider's; if both are null, the result
            // is null.
            return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        }

        /**
         * Queues the punch as a row of the offline queue and sends the queue at once when online;
         * offline it waits with KEY_OFFLINE_ATTENDANCE_PENDING set (cleared once the queue is empty).
         */
        fun queuePunch(context: Context, model: AttendanceSyncModel) {
            val row = ODOfflineMainModel()
            row.isAttendance = true
            val punch = DataConverter().attendanceSyncModelToString(model)
            // Each row holds one punch, stored as check-in text or check-out text according to
            // model.isCheckIn.
            if (model.isCheckIn) row.attendanceModelForCheckIn = punch else row.attendanceModelForCheckOut = punch
            ODMainOfflineModelRepo(context).insertODOfflineObject(row)
            // Set before the send starts, so the flag is already on whether the send goes out or
            // waits.
            PreferenceUtils.saveBoolean(context, PreferenceUtils.KEY_OFFLINE_ATTENDANCE_PENDING, true)
            AttendanceSyncingClass(context).executePendingNormalAttendance()
        }
    }
}
