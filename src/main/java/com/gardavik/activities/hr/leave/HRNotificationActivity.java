package com.gardavik.activities.hr.leave;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * HR notifications (dashboard module 502). Navigation target only: its screen is not part of this
 * app, so it opens empty.
 */
public class HRNotificationActivity extends AppCompatActivity {
    public static Intent getIntent(Context context) {
        return new Intent(context, HRNotificationActivity.class);
    }
}
