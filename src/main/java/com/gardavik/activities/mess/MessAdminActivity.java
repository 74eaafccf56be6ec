package com.gardavik.activities.mess;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Mess administration (module 510). Navigation target only: its screen is not part of this app, so
 * it opens empty.
 */
public class MessAdminActivity extends AppCompatActivity {
    public static Intent getIntent(Context context) {
        return new Intent(context, MessAdminActivity.class);
    }
}
