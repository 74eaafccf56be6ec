package com.gardavik.activities.store.transfer;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Transfer gate passes (module 13). Navigation target only: its screen is not part of this app, so
 * it opens empty.
 */
public class GatePassesActivity extends AppCompatActivity {
    public static Intent getIntent(Context context) {
        return new Intent(context, GatePassesActivity.class);
    }
}
