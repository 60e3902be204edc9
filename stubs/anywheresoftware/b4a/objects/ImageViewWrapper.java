// Stand-in for the runtime's ImageViewWrapper: an android.widget.ImageView.
package anywheresoftware.b4a.objects;

import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
}
