package com.gardavik.activities.planning.dpr;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Daily progress reports (module 495). Navigation target only: its screen is not part of this app,
 * so it opens empty.
 */
public class DprsActivity extends AppCompatActivity {
    public static Intent getIntent(Context context) {
        return new Intent(context, DprsActivity.class);
    }
}
