/*
 * Small view animations that share one 200 ms duration: rotating an expand arrow, and fading a
 * view in on expand and out on collapse.
 */
package com.gardavik.utils;

import android.view.View;

public final class Animations {

    private static final long DURATION = 200L;

    private Animations() {
    }

    /**
     * Turns the arrow down (expanded) or back up, and returns the new state.
     */
    public static boolean toggleArrow(View view, boolean isExpanded) {
        view.animate().setDuration(DURATION).rotation(isExpanded ? 180f : 0f);
        // Returns the argument unchanged; the caller passes the new state, with true turning to
        // 180 degrees and false back to 0.
        return isExpanded;
    }

    public static void expand(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.animate().setDuration(DURATION).alpha(1f);
    }

    public static void collapse(View view) {
        // GONE is set only after the fade ends, and alpha goes back to 1 so the hidden view is not
        // left transparent for code that shows it without expand.
        view.animate().setDuration(DURATION).alpha(0f).withEndAction(() -> {
            view.setVisibility(View.GONE);
            view.setAlpha(1f);
        });
    }
}
