package com.gardavik.adapters;

import android.content.Context;

import com.gardavik.models.enums.ModuleModel;
import com.gardavik.models.mess.MessUserPermission;

import java.util.ArrayList;

/**
 * The "My workplace" grid: the cards RolesManager.getHrModulesnewForDashboard builds from the
 * company config, shown and opened as DashboardAdapter shows and opens its cards.
 */
public class DashboardAdapterNew extends DashboardAdapter {

    public DashboardAdapterNew(Context context, ArrayList<ModuleModel> moduleModels,
                               boolean isTintColorEnable, ArrayList<MessUserPermission> rolePermissionList,
                               boolean isSupervisorAttendancePermission,
                               OnPendingAttendanceListener onPendingAttendanceListener) {
        super(context, moduleModels, isTintColorEnable, rolePermissionList, isSupervisorAttendancePermission,
                onPendingAttendanceListener);
    }

    /** Implemented by the host, as DashboardAdapter's listener is. */
    public interface OnPendingAttendanceListener extends DashboardAdapter.OnPendingAttendanceListener {
    }
}
