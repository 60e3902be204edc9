package com.dortenex.datetimepicker;

import android.content.DialogInterface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.date.MonthView;
import com.mohamadamin.persianmaterialdatetimepicker.date.YearPickerView;
import com.mohamadamin.persianmaterialdatetimepicker.utils.JDF;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

@BA.Author("Sample Developer")
@BA.ShortName("PersianMaterialDatePicker")
@BA.Version(2.5f)

public class PersianMaterialDatePickerWrapper extends AbsObjectWrapper<DatePickerDialog> {
    private BA ba;
    private String eventName;
    private PersianCalendar persianCalendar = new PersianCalendar();
    private JDF jalaliConverter = new JDF();
    private DatePickerDialog datePicker;
    public void Initialize(final BA ba, String eventName, int year, int monthOfYear, int dayOfMonth) {
        this.ba = ba;
        // Stored lowercased with the BA culture so the event sub names match regardless of the
        // caller's casing.
        this.eventName = eventName.toLowerCase(BA.cul);

        // The month passed in here is zero-based, while the date-set event reports it one-based.
        datePicker = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // The event name was already lowercased in Initialize; the sub lookup and the
                // raised event both use the "_ondateset" suffix, so the handler only fires if that
                // sub exists.
                if (ba.subExists(PersianMaterialDatePickerWrapper.this.eventName.toLowerCase() + "_ondateset")) {
                    // the picker reports the month zero-based; the event gets it one-based
                    ba.raiseEventFromDifferentThread(ba.context, null, 0, PersianMaterialDatePickerWrapper.this.eventName.toLowerCase() + "_ondateset",
                            true, new Object[] { year, monthOfYear + 1, dayOfMonth });
                }
            }
        }, year, monthOfYear, dayOfMonth);
        //this is used to say what should happen when the user cancels the date picker dialog
        datePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if(ba.subExists(PersianMaterialDatePickerWrapper.this.eventName.toLowerCase() + "_oncancel")) {
                    // Raised with no arguments; the handler takes none.
                    ba.raiseEventFromDifferentThread(ba.context, null, 0, PersianMaterialDatePickerWrapper.this.eventName.toLowerCase() + "_oncancel", true,
                            new Object[] {});
                }
            }
        });
        //this is used to say what should happen when the dialog is dismissed.
        datePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if(ba.subExists(PersianMaterialDatePickerWrapper.this.eventName.toLowerCase() + "_ondismiss")) {
                    // Dismiss also fires after a cancel or a date is set, so a handler may see
                    // this event after "_oncancel" or "_ondateset".
                    ba.raiseEventFromDifferentThread(ba.context, null, 0, PersianMaterialDatePickerWrapper.this.eventName.toLowerCase() + "_ondismiss", true,
                            new Object[] {});
                }
            }
        });
    }
    public void Show(String tag) {
        // Initialize must run first, or datePicker is null; the tag names the fragment in the
        // activity's fragment manager.
        datePicker.show(ba.activity.getFragmentManager(), tag);
    }
    public void setYearRange(int startYear, int endYear) {
        datePicker.setYearRange(startYear, endYear);
    }
    public void setThemeDark(boolean darkTheme) {
        datePicker.setThemeDark(darkTheme);
    }
    /**
     * Set the first day of week for the DatePicker
     * @param startOfWeek int value for the first day of the week.
     */
    public void setFirstDayOfWeek(int startOfWeek) {
        datePicker.setFirstDayOfWeek(startOfWeek);
    }
    public boolean isThemeDark() {
        return datePicker.isThemeDark();
    }
    public int getMinYear() {
        return datePicker.getMinYear();
    }
    public int getMaxYear() {
        return datePicker.getMaxYear();
    }
    /**
     * @return Persian year held by the date converter
     */
    public int getPersianYear() {
        // Reads from the converter object created with this wrapper, not from the date chosen in
        // the dialog.
        return jalaliConverter.getIranianYear();
    }
    /**
     * @return Persian day of the week string such as شنبه
     */
    public String getPersianWeekDayName() {
        // Comes from the calendar created with this wrapper, not from the picked date.
        return persianCalendar.getPersianWeekDayName();
    }
    /**
     * @return Persian month of year string such as فروردین
     */
    public String getPersianMonthName() {
        return persianCalendar.getPersianMonthName();
    }
    /**
     * @return Persian month held by the date converter, zero-based
     */
    public int getPersianMonth() {
        // Converter months are one-based; subtracting one gives zero-based, e.g. 1 becomes 0,
        // matching the month the picker takes in Initialize.
        return jalaliConverter.getIranianMonth() - 1;
    }
    /**
     * @return Persian day of month held by the date converter
     */
    public int getPersianDay() {
        return jalaliConverter.getIranianDay();
    }
    public void setAccentColor(int color) {
        datePicker.setAccentColor(color);
    }
    public int getAccentColor() {
        return datePicker.getAccentColor();
    }
    /**
     * Sets the positive string that is put in the positive DatePicker button.
     * @param positive String to put in the positive DatePicker button.
     */
    public void setOkText(String positive) {
        datePicker.setOkText(positive);
    }
    /**
     * Sets the negative string that is put in the negative DatePicker button.
     * @param negative String to put in the negative DatePicker button.
     */
    public void setCancelText(String negative) {
        datePicker.setCancelText(negative);
    }
    /**
     * Sets the title of the DatePicker
     * @param title String to be displayed
     */
    public void setTitle(String title) {
        datePicker.setTitle(title);
    }
    public void vibrate(boolean vibrate) {
        datePicker.vibrate(vibrate);
    }
    public void showYearPickerFirst(boolean yearPicker) {
        datePicker.showYearPickerFirst(yearPicker);
    }
    public void dismissOnPause(boolean dismissOnPause){
        datePicker.dismissOnPause(dismissOnPause);
    }
    public void autoDismiss(boolean autoDismiss){
        datePicker.autoDismiss(autoDismiss);
    }
    public void setTypeface(String fontPath){
        datePicker.setTypeface(fontPath);
        // The font is also set on MonthView and YearPickerView through static setters, so it
        // applies to every picker in the process, not just this one.
        MonthView.setTypeface(fontPath);
        YearPickerView.setTypeface(fontPath);
    }
}
