package com.gardavik.activities.store.po;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A purchase order opened from its notification. Navigation target only: its screen is not part of
 * this app, so it opens empty.
 */
public class PoDetailsActivity extends AppCompatActivity {}
