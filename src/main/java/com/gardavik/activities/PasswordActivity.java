package com.gardavik.activities;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Change password (dashboard and drawer module 499). Navigation target only: its screen is not
 * part of this app, so it opens empty.
 */
public class PasswordActivity extends AppCompatActivity {
    public static Intent getIntent(Context context) {
        return new Intent(context, PasswordActivity.class);
    }
}
