// Stand-in for the runtime's ServiceHelper: a service module's helper, and StarterHelper, which lets the starter
// service's create run before any other module's create or start.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
        StarterHelper.startStarter(BA.applicationContext);
    }

    public void StopAutomaticForeground() {
        service.stopForeground(true);
    }

    public static class StarterHelper {
        private static boolean starterDone;
        private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();

        static void startStarter(Context context) {
            if (!starterDone)
                context.startService(new Intent().setClassName(context, context.getPackageName() + ".starter"));
        }

        /** Called by the starter once its create has run: runs what waited for it. */
        public static void runWaitForLayouts() {
            starterDone = true;
            for (Runnable r : new ArrayList<Runnable>(waiting)) {
                waiting.remove(r);
                r.run();
            }
        }

        public static boolean startFromActivity(android.app.Activity activity, BA processBA, Runnable waitForLayout, boolean b) {
            if (starterDone)
                return true;
            addWaitForLayout(waitForLayout);
            startStarter(activity);
            return false;
        }

        public static boolean startFromServiceCreate(BA processBA, boolean b) {
            startStarter(processBA.context);
            return starterDone;
        }

        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            if (starterDone)
                handleStart.run();
            return starterDone;
        }

        public static void addWaitForLayout(Runnable r) {
            waiting.add(r);
        }

        public static void removeWaitForLayout() {
            // runWaitForLayouts already took each runnable off the list before running it.
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> ba) {
            context.startService(intent);
        }

        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA processBA) {
            IntentWrapper iw = new IntentWrapper();
            if (intent != null && intent.hasExtra("b4a_internal_intent"))
                intent = intent.getParcelableExtra("b4a_internal_intent");
            iw.setObject(intent);
            return iw;
        }
    }
}
