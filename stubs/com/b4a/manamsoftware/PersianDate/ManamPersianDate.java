// Stand-in for the runtime library's Persian date converter: Persian <-> Gregorian through ICU's Persian calendar.
package com.b4a.manamsoftware.PersianDate;

import android.icu.util.Calendar;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;
import java.util.Locale;

public class ManamPersianDate {
    /** Persian y/m/d (month 1-based) to Gregorian "yyyy/MM/dd". */
    public String PersianToGregorian(int y, int m, int d) {
        return convert("persian", "gregorian", y, m, d);
    }

    /** Gregorian y/m/d (month 1-based) to Persian "yyyy/MM/dd". */
    public String GregorianToPersian(int y, int m, int d) {
        return convert("gregorian", "persian", y, m, d);
    }

    private static String convert(String from, String to, int y, int m, int d) {
        Calendar a = cal(from), b = cal(to);
        a.set(y, m - 1, d);
        b.setTimeInMillis(a.getTimeInMillis());
        return String.format(Locale.US, "%04d/%02d/%02d", b.get(Calendar.YEAR), b.get(Calendar.MONTH) + 1, b.get(Calendar.DAY_OF_MONTH));
    }

    private static Calendar cal(String type) {
        Calendar c = Calendar.getInstance(TimeZone.GMT_ZONE, new ULocale("fa_IR@calendar=" + type));
        c.clear();
        return c;
    }
}
