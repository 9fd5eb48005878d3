// Stand-in for androidx.drawerlayout.widget.DrawerLayout (drawerlayout): children with start/end layout_gravity are drawers, shown when open.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    /** mListeners */
    public List<DrawerListener> w;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (side(child) != 0) child.setVisibility(INVISIBLE);
    }

    private int side(View child) {
        if (!(child.getLayoutParams() instanceof LayoutParams)) return 0;
        int g = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        return g == Gravity.LEFT || g == Gravity.RIGHT ? g : 0;
    }

    private View findDrawer(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) == wanted) return getChildAt(i);
        }
        return null;
    }

    private View requireDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null) throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        return drawer;
    }

    /** isDrawerOpen */
    public boolean n(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        View drawer = requireDrawer(gravity);
        if (drawer.getVisibility() == VISIBLE) return;
        drawer.setVisibility(VISIBLE);
        // Listeners are told at once; the library calls them only after the slide animation has
        // settled.
        if (w != null) for (DrawerListener listener : new ArrayList<>(w)) listener.c(drawer);
    }

    /** closeDrawer(gravity) */
    public void b(int gravity) {
        c(requireDrawer(gravity), true);
    }

    /** closeDrawer(view, animate) */
    public void c(View drawer, boolean animate) {
        // The animate flag is ignored and the drawer hides immediately.
        if (drawer.getVisibility() != VISIBLE) return;
        drawer.setVisibility(INVISIBLE);
        if (w != null) for (DrawerListener listener : new ArrayList<>(w)) listener.d(drawer);
    }

    public interface DrawerListener {
        /** onDrawerOpened */
        void c(View drawerView);

        /** onDrawerClosed */
        void d(View drawerView);
    }
}
