package com.gardavik.repos;

import android.content.Context;

/**
 * Attendance requests of the home screen. Its details call is made by AttendanceOfflineRepo and
 * the queued punches by AttendanceSyncingClass, so only cancelling is left here.
 */
public class AttendanceRepo extends AppBaseRepo {

    public AttendanceRepo(Context context) {
        initialiseSuper();
    }

    @Override
    public void reset() {
        cancelRequests();
    }
}
