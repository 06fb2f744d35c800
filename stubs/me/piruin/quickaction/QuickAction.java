// Stand-in for a quick-action popup library (not served by any registry): a popup list with an
// arrow above and below, its rows on a plain dark placeholder for the library's popup art. The
// caller positions and shows the window itself.
package me.piruin.quickaction;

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

public class QuickAction {
    /** Popup animation; AUTO picks a direction from the anchor. */
    public enum Animation {
        GROW_FROM_LEFT, GROW_FROM_RIGHT, GROW_FROM_CENTER, REFLECT, AUTO;

        /** Returns a framework animation style for this value. */
        public int getAnimStyle(boolean onTop) {
            // The onTop argument is ignored, so AUTO and every other value each give one fixed
            // style; the library picks an upward or downward animation from it.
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

    public interface OnActionItemClickListener {
        void onItemClick(ActionItem item);
    }

    public static final int VERTICAL = 1;

    /** The popup's own background behind the rows (the library's art). */
    public static final int BACKGROUND = 0xFF263238;

    public PopupWindow popupWindow;
    /** Content view handed to the window. */
    public View contentView;
    public Context context;
    public WindowManager windowManager;
    public View rootView;
    public View arrowUp;
    public View arrowDown;
    public Resources resources;
    /** Scroller holding the item track. */
    public ViewGroup scroller;
    public LinearLayout track;
    public OnActionItemClickListener itemClickListener;
    public Animation animation = Animation.AUTO;
    /** An item was clicked. */
    public boolean didAction;
    /** Root width, 0 = not set. */
    public int rootWidth;
    /** Colour the app gives the item track; the rows stand on the popup's own background. */
    public int color;
    public int textColor = Color.BLACK;
    public GradientDrawable divider = new GradientDrawable();

    public QuickAction(Context context, int orientation) {
        this.context = context;
        this.resources = context.getResources();
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.popupWindow = new PopupWindow(context);
        int arrowSize = dp(12);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        arrowUp = new View(context);
        arrowUp.setId(R.id.arrow_up);
        root.addView(arrowUp, new LinearLayout.LayoutParams(arrowSize, arrowSize));

        ScrollView scroller = new ScrollView(context);
        track = new LinearLayout(context);
        track.setOrientation(orientation == VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // drawn by the track, so the dividers don't widen it past its widest row
        divider.setColor(Color.LTGRAY);
        divider.setSize(Math.max(1, dp(1) / 2), Math.max(1, dp(1) / 2));
        track.setDividerDrawable(divider);
        scroller.setBackgroundColor(BACKGROUND);
        scroller.addView(track);
        this.scroller = scroller;
        root.addView(scroller, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        arrowDown = new View(context);
        arrowDown.setId(R.id.arrow_down);
        root.addView(arrowDown, new LinearLayout.LayoutParams(arrowSize, arrowSize));

        // Nothing here gives root to popupWindow, while the library's constructor sets it as the
        // window's content.
        rootView = root;
        contentView = root;
    }

    private int dp(int value) {
        return (int) (value * resources.getDisplayMetrics().density + 0.5f);
    }

    /** Show dividers between items. */
    public void setEnabledDivider(boolean show) {
        track.setShowDividers(show ? LinearLayout.SHOW_DIVIDER_MIDDLE : LinearLayout.SHOW_DIVIDER_NONE);
    }

    /** Text colour of items added later. */
    public void setTextColor(int color) {
        this.textColor = color;
    }

    /** Colour resource of the arrows and root background. */
    public void setColorRes(int colorRes) {
        int color = resources.getColor(colorRes);
        arrowUp.setBackgroundColor(color);
        arrowDown.setBackgroundColor(color);
        rootView.setBackgroundColor(color);
    }

    /** Divider colour. */
    public void setDividerColor(int color) {
        divider.setColor(color);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Adds one row per item. */
    public void addActionItem(ActionItem... items) {
        for (final ActionItem item : items) {
            TextView row = new TextView(context);
            row.setText(item.title);
            row.setTextColor(textColor);
            row.setTextSize(16);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(10), dp(16), dp(10));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    didAction = true;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                    // Always dismisses after a click; the library keeps the popup open for sticky
                    // items, which this stub's ActionItem lacks.
                    popupWindow.dismiss();
                }
            });
            track.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
