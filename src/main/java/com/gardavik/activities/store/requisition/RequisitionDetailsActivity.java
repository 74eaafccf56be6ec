package com.gardavik.activities.store.requisition;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A requisition opened from its notification. Navigation target only: its screen is not part of
 * this app, so it opens empty.
 */
public class RequisitionDetailsActivity extends AppCompatActivity {}
