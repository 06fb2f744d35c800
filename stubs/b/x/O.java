// Stand-in for an obfuscated geometry helper (not served by any registry): rotates a rect about a point.
package b.x;

import android.graphics.RectF;

public class O {
    /** Rotates the rect's centre about (cx, cy) by degrees and moves the rect there, same size. */
    public static void a(RectF rect, float cx, float cy, float degrees) {
        double rad = Math.toRadians(degrees);
        double cos = Math.cos(rad);
        double sin = Math.sin(rad);
        float dx = rect.centerX() - cx;
        float dy = rect.centerY() - cy;
        float nx = (float) (cx + dx * cos - dy * sin);
        float ny = (float) (cy + dx * sin + dy * cos);
        rect.offset(nx - rect.centerX(), ny - rect.centerY());
    }
}
