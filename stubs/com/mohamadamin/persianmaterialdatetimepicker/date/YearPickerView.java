// Stand-in for the date picker library's YearPickerView: only the process-wide font that DatePickerDialog uses for its year picker.
package com.mohamadamin.persianmaterialdatetimepicker.date;

public class YearPickerView {
    static String fontPath;

    /** Asset file name of the font for the year picker of every DatePickerDialog. */
    public static void setTypeface(String fontPath) {
        YearPickerView.fontPath = fontPath;
    }
}
