/*
 * Site selection screen, built in code as a single "Sites" title; EXTRA_FROM_LOGIN is an intent
 * extra key whose value is its own name.
 */
package com.gardavik.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Site selection (reached after login and from the dashboard).
 */
public class SitesActivity extends AppCompatActivity {

    public static final String EXTRA_FROM_LOGIN = "EXTRA_FROM_LOGIN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Sites");
        setContentView(title);
    }
}
