package com.gardavik.activities.pnm.services;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plant and machinery services (module 15). Navigation target only: its screen is not part of this
 * app, so it opens empty.
 */
public class ServicesActivity extends AppCompatActivity {
    public static Intent getIntent(Context context) {
        return new Intent(context, ServicesActivity.class);
    }
}
