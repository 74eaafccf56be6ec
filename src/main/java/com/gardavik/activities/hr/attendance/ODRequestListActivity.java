/*
 * Fetches the OD requests through ODRequestViewModel, flattens them into rows with date headers,
 * and shows them in a RecyclerView whose adapter holds the same requestList instance. onCreate
 * wires the views and the two observers, and onStart asks for page 1 each time the screen becomes
 * visible, so the list reloads after the details screen closes. The title, the user type sent with
 * the request and the adapter come from three package-private hooks, which ODStatusActivity
 * overrides to reuse this flow. The approve, reject and row-click callbacks all open the approver
 * details screen.
 */
package com.gardavik.activities.hr.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;
import com.gardavik.adapters.hr.attendance.ODRequestRecyclerAdapter;
import com.gardavik.models.hr.ODRequestModel;
import com.gardavik.repos.hr.attendance.ODRequestRepo;
import com.gardavik.utils.DialogUtils;
import com.gardavik.viewmodels.hr.ODRequestViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The OD requests the user approves, newest day first under date headers; a request opens its
 * details, where it is approved or rejected.
 */
public class ODRequestListActivity extends AppCompatActivity implements ODRequestRecyclerAdapter.OnItemClickClickLister {

    /**
     * Final and handed to the adapter once; the observer refills it in place, so the adapter keeps
     * seeing the current rows.
     */
    private final ArrayList<ODRequestModel> requestList = new ArrayList<>();
    private ODRequestViewModel requestViewModel;

    public static Intent getIntent(Context context) {
        return new Intent(context, ODRequestListActivity.class);
    }

    /** The requests in their (newest first) order, each day's preceded by a header row. */
    static ArrayList<ODRequestModel> withDateHeaders(List<ODRequestModel> list) {
        ArrayList<ODRequestModel> rows = new ArrayList<>();
        for (ODRequestModel model : list) {
            // A header is added only when the date differs from the last row's date, so the input
            // must already be grouped by date. Dates A, A, B give header A, A, A, header B, B; the
            // same date coming back after another would get a second header. equals is called on
            // each model's applied date, so it must be non-null.
            if (rows.isEmpty() || !model.getAppliedDate().equals(rows.get(rows.size() - 1).getAppliedDate())) {
                ODRequestModel header = new ODRequestModel();
                header.setHeader(true);
                header.setAppliedDate(model.getAppliedDate());
                rows.add(header);
            }
            rows.add(model);
        }
        return rows;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hr_list);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(getTitleText());
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter comes from the overridable hook and is typed as RecyclerView.Adapter<?> so a
        // subclass's adapter fits.
        RecyclerView.Adapter<?> adapter = createAdapter(requestList);
        recyclerView.setAdapter(adapter);

        // The factory supplies the repo, and the ViewModelProvider keeps the ViewModel across
        // configuration changes.
        requestViewModel = new ViewModelProvider(this, new ODRequestViewModel.Factory(new ODRequestRepo(this)))
                .get(ODRequestViewModel.class);
        requestViewModel.getOdExpenseListMutable().observe(this, list -> {
            requestList.clear();
            // The whole list is rebuilt with headers on each emission, so a full
            // notifyDataSetChanged follows.
            requestList.addAll(withDateHeaders(list));
            adapter.notifyDataSetChanged();
        });
        requestViewModel.getOnFailedMutable().observe(this, message -> DialogUtils.showFailureDialog(this, message));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The user type comes from the hook, so the same request serves the approver and the user
        // screens.
        requestViewModel.getODExpenseListList(this, 1, null, null, getUserType(), "", "");
    }

    String getTitleText() {
        return "OD Requests";
    }

    String getUserType() {
        return "APPROVER";
    }

    RecyclerView.Adapter<?> createAdapter(ArrayList<ODRequestModel> list) {
        return new ODRequestRecyclerAdapter(this, list, this);
    }

    @Override
    public void onApproveClick(ODRequestModel leaveRequestModel) {
        // Approve and reject do not act here; both open the details screen, where the decision is
        // made.
        onClickForDetails(leaveRequestModel);
    }

    @Override
    public void onRejectClick(ODRequestModel leaveRequestModel) {
        onClickForDetails(leaveRequestModel);
    }

    @Override
    public void onClickForDetails(ODRequestModel leaveRequestModel) {
        startActivity(ODRequestDetailsForApproverActivity.getInstance(this, leaveRequestModel));
    }
}
