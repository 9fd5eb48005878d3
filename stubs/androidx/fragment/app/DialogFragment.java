// Stand-in for androidx.fragment.app.DialogFragment (fragment): shows the fragment's view in a platform Dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {
    /** mShowsDialog */
    public boolean g0 = true;
    /** mDialog */
    public Dialog k0_2;
    private boolean dismissed;

    /** show */
    public void C0(FragmentManager manager, String tag) {
        this.manager = manager;
        this.host = manager.host;
        this.dismissed = false;
        manager.add(this);
        // Built and shown at once, and the tag is ignored; the library adds the fragment through a
        // transaction and makes the dialog during its lifecycle via onCreateDialog.
        k0_2 = new Dialog(host);
        k0_2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // no container: the dialog classes inflate with inflate(res, container)
        View view = T(LayoutInflater.from(host), null, null);
        if (view != null) {
            h0(view, null);
            k0_2.setContentView(view);
        }
        k0_2.setOnDismissListener(this);
        k0_2.show();
    }

    public void show(FragmentManager manager, String tag) {
        C0(manager, tag);
    }

    /** dismissInternal */
    public void z0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed) return;
        dismissed = true;
        if (k0_2 != null) {
            k0_2.setOnDismissListener(null);
            k0_2.dismiss();
            if (!fromOnDismiss) onDismiss(k0_2);
        }
        if (manager != null) manager.remove(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!dismissed) z0(true, true);
    }
}
