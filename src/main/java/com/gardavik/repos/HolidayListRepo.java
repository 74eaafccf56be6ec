/*
 * Loads the company's holiday list and its banner and profile images with GET requests and
 * publishes them through three LiveData fields. Holiday results go to holidayListMutable. Holiday
 * failures become a text in holidayOnFailedMutable, except a 426 answer, which opens the
 * force-update dialog instead. The banner call posts only good answers and sends its errors
 * through setRequestFailure. One Gson instance serves both parsers.
 */
package com.gardavik.repos;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.VolleyError;
import com.gardavik.constants.Urls;
import com.gardavik.models.HolidayModel;
import com.gardavik.models.loginImage.LoginImageBannerModel;
import com.gardavik.networks.VolleyRequestManager;
import com.gardavik.utils.AppUtils;
import com.gardavik.utils.DialogUtils;
import com.gardavik.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The company's holidays and its profile images (login banners, mission and policy documents).
 */
public class HolidayListRepo extends AppBaseRepo {

    private final Gson gson = new Gson();
    private final MutableLiveData<ArrayList<HolidayModel>> holidayListMutable = new MutableLiveData<>();
    /**
     * Carries text to show, not a code: the server's message, "Unauthorized" or "Something went
     * wrong!".
     */
    private final MutableLiveData<String> holidayOnFailedMutable = new MutableLiveData<>();
    private final MutableLiveData<LoginImageBannerModel> loginImageBannerModelMutable = new MutableLiveData<>();

    public HolidayListRepo(Context context) {
        initialiseSuper();
    }

    public MutableLiveData<ArrayList<HolidayModel>> getHolidayListMutable() {
        return holidayListMutable;
    }

    public MutableLiveData<String> getHolidayOnFailedMutable() {
        return holidayOnFailedMutable;
    }

    public MutableLiveData<LoginImageBannerModel> getLoginImageBannerModelMutable() {
        return loginImageBannerModelMutable;
    }

    /**
     * isActive false lists inactive holidays too. A failure posts its message and leaves the list
     * as it was.
     */
    public void hitAllHolidayListApi(Context context, boolean isActive) {
        // The boolean is appended as text, e.g. "?isActive=false", and the bearer token travels as
        // the last argument.
        volley().executeGetRequest(context, Urls.GET_ALL_HOLIDAY_LIST_API + "?isActive=" + isActive,
                new VolleyRequestManager.OnResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // Takes "status" first and falls back to "responseCode" when "status" is
                        // absent.
                        if (response.optInt("status", response.optInt("responseCode")) == 200) {
                            ArrayList<HolidayModel> holidays = gson.fromJson(
                                    String.valueOf(response.optJSONArray("data")),
                                    new TypeToken<ArrayList<HolidayModel>>() {
                                    }.getType());
                            // A missing or JSON-null "data" parses to null, so an empty list is
                            // posted instead. Observers therefore never receive null from a 200
                            // answer.
                            holidayListMutable.setValue(holidays == null ? new ArrayList<>() : holidays);
                        } else {
                            holidayOnFailedMutable.setValue(response.optString("message"));
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Network errors go through onFailure, which maps the HTTP code to a
                        // message or a dialog.
                        onFailure(context, error);
                    }
                }, false, false, StringUtils.bearerToken);
    }

    /**
     * Only a successful answer is posted; the drawer keeps what it showed otherwise.
     */
    public void hitLoginBannerImageApi(Context context) {
        // The URL is the constant followed directly by "id=" and the company id, so the constant
        // must already end with "?" or "&".
        volley().executeGetRequest(context, Urls.GET_LOGIN_BANNER_IMAGE + "id=" + AppUtils.myCompanyId(),
                new VolleyRequestManager.OnResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        JSONObject data = response.optJSONObject("data");
                        // Both a 200 code and a "data" object are required. A 200 answer without
                        // data is ignored like any refusal.
                        if (response.optInt("status", response.optInt("responseCode")) == 200 && data != null) {
                            loginImageBannerModelMutable.setValue(
                                    gson.fromJson(data.toString(), LoginImageBannerModel.class));
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Errors here use the base repo's failure path, not
                        // holidayOnFailedMutable.
                        setRequestFailure(error);
                    }
                }, false, false, StringUtils.bearerToken);
    }

    /**
     * Maps a Volley error. 426 shows the force-update dialog and posts nothing. 401 posts
     * "Unauthorized". Anything else posts the generic text, including an error with no HTTP
     * answer, such as a timeout.
     */
    private void onFailure(Context context, VolleyError error) {
        if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 426) {
            DialogUtils.showForceUpdateApp(context);
        } else if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 401) {
            holidayOnFailedMutable.setValue("Unauthorized");
        } else {
            holidayOnFailedMutable.setValue("Something went wrong!");
        }
    }

    @Override
    public void reset() {
        cancelRequests();
    }
}
