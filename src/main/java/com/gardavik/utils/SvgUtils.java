package com.gardavik.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads the functionality icons and switches whole forms between editable and read-only.
 */
public class SvgUtils {

    private static Picasso picasso;

    /**
     * Enables or disables the view and every view inside it.
     */
    public void enableDisableView(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                enableDisableView(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Loads the icon at the url into the image view; a missing url leaves the view unchanged.
     */
    public void fetchSVG(Context context, String url, ImageView imageView) {
        if (StringUtils.checkEmptyOrNull(url).trim().isEmpty()) {
            return;
        }
        synchronized (SvgUtils.class) {
            if (picasso == null) {
                picasso = new Picasso.Builder(context.getApplicationContext()).build();
            }
        }
        picasso.load(url).into(imageView);
    }
}
