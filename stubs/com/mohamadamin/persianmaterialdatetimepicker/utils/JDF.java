// Stand-in for the date picker library's JDF: today's Persian date, read from ICU's Persian calendar.
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

public class JDF {
    private final Calendar c = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));

    { // under Robolectric ICU's own clock starts at 1970
        c.setTimeInMillis(System.currentTimeMillis());
    }

    public int getIranianYear() {
        return c.get(Calendar.YEAR);
    }

    /** 1-based month. */
    public int getIranianMonth() {
        return c.get(Calendar.MONTH) + 1;
    }

    public int getIranianDay() {
        return c.get(Calendar.DAY_OF_MONTH);
    }
}
