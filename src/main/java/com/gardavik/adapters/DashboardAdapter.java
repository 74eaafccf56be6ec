/*
 * Shows the dashboard's modules as RecyclerView rows and opens the matching screen when a row is
 * tapped. The caller's module list drives both sides: binding reads each entry's name and icon,
 * and the click handler reads the same entry's id and switches on it. The host context must be a
 * HomeActivity, because clicks cast it to call runOnUiThread and requestLogout. The attendance
 * module also uses the supervisor flag, a saved preference for pending offline attendance and the
 * listener before it opens a screen.
 */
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
import com.gardavik.activities.AddressBookActivity;
import com.gardavik.activities.HolidayListMainActivity;
import com.gardavik.activities.HomeActivity;
import com.gardavik.activities.PasswordActivity;
import com.gardavik.activities.SitesActivity;
import com.gardavik.activities.hr.PaySlipActivity;
import com.gardavik.activities.hr.attendance.AttendanceMainActivity;
import com.gardavik.activities.hr.attendance.MarkAttendanceActivity;
import com.gardavik.activities.hr.attendance.ViewAttendanceListActivity;
import com.gardavik.activities.hr.leave.HRNotificationActivity;
import com.gardavik.activities.hr.leave.HRRequestMainActivity;
import com.gardavik.activities.loan.LoanSelectionMainActivity;
import com.gardavik.activities.mess.MessAdminActivity;
import com.gardavik.activities.mess.MessUserActivity;
import com.gardavik.activities.myTeam.MyTeamSelectionActivity;
import com.gardavik.activities.odexpense.UserODSelectionActivity;
import com.gardavik.activities.planning.dpr.DprsActivity;
import com.gardavik.activities.pnm.services.ServicesActivity;
import com.gardavik.activities.pnm.state.StatesActivity;
import com.gardavik.activities.recruitment.CandidateTrackerActivity;
import com.gardavik.activities.reimbrusement.UserReimbursementActivity;
import com.gardavik.activities.store.diesel.DieselsActivity;
import com.gardavik.activities.store.indent.IndentsActivity;
import com.gardavik.activities.store.mrn.SuppliersActivity;
import com.gardavik.activities.store.po.PosActivity;
import com.gardavik.activities.store.requisition.RequisitionsActivity;
import com.gardavik.activities.store.transfer.GatePassesActivity;
import com.gardavik.activities.store.transfer.TransfersActivity;
import com.gardavik.activities.store.trip.AddQRTripActivity;
import com.gardavik.activities.taskmanagement.TaskManagementMainActivity;
import com.gardavik.activities.tax.itDeclration.TaxActivity;
import com.gardavik.activities.weekOff.WeekOffMainSelectionActivity;
import com.gardavik.facerecognition.AdvancedAttendanceFaceRecognitionActivity;
import com.gardavik.models.ChoiceModel;
import com.gardavik.models.enums.ModuleModel;
import com.gardavik.models.liteEmployee.ValidateOTPResponseModel;
import com.gardavik.models.mess.MessUserPermission;
import com.gardavik.utils.AppUtils;
import com.gardavik.utils.DialogUtils;
import com.gardavik.utils.NumericUtils;
import com.gardavik.utils.PreferenceUtils;
import com.gardavik.utils.ViewUtils;

import java.util.ArrayList;

/**
 * Each row is one ModuleModel from the list passed in. The adapter keeps a reference to the
 * caller's list, not a copy, so later edits to that list change what is shown and clicked.
 */
