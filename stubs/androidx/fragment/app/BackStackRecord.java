// Stand-in for androidx.fragment.app.BackStackRecord (fragment): a transaction committed at once.
package androidx.fragment.app;

public class BackStackRecord extends FragmentTransaction {
    private final FragmentManager manager;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public int c() {
        for (Fragment fragment : removals) {
            // a removed dialog fragment's dialog goes away with it
            if (fragment instanceof DialogFragment) ((DialogFragment) fragment).z0(true, false);
            manager.remove(fragment);
        }
        removals.clear();
        return -1;
    }
}
