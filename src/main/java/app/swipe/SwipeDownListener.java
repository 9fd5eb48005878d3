/*
 * Touch listener installed once a row is held open. On the next finger down it hands over to a
 * SwipeUpListener with the same callback, row and draw arguments. It returns false so the
 * RecyclerView still receives every event.
 */
package app.swipe;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeDownListener implements View.OnTouchListener {

    public final SwipeCallback callback;
    public final Canvas canvas;
    public final RecyclerView recyclerView;
    public final RecyclerView.ViewHolder viewHolder;
    /**
     * dx is not passed on, because SwipeUpListener redraws the row at offset 0.
     */
    public final float dx;
    public final float dY;
    public final int actionState;
    public final boolean isCurrentlyActive;

    public SwipeDownListener(final SwipeCallback callback, final Canvas canvas, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dx, final float dY, final int actionState, final boolean isCurrentlyActive) {
        this.callback = callback;
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.dx = dx;
        this.dY = dY;
        this.actionState = actionState;
        this.isCurrentlyActive = isCurrentlyActive;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN switches listeners; moves and other actions leave this one in place.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            recyclerView.setOnTouchListener(new SwipeUpListener(callback, canvas, recyclerView, viewHolder, dY, actionState, isCurrentlyActive));
        }

        return false;
    }
}
