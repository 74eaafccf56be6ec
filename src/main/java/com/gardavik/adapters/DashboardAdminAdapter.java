/*
 * Binds a list of admin summary models to cards inflated from row_dashboard_admin, one card per
 * entry in list order. getItemCount reports the list size, and each holder looks up its title and
 * count views once. onBindViewHolder then fills those views from the model at the given position,
 * reading the host's list at bind time.
 */
package com.gardavik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;
import com.gardavik.models.DashboardAdminModel;
import com.gardavik.utils.StringUtils;

import java.util.ArrayList;

/**
 * The admin's summary cards: what is counted and how many. The list is kept as passed, so the
 * host refills it and notifies.
 */
public class DashboardAdminAdapter extends RecyclerView.Adapter<DashboardAdminAdapter.AdminCardViewHolder> {

    private final Context context;
    private final ArrayList<DashboardAdminModel> dashboardAdminModels;

    public DashboardAdminAdapter(Context context, ArrayList<DashboardAdminModel> dashboardAdminModels) {
        this.context = context;
        this.dashboardAdminModels = dashboardAdminModels;
    }

    @NonNull
    @Override
    public AdminCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while the
        // parent still supplies the layout params.
        return new AdminCardViewHolder(LayoutInflater.from(context).inflate(R.layout.row_dashboard_admin, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdminCardViewHolder holder, int position) {
        DashboardAdminModel model = dashboardAdminModels.get(position);
        holder.tvTitle.setText(StringUtils.checkEmptyOrNullReturnHyphen(model.getName()));
        // String.valueOf turns the count into text. An int passed straight to setText would be
        // read as a string resource id.
        holder.tvCount.setText(String.valueOf(model.getCount()));
    }

    @Override
    public int getItemCount() {
        return dashboardAdminModels.size();
    }

    static class AdminCardViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvCount;

        AdminCardViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvCount = itemView.findViewById(R.id.tv_count);
        }
    }
}
