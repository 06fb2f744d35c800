/*
 * Gesture callbacks for the item-click detector, where only single-tap-up is overridden.
 */
package app.ui.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public TapGestureListener(RecyclerItemClickListener owner) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes the detector's onTouchEvent report the tap's up event.
        return true;
    }
}
