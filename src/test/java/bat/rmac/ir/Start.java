/*
 * A runnable example that sets up a device and a Wi-Fi address, launches main, and waits for the
 * first scan result. It then prints the visible text of main's view tree to standard output and
 * saves a PNG rendering of the screen to target/main.png.
 */
package bat.rmac.ir;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/** The start example (mvn test -Dtest=Start): the host's part around the app, then main's screen as text and picture. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        AppHost.device();
        AppHost.wifi(AppHost.phoneIp());
        main m = AppHost.launchMain();
        // IsInitialized is checked first so the size is never read from a list that is not set up
        // yet.
        AppHost.waitFor(() -> connection._devicelistname.IsInitialized() && connection._devicelistname.getSize() > 0);
        print(m.getWindow().getDecorView());
        View root = m.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so it relies on the window having been
        // laid out by this point.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/main.png");
    }

    /**
     * Walks the tree depth-first, printing each non-empty TextView. A Spinner prints only its
     * selected item and its children are skipped, while any other ViewGroup is searched child by
     * child.
     */
    private static void print(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println(((TextView) v).getText());
        if (v instanceof Spinner)
            System.out.println("Device: " + ((Spinner) v).getSelectedItem());
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i));
    }
}
