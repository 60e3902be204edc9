// Stand-in for the runtime's CanvasWrapper: draws on a bitmap through a native Canvas kept in the field "canvas".
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class CanvasWrapper {
    /** The native canvas; app code reaches it by name through JavaObject.GetField("canvas"). */
    public Canvas canvas;
    private Bitmap bitmap;

    /** Draws on a new bitmap of the view's size, which becomes the view's background. */
    public void Initialize(View v) {
        Initialize2(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        v.setBackground(new android.graphics.drawable.BitmapDrawable(v.getResources(), bitmap));
    }

    /** Draws on this mutable bitmap. */
    public void Initialize2(Bitmap b) {
        bitmap = b;
        canvas = new Canvas(b);
    }

    /** A fully transparent colour clears the rectangle (filled) instead of drawing nothing. */
    public void DrawRect(Rect r, int color, boolean filled, float strokeWidth) {
        Paint p = new Paint();
        p.setColor(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        if (Color.alpha(color) == 0)
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(r, p);
    }

    /** src null: the whole bitmap, scaled into dest. */
    public void DrawBitmap(Bitmap b, Rect src, Rect dest) {
        canvas.drawBitmap(b, src, dest, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    public void ClipPath(Path p) {
        canvas.clipPath(p);
    }

    /** size is a text size in dip (like a label's text size): drawn at size * density pixels. */
    public void DrawText(BA ba, String text, float x, float y, Typeface tf, float size, int color, Paint.Align align) {
        Paint p = textPaint(tf, size);
        p.setColor(color);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
    }

    /** Pixel height of the text's bounds; size in the same unit as DrawText. */
    public float MeasureStringHeight(String text, Typeface tf, float size) {
        Rect r = new Rect();
        textPaint(tf, size).getTextBounds(text, 0, text.length(), r);
        return r.height();
    }

    private static Paint textPaint(Typeface tf, float size) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(tf);
        p.setTextSize(size * BA.applicationContext.getResources().getDisplayMetrics().density);
        return p;
    }

    public BitmapWrapper getBitmap() {
        return (BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new BitmapWrapper(), bitmap);
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        /** A transparent ARGB_8888 bitmap. */
        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }
    }

    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }
    }

    public static class PathWrapper extends AbsObjectWrapper<Path> {
        /** A path starting at (x, y). */
        public void Initialize(float x, float y) {
            Path p = new Path();
            p.moveTo(x, y);
            setObject(p);
        }
    }
}
