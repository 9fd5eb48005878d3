// Stand-in for androidx.appcompat.app.AppCompatActivity (appcompat): a platform Activity with support fragment manager, delegate and action bar.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class AppCompatActivity extends Activity {
    public final OnBackPressedDispatcher j_3 = new OnBackPressedDispatcher(() -> super.onBackPressed());
    private FragmentManager fragmentManager;
    private AppCompatDelegateImpl delegate;

    /** getSupportFragmentManager */
    public FragmentManager t() {
        if (fragmentManager == null) fragmentManager = new FragmentManager(this);
        return fragmentManager;
    }

    public FragmentManager getSupportFragmentManager() {
        return t();
    }

    /** getDelegate */
    public AppCompatDelegateImpl x() {
        if (delegate == null) delegate = new AppCompatDelegateImpl(this);
        return delegate;
    }

    /** getSupportActionBar: null when the theme has no window action bar and no toolbar was installed. */
    public ActionBar y() {
        AppCompatDelegateImpl d = x();
        d.K();
        return d.r_2;
    }

    public ActionBar getSupportActionBar() {
        return y();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // fragments still held are removed, which dismisses their dialogs
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.K()) transaction.e(fragment);
            transaction.c();
        }
    }
}
