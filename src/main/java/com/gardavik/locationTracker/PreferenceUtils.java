package com.gardavik.locationTracker;

import android.content.Context;

/**
 * Preferences of the location tracker (trip and OD tracking state), kept in a file of their own.
 */
public class PreferenceUtils {

    private static final String PREF_NAME = "com.gardavik.locationTracker";

    public void clearPreferences(Context context) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
