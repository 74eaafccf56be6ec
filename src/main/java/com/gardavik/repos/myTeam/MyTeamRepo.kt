/*
 * Makes two independent calls: a POST for one page of a team's month attendance at a site, and a
 * GET for the site list. Each result is parsed with Gson into its own LiveData. Both calls check
 * only the "status" field. Results are published with postValue, so they may be set from any
 * thread, and a quick second value can replace one not yet delivered.
 */
package com.gardavik.repos.myTeam

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.android.volley.VolleyError
import com.gardavik.constants.Urls
import com.gardavik.models.loan.UserIdNameModel
import com.gardavik.models.myTeam.MyTeamResponseModel
import com.gardavik.networks.VolleyRequestManager
import com.gardavik.utils.AppUtils
import com.gardavik.utils.StringUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * The team's month attendance at a site and the sites the user may pick. A failed or refused call
 * posts null.
 */
class MyTeamRepo {

    /**
     * Holds only the data object of the latest answer, not an accumulation of pages.
     */
    val myTeamAttendanceMutable = MutableLiveData<MyTeamResponseModel>()
    val siteListMutable = MutableLiveData<ArrayList<UserIdNameModel>>()

    /**
     * month and year are sent as given, so their numbering is the server's rule and is not checked
     * here.
     */
    fun hitMyTeamAttendanceApi(context: Context, pageNo: Int, pageSize: Int, month: Int, year: Int, siteId: Int) {
        val jsonRequest = JSONObject()
        jsonRequest.put("siteId", siteId)
        jsonRequest.put("month", month)
        jsonRequest.put("year", year)
        jsonRequest.put("pageNo", pageNo)
        jsonRequest.put("pageSize", pageSize)
        AppUtils.volley().executeServicesPostRequest(
            context,
            Urls.POST_MY_TEAM_ATTENDANCE_DATA,
            StringUtils.bearerToken,
            jsonRequest,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    val data = response?.optJSONObject("data")
                    // response?.optInt yields Int?, so a null response compares as null == 200,
                    // which is false, and falls to the null branch.
                    if (response?.optInt("status") == 200 && data != null)
                        myTeamAttendanceMutable.postValue(Gson().fromJson(data.toString(), MyTeamResponseModel::class.java))
                    else
                        myTeamAttendanceMutable.postValue(null)
                }

                override fun onError(error: VolleyError?) {
                    myTeamAttendanceMutable.postValue(null)
                }
            },
            false
        )
    }

    fun hitSiteListApi(context: Context, siteId: Int) {
        // The site id is appended straight after the URL constant, e.g. constant + "12", so the
        // constant must end where the id belongs.
        AppUtils.volley().executeGetRequest(
            context,
            Urls.GET_HRM_SITE_LIST_API + siteId,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    val data = response?.optJSONArray("data")
                    // Same rule as the attendance call: status 200 and a "data" array, or else
                    // null.
                    if (response?.optInt("status") == 200 && data != null)
                        siteListMutable.postValue(
                            Gson().fromJson(data.toString(), object : TypeToken<ArrayList<UserIdNameModel>>() {}.type)
                        )
                    else
                        siteListMutable.postValue(null)
                }

                override fun onError(error: VolleyError?) {
                    siteListMutable.postValue(null)
                }
            },
            false,
            false,
            StringUtils.bearerToken
        )
    }
}
