package com.gardavik.activities.pnm.state;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plant and machinery states (module 14). Navigation target only: its screen is not part of this
 * app, so it opens empty.
 */
public class StatesActivity extends AppCompatActivity {
    public static Intent getIntent(Context context) {
        return new Intent(context, StatesActivity.class);
    }
}
