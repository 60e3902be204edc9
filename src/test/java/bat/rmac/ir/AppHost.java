package bat.rmac.ir;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.Statement;
import java.util.concurrent.Callable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import device.DeviceServer;

/** The host's part in tests: a fresh process state, the device stand-in, running started services, waiting. */
final class AppHost {
    /**
     * Started once and kept for the whole JVM; later device() calls only run SQL on it.
     */
    private static DeviceServer device;

    /** A new process, as Android gives each app start: every module's statics back to their first state. */
    static void newProcess() throws Exception {
        // Tests share one JVM, so a module class missing from this list would keep the previous
        // launch's processBA and mostCurrent.
        for (Class<?> c : new Class<?>[]{main.class, starter.class, connection.class, report_act.class, selectoperator_act.class}) {
            set(c, "processBA", null);
            set(c, "mostCurrent", null);
        }
        set(main.class, "processGlobalsRun", false);
        set(main.class, "isFirst", true);
        set(report_act.class, "isFirst", true);
        set(selectoperator_act.class, "isFirst", true);
        set(ServiceHelper.StarterHelper.class, "starterDone", false);
        ((java.util.List<?>) get(BA.class, "waiting")).clear();
        BA.applicationContext = null;
    }

    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        // These are private statics, so access has to be forced before reading or writing.
        f.setAccessible(true);
        return f;
    }

    static void set(Class<?> c, String name, Object value) throws Exception {
        field(c, name).set(null, value);
    }

    static Object get(Class<?> c, String name) throws Exception {
        return field(c, name).get(null);
    }

    /** The device stand-in on its loopback address, with the given SQL run on its database first. */
    static void device(String... sql) throws Exception {
        if (device == null)
            device = DeviceServer.start();
        // Each call opens its own connection and closes it after the statements run.
        try (Connection c = DeviceServer.connect(); Statement s = c.createStatement()) {
            for (String q : sql)
                s.execute(q);
        }
    }

    /** Runs the services that the app has started, as Android would. */
    static void runServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Drains the queue until it is empty, so services started by a running service are run in
        // the same call.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Service> c = (Class<? extends android.app.Service>) Class.forName(i.getComponent().getClassName());
            Robolectric.buildService(c, i).create().startCommand(0, 0);
        }
    }

    /** Lets the main thread and the started services run until cond holds, for at most 15 seconds. */
    static void waitFor(Callable<Boolean> cond) throws Exception {
        // Idles at least once before checking, and checks cond once more before the 15-second
        // timeout can fire.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            runServices();
            if (cond.call())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            // Gives work on other threads time between rounds.
            Thread.sleep(20);
        }
    }

    /** Launches main in a new process and waits until its layout is loaded. */
    static main launchMain() throws Exception {
        newProcess();
        Robolectric.buildActivity(main.class).setup();
        // _txtuser is set only once the layout has loaded.
        waitFor(() -> main.mostCurrent != null && main.mostCurrent._txtuser != null);
        return main.mostCurrent;
    }

    /** Gives the phone this Wi-Fi address; null leaves it without one. */
    static void wifi(String ip) throws Exception {
        android.net.wifi.WifiManager wm = (android.net.wifi.WifiManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WIFI_SERVICE);
        // A new WifiInfo has no address, so null leaves the phone with none.
        android.net.wifi.WifiInfo wi = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        if (ip != null)
            shadowOf(wi).setInetAddress(java.net.InetAddress.getByName(ip));
        shadowOf(wm).setConnectionInfo(wi);
    }

    /** The phone's address: a setting, else host 100 in the device stand-in's /24. */
    static String phoneIp() {
        String host = deviceHost();
        return System.getProperty("phone.ip", host.substring(0, host.lastIndexOf('.')) + ".100");
    }

    /** The device stand-in's address, from the same setting that it reads. */
    static String deviceHost() {
        // Order: system property, then DEVICE_HOST, then 127.0.0.2.
        return System.getProperty("device.host", System.getenv().getOrDefault("DEVICE_HOST", "127.0.0.2"));
    }

    /** Launches main with the phone on the device stand-in's network, and waits until choosing it set the link. */
    static main startWithDevice() throws Exception {
        device();
        wifi(phoneIp());
        main m = launchMain();
        // Only host and scheme are checked, not the port.
        waitFor(() -> mycode._link.startsWith("http://" + deviceHost() + ":"));
        return m;
    }

    /** Starts the activity that the app asked for last, as Android would, and waits until its layout is loaded. */
    static <T extends android.app.Activity> T startNext(Class<T> cls) throws Exception {
        T a = Robolectric.buildActivity(cls, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(() -> (Boolean) get(cls, "afterFirstLayout"));
        return a;
    }

    /** Types the user name and password in main and presses Login; waits for the answer's toast. */
    static void login(String user, String password) throws Exception {
        main.mostCurrent._txtuser.setText(user);
        main.mostCurrent._txtpass.setText(password);
        // Counted before the click, so a toast already shown cannot end the wait.
        int toasts = ShadowToast.shownToastCount();
        click(main.mostCurrent, "Login");
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }

    /** Clicks the view that shows this text, or the nearest clickable view around it. */
    static void click(android.app.Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        // Throws if no view shows the text, because v is then null.
        while (!v.hasOnClickListeners())
            v = (View) v.getParent();
        v.performClick();
    }

    static View find(View v, String text) {
        // Depth-first, so the first match in child order wins. contentEquals also matches styled
        // or editable text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
            return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null)
                return f;
        }
        return null;
    }

    static boolean toast(String text) {
        return ShadowToast.showedToast(text);
    }
}
