package com.gardavik.activities.hr;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's pay slips (module 506). Navigation target only: its screen is not part of this app,
 * so it opens empty.
 */
public class PaySlipActivity extends AppCompatActivity {
    public static Intent getInstance(Context context) {
        return new Intent(context, PaySlipActivity.class);
    }
}
