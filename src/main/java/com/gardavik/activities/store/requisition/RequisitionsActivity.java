package com.gardavik.activities.store.requisition;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Store requisitions (module 1). Navigation target only: its screen is not part of this app, so it
 * opens empty.
 */
public class RequisitionsActivity extends AppCompatActivity {
    public static Intent getIntent(Context context) {
        return new Intent(context, RequisitionsActivity.class);
    }
}
