// Stand-in for the runtime's LabelWrapper: an android.widget.TextView.
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.widget.TextView;

public class LabelWrapper extends ViewWrapper<TextView> {
    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public String getText() {
        return getObject().getText().toString();
    }

    /** Text size in scaled points, as the runtime's labels take it. */
    public void setTextSize(float size) {
        getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public float getTextSize() {
        return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity;
    }
}
