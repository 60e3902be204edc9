// Stand-in for the runtime's Colors constants (ARGB ints); also reached as the static field Common.Colors.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int Transparent = 0;
    public static final int Green = 0xFF00FF00;
    public static final int Red = 0xFFFF0000;
}
