/*
 * Draws a filled circle with a number in it in the top right of its bounds. setCount decides once
 * whether anything is drawn, and draw reuses that flag, both paints and one Rect on every frame.
 */
package com.gardavik.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.gardavik.R;

/**
 * The unread-count badge drawn in the top right corner of the notification icon. "0" or an empty
 * count draws nothing.
 */
public class CountDrawable extends android.graphics.drawable.Drawable {

    private final Paint badgePaint;
    private final Paint textPaint;
    private final Rect textBounds = new Rect();
    private String count = "";
    private boolean willDraw = false;

    public CountDrawable(Context context) {
        // Ten scaled pixels, so the digits follow the user's font size setting.
        float textSize = context.getResources().getDisplayMetrics().scaledDensity * 10;
        badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        badgePaint.setColor(ContextCompat.getColor(context, R.color.badge_color));
        badgePaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(context, android.R.color.white));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCount(String count) {
        this.count = count == null ? "" : count;
        // Worked out from the stored text, so null behaves like empty; invalidateSelf asks the
        // host to redraw with the new count.
        willDraw = !this.count.isEmpty() && !this.count.equals("0");
        invalidateSelf();
    }

    public String getCount() {
        return count;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (!willDraw) {
            return;
        }
        Rect bounds = getBounds();
        // A quarter of the larger side: for 48 by 48 bounds the radius is 12, centred at (36, 12),
        // so the circle touches the top and right edges.
        float radius = Math.max(bounds.width(), bounds.height()) / 4f;
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;
        canvas.drawCircle(centerX, centerY, radius, badgePaint);
        // Counts of three or more characters show as "99+", so "100" gives "99+" while "42" is
        // drawn as is.
        String text = count.length() > 2 ? "99+" : count;
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // drawText places the baseline, so half the text height is added to centre the digits on
        // the circle.
        canvas.drawText(text, centerX, centerY + textBounds.height() / 2f, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
