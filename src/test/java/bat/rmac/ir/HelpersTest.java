/*
 * Tests the helper subs of mycode, connection and myintent outside their screens. It checks date
 * conversion against ICU's Persian calendar, digit conversion and the mapping of a JSON report
 * row. It also checks hiding the keyboard, the explicit intents, and the drawing helpers by
 * reading back pixels of the bitmaps and drawables they set. Views are sized through laid before
 * any helper reads their size, and raw Android objects are handed to the helpers wrapped by w. The
 * last test checks that opening the report asks for storage permission and logs the granted
 * permission's name.
 */
package bat.rmac.ir;

import static android.graphics.Color.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.*;
import android.icu.util.Calendar;
import android.icu.util.ULocale;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.*;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.*;
import anywheresoftware.b4a.objects.CompoundButtonWrapper.*;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void datesDigitsAndReportRows() throws Exception {
        Calendar p = Calendar.getInstance(android.icu.util.TimeZone.GMT_ZONE, new ULocale("@calendar=persian"));
        // Compares every day across fifteen years with ICU's Persian calendar, so each
        // month-length and leap-year case is covered.
        for (LocalDate d = LocalDate.of(2016, 1, 1); d.getYear() < 2031; d = d.plusDays(1)) {
            // Epoch day times 86400000 is midnight UTC of that day, which matches the GMT
            // calendar.
            p.setTimeInMillis(d.toEpochDay() * 86400000L);
            assertEquals(d.toString(), p.get(Calendar.YEAR) + "/" + (p.get(Calendar.MONTH) + 1) + "/" + p.get(Calendar.DATE),
                    mycode._gregorian_to_jalali(null, d.getYear() + "/" + d.getMonthValue() + "/" + d.getDayOfMonth()));
        }
        TimeZone tz = TimeZone.getDefault();
        // In a zone ahead of UTC, 00:30 local time is still the previous day in UTC, so the
        // expected result shows that the conversion uses the local date; the default is restored
        // in finally.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"));
        try {
            assertEquals("1403/1/1", mycode._datefarsi_tik(null, new GregorianCalendar(2024, 2, 20, 0, 30).getTimeInMillis()));
        } finally {
            TimeZone.setDefault(tz);
        }
        String fa = "\u06f1\u06f4\u06f0\u06f3/\u06f0\u06f2/\u06f5\u06f6\u06f7\u06f8\u06f9";
        // Both converters must map the escaped digits to ASCII and keep the slashes, the zero
        // padding and the length, as the five-digit last part shows.
        assertEquals("1403/02/56789", mycode._fa2en(null, fa));
        assertEquals("1403/02/56789", connection._fa2en(fa));

        JSONParser j = new JSONParser();
        j.Initialize("[{\"materialname\":\"null\",\"materialcode\":\"C7\",\"cnt\":4,\"netweight\":null,\"batchnumber\":null,\"operaor\":\"ali\",\"shift\":\"null\",\"dt\":\"2024-03-20 08:00:00\"}]");
        // The string "null" and JSON null both become empty text fields, a null netweight becomes
        // 0.0, and cnt 4 passes through.
        mycode._report_ r = mycode._getreportdata(null, w(new Map(), j.NextArray().Get(0)));
        assertEquals("|C7||ali||2024-03-20 08:00:00|4|0.0", r.materialName + "|" + r.materialcode + "|" + r.BatchNumber + "|"
                + r.operaor + "|" + r.shift + "|" + r.DT + "|" + r.cnt + "|" + r.NetWeight);
    }

    @Test
    public void keyboardHidesAndIntentsStart() throws Exception {
        main m = AppHost.launchMain();
        View v = (View) m._txtuser.getObject();
        InputMethodManager imm = (InputMethodManager) m.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        mycode._hidekeyboard(m.activityBA);
        assertFalse(shadowOf(imm).isSoftInputVisible());

        myintent._callandroid_calendar(main.processBA, false);
        // Each helper starts an explicit component, compared here in its short flattened form.
        assertEquals("com.android.calendar/.LaunchActivity", started());
        myintent._open_voice_settings(main.processBA);
        assertEquals("com.android.settings/.TextToSpeechSettings", started());
    }

    @Test
    public void drawingHelpersPaintTheViews() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        BA.applicationContext = c;
        Bitmap red = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        red.eraseColor(RED);
        Bitmap circle = myintent._circleimage(null, w(new BitmapWrapper(), red)).getObject();
        // The corner pixel is transparent and the centre keeps the source colour, so the helper
        // cuts a circle out of the bitmap.
        assertEquals(0, circle.getPixel(1, 1));
        assertEquals(RED, circle.getPixel(circle.getWidth() / 2, circle.getHeight() / 2));

        File dir = c.getCacheDir();
        try (FileOutputStream o = new FileOutputStream(new File(dir, "r.png"))) {
            red.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // Each entry is the view's width and height and then the expected red rectangle's left,
        // top, right and bottom. The 400x200 bitmap in 300x300 scales to 300x150 and is centred to
        // rows 75 to 225. In 600x100 it scales to 200x100 and is centred to columns 200 to 400.
        for (int[] k : new int[][]{{300, 300, 0, 75, 300, 225}, {600, 100, 200, 0, 400, 100}}) {
            ImageView iv = laid(new ImageView(c), k[0], k[1]);
            myintent._fitcenterbitmap(null, w(new ImageViewWrapper(), iv), dir.getPath(), "r.png");
            Bitmap b = ((BitmapDrawable) iv.getBackground()).getBitmap();
            Rect e = new Rect(k[2], k[3], k[4], k[5]);
            int n = 0;
            for (int x = 0; x < k[0]; x++)
                for (int y = 0; y < k[1]; y++)
                    if (b.getPixel(x, y) == RED && e.contains(x, y))
                        n++;
                    else
                        assertEquals(0, b.getPixel(x, y));
            // Every other pixel was already checked as transparent, so this count proves the
            // rectangle is filled completely.
            assertEquals(e.width() * e.height(), n);
        }

        TextView tv = laid(new TextView(c), 300, 60);
        myintent._fitlabeltextsize(null, w(new LabelWrapper(), tv), "Scale 12");
        // Laying the view out again applies the new text size before its layout height is read.
        int h = laid(tv, 300, 60).getLayout().getHeight();
        assertTrue(h + "px", h <= 60 && h > 30);

        SimpleDateFormat f = new SimpleDateFormat("'JPEG_'yyyyMMdd_HHmmss'_.jpg'", Locale.US);
        String name = myintent._getfilename(null);
        DateTime.setTimeFormat("HH:mm:ss");
        // Formatting the parsed name again must give the same string, which proves its exact
        // shape; the next check keeps it within three seconds of now.
        assertEquals(name, f.format(f.parse(name)));
        assertTrue(Math.abs(f.parse(name).getTime() - System.currentTimeMillis()) < 3000);

        View v = laid(new View(c), 100, 50);
        myintent._setbackgrondview(null, w(new ConcreteViewWrapper(), v), BLUE, 4, 10.7f, RED);
        Bitmap g = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        v.getBackground().setBounds(0, 0, 100, 50);
        ((GradientDrawable) v.getBackground()).draw(new Canvas(g));
        // The corner is transparent from the rounding, row 1 lies inside the 4-pixel red border,
        // and rows 6 and 25 show the blue fill.
        assertArrayEquals(new int[]{0, RED, BLUE, BLUE}, new int[]{g.getPixel(0, 0), g.getPixel(50, 1), g.getPixel(50, 6), g.getPixel(50, 25)});

        myintent._setborderdrawable(null, w(new ConcreteViewWrapper(), v), BLUE, RED, 20, 20, 6, -1);
        g = ((BitmapDrawable) v.getBackground()).getBitmap();
        assertArrayEquals(new int[]{0, RED, BLUE}, new int[]{g.getPixel(0, 0), g.getPixel(50, 1), g.getPixel(50, 25)});

        CheckBox cb = new CheckBox(c);
        myintent._setcbdrawable(null, w(new CheckBoxWrapper(), cb), BLACK, 2, GREEN, "X", GRAY, 40, 4);
        Drawable sd = cb.getButtonDrawable();
        // Checked and enabled, unchecked and enabled, and no state at all, which counts as
        // disabled.
        int[][] states = {{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled}, {}};
        Bitmap[] s = new Bitmap[3];
        for (int i = 0; i < 3; i++) {
            sd.setState(states[i]);
            s[i] = ((BitmapDrawable) sd.getCurrent()).getBitmap();
        }
        int green = 0;
        for (int x = 0; x < 40; x++)
            for (int y = 0; y < 40; y++)
                green += s[0].getPixel(x, y) == GREEN ? 1 : 0;
        assertTrue(green > 10);
        // Unchecked shows the black border at x 4 with a transparent inside; the disabled face is
        // gray at the centre.
        assertArrayEquals(new int[]{BLACK, 0, GRAY}, new int[]{s[1].getPixel(4, 20), s[1].getPixel(20, 20), s[2].getPixel(20, 20)});

        ToggleButton tb = new ToggleButton(c);
        myintent._togglebuttonface(null, w(new ToggleButtonWrapper(), tb), w(new BitmapWrapper(), red), w(new BitmapWrapper(), circle));
        tb.setChecked(true);
        // assertSame checks that the very bitmap given for the checked face is shown.
        assertSame(red, ((BitmapDrawable) tb.getBackground().getCurrent()).getBitmap());
        tb.setChecked(false);
        assertSame(circle, ((BitmapDrawable) tb.getBackground().getCurrent()).getBitmap());
    }

    @Test
    public void reportAsksForStorageAndLogsTheAnswer() throws Exception {
        AppHost.click(AppHost.launchMain(), "Report");
        report_act r = AppHost.startNext(report_act.class);
        String p = "android.permission.WRITE_EXTERNAL_STORAGE";
        assertArrayEquals(new String[]{p}, shadowOf(r).getLastRequestedPermission().requestedPermissions);
        // A grant result of 0 is PERMISSION_GRANTED; the app is expected to log the granted
        // permission's name under the B4A tag.
        r.onRequestPermissionsResult(1, new String[]{p}, new int[]{0});
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals(p)));
    }

    private static String started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().flattenToShortString();
    }

    private static <V extends View> V laid(V v, int w, int h) {
        v.setLayoutParams(new android.view.ViewGroup.LayoutParams(w, h));
        // Exact measure specs and a layout give the view these sizes before a helper reads them.
        v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
        return v;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <W extends AbsObjectWrapper> W w(W w, Object o) {
        w.setObject(o);
        return w;
    }
}
