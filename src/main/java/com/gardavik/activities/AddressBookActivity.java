package com.gardavik.activities;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The company address book (dashboard and drawer module 498). Navigation target only: its screen
 * is not part of this app, so it opens empty.
 */
public class AddressBookActivity extends AppCompatActivity {
    public static Intent getIntent(Context context) {
        return new Intent(context, AddressBookActivity.class);
    }
}
