/*
 * Binds a list of leave-type records into rows that show the type code, then the applied and
 * remaining amounts as "applied/remaining". onCreateViewHolder inflates each row once per holder.
 * onBindViewHolder then fills the main and the shadow text views with the same values, using fmt
 * to drop decimals from whole numbers. The divider under a row is hidden only at the last
 * position. While binding, the adapter also reads the company config list from preferences and
 * logs details of one named entry, without changing what the row shows.
 */
package com.gardavik.adapters.hr.attendance;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;
import com.gardavik.models.companyConfig.CompanyConfigVariablesModel;
import com.gardavik.models.hr.LeaveTypeModel;
import com.gardavik.utils.PreferenceUtils;
import com.gardavik.utils.StringUtils;

import java.util.ArrayList;

public class BalanceLeaveRecyclerAdapter extends RecyclerView.Adapter<BalanceLeaveRecyclerAdapter.BalanceLeaveViewHolder> {
    private Context context;
    private ArrayList<LeaveTypeModel> leaveTypeList;
    /**
     * Filled during binding from the config list that PreferenceUtils returns.
     */
    private ArrayList<CompanyConfigVariablesModel> companyConfigVariablesModelArrayList = new ArrayList<>();

    public BalanceLeaveRecyclerAdapter(Context context, ArrayList<LeaveTypeModel> leaveTypeList) {
        this.context = context;
        this.leaveTypeList = leaveTypeList;
    }

    @Override
    public BalanceLeaveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_hr_balance_leave, parent, false);
        return new BalanceLeaveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BalanceLeaveViewHolder holder, int position) {
        // Values are read straight from the list given to the constructor, so the caller must
        // notify the adapter after changing that list.
        holder.tvLeaveType.setText(leaveTypeList.get(position).getCode() + ":");

        // The shadow and main views get identical text: applied 2.0 and remaining 5.5 show "2" and
        // "/5.50" in both pairs.
        holder.tvShadowAppliedLeave.setText(fmt(leaveTypeList.get(position).getAppliedLeave()) + "");
        holder.tvShadowBalanceLeave.setText("/" + fmt(leaveTypeList.get(position).getRemainingLeave()));
        holder.tvAppliedLeave.setText(fmt(leaveTypeList.get(position).getAppliedLeave()) + "");
        holder.tvBalanceLeave.setText("/" + fmt(leaveTypeList.get(position).getRemainingLeave()));


        // Both branches are needed because a recycled holder keeps the divider visibility set for
        // its earlier position.
        if (position == leaveTypeList.size() - 1) {
            holder.viewDivider.setVisibility(View.GONE);
        } else {
            holder.viewDivider.setVisibility(View.VISIBLE);
        }

        // Any exception while reading or scanning the config is caught and printed, so binding of
        // the row still completes.
        try {
            if (PreferenceUtils.getCompanyConfigVariablesList(context) != null) {
                Log.d("list", String.valueOf(PreferenceUtils.getCompanyConfigVariablesList(context)));

                companyConfigVariablesModelArrayList.addAll(PreferenceUtils.getCompanyConfigVariablesList(context));
                if (companyConfigVariablesModelArrayList != null && companyConfigVariablesModelArrayList.size() > 0) {
                    for (int i = 0; i < companyConfigVariablesModelArrayList.size(); i++) {
                        if (companyConfigVariablesModelArrayList.get(i).getName().equals("LEAVE_TYPE_DISABLED_SL37_CL38_EL39_COA_40")) {

                            if (!StringUtils.checkEmptyOrNull(String.valueOf(companyConfigVariablesModelArrayList.get(i).getValue())).equalsIgnoreCase("")) {

                                Log.d("vale", String.valueOf(String.valueOf(companyConfigVariablesModelArrayList.get(i).getValue()).contains("40")));
                                Log.d("vale", String.valueOf(companyConfigVariablesModelArrayList.get(i).getName()));

                            }

                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return leaveTypeList.size();
    }

    /**
     * Whole values lose their decimals and all others keep two, decided by the test d == (long) d:
     * 3.0 gives "3", 2.5 gives "2.50" and 1.333 gives "1.33". String.format uses the default
     * locale, so the decimal separator can differ by device.
     */
    private String fmt(double d)
    {
       if(d == (long) d)
           return String.format("%d",(long)d);
        else
            return String.format("%.2f",d);
    }

    //Inner class with ViewHolder
    class BalanceLeaveViewHolder extends RecyclerView.ViewHolder {
        /**
         * Two pairs of views, the main ids and the ids ending in "1", hold the same applied and
         * balance text.
         */
        private TextView tvLeaveType, tvAppliedLeave, tvShadowAppliedLeave, tvBalanceLeave, tvShadowBalanceLeave;
        private View viewDivider;

        public BalanceLeaveViewHolder(View itemView) {
            super(itemView);

            tvLeaveType = itemView.findViewById(R.id.tv_leave_type);
            tvAppliedLeave = itemView.findViewById(R.id.tv_applied_leave);
            tvBalanceLeave = itemView.findViewById(R.id.tv_balance_leave);
            tvShadowAppliedLeave = itemView.findViewById(R.id.tv_applied_leave1);
            tvShadowBalanceLeave = itemView.findViewById(R.id.tv_balance_leave1);
            viewDivider = itemView.findViewById(R.id.view_divider);

        }
    }
}
