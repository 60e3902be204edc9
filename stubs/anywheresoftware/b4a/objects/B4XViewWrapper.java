// Stand-in for the runtime's B4XViewWrapper: any view seen through one cross-platform face, and XUI's constants.
package anywheresoftware.b4a.objects;

import android.content.DialogInterface;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    public void setText(CharSequence text) {
        ((TextView) getObject()).setText(text);
    }

    public String getText() {
        return ((TextView) getObject()).getText().toString();
    }

    public static class XUI {
        public final int DialogResponse_Positive = DialogInterface.BUTTON_POSITIVE;
        public final int DialogResponse_Cancel = DialogInterface.BUTTON_NEUTRAL;
    }
}
