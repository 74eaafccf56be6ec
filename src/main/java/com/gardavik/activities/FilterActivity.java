/*
 * Filter screen for the store lists, built in code as a single "Filter" title rather than from a
 * layout resource. The constants are the keys of its intent extras.
 */
package com.gardavik.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Filter screen of the store lists.
 */
public class FilterActivity extends AppCompatActivity {

    /**
     * Each key's value is its own name, so a caller and this screen match by sharing these
     * constants.
     */
    public static final String INTENT_EXTRA_PROJECT = "INTENT_EXTRA_PROJECT";
    public static final String INTENT_EXTRA_MODULE_ID = "INTENT_EXTRA_MODULE_ID";
    public static final String INTENT_EXTRA_PERMISSION_ID = "INTENT_EXTRA_PERMISSION_ID";
    public static final String INTENT_EXTRA_SHOW_OPTIONS = "INTENT_EXTRA_SHOW_OPTIONS";
    public static final String INTENT_EXTRA_FILTER_MODEL = "INTENT_EXTRA_FILTER_MODEL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Filter");
        setContentView(title);
    }
}
