// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle (appcompat): the toolbar's navigation button opens and closes the start drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    /** mActivityImpl */
    public final Delegate a_4;
    /** mDrawerIndicatorEnabled */
    public boolean e_3 = true;
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openDescription;
    private final int closeDescription;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                 int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.a_4 = new Delegate(activity);
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDescription = openDrawerContentDescRes;
        this.closeDescription = closeDrawerContentDescRes;
        toolbar.setNavigationOnClickListener(v -> {
            if (e_3) g();
        });
    }

    /** onDrawerOpened */
    @Override
    public void c(View drawerView) {
        f();
    }

    /** onDrawerClosed */
    @Override
    public void d(View drawerView) {
        f();
    }

    /** syncState */
    public void f() {
        // A fixed platform icon is set for both states, whereas appcompat draws an arrow drawable
        // that follows the drawer's slide.
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationContentDescription(drawerLayout.n(GravityCompat.START) ? closeDescription : openDescription);
    }

    /** toggle */
    public void g() {
        if (drawerLayout.n(GravityCompat.START)) {
            drawerLayout.b(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public static class Delegate {
        private final Activity activity;

        Delegate(Activity activity) {
            this.activity = activity;
        }

        /** getThemeUpIndicator */
        public Drawable c() {
            TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
            Drawable indicator = a.getDrawable(0);
            a.recycle();
            return indicator;
        }
    }
}
