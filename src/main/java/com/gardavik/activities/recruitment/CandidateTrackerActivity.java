package com.gardavik.activities.recruitment;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Recruitment candidate tracker (module 512). Navigation target only: its screen is not part of
 * this app, so it opens empty.
 */
public class CandidateTrackerActivity extends AppCompatActivity {
    public static Intent getIntent(Context context) {
        return new Intent(context, CandidateTrackerActivity.class);
    }
}
