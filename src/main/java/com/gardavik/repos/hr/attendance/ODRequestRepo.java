/*
 * Sends one POST for a page of OD expense requests, built from the signed-in user's ids plus the
 * caller's filters. It publishes the parsed list or a failure text through two LiveData fields. A
 * 200 "responseCode" with a "data" array posts the list, and anything else posts the server's
 * message. Network errors post "Unauthorized" for HTTP 401 and a generic text otherwise.
 */
package com.gardavik.repos.hr.attendance;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.gardavik.constants.Urls;
import com.gardavik.models.hr.ODRequestModel;
import com.gardavik.networks.VolleyRequestManager;
import com.gardavik.repos.AppBaseRepo;
import com.gardavik.utils.AppUtils;
import com.gardavik.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * OD requests with their expenses: the caller's own (userType "USER") or those they approve
 * ("APPROVER"), filtered by status id, applied-date range and name/code search.
 */
public class ODRequestRepo extends AppBaseRepo {

    /**
     * Each successful call replaces the value with that page alone; nothing here appends pages.
     */
    private final MutableLiveData<ArrayList<ODRequestModel>> odExpenseListMutable = new MutableLiveData<>();
    private final MutableLiveData<String> onFailedMutable = new MutableLiveData<>();

    public ODRequestRepo(Context context) {
        initialiseSuper();
    }

    public MutableLiveData<ArrayList<ODRequestModel>> getOdExpenseListMutable() {
        return odExpenseListMutable;
    }

    public MutableLiveData<String> getOnFailedMutable() {
        return onFailedMutable;
    }

    public void getODExpenseListList(Context context, int pageNo, String fromDate, String toDate, String userType,
                                     String status, String search) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The user, company and site come from the signed-in session, not from the caller.
            jsonObject.put("userId", AppUtils.myEmpId());
            jsonObject.put("companyId", AppUtils.myCompanyId());
            jsonObject.put("siteId", AppUtils.mySiteId());
            // Pages hold a fixed 50 rows. pageNo is sent as given, so whether counting starts at 0
            // or 1 is the server's rule.
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", 50);
            // Dates, type, status and search go as supplied. A null value makes JSONObject.put
            // remove the key, so the server sees that key missing.
            jsonObject.put("fromDate", fromDate);
            jsonObject.put("toDate", toDate);
            jsonObject.put("userType", userType);
            jsonObject.put("status", status);
            jsonObject.put("search", search);
        } catch (Exception e) {
            e.printStackTrace();
        }

        volley().executeServicesPostRequest(context, Urls.ATTENDANCE_OD_EXPENSE_LIST_API, StringUtils.bearerToken, jsonObject,
                new VolleyRequestManager.OnResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        JSONArray data = response.optJSONArray("data");
                        // Only "responseCode" is checked here, not "status". A 200 answer without
                        // a "data" array counts as a failure and posts the message.
                        if (response.optInt("responseCode") == 200 && data != null) {
                            odExpenseListMutable.setValue(new Gson().fromJson(data.toString(),
                                    new TypeToken<ArrayList<ODRequestModel>>() { }.getType()));
                        } else {
                            onFailedMutable.setValue(response.optString("message"));
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A null networkResponse means there was no HTTP answer, such as a timeout
                        // or no connection, and gives the generic text.
                        onFailedMutable.setValue(error.networkResponse != null && error.networkResponse.statusCode == 401
                                ? "Unauthorized" : "Something went wrong!");
                    }
                }, false);
    }

    @Override
    public void reset() {
    }
}
