/*
 * Shows the main activity's language QuickAction popup next to the clicked view, performing the
 * popup's show steps here in place. It configures the window, measures the content and picks an x
 * position that keeps the popup on screen. It places the popup above or below the anchor,
 * whichever side has more room, and points the matching arrow at the anchor's centre. It then
 * chooses an animation and shows the window.
 */
package app.main.listener;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.velritia.storymaker.storyart.MainActivity;
import com.velritia.storymaker.storyart.R;

import me.piruin.quickaction.QuickAction;

public class PopupClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PopupClickListener (MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.getLanguageDialog(this.activity).color = ContextCompat.getColor(this.activity, R.color.White);
        QuickAction popup = MainActivity.getLanguageDialog(this.activity);
        // Both checks throw IllegalStateException before the window is touched, so a popup missing
        // its context or content view is never shown.
        if (popup.context == null) {
            throw new IllegalStateException("Why context is null? It shouldn't be.");
        }
        if (popup.contentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        // Colour 0 is fully transparent.
        popup.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The window takes the content's size.
        popup.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.popupWindow.setTouchable(true);
        popup.popupWindow.setFocusable(true);
        popup.popupWindow.setOutsideTouchable(true);
        popup.popupWindow.setContentView(popup.contentView);
        if (Build.VERSION.SDK_INT >= 21) {
            popup.popupWindow.setElevation(10.0F);
        }
        popup.didAction = false;

        // Screen bounds of the clicked view
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());
        popup.rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int contentHeight = popup.rootView.getMeasuredHeight();
        // The width is measured only on the first show; a non-zero rootWidth from an earlier click
        // is kept.
        if (popup.rootWidth == 0) {
            popup.rootWidth = popup.rootView.getMeasuredWidth();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        popup.windowManager.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        int xPos;
        // Example: screen width 1080, rootWidth 400, anchor left 900 and width 100. Since 900 +
        // 400 exceeds 1080, xPos = 900 - (400 - 100) = 600, which lines the popup's right edge up
        // with the anchor's; a negative result is clamped to 0.
        if (anchorRect.left + popup.rootWidth > screenWidth) {
            xPos = anchorRect.left - (popup.rootWidth - v.getWidth());
            if (xPos < 0) {
                xPos = 0;
            }
        } else if (v.getWidth() > popup.rootWidth) {
            xPos = anchorRect.centerX() - popup.rootWidth / 2;
        } else {
            xPos = anchorRect.left;
        }
        // Arrow position measured from the popup's left edge. In the first example it is 950 - 600
        // = 350, and the arrow's left margin becomes 350 minus half the arrow width.
        int arrowPos = anchorRect.centerX() - xPos;

        // Show the popup above the view when there is more room there
        int spaceAbove = anchorRect.top;
        int spaceBelow = screenHeight - anchorRect.bottom;
        // A tie goes below. Example: screen height 1920 and anchor 1500 to 1600 give 1500 above
        // against 320 below, so the popup goes on top; with content 600 high, yPos = 1500 - 600 =
        // 900.
        boolean onTop = spaceAbove > spaceBelow;
        int yPos;
        if (onTop) {
            // Too tall for the space above: the window is pinned at y=15 and the scroller is shrunk to fit.
            if (contentHeight > spaceAbove) {
                yPos = 15;
                popup.scroller.getLayoutParams().height = spaceAbove - v.getHeight();
            } else {
                yPos = anchorRect.top - contentHeight;
            }
        } else {
            yPos = anchorRect.bottom;
            // Below the anchor, only the scroller's height is capped; yPos stays at the anchor bottom.
            if (contentHeight > spaceBelow) {
                popup.scroller.getLayoutParams().height = spaceBelow;
            }
        }

        // A popup on top shows the down arrow beneath it, and a popup below shows the up arrow
        // above it; the other arrow is removed from layout with GONE.
        int arrowId = onTop ? me.piruin.quickaction.R.id.arrow_down : me.piruin.quickaction.R.id.arrow_up;
        View shownArrow = arrowId == me.piruin.quickaction.R.id.arrow_up ? popup.arrowUp : popup.arrowDown;
        View hiddenArrow = arrowId == me.piruin.quickaction.R.id.arrow_up ? popup.arrowDown : popup.arrowUp;
        // The up arrow's measured width is used both for the shown arrow's margin and for
        // arrowLeft, whichever arrow is visible.
        int arrowWidth = popup.arrowUp.getMeasuredWidth();
        shownArrow.setVisibility(View.VISIBLE);
        ((ViewGroup.MarginLayoutParams) shownArrow.getLayoutParams()).leftMargin = arrowPos - arrowWidth / 2;
        hiddenArrow.setVisibility(View.GONE);

        int arrowLeft = anchorRect.centerX() - popup.arrowUp.getMeasuredWidth() / 2;
        QuickAction.Animation animation;
        // AUTO means the direction is picked from the anchor. Example: width 1080 gives
        // quarter 270: up to 270 left, 271–809 centre, 810 and up right.
        if (popup.animation != QuickAction.Animation.AUTO) {
            animation = popup.animation;
        } else {
            // Pick the grow direction from where the anchor sits horizontally
            int quarter = screenWidth / 4;
            if (arrowLeft <= quarter) {
                animation = QuickAction.Animation.GROW_FROM_LEFT;
            } else if (arrowLeft > quarter && arrowLeft < quarter * 3) {
                animation = QuickAction.Animation.GROW_FROM_CENTER;
            } else {
                animation = QuickAction.Animation.GROW_FROM_RIGHT;
            }
        }
        // getAnimStyle is given onTop, so the chosen style can differ for a popup above and below
        // the anchor.
        popup.popupWindow.setAnimationStyle(animation.getAnimStyle(onTop));
        // No gravity takes xPos and yPos from the top-left of the screen.
        popup.popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, xPos, yPos);
    }
}
