// Stand-in for the Persian date picker (ir.hamsaa.persiandatepicker), which no package registry here
// serves. Only the members this app calls, under the library's names; own plain code.
package ir.hamsaa.persiandatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import ir.hamsaa.persiandatepicker.api.PersianPickerListener;
import ir.hamsaa.persiandatepicker.date.PersianDateImpl;

/**
 * A dialog with three number pickers (Jalali year, month, day) within the set bounds, starting at
 * today. The positive button hands the listener the picked date, the negative one tells it the
 * dialog was dismissed, the optional today button moves the pickers back to today.
 */
public class PersianDatePickerDialog {
    /** For setMaxYear/setMaxDay: the current year, day of month. */
    public static final int THIS_YEAR = -1;
    public static final int THIS_DAY = -3;
    public static final int NO_TITLE = 0;
    public static final int DAY_MONTH_YEAR = 1;
    public static final int WEEKDAY_DAY_MONTH_YEAR = 2;

    /** Typeface of the title and the buttons, shared by every dialog. */
    public static Typeface typeFace;

    private final Context context;
    private String positiveButtonString = "تایید";
    private String negativeButtonString = "انصراف";
    private String todayButtonString = "امروز";
    private boolean todayButtonVisible;
    private int minYear;
    private int maxYear;
    private int maxDay;
    private int actionTextColor = Color.GRAY;
    private int titleColor = Color.BLACK;
    private int backgroundColor = Color.WHITE;
    private int pickerBackgroundColor;
    private int titleType = NO_TITLE;
    private boolean showInBottomSheet;
    private PersianPickerListener listener;

    public PersianDatePickerDialog(Context context) {
        this.context = context;
    }

    public PersianDatePickerDialog setPositiveButtonString(String text) {
        positiveButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setNegativeButton(String text) {
        negativeButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButton(String text) {
        todayButtonString = text;
        return this;
    }

    public PersianDatePickerDialog setTodayButtonVisible(boolean visible) {
        todayButtonVisible = visible;
        return this;
    }

    public PersianDatePickerDialog setMinYear(int year) {
        minYear = year;
        return this;
    }

    /** A year, or THIS_YEAR. */
    public PersianDatePickerDialog setMaxYear(int year) {
        maxYear = year;
        return this;
    }

    /** A day of month, or THIS_DAY: the last day that can be picked in the last month of maxYear. */
    public PersianDatePickerDialog setMaxDay(int day) {
        maxDay = day;
        return this;
    }

    public PersianDatePickerDialog setActionTextColor(int color) {
        actionTextColor = color;
        return this;
    }

    public PersianDatePickerDialog setTitleColor(int color) {
        titleColor = color;
        return this;
    }

    public PersianDatePickerDialog setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public PersianDatePickerDialog setPickerBackgroundColor(int color) {
        pickerBackgroundColor = color;
        return this;
    }

    /** NO_TITLE, DAY_MONTH_YEAR or WEEKDAY_DAY_MONTH_YEAR: how the picked date is shown above the pickers. */
    public PersianDatePickerDialog setTitleType(int type) {
        titleType = type;
        return this;
    }

    /** The stand-in shows the dialog at the bottom of the screen. */
    public PersianDatePickerDialog setShowInBottomSheet(boolean show) {
        showInBottomSheet = show;
        return this;
    }

    public PersianDatePickerDialog setListener(PersianPickerListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        final PersianDateImpl today = new PersianDateImpl();
        final int lastYear = maxYear == THIS_YEAR ? today.getPersianYear()
                : maxYear > 0 ? maxYear : today.getPersianYear() + 100;
        final int firstYear = Math.min(lastYear, minYear > 0 ? minYear : today.getPersianYear() - 100);
        final int lastDay = maxDay == THIS_DAY ? today.getPersianDay() : maxDay;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);
        final TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(titleColor);
        title.setTextSize(16f);
        title.setPadding(0, 24, 0, 24);
        if (typeFace != null) title.setTypeface(typeFace);
        title.setVisibility(titleType == NO_TITLE ? View.GONE : View.VISIBLE);
        root.addView(title);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        if (pickerBackgroundColor != 0) row.setBackgroundColor(pickerBackgroundColor);
        root.addView(row);
        final NumberPicker yearPicker = new NumberPicker(context);
        final NumberPicker monthPicker = new NumberPicker(context);
        final NumberPicker dayPicker = new NumberPicker(context);
        row.addView(yearPicker);
        row.addView(monthPicker);
        row.addView(dayPicker);
        yearPicker.setMinValue(firstYear);
        yearPicker.setMaxValue(lastYear);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        String[] monthNames = new String[12];
        PersianDateImpl named = new PersianDateImpl();
        for (int m = 1; m <= 12; m++) {
            named.setDate(today.getPersianYear(), m, 1);
            monthNames[m - 1] = named.getPersianMonthName();
        }
        monthPicker.setDisplayedValues(monthNames);
        dayPicker.setMinValue(1);

        // The day range follows the month's length, and the day limit in the last month of maxYear.
        final Runnable update = () -> {
            int year = yearPicker.getValue();
            int month = monthPicker.getValue();
            int days = PersianDateImpl.monthLength(year, month);
            if (year == lastYear && month == 12 && lastDay > 0) days = Math.min(days, lastDay);
            dayPicker.setMaxValue(days);
            PersianDateImpl shown = picked(yearPicker, monthPicker, dayPicker);
            String date = shown.getPersianDay() + " " + shown.getPersianMonthName() + " " + shown.getPersianYear();
            title.setText(titleType == WEEKDAY_DAY_MONTH_YEAR ? shown.getPersianDayOfWeekName() + " " + date : date);
        };
        final Runnable showToday = () -> {
            yearPicker.setValue(today.getPersianYear());
            monthPicker.setValue(today.getPersianMonth());
            dayPicker.setMaxValue(31);
            dayPicker.setValue(today.getPersianDay());
            update.run();
        };
        NumberPicker.OnValueChangeListener onChange = (picker, oldValue, newValue) -> update.run();
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
        dayPicker.setOnValueChangedListener(onChange);
        showToday.run();

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(root)
                .setPositiveButton(positiveButtonString, (dialog, which) -> {
                    if (listener != null) listener.onDateSelected(picked(yearPicker, monthPicker, dayPicker));
                })
                .setNegativeButton(negativeButtonString, (dialog, which) -> {
                    if (listener != null) listener.onDismissed();
                });
        if (todayButtonVisible) builder.setNeutralButton(todayButtonString, null);
        AlertDialog dialog = builder.create();
        if (showInBottomSheet && dialog.getWindow() != null) dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE,
                AlertDialog.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            if (button == null) continue;
            button.setTextColor(actionTextColor);
            if (typeFace != null) button.setTypeface(typeFace);
        }
        // Set after show() so the today button moves the pickers without closing the dialog.
        if (todayButtonVisible) dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> showToday.run());
    }

    private static PersianDateImpl picked(NumberPicker year, NumberPicker month, NumberPicker day) {
        PersianDateImpl date = new PersianDateImpl();
        date.setDate(year.getValue(), month.getValue(), day.getValue());
        return date;
    }
}
