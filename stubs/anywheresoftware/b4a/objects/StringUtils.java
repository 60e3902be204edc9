// Stand-in for the runtime's StringUtils: Base64 and text measuring.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;

import java.util.Base64;

public class StringUtils {
    /** Standard Base64 alphabet, padded, no line breaks (java.util.Base64). */
    public String EncodeBase64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public byte[] DecodeBase64(String data) {
        return Base64.getDecoder().decode(data);
    }

    /** Pixel height of the text laid out in the TextView's content width with its paint and line spacing. */
    public int MeasureMultilineTextHeight(TextView tv, CharSequence text) {
        int width = Math.max(0, tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight());
        return StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), width)
                .setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
                .setIncludePad(tv.getIncludeFontPadding()).build().getHeight();
    }
}
