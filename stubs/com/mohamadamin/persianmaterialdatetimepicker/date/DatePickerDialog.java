// Stand-in for the date picker library's DatePickerDialog: a plain dialog with year/month/day pickers over ICU's Persian calendar.
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.icu.util.Calendar;
import android.icu.util.ULocale;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public class DatePickerDialog extends DialogFragment {
    /** Month is zero-based. */
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;
    private int year, month, day; // month 1-based
    private int minYear = 1350, maxYear = 1450, firstDayOfWeek = Calendar.SATURDAY, accentColor = 0xFF009688;
    private boolean dark, vibrate = true, yearFirst, dismissOnPause, autoDismiss = true;
    private String okText, cancelText, title, fontPath;
    private NumberPicker yearPicker, monthPicker, dayPicker;

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog d = new DatePickerDialog();
        d.listener = listener;
        d.year = year;
        d.month = monthOfYear + 1;
        d.day = dayOfMonth;
        return d;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener l) { cancelListener = l; }
    public void setOnDismissListener(DialogInterface.OnDismissListener l) { dismissListener = l; }
    public void setYearRange(int startYear, int endYear) { minYear = startYear; maxYear = endYear; }
    public int getMinYear() { return minYear; }
    public int getMaxYear() { return maxYear; }
    public void setThemeDark(boolean dark) { this.dark = dark; }
    public boolean isThemeDark() { return dark; }
    /** Stored only: this plain dialog has no week grid. */
    public void setFirstDayOfWeek(int startOfWeek) { firstDayOfWeek = startOfWeek; }
    public void setAccentColor(int color) { accentColor = color; }
    public int getAccentColor() { return accentColor; }
    public void setOkText(String text) { okText = text; }
    public void setCancelText(String text) { cancelText = text; }
    public void setTitle(String title) { this.title = title; }
    public void vibrate(boolean vibrate) { this.vibrate = vibrate; }
    public void showYearPickerFirst(boolean yearPicker) { yearFirst = yearPicker; }
    public void dismissOnPause(boolean dismissOnPause) { this.dismissOnPause = dismissOnPause; }
    public void autoDismiss(boolean autoDismiss) { this.autoDismiss = autoDismiss; }
    /** Font file name in the app's assets, for the title, buttons and month picker. */
    public void setTypeface(String fontPath) { this.fontPath = fontPath; }

    /**
     * Three NumberPickers in a plain AlertDialog stand in for the library's month grid and year
     * list, so only the year range, fonts, accent colour, texts and theme change how it looks.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(getActivity());
        row.setGravity(android.view.Gravity.CENTER);
        yearPicker = picker(row, "year", minYear, maxYear, year, YearPickerView.fontPath);
        monthPicker = picker(row, "month", 1, 12, month, fontPath);
        dayPicker = picker(row, "day", 1, daysInMonth(yearPicker.getValue(), monthPicker.getValue()), day, MonthView.fontPath);
        NumberPicker.OnValueChangeListener fix = (p, o, n) -> {
            if (p != dayPicker) dayPicker.setMaxValue(daysInMonth(yearPicker.getValue(), monthPicker.getValue()));
            buzz();
        };
        yearPicker.setOnValueChangedListener(fix);
        monthPicker.setOnValueChangedListener(fix);
        dayPicker.setOnValueChangedListener(fix);
        return new AlertDialog.Builder(getActivity(), dark ? android.R.style.Theme_Material_Dialog_Alert : android.R.style.Theme_Material_Light_Dialog_Alert)
                .setTitle(title).setView(row)
                .setPositiveButton(okText != null ? okText : getString(android.R.string.ok), null)
                .setNegativeButton(cancelText != null ? cancelText : getString(android.R.string.cancel), null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog d = (AlertDialog) getDialog();
        Typeface tf = font(fontPath);
        TextView t = d.findViewById(getResources().getIdentifier("alertTitle", "id", "android"));
        if (t != null && tf != null) t.setTypeface(tf);
        Button ok = d.getButton(DialogInterface.BUTTON_POSITIVE), no = d.getButton(DialogInterface.BUTTON_NEGATIVE);
        for (Button b : new Button[]{ok, no}) {
            // The accent colour tints only the two buttons here; the library also uses it for its
            // header and selected day.
            b.setTextColor(accentColor);
            if (tf != null) b.setTypeface(tf);
        }
        ok.setOnClickListener(v -> {
            if (listener != null) listener.onDateSet(this, yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
            if (autoDismiss) dismiss();
        });
        no.setOnClickListener(v -> d.cancel());
        // Only moves focus to the year picker, whereas the library's dialog opens on its year list
        // when this is set.
        if (yearFirst) yearPicker.requestFocus();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) cancelListener.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) dismissListener.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dismissOnPause) dismiss();
    }

    private NumberPicker picker(LinearLayout row, String tag, int min, int max, int value, String font) {
        NumberPicker p = new NumberPicker(getActivity());
        p.setTag(tag);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
        Typeface tf = font(font);
        for (int i = 0; tf != null && i < p.getChildCount(); i++)
            if (p.getChildAt(i) instanceof TextView) ((TextView) p.getChildAt(i)).setTypeface(tf);
        row.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    private Typeface font(String path) {
        return path == null ? null : Typeface.createFromAsset(getActivity().getAssets(), path);
    }

    private static int daysInMonth(int y, int m) {
        Calendar c = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        c.clear();
        c.set(y, m - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    // A short buzz on each change, only when the app holds the VIBRATE permission.
    private void buzz() {
        if (!vibrate || getActivity().checkSelfPermission(Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) return;
        Vibrator v = getActivity().getSystemService(Vibrator.class);
        if (v != null) v.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
    }
}
