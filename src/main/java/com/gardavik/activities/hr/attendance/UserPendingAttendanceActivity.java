/*
 * Posts an empty JSON body to one of two endpoints, chosen by isApprover, parses the "data" array
 * with Gson, and shows it in a MissAttendanceStatusRecyclerAdapter. isApprover also picks the
 * title. It returns false here and is package-private, so a subclass can override it to reuse the
 * screen for the approver list. The request is made only in onCreate.
 */
package com.gardavik.activities.hr.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.gardavik.R;
import com.gardavik.adapters.hr.attendance.MissAttendanceStatusRecyclerAdapter;
import com.gardavik.constants.Urls;
import com.gardavik.models.hr.UserPendingAttendanceModel;
import com.gardavik.networks.VolleyRequestManager;
import com.gardavik.utils.AppUtils;
import com.gardavik.utils.DialogUtils;
import com.gardavik.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's own attendance regularisation (AR) requests.
 */
public class UserPendingAttendanceActivity extends AppCompatActivity {

    public static Intent getInstance(Context context) {
        return new Intent(context, UserPendingAttendanceActivity.class);
    }

    /**
     * Overridable hook that selects both the title and the endpoint.
     */
    boolean isApprover() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hr_list);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(isApprover() ? "Pending AR" : "My AR");
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Approver gives the all-users list, and anyone else gets the user's own list.
        String url = isApprover() ? Urls.GET_ALL_MISS_ATTENDANCE_LIST : Urls.GET_USER_MISS_ATTENDANCE_LIST;
        AppUtils.volley().executeServicesPostRequest(this, url, StringUtils.bearerToken, new JSONObject(),
                new VolleyRequestManager.OnResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        JSONArray data = response.optJSONArray("data");
                        // A missing or non-array "data" counts as failure: the server's message is
                        // shown and no adapter is set, so the list stays empty.
                        if (data == null) {
                            DialogUtils.showFailureDialog(UserPendingAttendanceActivity.this, response.optString("message"));
                            return;
                        }
                        // The anonymous TypeToken keeps the generic ArrayList element type at
                        // runtime, so Gson builds UserPendingAttendanceModel objects rather than
                        // maps.
                        ArrayList<UserPendingAttendanceModel> list = new Gson().fromJson(data.toString(),
                                new TypeToken<ArrayList<UserPendingAttendanceModel>>() { }.getType());
                        // The adapter is set only once data has arrived; the layout manager was
                        // set earlier in onCreate.
                        recyclerView.setAdapter(new MissAttendanceStatusRecyclerAdapter(UserPendingAttendanceActivity.this, list, null));
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Any network error shows the same generic message.
                        DialogUtils.showFailureDialog(UserPendingAttendanceActivity.this, "Something went wrong!");
                    }
                }, false);
    }
}
