/*
 * Fetches the admin dashboard cards for the signed-in user's site and company with one POST and
 * publishes the parsed list through a LiveData the screen observes. A 200 code posts the list. Any
 * other code, or a network error, goes to setRequestFailure instead, so the list keeps its last
 * value.
 */
package com.gardavik.repos;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.gardavik.constants.Urls;
import com.gardavik.models.DashboardAdminModel;
import com.gardavik.networks.VolleyRequestManager;
import com.gardavik.utils.AppUtils;
import com.gardavik.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The admin's summary cards of the site (head counts, today's attendance, pending requests).
 */
public class DashboardAdminCardRepo extends AppBaseRepo {

    /**
     * Holds the last successfully parsed card list and stays unset until the first 200 answer.
     */
    private final MutableLiveData<ArrayList<DashboardAdminModel>> dashboardAdminMutableList = new MutableLiveData<>();

    public DashboardAdminCardRepo() {
        initialiseSuper();
    }

    public MutableLiveData<ArrayList<DashboardAdminModel>> getDashboardAdminMutableList() {
        return dashboardAdminMutableList;
    }

    public void hitDashboardAdminApi(Context context) {
        JSONObject body = new JSONObject();
        // If putting an id throws, the exception is only printed and the request still goes out
        // with whichever keys were set.
        try {
            body.put("siteId", AppUtils.mySiteId());
            body.put("companyId", AppUtils.myCompanyId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        volley().executeServicesPostRequest(context, Urls.POST_DASHBOARD_ADMIN_CARDS, StringUtils.bearerToken, body,
                new VolleyRequestManager.OnResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // The code is read from "status" and falls back to "responseCode" only
                        // when "status" is absent. For example, {"responseCode":200} passes, but
                        // {"status":500,"responseCode":200} does not.
                        if (response.optInt("status", response.optInt("responseCode")) == 200) {
                            // A missing "data" array becomes the string "null", which Gson parses
                            // to a null list.
                            dashboardAdminMutableList.setValue(new Gson().fromJson(
                                    String.valueOf(response.optJSONArray("data")),
                                    new TypeToken<ArrayList<DashboardAdminModel>>() {
                                    }.getType()));
                        } else {
                            setRequestFailure(response.optString("message"));
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        setRequestFailure(error);
                    }
                }, false);
    }

    @Override
    public void reset() {
        cancelRequests();
    }
}
