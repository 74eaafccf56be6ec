package com.gardavik.activities.store.indent;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Store indents (module 2). Navigation target only: its screen is not part of this app, so it
 * opens empty.
 */
public class IndentsActivity extends AppCompatActivity {
    public static Intent getIntent(Context context) {
        return new Intent(context, IndentsActivity.class);
    }
}
