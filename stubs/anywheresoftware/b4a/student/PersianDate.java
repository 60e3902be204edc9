// Stand-in for the runtime's student.PersianDate: Gregorian to Persian date text through ICU's Persian calendar.
package anywheresoftware.b4a.student;

import android.icu.util.Calendar;
import android.icu.util.TimeZone;
import android.icu.util.ULocale;

public class PersianDate {
    /** Gregorian gy/gm/gd (month 1-based) to Persian "y<sep>m<sep>d", numbers unpadded. */
    public String getDate(int gy, int gm, int gd, String separator) {
        Calendar g = Calendar.getInstance(TimeZone.GMT_ZONE, new ULocale("en_US@calendar=gregorian"));
        g.clear();
        g.set(gy, gm - 1, gd);
        Calendar p = Calendar.getInstance(TimeZone.GMT_ZONE, new ULocale("fa_IR@calendar=persian"));
        p.setTimeInMillis(g.getTimeInMillis());
        return p.get(Calendar.YEAR) + separator + (p.get(Calendar.MONTH) + 1) + separator + p.get(Calendar.DAY_OF_MONTH);
    }
}
