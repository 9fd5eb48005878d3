/*
 * Last touch listener of the swipe chain. On finger up it redraws the row at offset 0, installs a
 * listener that passes every touch through, makes rows clickable again and clears swiping. If the
 * tap lies inside swipeBounds and the row is open on the right, it opens the AddNewNFCItem screen
 * from the activity of the menu callback. In every case it then sets swipeState to GONE and
 * currentViewHolder to null.
 */
package app.swipe;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cz.melnodor.netio.AddNewNFCItem;
import cz.melnodor.netio.NFCnetioCore;

public class SwipeUpListener implements View.OnTouchListener {

    public final SwipeCallback callback;
    public final Canvas canvas;
    public final RecyclerView recyclerView;
    public final RecyclerView.ViewHolder viewHolder;
    public final float dY;
    public final int actionState;
    public final boolean isCurrentlyActive;

    public SwipeUpListener(SwipeCallback callback, Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dY, int actionState, boolean isCurrentlyActive) {
        this.callback = callback;
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.dY = dY;
        this.actionState = actionState;
        this.isCurrentlyActive = isCurrentlyActive;
    }

    @Override
    public boolean onTouch(View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Going through callSuperOnChildDraw with dX 0 skips SwipeCallback's clamping, so the
            // row is drawn closed.
            SwipeCallback.callSuperOnChildDraw(callback, canvas, recyclerView, viewHolder, 0f, dY, actionState, isCurrentlyActive);

            // The replacement listener returns false for every event. A later swipe installs a
            // SwipeReleaseListener again from SwipeCallback's draw.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            SwipeCallback.setChildrenClickable(callback, recyclerView, true);
            callback.swiping = false;

            // Actions need a non-null actions object and a tap point inside swipeBounds. The reset
            // below runs either way.
            if (callback.actions != null) {
                RectF bounds = callback.swipeBounds;
                if (bounds != null && bounds.contains(event.getX(), event.getY())) {
                    if (callback.swipeState == SwipeState.LEFT_VISIBLE) {
                        viewHolder.e();
                    } else if (callback.swipeState == SwipeState.RIGHT_VISIBLE) {
                        int position = viewHolder.e();
                        // The cast throws ClassCastException if actions is any other SwipeActions
                        // subclass.
                        NFCnetioCore.NfcMenuCallback menuCallback = (NFCnetioCore.NfcMenuCallback) callback.actions;
                        Toast.makeText(menuCallback.activity.getApplicationContext(), "pico vole edit NFC + position " + position, Toast.LENGTH_LONG)
                                .show();
                        Intent intent = new Intent(menuCallback.activity, AddNewNFCItem.class);
                        menuCallback.activity.startActivity(intent);
                    }
                }
            }
            // Resetting here lets SwipeCallback draw the next swipe normally.
            callback.swipeState = SwipeState.GONE;
            callback.currentViewHolder = null;

        }
        return false;
    }
}
