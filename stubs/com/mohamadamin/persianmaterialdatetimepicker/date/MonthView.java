// Stand-in for the date picker library's MonthView: only the process-wide font that DatePickerDialog uses for its day picker.
package com.mohamadamin.persianmaterialdatetimepicker.date;

public class MonthView {
    static String fontPath;

    /** Asset file name of the font for the day picker of every DatePickerDialog. */
    public static void setTypeface(String fontPath) {
        MonthView.fontPath = fontPath;
    }
}
