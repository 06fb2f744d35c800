/*
 * Small static helpers for building strings and scaling a value by a percentage; none of them
 * keeps state.
 */
package app.util;

import android.util.Log;

/**
 * String and percentage helpers used by the template readers and writers.
 */
public class TextBuilder {

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static void appendAndLog(StringBuilder builder, float value, String tag) {
        // Appends to the caller's builder, so the value stays in that builder after logging.
        Log.d(tag, builder.append(value).toString());
    }

    /** value * percent / divisor, e.g. percentOf(800, 25, 100) = 200. */
    public static float percentOf(float value, float percent, float divisor) {
        return value * percent / divisor;
    }

    /** percentOf truncated to whole pixels. */
    public static int percentOfInt(float value, int percent, float divisor) {
        // The cast truncates toward zero: percentOfInt(333, 50, 100) is 166.5, which gives 166.
        return (int) (value * percent / divisor);
    }
}
