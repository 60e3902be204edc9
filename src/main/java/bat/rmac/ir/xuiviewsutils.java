package bat.rmac.ir;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

/** Shared view helpers of the custom views. */
public class xuiviewsutils {
// A button face whose colour tells the pressed, enabled and disabled states apart.
public static StateListDrawable  _createstatebackground(int _enabled,int _pressed,int _disabled) throws Exception{
StateListDrawable _sld = new StateListDrawable();
// StateListDrawable uses the first entry that matches, so disabled comes first and can never show
// the pressed colour; the empty set last is the catch-all.
_sld.addState(new int[]{-android.R.attr.state_enabled},new ColorDrawable(_disabled));
_sld.addState(new int[]{android.R.attr.state_pressed},new ColorDrawable(_pressed));
_sld.addState(new int[]{},new ColorDrawable(_enabled));
return _sld;
}
}
