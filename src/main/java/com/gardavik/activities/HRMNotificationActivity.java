/*
 * Loads the user's notifications with one GET request once the layout is set, keeps them as raw
 * JSON objects, and shows them through an inner adapter that reads the same list. BaseActivity's
 * setContentView drives the steps, so initUi creates the adapter before setData's request can
 * answer. A non-200 status, a missing data array or a network error puts a message in tv_no_data
 * instead. A non-empty list then sends one read-all POST, with no listener for its answer.
 */
package com.gardavik.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.gardavik.R;
import com.gardavik.constants.Urls;
import com.gardavik.networks.VolleyRequestManager;
import com.gardavik.utils.AppUtils;
import com.gardavik.utils.DateUtils;
import com.gardavik.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The user's notifications, newest first, unread ones in bold (toolbar bell of the home screen).
 * Once shown they are marked read, so the home badge clears when the user comes back.
 */
public class HRMNotificationActivity extends BaseActivity {

    /**
     * The adapter reads this list directly, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private final ArrayList<JSONObject> notifications = new ArrayList<>();
    private NotificationAdapter notificationAdapter;
    private TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity.setContentView runs initUi, setUpToolBar, initialiseListener and setData in
        // turn, so the request starts from here.
        setContentView(R.layout.activity_hrm_notification);
    }

    @Override
    public void initUi() {
        tvNoData = findViewById(R.id.tv_no_data);
        RecyclerView recyclerView = findViewById(R.id.rv_notifications);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        notificationAdapter = new NotificationAdapter();
        recyclerView.setAdapter(notificationAdapter);
    }

    @Override
    public void setUpToolBar() {
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("Notifications");
    }

    @Override
    public void initialiseListener() {
        // The click reaches BaseActivity.onClick, which goes back for this id.
        findViewById(R.id.iv_toolbar_back_icon).setOnClickListener(this);
    }

    @Override
    public void setData() {
        AppUtils.volley().executeGetRequest(this, Urls.HRM_NOTIFICATION_LIST_API, new VolleyRequestManager.OnResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray data = response.optJSONArray("data");
                // The status is read from "status", falling back to "responseCode" when it is
                // absent. For example, {"responseCode":200,"data":[]} passes, while {"status":401}
                // or a body without data shows its message or the default text.
                if (response.optInt("status", response.optInt("responseCode")) != 200 || data == null) {
                    showMessage(response.optString("message", "Something went wrong!"));
                    return;
                }
                // The list is cleared only on a good answer, so an error never empties rows
                // already shown.
                notifications.clear();
                for (int i = 0; i < data.length(); i++) {
                    notifications.add(data.optJSONObject(i));
                }
                notificationAdapter.notifyDataSetChanged();
                // Passing null hides the message view, so an empty array shows "No notifications"
                // and a non-empty one hides the message.
                showMessage(notifications.isEmpty() ? "No notifications" : null);
                if (!notifications.isEmpty()) {
                    // The read flag is sent only after the rows are bound from the fetched data,
                    // so unread rows still appear bold on this visit.
                    markAllRead();
                }
            }

            @Override
            public void onError(VolleyError error) {
                showMessage(getString(R.string.network_failed_message));
            }
        }, false, false, StringUtils.bearerToken);
    }

    private void markAllRead() {
        JSONObject body = new JSONObject();
        try {
            // put with a literal key and a boolean does not fail in practice; the catch exists
            // because JSONException is checked.
            body.put("isRead", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One body, {"isRead":true}, with no notification id; the null listener means nothing here
        // acts on the answer.
        AppUtils.volley().executeServicesPostRequest(this, Urls.HRM_NOTIFICATION_READ_UNREAD, StringUtils.bearerToken,
                body, null, false);
    }

    /**
     * Null hides the view; any text, including error text, shows it.
     */
    private void showMessage(String message) {
        tvNoData.setText(message);
        tvNoData.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }

    private class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

        @NonNull
        @Override
        public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NotificationViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_hrm_notification, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
            JSONObject notification = notifications.get(position);
            holder.tvTitle.setText(notification.optString("title"));
            // isRead defaults to false when absent, so a notification without the flag is drawn
            // bold.
            holder.tvTitle.setTypeface(null, notification.optBoolean("isRead") ? Typeface.NORMAL : Typeface.BOLD);
            holder.tvMessage.setText(notification.optString("message"));
            // createdOn is parsed as a UTC timestamp with milliseconds and a numeric offset, then
            // shown as day/month/year with 24-hour time in the device's zone.
            holder.tvDate.setText(DateUtils.uTCToLocal("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd/MM/yyyy HH:mm",
                    notification.optString("createdOn")));
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }

        class NotificationViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvTitle;
            private final TextView tvMessage;
            private final TextView tvDate;

            /**
             * Views are looked up once per holder, so each bind only sets text and typeface.
             */
            NotificationViewHolder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvMessage = itemView.findViewById(R.id.tv_message);
                tvDate = itemView.findViewById(R.id.tv_date);
            }
        }
    }
}