public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.DashboardViewHolder> {

    /**
     * Must be a HomeActivity. onClick casts it without a check, so any other Context fails with a
     * ClassCastException on the first tap.
     */
    private Context context;
    private ArrayList<ModuleModel> moduleModels;
    private ArrayList<MessUserPermission> rolePermissionList;
    /**
     * When true, the attendance module (id 501) opens the supervisor attendance screen and skips
     * the location and pending-sync checks.
     */
    private boolean isSupervisorAttendancePermission;
    /**
     * When true, binding puts the colorPrimaryDark filter on every row's icon.
     */
    private boolean isTintColorEnable;
    private ValidateOTPResponseModel validateOTPResponseModel;
    /**
     * Called only from the attendance branch when an offline attendance is still waiting to sync.
     * A null listener would throw there.
     */
    private OnPendingAttendanceListener onPendingAttendanceListener;

    public DashboardAdapter(Context context, ArrayList<ModuleModel> moduleModels,
                            boolean isTintColorEnable, ArrayList<MessUserPermission> rolePermissionList,
                            boolean isSupervisorAttendancePermission,
                            OnPendingAttendanceListener onPendingAttendanceListener) {
        this.context = context;
        this.moduleModels = moduleModels;
        this.isTintColorEnable = isTintColorEnable;
        this.rolePermissionList = rolePermissionList;
        this.isSupervisorAttendancePermission = isSupervisorAttendancePermission;
        this.onPendingAttendanceListener = onPendingAttendanceListener;
    }

    @NonNull
    @Override
    public DashboardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new DashboardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dashboard, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DashboardViewHolder holder, int position) {
        // Any exception while binding, such as a bad drawable id, is only printed. The row then
        // keeps whatever parts were set before the failure.
        try {
            holder.tvTitle.setText(moduleModels.get(position).getModuleName());
            // A drawable of -1 means the module has no icon, so the row's image is cleared.
            if (moduleModels.get(position).getDrawable() != -1) {
                holder.ivNavIcon.setImageResource(moduleModels.get(position).getDrawable());
            } else {
                // Clearing is needed because holders are recycled. Without it, a row with no icon
                // would show the previous row's image.
                holder.ivNavIcon.setImageDrawable(null);
            }
            // The flag is fixed for the adapter's lifetime, so every row gets the same treatment
            // and no filter ever needs removing.
            if (isTintColorEnable) {
                holder.ivNavIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size. A null list would throw here.
        return moduleModels.size();
    }

    /**
     * Lets the host react when the user taps attendance while an earlier offline attendance is
     * still unsynced.
     */
    public interface OnPendingAttendanceListener {
        void onPendingAttendanceClick();
    }

    /**
     * Non-static inner class, so it reads the adapter's context, list and flags directly.
     */
    class DashboardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView ivNavIcon;
        private TextView tvTitle, tvCount;

        DashboardViewHolder(View itemView) {
            super(itemView);
            ivNavIcon = itemView.findViewById(R.id.iv_nav_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvCount = itemView.findViewById(R.id.tv_count);
            // The whole row is the tap target, not just the icon or title.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position can be NO_POSITION while an item is being removed or before layout. The
            // early return keeps moduleModels.get from being called with -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The module id is stored as a string and parsed here, so "501" becomes 501. An id
            // that matches no case does nothing.
            int moduleId = NumericUtils.parseInt(moduleModels.get(position).getModuleId());
            ((HomeActivity) context).runOnUiThread(() -> {
                // onClick already runs on the main thread, so runOnUiThread runs this block at
                // once rather than posting it.
                switch (moduleId) {
                    case 1:
                        context.startActivity(RequisitionsActivity.getIntent(context));
                        break;
                    case 2:
                        context.startActivity(IndentsActivity.getIntent(context));
                        break;
                    case 3:
                        context.startActivity(PosActivity.getIntent(context));
                        break;
                    case 4:
                        // Ids 4, 6, 7 and 8 open no screen; they only show a "Coming Soon" toast.
                        ViewUtils.makeToast(context, "Coming Soon");
                        break;
                    case 5:
                        // The trip module asks the user to choose first. Each ChoiceModel pairs a
                        // label with the action that starts its screen, and DialogUtils shows the
                        // options.
                        ArrayList<ChoiceModel> choices = new ArrayList<>();
                        choices.add(new ChoiceModel("Add Trip", () -> context.startActivity(SuppliersActivity.getIntent(context))));
                        choices.add(new ChoiceModel("Scan Trip QR", () -> context.startActivity(AddQRTripActivity.getIntent(context))));
                        DialogUtils.showChoices(context, choices);
                        break;
                    case 7:
                        ViewUtils.makeToast(context, "Coming Soon");
                        break;
                    case 6:
                    case 8:
                        ViewUtils.makeToast(context, "Coming Soon");
                        break;
                    case 9:
                        context.startActivity(DieselsActivity.getIntent(context));
                        break;
                    case 13:
                        // Same two-option pattern: stock transfers or transfer gate passes.
                        ArrayList<ChoiceModel> transferChoices = new ArrayList<>();
                        transferChoices.add(new ChoiceModel("Stock Transfers", () -> context.startActivity(TransfersActivity.getIntent(context))));
                        transferChoices.add(new ChoiceModel("Transfers Gatepass", () -> context.startActivity(GatePassesActivity.getIntent(context))));
                        DialogUtils.showChoices(context, transferChoices);
                        break;
                    case 14:
                        context.startActivity(StatesActivity.getIntent(context));
                        break;
                    case 15:
                        context.startActivity(ServicesActivity.getIntent(context));
                        break;
                    case 497:
                        // The sites screen is started with SHOULD_SHOW_LOGOUT set to false in the
                        // intent extras.
                        Intent siteIntent = new Intent(context, SitesActivity.class);
                        siteIntent.putExtra("SHOULD_SHOW_LOGOUT", false);
                        context.startActivity(siteIntent);
                        break;
                    case 498:
                        context.startActivity(AddressBookActivity.getIntent(context));
                        break;
                    case 499:
                        context.startActivity(PasswordActivity.getIntent(context));
                        break;
                    // Logout is handed to the host activity, which again relies on the context
                    // being a HomeActivity.
                    case 500:
                        ((HomeActivity) context).requestLogout();
                        break;
                    case 501:
                        // The checks run in a fixed order. Supervisors go straight to the
                        // attendance main screen. Anyone else needs location on, then no pending
                        // offline attendance. Example: a non-supervisor with GPS on and the
                        // pending flag true gets the listener callback and an alert, and no screen
                        // opens.
                        if (isSupervisorAttendancePermission) {
                            context.startActivity(AttendanceMainActivity.Companion.getInstance(context, isSupervisorAttendancePermission));
                            break;
                        }
                        // When location is off, the GPS alert is shown and nothing else happens,
                        // even if an attendance is pending.
                        if (!DialogUtils.checkLocation(context)) {
                            DialogUtils.showAlertMessageNoGps(context);
                            break;
                        }
                        if (PreferenceUtils.getBoolean(context, "is_offline_attendance_pending")) {
                            onPendingAttendanceListener.onPendingAttendanceClick();
                            DialogUtils.showAlert(context, "Your last attendance still pending, please wait for sync.");
                            // Returning here ends the lambda the same way break would, because
                            // nothing follows the switch.
                            return;
                        }
                        // Reached only by non-supervisors with location on and no pending offline
                        // attendance.
                        context.startActivity(MarkAttendanceActivity.Companion.getIntent(context));
                        break;
                    case 502:
                        context.startActivity(HRNotificationActivity.getIntent(context));
                        break;
                    case 503:
                        // Modules 503 and 504 open the same screen and differ only in the int
                        // passed, 0 here and 1 below.
                        context.startActivity(HRRequestMainActivity.Companion.getInstance(context, 0));
                        break;
                    case 504:
                        context.startActivity(HRRequestMainActivity.Companion.getInstance(context, 1));
                        break;
                    case 505:
                        context.startActivity(ViewAttendanceListActivity.getIntent(context));
                        break;
                    case 506:
                        context.startActivity(PaySlipActivity.getInstance(context));
                        break;
                    case 507:
                        context.startActivity(HolidayListMainActivity.Companion.getInstance(context));
                        break;
                    case 508:
                        // Face check-in needs API 28 (Android P) or higher; older devices get an
                        // alert instead. On newer devices the screen opens only when
                        // AppUtils.checkPermissions returns true, and this code opens nothing
                        // otherwise. The context is cast to Activity for that call.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (AppUtils.checkPermissions((Activity) context, true)) {
                                context.startActivity(AdvancedAttendanceFaceRecognitionActivity.getInstance(context));
                            }
                        } else
                            DialogUtils.showAlert(context, "Biometric Check-In Check-Out not supported in your device");
                        break;
                    case 509:
                        // Modules 509 and 578 share the loan selection screen and pass 1 and 2
                        // respectively. Case order in the switch does not matter.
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
                    case 495:
                        context.startActivity(DprsActivity.getIntent(context));
                        break;
                    case 512:
                        context.startActivity(CandidateTrackerActivity.getIntent(context));
                        break;
                    case 513:
                        context.startActivity(TaskManagementMainActivity.Companion.getInstance(context));
                        break;
                    case 791:
                        context.startActivity(WeekOffMainSelectionActivity.Companion.getInstance(context));
                        break;
                    case 945:
                        context.startActivity(MyTeamSelectionActivity.Companion.getInstance(context));
                        break;
                    case 515:
                        context.startActivity(UserReimbursementActivity.Companion.getInstance(context));
                        break;
                    case 516:
                        // These two screens are started with plain explicit intents and no extras,
                        // unlike most cases, which use each activity's own intent factory.
                        context.startActivity(new Intent(context, UserODSelectionActivity.class));
                        break;
                    case 900:
                        context.startActivity(new Intent(context, TaxActivity.class));
                        break;
                }
            });
        }
    }
}
