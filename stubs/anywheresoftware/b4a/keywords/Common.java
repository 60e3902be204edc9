// Stand-in for the runtime's Common keywords: logging, toasts, waits, sub calls and unit helpers.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.NumberFormat;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final File File = new File();
    public static final DateTime DateTime = new DateTime();
    public static final Colors Colors = new Colors();
    public static float Density = 1f;

    public static class Regex {
        public static String[] Split(String pattern, String text) {
            return text.split(pattern);
        }
    }

    public static class Application {
        public static String getPackageName() {
            return BA.applicationContext.getPackageName();
        }
    }

    /** What a resumable sub hands back to its caller, to be waited for as "complete". */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        Activity a = ba.findActivity();
        if (a != null && !a.isFinishing())
            Msgbox.progress = ProgressDialog.show(a, "", text);
    }

    public static void ProgressDialogHide() {
        if (Msgbox.progress != null)
            Msgbox.progress.dismiss();
        Msgbox.progress = null;
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
        BA.addWaiting(event, ba, rsub, sender instanceof ResumableSubWrapper ? ((ResumableSubWrapper) sender).getObject() : sender);
    }

    /** Resumes whoever waits for this sub's "complete", once the caller has had its turn to wait. */
    public static void ReturnFromResumableSub(final BA.ResumableSub rsub, final Object value) {
        BA.handler.post(new Runnable() {
            public void run() {
                BA.resumeWaiting("complete", rsub, new Object[]{value});
            }
        });
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rsub, int milliseconds) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                BA.resume(rsub, ba, null);
            }
        }, Math.max(0, milliseconds));
    }

    /** The BA that a module class (its static processBA) or a class instance raises events on. */
    public static BA targetBA(Object component) {
        if (component instanceof B4AClass)
            return ((B4AClass) component).getBA();
        try {
            Class<?> c = component instanceof Class ? (Class<?>) component : component.getClass();
            return (BA) c.getField("processBA").get(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static Object CallSubNew(BA ba, Object component, String sub) {
        BA target = targetBA(component);
        return target == null ? null : target.raiseEvent(ba.eventsTarget, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
        BA target = targetBA(component);
        return target == null ? null : target.raiseEvent(ba.eventsTarget, sub, arg);
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        CallSubDelayed2(ba, component, sub);
    }

    /** Calls the sub on the main thread's next turn; the caller is the sender that a Wait For can filter on. */
    public static void CallSubDelayed2(final BA ba, final Object component, final String sub, final Object... args) {
        BA.handler.post(new Runnable() {
            public void run() {
                BA target = targetBA(component);
                if (target != null)
                    target.raiseEvent(ba.eventsTarget, sub, args);
            }
        });
    }

    public static void StartActivity(BA ba, Object activity) {
        Activity a = ba.findActivity();
        Intent in = activity instanceof Intent ? (Intent) activity : new Intent(BA.applicationContext, (Class<?>) activity);
        if (a == null)
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        (a == null ? BA.applicationContext : a).startActivity(in);
    }

    public static void StartService(BA ba, Object service) {
        BA.applicationContext.startService(new Intent(BA.applicationContext, (Class<?>) service));
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static Exception LastException(BA ba) {
        return ba.getLastException();
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) {
        return new String(data, start, length, Charset.forName(charset));
    }

    public static int DipToCurrent(int length) {
        return Math.round(length * Density);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return Math.round(BA.applicationContext.getResources().getDisplayMetrics().widthPixels * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return Math.round(BA.applicationContext.getResources().getDisplayMetrics().heightPixels * percent / 100);
    }

    public static String NumberFormat2(double number, int minIntegers, int maxFractions, int minFractions, boolean grouping) {
        NumberFormat nf = NumberFormat.getInstance(BA.cul);
        nf.setMinimumIntegerDigits(minIntegers);
        nf.setMaximumFractionDigits(maxFractions);
        nf.setMinimumFractionDigits(minFractions);
        nf.setGroupingUsed(grouping);
        return nf.format(number);
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        InputStream in = File.OpenInput(dir, fileName);
        try {
            Bitmap b = BitmapFactory.decodeStream(in);
            if (b == null)
                throw new java.io.IOException("Not an image: " + fileName);
            CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
            bw.setObject(b);
            return bw;
        } finally {
            in.close();
        }
    }

    public static String GetType(Object o) {
        return o.getClass().getName();
    }
}
