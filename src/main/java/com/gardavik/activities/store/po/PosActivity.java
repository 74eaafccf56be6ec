package com.gardavik.activities.store.po;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Purchase orders (module 3). Navigation target only: its screen is not part of this app, so it
 * opens empty.
 */
public class PosActivity extends AppCompatActivity {
    public static Intent getIntent(Context context) {
        return new Intent(context, PosActivity.class);
    }
}
