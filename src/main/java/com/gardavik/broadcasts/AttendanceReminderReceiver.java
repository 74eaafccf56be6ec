/*
 * Turns each shift alarm into one high-priority notification. The boolean extra picks the check-in
 * or check-out wording. On Android 8 and later the channel is created first, and a tap launches
 * the app through its launcher intent. Both reminders share one notification id, so a later
 * reminder replaces an earlier one that is still showing.
 */
package com.gardavik.broadcasts;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.gardavik.R;

/**
 * Receives the shift alarms HomeActivity sets. Extra "CALLER" true is the check-in reminder at
 * shift start, false the check-out reminder at shift end; a tap opens the app.
 */
public class AttendanceReminderReceiver extends BroadcastReceiver {

    public static final String CHANNEL_ID = "attendance_reminder";
    /**
     * Serves both as the notification id and as the PendingIntent request code.
     */
    public static final int NOTIFICATION_ID = 989;

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without the extra counts as a check-in reminder.
        boolean checkIn = intent.getBooleanExtra("CALLER", true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating one again with the same id leaves the user's
        // settings for it unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Attendance reminders",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        // Null when the package has no launcher activity, and the notification then has no tap
        // action.
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent contentIntent = open == null ? null : PendingIntent.getActivity(context, NOTIFICATION_ID, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(checkIn ? "Time to check in" : "Time to check out")
                .setContentText(checkIn ? "Your shift has started. Mark your check-in."
                        : "Your shift is over. Mark your check-out.")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
