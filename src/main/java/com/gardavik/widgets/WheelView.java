/*
 * A ScrollView holding one vertical LinearLayout of fixed-height rows, padded with blank rows so
 * that scrolling to index times row height puts that item in the middle row. setItems rebuilds
 * rows and height, setSeletion clamps, recolours and scrolls, select adds the listener call, and
 * after a finger lifts the settle task waits for scrolling to stop.
 */
package com.gardavik.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the items scroll past a middle row, with `offset` blank rows above and below
 * it. Tapping an item, or letting the list come to rest, selects the item in the middle row and
 * tells the listener; setSeletion only moves the wheel.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout views;
    private final int rowHeight;
    private List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex = 0;
    private int lastScrollY = -1;
    private OnWheelViewListener onWheelViewListener;

    /**
     * Polls every 50 ms; when two reads of getScrollY agree the wheel has stopped, and with 108 px
     * rows a rest at 170 gives round(1.57) = 2.
     */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (lastScrollY != getScrollY()) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
            } else {
                select(Math.round((float) getScrollY() / rowHeight));
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        rowHeight = (int) (36 * context.getResources().getDisplayMetrics().density);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items = new ArrayList<>(list);
        views.removeAllViews();
        // offset must be set first, since it fixes both the blank rows and the height: offset 1
        // with three items makes five rows, only the middle three clickable.
        for (int i = -offset; i < items.size() + offset; i++) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setTextSize(18);
            row.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
            if (i >= 0 && i < items.size()) {
                int index = i;
                row.setText(items.get(i));
                row.setOnClickListener(v -> select(index));
            }
            views.addView(row);
        }
        // Shows 2 × offset + 1 rows; this needs layout params already set on the view, as they are
        // once it sits in a parent.
        getLayoutParams().height = rowHeight * (offset * 2 + 1);
        setSeletion(selectedIndex);
    }

    public void setSeletion(int position) {
        // Clamped into the list: 7 on a three-item list becomes 2, and an empty list gives 0.
        selectedIndex = Math.max(0, Math.min(position, Math.max(0, items.size() - 1)));
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == selectedIndex + offset ? Color.BLACK : Color.LTGRAY);
        }
        // Posted so the scroll runs after the pending layout of rows just added.
        post(() -> scrollTo(0, selectedIndex * rowHeight));
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private void select(int index) {
        setSeletion(index);
        // No call for an empty list; tapping the already selected item still calls the listener.
        if (onWheelViewListener != null && !items.isEmpty()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // −1 never equals a real scroll position, so the first settle run always waits another
            // 50 ms, letting a fling go on after the finger lifts.
            lastScrollY = -1;
            postDelayed(settle, 50);
        }
        return super.onTouchEvent(ev);
    }
}
