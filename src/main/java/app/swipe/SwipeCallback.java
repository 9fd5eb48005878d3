/*
 * Item touch callback for a RecyclerView that lets a row stay slid open on either side. It holds
 * the state the touch listeners share: swiping, swipeState and currentViewHolder. While swipeState
 * is GONE, drawing passes straight to the base class, and during a swipe it installs a
 * SwipeReleaseListener. Once a side is open, drawing clamps the offset. SwipeReleaseListener,
 * SwipeDownListener and SwipeUpListener then replace one another as the RecyclerView's touch
 * listener, and SwipeUpListener sets the state back to GONE.
 */
package app.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

public class SwipeCallback extends ItemTouchHelper.Callback {

    /**
     * Set on finger up or cancel by SwipeReleaseListener and cleared by SwipeUpListener. While it
     * is true, b returns 0.
     */
    public boolean swiping = false;
    public SwipeState swipeState = SwipeState.GONE;
    /**
     * SwipeUpListener acts on a tap only when this is non-null and contains the tap point.
     */
    public RectF swipeBounds = null;
    public RecyclerView.ViewHolder currentViewHolder = null;
    public Context context;
    public SwipeActions actions = null;

    /**
     * Changes only the child views attached at the time of the call.
     */
    public static void setChildrenClickable(SwipeCallback callback, RecyclerView recyclerView, boolean clickable) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            child.setClickable(clickable);
        }
    }

    public SwipeCallback(SwipeActions actions, Context context) {
        super();
        this.context = context;
        this.actions = actions;
    }

    /**
     * Lets the touch listeners reach the base class's i, which this class's own i overrides.
     */
    public static void callSuperOnChildDraw(SwipeCallback callback, Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        callback.superOnChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void i(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        viewHolder.a_4.setOutlineProvider(null);

        // 1 is the swipe action state
        if (actionState == 1) {
            // With a side open, dX is held at least 110 from zero toward that side: LEFT_VISIBLE
            // turns dX = 30 into 110, and RIGHT_VISIBLE turns dX = -30 into -110.
            if (swipeState != SwipeState.GONE) {
                if (swipeState == SwipeState.LEFT_VISIBLE) {
                    dX = Math.max(dX, 110f);
                }
                if (swipeState == SwipeState.RIGHT_VISIBLE) {
                    dX = Math.min(dX, -110f);
                }
                super.i(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
            else {
                // While closed, every draw installs a new SwipeReleaseListener holding the latest
                // dX, so the release check uses the last drawn offset.
                recyclerView.setOnTouchListener(new SwipeReleaseListener(this, dX, canvas, recyclerView, viewHolder, dY, actionState, isCurrentlyActive));
            }

        }
        // Runs for any action state while the row is closed. When a side is open and the state is
        // not 1, nothing is drawn.
        if (swipeState == SwipeState.GONE) {
            super.i(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
        // Recorded on every draw, whether or not anything was drawn; SwipeUpListener clears it.
        currentViewHolder = viewHolder;
    }

    @Override
    public void k(RecyclerView.ViewHolder viewHolder, int swipeDir) {

    }

    @Override
    public boolean j(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public int e(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // movement flags: swipe to the left only
        return 1028;
    }

    @Override
    public int b(int flags, int layoutDirection) {
        // While swiping, each call returns 0. If the row is closed, the first such call also
        // clears swiping; with a side open, swiping stays true and 0 keeps being returned.
        if (swiping) {
            swiping = swipeState != SwipeState.GONE;
            return 0;
        } else {
            return super.b(flags, layoutDirection);
        }
    }

    private void superOnChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.i(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

}
