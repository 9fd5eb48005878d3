// Stand-in for androidx.fragment.app.Fragment (fragment): arguments, strings through the host, and the view callbacks.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** mArguments */
    public Bundle j;
    Activity host;
    FragmentManager manager;

    public void setArguments(Bundle args) {
        j = args;
    }

    /** getString */
    public final String D(int resId) {
        return host.getString(resId);
    }

    /** getString with format arguments */
    public final String E(int resId, Object... formatArgs) {
        return host.getString(resId, formatArgs);
    }

    /** onCreateView */
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onViewCreated */
    public void h0(View view, Bundle savedInstanceState) {
    }
}
