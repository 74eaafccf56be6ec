package com.gardavik.activities.store.indent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An indent opened from its notification. Navigation target only: its screen is not part of this
 * app, so it opens empty.
 */
public class IndentDetailsActivity extends AppCompatActivity {}
