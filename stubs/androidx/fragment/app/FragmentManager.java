// Stand-in for androidx.fragment.app.FragmentManager (fragment): the fragments an activity holds.
package androidx.fragment.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final Activity host;
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    public FragmentManager(Activity host) {
        this.host = host;
    }

    /** getFragments (a copy) */
    public List<Fragment> K() {
        return new ArrayList<>(fragments);
    }

    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }

    void add(Fragment fragment) {
        // A fragment that is already held is skipped silently; the library throws
        // IllegalStateException when an already added fragment is added again.
        if (!fragments.contains(fragment)) fragments.add(fragment);
    }

    void remove(Fragment fragment) {
        fragments.remove(fragment);
    }
}
