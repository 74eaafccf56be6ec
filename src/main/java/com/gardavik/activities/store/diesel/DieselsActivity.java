package com.gardavik.activities.store.diesel;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Diesel slips (module 9). Navigation target only: its screen is not part of this app, so it opens
 * empty.
 */
public class DieselsActivity extends AppCompatActivity {
    public static Intent getIntent(Context context) {
        return new Intent(context, DieselsActivity.class);
    }
}
