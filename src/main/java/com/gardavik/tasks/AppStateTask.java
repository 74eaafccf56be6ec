/*
 * Checks off the main thread whether this app's own process is running at foreground importance,
 * and hands back the answer as the task's Boolean result. Only the first Context passed to execute
 * is used, reduced to its application context.
 */
package com.gardavik.tasks;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

/**
 * Answers whether the app's process is in the foreground.
 */
@SuppressWarnings("deprecation")
public class AppStateTask extends AsyncTask<Context, Void, Boolean> {

    @Override
    protected Boolean doInBackground(Context... contexts) {
        // Only contexts[0] is read, so execute needs at least one Context.
        Context context = contexts[0].getApplicationContext();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which is treated as not in the foreground.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Both tests must hold, so a process whose name differs from the package name, such as
            // one with a ":" suffix, never counts.
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
