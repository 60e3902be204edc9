// Stand-in for the date picker library's PersianCalendar: the current moment in ICU's Persian calendar, with Persian names.
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

public class PersianCalendar {
    // indexed by ICU DAY_OF_WEEK % 7 (Saturday = 7 -> 0)
    private static final String[] DAYS = {"شنبه", "یکشنبه", "دوشنبه", "سه\u200cشنبه", "چهارشنبه", "پنجشنبه", "جمعه"};
    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    private final Calendar c = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));

    { // under Robolectric ICU's own clock starts at 1970
        c.setTimeInMillis(System.currentTimeMillis());
    }

    public String getPersianWeekDayName() {
        return DAYS[c.get(Calendar.DAY_OF_WEEK) % 7];
    }

    public String getPersianMonthName() {
        return MONTHS[c.get(Calendar.MONTH)];
    }
}
