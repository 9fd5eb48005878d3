// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (recyclerview): gives the list its orientation.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    final int orientation;

    public LinearLayoutManager(Context context) {
        this(VERTICAL, false);
    }

    /** rows are laid out in adapter order; reverse layout is never asked for */
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
