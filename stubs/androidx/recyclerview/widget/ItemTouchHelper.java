// Stand-in for androidx.recyclerview.widget.ItemTouchHelper (recyclerview): a row selected for dragging follows the finger over the other rows.
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

public class ItemTouchHelper {
    /** mCallback */
    public final Callback m;
    /** mRecyclerView */
    public RecyclerView r;
    /** mVelocityTracker */
    public VelocityTracker t;
    /** mDx, mDy */
    public float i, h;
    private RecyclerView.ViewHolder selected;
    private int actionState;

    public ItemTouchHelper(Callback callback) {
        m = callback;
    }

    /** attachToRecyclerView */
    public void i(RecyclerView recyclerView) {
        if (r == recyclerView) return;
        if (r != null) r.touchHelper = null;
        r = recyclerView;
        // Unlike the library, no long-press detector is set up here, so a drag begins only through
        // s.
        if (recyclerView != null) recyclerView.touchHelper = this;
    }

    /** select: 2 is ACTION_STATE_DRAG; null ends the current selection */
    public void s(RecyclerView.ViewHolder holder, int state) {
        RecyclerView.ViewHolder previous = selected;
        selected = holder;
        actionState = holder == null ? 0 : state;
        // clearView runs on the old row at once, with none of the library's recover animation
        // first.
        if (previous != null && previous != holder) m.a(r, previous);
    }

    boolean isDragging() {
        return selected != null && actionState == 2;
    }

    /** moves the dragged row over the row under the finger; lifting the finger drops it */
    boolean onTouch(MotionEvent ev) {
        if (!isDragging()) return false;
        if (t != null) t.addMovement(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            View child = r.findChildViewUnder(ev.getX(), ev.getY());
            RecyclerView.ViewHolder target = child == null ? null : r.getChildViewHolder(child);
            // onMove is asked about whichever row lies under the finger, without the library's
            // move threshold, canDropOver check or onMoved call.
            if (target != null && target != selected) m.j(r, selected, target);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            s(null, 0);
            if (t != null) {
                t.recycle();
                t = null;
            }
        }
        return true;
    }

    public abstract static class Callback {
        private static final int RELATIVE_DIR_FLAGS = 0x303030;

        /** clearView */
        public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setTranslationX(0f);
            viewHolder.itemView.setTranslationY(0f);
        }

        /** convertToAbsoluteDirection: START/END flags become LEFT/RIGHT for the layout direction */
        public int b(int flags, int layoutDirection) {
            int masked = flags & RELATIVE_DIR_FLAGS;
            if (masked == 0) return flags;
            flags &= ~masked;
            if (layoutDirection == View.LAYOUT_DIRECTION_LTR) return flags | masked >> 2;
            flags |= (masked >> 1) & ~RELATIVE_DIR_FLAGS;
            return flags | ((masked >> 1) & RELATIVE_DIR_FLAGS) >> 2;
        }

        /** getMovementFlags */
        public abstract int e(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        /** hasDragFlag */
        public final boolean f(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return (b(e(recyclerView, viewHolder), recyclerView.getLayoutDirection()) & 0xFF0000) != 0;
        }

        /** interpolateOutOfBoundsScroll; the list here does not scroll */
        public int g(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
            // Always 0, where the library returns a step that grows with the overshoot and the
            // drag time.
            return 0;
        }

        /** isLongPressDragEnabled */
        public boolean h() {
            return true;
        }

        /** onChildDraw */
        public void i(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                      int actionState, boolean isCurrentlyActive) {
            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        }

        /** onMove */
        public abstract boolean j(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        /** onSwiped */
        public abstract void k(RecyclerView.ViewHolder viewHolder, int direction);
    }
}
