/*
 * Uses two views from the shared layout: a RecyclerView of leave balances and a ListView of leave
 * applications. The only request made here is getLeaveList for the current year. The balances and
 * the applications arrive through the repo's separate observables, and the failure observable
 * shows a dialog.
 */
package com.gardavik.activities.hr.leave;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;
import com.gardavik.adapters.hr.attendance.BalanceLeaveRecyclerAdapter;
import com.gardavik.models.hr.LeaveModel;
import com.gardavik.repos.hr.LeaveListRepo;
import com.gardavik.utils.DateUtils;
import com.gardavik.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The user's leave balances per type (applied / remaining) and their leave applications of this year.
 */
public class LeaveStatusActivity extends AppCompatActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, LeaveStatusActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hr_list);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("Leave Status");
        RecyclerView rvBalance = findViewById(R.id.rv_list);
        rvBalance.setLayoutManager(new LinearLayoutManager(this));
        ListView lvLeaves = findViewById(R.id.lv_list);

        LeaveListRepo leaveListRepo = new LeaveListRepo(this);
        leaveListRepo.getConsumeLeaveMutable().observe(this, list ->
                rvBalance.setAdapter(new BalanceLeaveRecyclerAdapter(this, new ArrayList<>(list))));
        leaveListRepo.getLeaveListMutable().observe(this, list -> {
            ArrayList<String> rows = new ArrayList<>();
            for (LeaveModel leave : list) {
                // An example row is "Sick: 04 Mar - 06 Mar, 2024 (Approved)\nfever"; only the end
                // date carries the year.
                rows.add(leave.getLeaveType() + ": " + DateUtils.getFormattedDate(leave.getFromDate(), "yyyy-MM-dd", "dd MMM")
                        + " - " + DateUtils.getFormattedDate(leave.getToDate(), "yyyy-MM-dd", "dd MMM, yyyy")
                        + " (" + leave.getLeaveStatus() + ")\n" + leave.getLeaveReason());
            }
            lvLeaves.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        });
        leaveListRepo.getOnFailedMutable().observe(this, message -> DialogUtils.showFailureDialog(this, message));
        // The year comes from the device clock.
        leaveListRepo.getLeaveList(this, 0, Calendar.getInstance().get(Calendar.YEAR), "");
    }
}
