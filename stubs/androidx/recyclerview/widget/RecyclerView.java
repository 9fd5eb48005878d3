// Stand-in for androidx.recyclerview.widget.RecyclerView (recyclerview): a LinearLayout holding one bound row view per adapter item, built once attached.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, every adapter item gets its own row view at once, nothing is recycled and
 * the list never scrolls.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerView extends LinearLayout {
    private Adapter adapter;
    /** the holders of the rows, in child order; null while the rows do not mirror the adapter */
    private List<ViewHolder> holders;
    private final SimpleItemAnimator itemAnimator = new SimpleItemAnimator();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();
    ItemTouchHelper touchHelper;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layout) {
        // Only the orientation is taken from a LinearLayoutManager; any other layout manager is
        // ignored.
        if (layout instanceof LinearLayoutManager) setOrientation(((LinearLayoutManager) layout).orientation);
    }

    // The animator is only stored, so rows change without animation whatever it holds.
    public SimpleItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.a_4.views.remove(this);
        this.adapter = adapter;
        if (adapter != null) adapter.a_4.views.add(this);
        clearRows();
        // rows are made only once attached, as layout does in the library
        if (isAttachedToWindow()) rebuild();
    }

    /** addItemDecoration */
    public void g(ItemDecoration decoration) {
        decorations.add(decoration);
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (holders == null) rebuild();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : decorations) decoration.g(canvas, this, state);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return (touchHelper != null && touchHelper.isDragging()) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return (touchHelper != null && touchHelper.onTouch(ev)) || super.onTouchEvent(ev);
    }

    View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX(), ty = child.getTranslationY();
            if (x >= child.getLeft() + tx && x <= child.getRight() + tx && y >= child.getTop() + ty && y <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    ViewHolder getChildViewHolder(View child) {
        int index = indexOfChild(child);
        return holders != null && index >= 0 && index < holders.size() ? holders.get(index) : null;
    }

    private void clearRows() {
        if (holders != null) for (ViewHolder holder : holders) holder.position = -1;
        holders = null;
        removeAllViews();
    }

    /** creates and binds every row again */
    void rebuild() {
        clearRows();
        if (adapter == null) return;
        holders = new ArrayList<>();
        for (int i = 0, n = adapter.getItemCount(); i < n; i++) {
            ViewHolder holder = create(i);
            holders.add(holder);
            addView(holder.itemView);
        }
    }

    private ViewHolder create(int position) {
        int type = adapter.getItemViewType(position);
        ViewHolder holder = adapter.onCreateViewHolder(this, type);
        holder.viewType = type;
        bind(holder, position);
        return holder;
    }

    private void bind(ViewHolder holder, int position) {
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
    }

    /** applies one adapter notification to built rows; ranges that do not fit the adapter rebuild all */
    private void update(char op, int start, int count) {
        if (holders == null) return;
        int size = holders.size(), items = adapter.getItemCount();
        boolean fits;
        switch (op) {
            case 'c': fits = items == size && start >= 0 && start + count <= size; break;
            case 'i': fits = items == size + count && start >= 0 && start <= size; break;
            case 'r': fits = items == size - count && start >= 0 && start + count <= size; break;
            default: fits = items == size && start >= 0 && start < size && count >= 0 && count < size;
        }
        if (!fits) {
            rebuild();
            return;
        }
        if (op == 'c') {
            for (int i = start; i < start + count; i++) {
                // A row whose view type is unchanged is rebound in its old holder even while g is
                // true; the library then binds a separate holder so it can animate the change.
                if (adapter.getItemViewType(i) == holders.get(i).viewType) {
                    bind(holders.get(i), i);
                } else {
                    holders.get(i).position = -1;
                    removeViewAt(i);
                    holders.set(i, create(i));
                    addView(holders.get(i).itemView, i);
                }
            }
        } else if (op == 'i') {
            for (int i = start; i < start + count; i++) {
                holders.add(i, create(i));
                addView(holders.get(i).itemView, i);
            }
        } else if (op == 'r') {
            for (int i = 0; i < count; i++) {
                holders.remove(start).position = -1;
                removeViewAt(start);
            }
        } else {
            // move: count is the target position
            ViewHolder moved = holders.remove(start);
            holders.add(count, moved);
            removeViewAt(start);
            addView(moved.itemView, count);
        }
        for (int i = 0; i < holders.size(); i++) holders.get(i).position = i;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        /** mObservable */
        public final AdapterDataObservable a_4 = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        /** getItemCount */
        public final int a() {
            return getItemCount();
        }

        /** notifyItemChanged */
        public final void d(int position) {
            a_4.d(position, 1);
        }
    }

    /** Passes an adapter's notifications to the RecyclerViews showing it. */
    public static class AdapterDataObservable {
        final List<RecyclerView> views = new ArrayList<>();

        /** notifyChanged */
        public void b() {
            // Every row is rebuilt at once, where the library marks the data changed and rebuilds
            // on its next layout pass.
            for (RecyclerView view : new ArrayList<>(views)) view.rebuild();
        }

        /** notifyItemMoved */
        public void c(int fromPosition, int toPosition) {
            for (RecyclerView view : new ArrayList<>(views)) view.update('m', fromPosition, toPosition);
        }

        /** notifyItemRangeChanged */
        public void d(int positionStart, int itemCount) {
            for (RecyclerView view : new ArrayList<>(views)) view.update('c', positionStart, itemCount);
        }

        /** notifyItemRangeInserted */
        public void e(int positionStart, int itemCount) {
            for (RecyclerView view : new ArrayList<>(views)) view.update('i', positionStart, itemCount);
        }

        /** notifyItemRangeRemoved */
        public void f(int positionStart, int itemCount) {
            for (RecyclerView view : new ArrayList<>(views)) view.update('r', positionStart, itemCount);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        /** itemView */
        public final View a_4;
        int position = -1;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
            this.a_4 = itemView;
        }

        /** getAdapterPosition: -1 once the row is gone */
        public final int e() {
            return position;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemDecoration {
        /** onDraw */
        public void g(Canvas c, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }
}
