package com.gardavik.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;
import com.gardavik.activities.loan.LoanSelectionMainActivity;
import com.gardavik.activities.mess.MessAdminActivity;
import com.gardavik.activities.mess.MessUserActivity;
import com.gardavik.activities.odexpense.UserODSelectionActivity;
import com.gardavik.activities.recruitment.CandidateTrackerActivity;
import com.gardavik.activities.reimbrusement.UserReimbursementActivity;
import com.gardavik.activities.taskmanagement.TaskManagementMainActivity;
import com.gardavik.activities.tax.itDeclration.TaxActivity;
import com.gardavik.facerecognition.AdvancedAttendanceFaceRecognitionActivity;
import com.gardavik.models.enums.ModuleModel;
import com.gardavik.models.mess.MessUserPermission;
import com.gardavik.utils.AppUtils;
import com.gardavik.utils.DialogUtils;
import com.gardavik.utils.NumericUtils;

import java.util.ArrayList;

/**
 * The "My workplace" grid: the cards RolesManager.getHrModulesnewForDashboard builds from the
 * company config (OD, reimbursement, tasks, loans, advances, recruitment, taxation, mess, face
 * attendance). A tap opens the card's screen; ids without a screen do nothing.
 */
public class DashboardAdapterNew extends RecyclerView.Adapter<DashboardAdapterNew.DashboardViewHolder> {

    private final Context context;
    private final ArrayList<ModuleModel> moduleModels;
    private final boolean isTintColorEnable;

    public DashboardAdapterNew(Context context, ArrayList<ModuleModel> moduleModels,
                               boolean isTintColorEnable, ArrayList<MessUserPermission> rolePermissionList,
                               boolean isSupervisorAttendancePermission,
                               OnPendingAttendanceListener onPendingAttendanceListener) {
        this.context = context;
        this.moduleModels = moduleModels;
        this.isTintColorEnable = isTintColorEnable;
    }

    @NonNull
    @Override
    public DashboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DashboardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dashboard, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DashboardViewHolder holder, int position) {
        ModuleModel moduleModel = moduleModels.get(position);
        holder.tvTitle.setText(moduleModel.getModuleName());
        if (moduleModel.getDrawable() != -1) {
            holder.ivNavIcon.setImageResource(moduleModel.getDrawable());
        }
        if (isTintColorEnable) {
            holder.ivNavIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }
    }

    @Override
    public int getItemCount() {
        return moduleModels.size();
    }

    /**
     * Implemented by the host with DashboardAdapter's listener; none of these cards marks
     * attendance, so this adapter never calls it.
     */
    public interface OnPendingAttendanceListener {
        void onPendingAttendanceClick();
    }

    class DashboardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView ivNavIcon;
        private final TextView tvTitle;

        DashboardViewHolder(View itemView) {
            super(itemView);
            ivNavIcon = itemView.findViewById(R.id.iv_nav_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int moduleId = NumericUtils.parseInt(moduleModels.get(getAdapterPosition()).getModuleId());
            switch (moduleId) {
                case 508:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (AppUtils.checkPermissions((Activity) context, true)) {
                            context.startActivity(AdvancedAttendanceFaceRecognitionActivity.getInstance(context));
                        }
                    } else {
                        DialogUtils.showAlert(context, "Biometric Check-In Check-Out not supported in your device");
                    }
                    break;
                case 509:
                    context.startActivity(LoanSelectionMainActivity.Companion.getInstance(context, 1));
                    break;
                case 578:
                    context.startActivity(LoanSelectionMainActivity.Companion.getInstance(context, 2));
                    break;
                case 510:
                    context.startActivity(MessAdminActivity.getIntent(context));
                    break;
                case 511:
                    context.startActivity(MessUserActivity.getIntent(context));
                    break;
                case 512:
                    context.startActivity(CandidateTrackerActivity.getIntent(context));
                    break;
                case 513:
                    context.startActivity(TaskManagementMainActivity.Companion.getInstance(context));
                    break;
                case 515:
                    context.startActivity(UserReimbursementActivity.Companion.getInstance(context));
                    break;
                case 516:
                    context.startActivity(new Intent(context, UserODSelectionActivity.class));
                    break;
                case 900:
                    context.startActivity(new Intent(context, TaxActivity.class));
                    break;
                default:
                    break;
            }
        }
    }
}
