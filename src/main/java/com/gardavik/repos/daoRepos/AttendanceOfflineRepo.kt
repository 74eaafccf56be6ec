/*
 * Builds a JSON request from the current user, company, site, the attendance date, the stored face
 * file version and the role, then posts it through the shared Volley manager. A 200 response with
 * a data object is parsed into an AttendanceDetailsModel. Several settings and the model are saved
 * to preferences, some timing values are copied into static Constants fields, and the model is
 * posted to the LiveData. A 409 response posts a null model and the server description as an
 * error. Other codes, and network errors while connected, raise the failure flag only when
 * callerType is 2. Observers read the results through the LiveData getters, which receive them
 * later through postValue.
 */
package com.gardavik.repos.daoRepos

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.android.volley.VolleyError
import com.gardavik.constants.Constants
import com.gardavik.models.odOffline.AttendanceDetailsModel
import com.gardavik.networks.VolleyRequestManager
import com.gardavik.repos.AppBaseRepo
import com.gardavik.utils.AppUtils
import com.gardavik.utils.NetworkUtils
import com.gardavik.utils.PreferenceUtils
import com.gardavik.utils.StringUtils

import java.io.File

import org.json.JSONObject

class AttendanceOfflineRepo(private val context: Context) :
    AppBaseRepo() {

    /**
     * Gets the parsed model on a 200 response that has data, or null on a 409. Nothing is posted
     * for other codes or for network errors.
     */
    var mutableAttendanceDetailsModel: MutableLiveData<AttendanceDetailsModel> = MutableLiveData()
    /**
     * Carries the server's responseDescription, and only on a 409 response.
     */
    private val onErrorMutable: MutableLiveData<String> = MutableLiveData()
    /**
     * Posted false after a successful parse and true for reported failures. Nothing else resets
     * it, so it keeps its last value between calls.
     */
    private val onFailedMutable: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The context parameter shadows the constructor property. The preference calls in this method
     * and in its listener use the parameter, while the request itself uses AppUtils.context().
     */
    fun getAttendanceDetails(
        context: Context,
        attendanceDate: String?,
        mySingleUserFile: File,
        callerType: Int,
        todayDate: String?
    ) {
        val requestObject = JSONObject()
        // Any exception while filling the request is printed and swallowed, so the request is
        // still sent with whatever fields were added before the failure.
        try {
            requestObject.put("userId", AppUtils.myEmpId())
            requestObject.put("companyId", AppUtils.myCompanyId())
            requestObject.put("siteId", AppUtils.mySiteId())
            requestObject.put("attendanceDate", attendanceDate)
            requestObject.put("deviceType", 2)
            // Send the locally stored face file version only if the file is present
            if (mySingleUserFile.exists()) {
                requestObject.put(
                    "version",
                    PreferenceUtils.getFileVersion(context, Constants.FACE_FILE_VERSION)
                )
            } else {
                // A missing file always reports version 0, whatever version is stored in
                // preferences.
                requestObject.put("version", 0)
            }
            // Falls back to roleId 0 when no role model is stored; otherwise the stored roleId
            // goes through checkEmptyOrNull.
            if (PreferenceUtils.getUserRoleIdModel(context) != null) {
                requestObject.put(
                    "roleId",
                    StringUtils.checkEmptyOrNull(PreferenceUtils.getUserRoleIdModel(context).roleId)
                )
            } else {
                requestObject.put("roleId", 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Sent with the bearer token from StringUtils; the listener below handles both the parsed
        // response and transport errors.
        AppUtils.volley().executeServicesPostRequest(
            AppUtils.context(),
            "https://services.example:81/api/od/v1/user/attendance/details",
            StringUtils.bearerToken,
            requestObject,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject) {
                    Log.d("Response", response.toString())
                    // optInt gives 0 when responseCode is missing, and 0 falls into the else
                    // branch.
                    val responseCode = response.optInt("responseCode")
                    val timeStamp = response.optString("timeStamp")
                    val responseDescription = response.optString("responseDescription")
                    when (responseCode) {
                        200 -> {
                            val dataObject = response.optJSONObject("data")
                            // A 200 response without a data object posts nothing at all, so
                            // observers get neither a model nor a failure flag.
                            if (dataObject != null) {
                                // Set before any field is parsed, so it is true for every 200
                                // response that carries a data object.
                                PreferenceUtils.saveBoolean(
                                        context,
                                        PreferenceUtils.KEY_FIRST_ATTENDANCE_DATA_FETCHED,
                                        true
                                )

                                val apiTimeDelay = dataObject.optString("apiTimeDelay")
                                val minDistanceCheck = dataObject.optString("minDistanceCheck")
                                Log.d("apitimeDelay", apiTimeDelay)
                                Log.d("minDistanceCheck", minDistanceCheck)

                                // optString returns "" for a missing key, so only non-empty values
                                // overwrite the stored setting and a missing key keeps the
                                // previous one.
                                if (!StringUtils.checkEmptyOrNull(apiTimeDelay)
                                                .equals("", ignoreCase = true)
                                ) {
                                    PreferenceUtils.saveString(
                                            context,
                                            PreferenceUtils.KEY_API_TIME_DELAY,
                                            apiTimeDelay
                                    )
                                }

                                if (!StringUtils.checkEmptyOrNull(minDistanceCheck)
                                                .equals("", ignoreCase = true)
                                ) {
                                    PreferenceUtils.saveString(
                                            context,
                                            PreferenceUtils.KEY_MIN_DISTANCE_CHECK,
                                            minDistanceCheck
                                    )
                                }

                                val model = AttendanceDetailsModel()
                                model.checkInTime = dataObject.optString("firstCheckInTime")
                                model.checkOutTime = dataObject.optString("lastCheckoutTime")
                                model.isOutdoorAllowed = dataObject.optBoolean("odallowed")
                                model.isOfficeAttendanceAllowed =
                                    dataObject.optBoolean("isOfficeAttendanceAllowed")
                                model.isCheckedIn = dataObject.optBoolean("checkedIn")
                                model.isAutoAttendanceAllowed =
                                    dataObject.optBoolean("autoAttendanceAllowed")
                                model.isWFHAllowed = dataObject.optBoolean("isWfhAllowed")
                                // optDouble yields NaN when the key is missing or not numeric, so
                                // the check-in coordinates can be NaN.
                                model.checkInLatitude = dataObject.optDouble("firstCheckInLatitude")
                                model.checkInLongitude =
                                    dataObject.optDouble("firstCheckInLongitude")
                                model.timeStamp = timeStamp
                                // These static fields are overwritten on every 200 response that
                                // has data, and become "" when their keys are missing.
                                Constants.lastCheckInTime = dataObject.optString("lastCheckInTime")
                                Constants.minHalfDayDuration = dataObject.optString("minHDDuration")
                                Constants.minFullDayDuration = dataObject.optString("minPDuration")
                                Constants.lastCheckOutDuration = dataObject.optString("duration")
                                model.lastCheckInTime = dataObject.optString("lastCheckInTime")
                                model.shiftStartTime = dataObject.optString("shiftStartTime")
                                model.shiftEndTime = dataObject.optString("shiftEndTime")
                                // A nonzero value replaces the stored face file version, which the
                                // next request sends if the file exists. For example,
                                // isBulkVersion 5 is stored under the same key that the version
                                // field reads. A value of 0 or a missing key leaves the stored
                                // version unchanged.
                                val bulkVersion = dataObject.optInt("isBulkVersion")
                                if (bulkVersion != 0) {
                                    PreferenceUtils.setFileVersion(
                                            context,
                                            Constants.FACE_FILE_VERSION,
                                            bulkVersion
                                    )
                                }
                                model.workType = dataObject.optInt("lastWorkTypeId")
                                val attendanceStatusObj =
                                    dataObject.optJSONObject("lastCheckedInAttendanceStatus")
                                // When the status object is missing, attendanceStatusId keeps
                                // whatever value the new model starts with.
                                if (attendanceStatusObj != null) {
                                    model.attendanceStatusId = attendanceStatusObj.optString("id")
                                }
                                model.biometricFileUrl = dataObject.optString("biometricFileUrl")
                                // The model is saved before it is posted, so the saved copy
                                // matches what observers receive.
                                PreferenceUtils.saveMarkAttendanceDetailsModel(context, model)
                                mutableAttendanceDetailsModel.postValue(model)
                                onFailedMutable.postValue(false)
                            }
                        }
                        409 -> {
                            mutableAttendanceDetailsModel.postValue(null)
                            onErrorMutable.postValue(responseDescription)
                        }
                        else -> {
                            if (callerType == 2) {
                                onFailedMutable.postValue(true)
                            }
                        }
                    }
                }

                override fun onError(error: VolleyError) {
                    // While offline, errors are dropped for every callerType, so observers get no
                    // signal at all.
                    if (NetworkUtils.isConnected(context)) {
                        if (callerType == 2) {
                            onFailedMutable.postValue(true)
                        }
                    }
                }
            }, false
        )
    }

    /**
     * These overrides do nothing, so this repo does not cancel or reset the requests it starts.
     */
    override fun cancelRequests() {

    }

    override fun cancelRequests(tag: String?) {

    }

    override fun reset() {

    }


    /**
     * Both getters return the mutable instances themselves, so callers can observe them and can
     * also post to them.
     */
    fun getOnErrorMutable(): MutableLiveData<String> = onErrorMutable

    fun getOnFailedMutable(): MutableLiveData<Boolean> = onFailedMutable

}
