/*
 * Turns single taps on RecyclerView rows into item-click callbacks by feeding intercepted touches
 * to a GestureDetector and reporting the row under the touch with its adapter position.
 */
package app.ui.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements androidx.recyclerview.widget.RecyclerView.OnItemTouchListener {

    public OnItemClickListener listener;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new TapGestureListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(androidx.recyclerview.widget.RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        // Events reach the detector only over a row with a listener set, and it returns true on a
        // single tap's up event.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(childView, rv.getChildAdapterPosition(childView));
        }
        // Returning false never takes over the gesture, so the list still scrolls and the rows
        // still get their touches.
        return false;
    }

    @Override
    public void onTouchEvent(androidx.recyclerview.widget.RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
