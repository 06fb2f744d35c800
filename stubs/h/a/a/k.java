// Stand-in for a quick-action popup library (not served by any registry): a popup list with an
// arrow above and below, its rows on a plain dark placeholder for the library's popup art. The
// caller positions and shows the window itself.
package h.a.a;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

public class k {
    /** Popup animation; AUTO picks a direction from the anchor. */
    public enum a_2 {
        GROW_FROM_LEFT, GROW_FROM_RIGHT, GROW_FROM_CENTER, REFLECT, AUTO;

        /** Returns a framework animation style for this value. */
        public int a(boolean onTop) {
            switch (this) {
                case GROW_FROM_LEFT:
                    return android.R.style.Animation_Toast;
                case GROW_FROM_RIGHT:
                    return android.R.style.Animation_Translucent;
                case REFLECT:
                    return android.R.style.Animation_Activity;
                case GROW_FROM_CENTER:
                case AUTO:
                default:
                    return android.R.style.Animation_Dialog;
            }
        }
    }

    /** Item click listener. */
    public interface b_2 {
        void a(h.a.a.a_2 item);
    }

    /** The popup's own background behind the rows (the library's art). */
    public static final int BACKGROUND = 0xFF263238;

    public PopupWindow a;
    /** Content view handed to the window. */
    public View b;
    public Context c;
    public WindowManager j;
    /** Root. */
    public View k_3;
    /** Arrow up. */
    public View l_3;
    /** Arrow down. */
    public View m_2;
    public Resources o_2;
    /** Scroller holding the item track. */
    public ViewGroup q;
    public LinearLayout track;
    public b_2 r;
    public a_2 t = a_2.AUTO;
    /** An item was clicked. */
    public boolean u;
    /** Root width, 0 = not set. */
    public int w;
    /** Colour the app gives the item track; the rows stand on the popup's own background. */
    public int x;
    public int textColor = Color.BLACK;
    public GradientDrawable divider = new GradientDrawable();

    public k(Context context, int orientation) {
        this.c = context;
        this.o_2 = context.getResources();
        this.j = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.a = new PopupWindow(context);
        int arrowSize = dp(12);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        l_3 = new View(context);
        l_3.setId(n.arrow_up);
        root.addView(l_3, new LinearLayout.LayoutParams(arrowSize, arrowSize));

        ScrollView scroller = new ScrollView(context);
        track = new LinearLayout(context);
        track.setOrientation(orientation == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // drawn by the track, so the dividers don't widen it past its widest row
        divider.setColor(Color.LTGRAY);
        divider.setSize(Math.max(1, dp(1) / 2), Math.max(1, dp(1) / 2));
        track.setDividerDrawable(divider);
        scroller.setBackgroundColor(BACKGROUND);
        scroller.addView(track);
        q = scroller;
        root.addView(scroller, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        m_2 = new View(context);
        m_2.setId(n.arrow_down);
        root.addView(m_2, new LinearLayout.LayoutParams(arrowSize, arrowSize));

        k_3 = root;
        b = root;
    }

    private int dp(int value) {
        return (int) (value * o_2.getDisplayMetrics().density + 0.5f);
    }

    /** Show dividers between items. */
    public void a(boolean show) {
        track.setShowDividers(show ? LinearLayout.SHOW_DIVIDER_MIDDLE : LinearLayout.SHOW_DIVIDER_NONE);
    }

    /** Text colour of items added later. */
    public void a(int color) {
        this.textColor = color;
    }

    /** Colour resource of the arrows and root background. */
    public void b(int colorRes) {
        int color = o_2.getColor(colorRes);
        l_3.setBackgroundColor(color);
        m_2.setBackgroundColor(color);
        k_3.setBackgroundColor(color);
    }

    /** Divider colour. */
    public void c(int color) {
        divider.setColor(color);
    }

    /** Adds one row per item. */
    public void a(h.a.a.a_2... items) {
        for (final h.a.a.a_2 item : items) {
            TextView row = new TextView(c);
            row.setText(item.a);
            row.setTextColor(textColor);
            row.setTextSize(16);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(10), dp(16), dp(10));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    u = true;
                    if (r != null) {
                        r.a(item);
                    }
                    a.dismiss();
                }
            });
            track.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
