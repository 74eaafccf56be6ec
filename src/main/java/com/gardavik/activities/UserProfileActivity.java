package com.gardavik.activities;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's profile (drawer header). Navigation target only: its screen is not part of this app,
 * so it opens empty.
 */
public class UserProfileActivity extends AppCompatActivity {
    public static Intent getInstance(Activity activity) {
        return new Intent(activity, UserProfileActivity.class);
    }
}
