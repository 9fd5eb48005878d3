// Stand-in for androidx.appcompat.app.AppCompatDelegateImpl (appcompat): the members an inlined setSupportActionBar touches.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatDelegateImpl {
    /** mHost */
    public final Object m;
    /** mActionBar */
    public ActionBar r_2;
    /** mMenuInflater */
    public Object s_2;
    /** mTitle */
    public CharSequence t;
    /** mAppCompatWindowCallback */
    public final AppCompatWindowCallback p_2 = new AppCompatWindowCallback();

    AppCompatDelegateImpl(Activity host) {
        m = host;
    }

    /** initWindowDecorActionBar: wraps the window's platform action bar, if the theme gives one. */
    public void K() {
        if (r_2 == null && m instanceof Activity) {
            android.app.ActionBar platform = ((Activity) m).getActionBar();
            if (platform != null) r_2 = new WindowDecorActionBar(platform);
        }
    }

    /** invalidateOptionsMenu; an installed toolbar becomes the window's action bar so the options menu shows on it. */
    public void h() {
        Activity activity = (Activity) m;
        if (r_2 instanceof ToolbarActionBar && activity.getActionBar() == null) {
            activity.setActionBar(((ToolbarActionBar) r_2).toolbar);
        }
        activity.invalidateOptionsMenu();
    }

    public static class AppCompatWindowCallback {
        /** the action bar's menu callback */
        public Object e_3;
    }
}
