package com.gardavik.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gardavik.R;
import com.gardavik.utils.AppUtils;

/**
 * The launcher: shows the app, then goes to login, site selection or home by the stored login
 * status (AppUtils.decideLaunchingActivity).
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        AppUtils.decideLaunchingActivity(this);
    }
}
