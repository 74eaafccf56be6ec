/*
 * Static helpers for an activity's root view, short toasts and show/hide toggling.
 */
package com.gardavik.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * The root view of the activity's layout.
     */
    public static View getRootView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Falls back to the content frame itself when no layout has been set on it yet.
        return content.getChildCount() > 0 ? content.getChildAt(0) : content;
    }

    public static void makeToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void toggleViewVisibility(boolean visible, View view) {
        // GONE, not INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
