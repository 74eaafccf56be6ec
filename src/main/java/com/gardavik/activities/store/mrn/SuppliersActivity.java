package com.gardavik.activities.store.mrn;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Suppliers, to add a trip (module 5). Navigation target only: its screen is not part of this app,
 * so it opens empty.
 */
public class SuppliersActivity extends AppCompatActivity {
    public static Intent getIntent(Context context) {
        return new Intent(context, SuppliersActivity.class);
    }
}
