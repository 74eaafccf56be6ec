package com.gardavik.activities.store.trip;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Scan a trip QR code (module 5). Navigation target only: its screen is not part of this app, so
 * it opens empty.
 */
public class AddQRTripActivity extends AppCompatActivity {
    public static Intent getIntent(Context context) {
        return new Intent(context, AddQRTripActivity.class);
    }
}
