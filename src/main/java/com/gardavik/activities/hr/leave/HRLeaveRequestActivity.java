/*
 * Builds an HRRequestListRepo, observes its request list and its failure message, then asks for
 * page 1 of the current year's requests. Each LeaveModel becomes one two-line text row in a plain
 * ListView, and the adapter is rebuilt on each emission.
 */
package com.gardavik.activities.hr.leave;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gardavik.R;
import com.gardavik.models.hr.LeaveModel;
import com.gardavik.repos.hr.HRRequestListRepo;
import com.gardavik.utils.DateUtils;
import com.gardavik.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The leave applications of this year that the user approves.
 */
public class HRLeaveRequestActivity extends AppCompatActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, HRLeaveRequestActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hr_list);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("Leave Requests");
        ListView lvRequests = findViewById(R.id.lv_list);

        HRRequestListRepo requestListRepo = new HRRequestListRepo(this);
        requestListRepo.getRequestListMutable().observe(this, list -> {
            ArrayList<String> rows = new ArrayList<>();
            for (LeaveModel leave : list) {
                // An example row is "A (E01)\nCasual, 2 day(s) from 05 Mar, 2024 (Pending)", with
                // fromDate reformatted from yyyy-MM-dd to dd MMM, yyyy.
                rows.add(leave.getName() + " (" + leave.getEmpCode() + ")\n" + leave.getLeaveTypeName() + ", " + leave.getNoOfLeave()
                        + " day(s) from " + DateUtils.getFormattedDate(leave.getFromDate(), "yyyy-MM-dd", "dd MMM, yyyy")
                        + " (" + leave.getLeaveStatus() + ")");
            }
            lvRequests.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        });
        requestListRepo.getOnFailedMutable().observe(this, message -> DialogUtils.showFailureDialog(this, message));
        // The year comes from the device clock, so the list changes at the turn of the year.
        requestListRepo.getLeaveRequestList(this, 1, 0, Calendar.getInstance().get(Calendar.YEAR), "", "", "", "");
    }
}
