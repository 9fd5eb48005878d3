// Stand-in for androidx.fragment.app.FragmentTransaction (fragment): queued removals.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public abstract class FragmentTransaction {
    final List<Fragment> removals = new ArrayList<>();

    /** remove */
    public FragmentTransaction e(Fragment fragment) {
        removals.add(fragment);
        return this;
    }

    /** commit */
    public abstract int c();
}
