package app.main.listener;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.velritia.storymaker.storyart.MainActivity;
import com.velritia.storymaker.storyart.R;

import h.a.a.k;
import h.a.a.n;

/**
 * Sets up the language popup and shows it next to the clicked view, choosing side, size, arrow and
 * animation.
 */
public class PopupClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PopupClickListener (MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.getLanguageDialog(this.activity).x = ContextCompat.getColor(this.activity, R.color.White);
        k popup = MainActivity.getLanguageDialog(this.activity);
        // Both checks throw before the popup window is changed at all.
        if (popup.c == null) {
            throw new IllegalStateException("Why context is null? It shouldn't be.");
        }
        if (popup.b == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        popup.a.setBackgroundDrawable(new ColorDrawable(0));
        // -2 is WRAP_CONTENT, so the window takes the content's size.
        popup.a.setWidth(-2);
        popup.a.setHeight(-2);
        popup.a.setTouchable(true);
        popup.a.setFocusable(true);
        popup.a.setOutsideTouchable(true);
        popup.a.setContentView(popup.b);
        // setElevation exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            popup.a.setElevation(10.0F);
        }
        popup.u = false;

        // Screen bounds of the clicked view
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());
        popup.k_3.measure(-2, -2);
        int contentHeight = popup.k_3.getMeasuredHeight();
        // A width of zero means none was set, so the measured width is used; a width already set
        // is kept.
        if (popup.w == 0) {
            popup.w = popup.k_3.getMeasuredWidth();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        popup.j.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        int xPos;
        // If the popup would pass the right edge, its right edge lines up with the anchor's,
        // clamped at 0. Example: screen 1080, left 900, w 400, view 100 gives 600. An anchor wider
        // than the popup centres it; otherwise it is left-aligned.
        if (anchorRect.left + popup.w > screenWidth) {
            xPos = anchorRect.left - (popup.w - v.getWidth());
            if (xPos < 0) {
                xPos = 0;
            }
        } else if (v.getWidth() > popup.w) {
            xPos = anchorRect.centerX() - popup.w / 2;
        } else {
            xPos = anchorRect.left;
        }
        // Anchor centre relative to the popup's left edge.
        int arrowPos = anchorRect.centerX() - xPos;

        // Show the popup above the view when there is more room there
        int spaceAbove = anchorRect.top;
        int spaceBelow = screenHeight - anchorRect.bottom;
        // Equal space goes below.
        boolean onTop = spaceAbove > spaceBelow;
        int yPos;
        if (onTop) {
            // Too tall for the space above: the window is pinned at y=15 and q is shrunk to fit.
            if (contentHeight > spaceAbove) {
                yPos = 15;
                popup.q.getLayoutParams().height = spaceAbove - v.getHeight();
            } else {
                yPos = anchorRect.top - contentHeight;
            }
        } else {
            yPos = anchorRect.bottom;
            // Below the anchor, only q's height is capped; yPos stays at the anchor bottom.
            if (contentHeight > spaceBelow) {
                popup.q.getLayoutParams().height = spaceBelow;
            }
        }

        int arrowId = onTop ? n.arrow_down : n.arrow_up;
        View shownArrow = arrowId == n.arrow_up ? popup.l_3 : popup.m_2;
        View hiddenArrow = arrowId == n.arrow_up ? popup.m_2 : popup.l_3;
        int arrowWidth = popup.l_3.getMeasuredWidth();
        shownArrow.setVisibility(View.VISIBLE);
        ((ViewGroup.MarginLayoutParams) shownArrow.getLayoutParams()).leftMargin = arrowPos - arrowWidth / 2;
        hiddenArrow.setVisibility(View.GONE);

        int arrowLeft = anchorRect.centerX() - popup.l_3.getMeasuredWidth() / 2;
        k.a_2 animation;
        // Ordinal 4 means the direction is picked from the anchor. Example: width 1080 gives
        // quarter 270: up to 270 left, 271–809 centre, 810 and up right.
        if (popup.t.ordinal() != 4) {
            animation = popup.t;
        } else {
            // Pick the grow direction from where the anchor sits horizontally
            int quarter = screenWidth / 4;
            if (arrowLeft <= quarter) {
                animation = k.a_2.GROW_FROM_LEFT;
            } else if (arrowLeft > quarter && arrowLeft < quarter * 3) {
                animation = k.a_2.GROW_FROM_CENTER;
            } else {
                animation = k.a_2.GROW_FROM_RIGHT;
            }
        }
        popup.a.setAnimationStyle(animation.a(onTop));
        // Gravity 0 takes xPos and yPos from the top-left of the screen.
        popup.a.showAtLocation(v, 0, xPos, yPos);
    }
}
