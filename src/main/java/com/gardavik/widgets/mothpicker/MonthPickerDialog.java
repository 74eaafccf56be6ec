/*
 * Builds an AlertDialog around a year row and a four-column grid of month cells, all created in
 * code by Builder.build. The chosen month and year live in the Builder's own fields: the cell and
 * arrow handlers change them at once and the OK button reads them. The month and year listeners
 * fire on each tap, before OK or Cancel, and only OK reaches OnDateSetListener.
 */
package com.gardavik.widgets.mothpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.gardavik.R;

import java.text.DateFormatSymbols;

/**
 * Picks a month and a year: a year row with previous/next arrows (never past the max year) above
 * a grid of the twelve months. Months are 0-based (January = 0), as in Calendar.MONTH.
 */
public class MonthPickerDialog {

    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    public interface OnMonthChangedListener {
        void onMonthChanged(int selectedMonth);
    }

    public interface OnYearChangedListener {
        void onYearChanged(int selectedYear);
    }

    /**
     * Created only through Builder.build, which hands in the finished dialog.
     */
    private final AlertDialog dialog;

    private MonthPickerDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener onDateSetListener;
        private int year;
        private int month;
        /**
         * Integer.MAX_VALUE unless setMaxYear is called, so the next arrow stays enabled for any
         * year below it.
         */
        private int maxYear = Integer.MAX_VALUE;
        private String title;
        private OnMonthChangedListener onMonthChangedListener;
        private OnYearChangedListener onYearChangedListener;

        /**
         * onDateSetListener must not be null, as OK calls it without a check; month should be 0 to
         * 11, since any other value highlights no cell and is returned as is unless a cell is
         * tapped.
         */
        public Builder(Context context, OnDateSetListener onDateSetListener, int year, int month) {
            this.context = context;
            this.onDateSetListener = onDateSetListener;
            this.year = year;
            this.month = month;
        }

        public Builder setActivatedMonth(int month) {
            this.month = month;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnMonthChangedListener(OnMonthChangedListener listener) {
            this.onMonthChangedListener = listener;
            return this;
        }

        public Builder setOnYearChangedListener(OnYearChangedListener listener) {
            this.onYearChangedListener = listener;
            return this;
        }

        public MonthPickerDialog build() {
            // 12 dp in pixels, used around the content and inside every cell.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            int primary = ContextCompat.getColor(context, R.color.colorPrimary);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setPadding(padding, padding, padding, padding);

            LinearLayout yearRow = new LinearLayout(context);
            yearRow.setGravity(Gravity.CENTER);
            TextView previousYear = cell("\u2039", padding);
            TextView yearView = cell(String.valueOf(year), padding);
            TextView nextYear = cell("\u203A", padding);
            yearRow.addView(previousYear);
            yearRow.addView(yearView);
            yearRow.addView(nextYear);
            content.addView(yearRow);

            GridLayout months = new GridLayout(context);
            months.setColumnCount(4);
            // Short names in the default locale; only the first twelve entries are read.
            String[] names = new DateFormatSymbols().getShortMonths();
            TextView[] monthViews = new TextView[12];
            for (int i = 0; i < 12; i++) {
                final int index = i;
                monthViews[i] = cell(names[i], padding);
                // Each handler captures its own index, writes it into the Builder's month field
                // and repaints the whole grid.
                monthViews[i].setOnClickListener(v -> {
                    month = index;
                    highlight(monthViews, month, primary);
                    if (onMonthChangedListener != null) onMonthChangedListener.onMonthChanged(month);
                });
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                        GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
                months.addView(monthViews[i], params);
            }
            content.addView(months);
            // Painted once up front, so the month passed in shows before any tap.
            highlight(monthViews, month, primary);

            nextYear.setEnabled(year < maxYear);
            // No lower limit here; each tap re-enables next once the year falls below maxYear.
            previousYear.setOnClickListener(v -> {
                year--;
                yearView.setText(String.valueOf(year));
                nextYear.setEnabled(year < maxYear);
                if (onYearChangedListener != null) onYearChangedListener.onYearChanged(year);
            });
            nextYear.setOnClickListener(v -> {
                // Checked here as well as through setEnabled; with maxYear one above the starting
                // year, one tap reaches it and disables the arrow.
                if (year >= maxYear) return;
                year++;
                yearView.setText(String.valueOf(year));
                nextYear.setEnabled(year < maxYear);
                if (onYearChangedListener != null) onYearChangedListener.onYearChanged(year);
            });

            // OK reports the month and year fields as they stand at the click; Cancel only
            // dismisses, and the fields keep any taps.
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(content)
                    .setPositiveButton("OK", (d, which) -> onDateSetListener.onDateSet(month, year))
                    .setNegativeButton("Cancel", null)
                    .create();
            return new MonthPickerDialog(dialog);
        }

        /**
         * Shared look for arrows, year and month cells: centred 16 sp text with the same padding
         * on all sides.
         */
        private TextView cell(String text, int padding) {
            TextView view = new TextView(context);
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            view.setPadding(padding, padding, padding, padding);
            view.setTextSize(16);
            return view;
        }

        private static void highlight(TextView[] monthViews, int selected, int color) {
            // The selected month gets the primary colour with white text and every other cell goes
            // transparent with dark grey, so one pass also clears the old highlight.
            for (int i = 0; i < monthViews.length; i++) {
                monthViews[i].setBackgroundColor(i == selected ? color : Color.TRANSPARENT);
                monthViews[i].setTextColor(i == selected ? Color.WHITE : Color.DKGRAY);
            }
        }
    }
}
