package com.gardavik.repos.store.po;

import android.content.Context;

import com.android.volley.VolleyError;
import com.gardavik.constants.Urls;
import com.gardavik.networks.VolleyRequestManager;
import com.gardavik.utils.AppUtils;

import org.json.JSONObject;

/**
 * Loads a purchase order from the store server before its details screen opens (a notification names
 * it). The answer is passed on as success, or failure with the message to show.
 */
public class DetailsRepo {

    public interface OnDetailsListener {
        void onResult(boolean success, String message);
    }

    private DetailsRepo() {
    }

    public static void viewPo(Context context, int poId, int indentId, int siteId, int empId, OnDetailsListener listener) {
        String url = Urls.STORE_RUNNING_URL + "/Po/Details?id=" + poId + "&indentId=" + indentId + "&siteId=" + siteId + "&empId=" + empId;
        AppUtils.volley().executeGetRequest(context, url, new VolleyRequestManager.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                boolean success = response.optInt("status", response.optInt("responseCode")) == 200;
                listener.onResult(success, success ? null : response.optString("message", "Purchase order details could not be loaded"));
            }

            @Override
            public void onError(VolleyError error) {
                listener.onResult(false, "Purchase order details could not be loaded");
            }
        }, false, false, null);
    }
}
