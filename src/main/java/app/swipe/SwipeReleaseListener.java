/*
 * Touch listener set while no row is open. On finger up or cancel, it opens a side if the last
 * drawn offset passed 110 in either direction, then passes control to a SwipeDownListener.
 */
package app.swipe;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeReleaseListener implements View.OnTouchListener {

    public final SwipeCallback callback;
    public final float dx;
    public final Canvas canvas;
    public final RecyclerView recyclerView;
    public final RecyclerView.ViewHolder viewHolder;
    public final float dY;
    public final int actionState;
    public final boolean isCurrentlyActive;

    public SwipeReleaseListener(SwipeCallback callback, float dx, Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dY, int actionState, boolean isCurrentlyActive) {
        this.callback = callback;
        this.dx = dx;
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.dY = dY;
        this.actionState = actionState;
        this.isCurrentlyActive = isCurrentlyActive;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any other action, such as ACTION_MOVE, sets swiping to false, so it reflects only the
        // latest event.
        callback.swiping = (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP);
        if (callback.swiping) {
            // dx = -150 gives RIGHT_VISIBLE and dx = 150 gives LEFT_VISIBLE. Anything from -110 to
            // 110 leaves swipeState unchanged.
            if (dx < -110f) {
                callback.swipeState = SwipeState.RIGHT_VISIBLE;

            } else if (dx > 110f) {
                callback.swipeState = SwipeState.LEFT_VISIBLE;
            }


            // With a side open, rows stop taking clicks until SwipeUpListener turns them back on.
            if (callback.swipeState != SwipeState.GONE) {
                recyclerView.setOnTouchListener(new SwipeDownListener(callback, canvas, recyclerView, viewHolder, dx, dY, actionState, isCurrentlyActive));
                SwipeCallback.setChildrenClickable(callback, recyclerView, false);
            }
        }
        return false;
    }
}
