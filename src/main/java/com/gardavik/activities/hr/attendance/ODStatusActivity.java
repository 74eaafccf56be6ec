/*
 * Reuses ODRequestListActivity's loading, date grouping and observers, changing only the three
 * hooks: its own title, "USER" as the user type sent with the list request, and an
 * ODStatusRecyclerAdapter.
 */
package com.gardavik.activities.hr.attendance;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.adapters.hr.attendance.ODStatusRecyclerAdapter;
import com.gardavik.models.hr.ODRequestModel;

import java.util.ArrayList;

/**
 * The user's own OD requests and their approval state, under date headers.
 */
public class ODStatusActivity extends ODRequestListActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, ODStatusActivity.class);
    }

    @Override
    String getTitleText() {
        return "OD Status";
    }

    @Override
    String getUserType() {
        return "USER";
    }

    @Override
    RecyclerView.Adapter<?> createAdapter(ArrayList<ODRequestModel> list) {
        // Passes null where the parent passes itself as the click listener.
        return new ODStatusRecyclerAdapter(this, list, null);
    }
}
