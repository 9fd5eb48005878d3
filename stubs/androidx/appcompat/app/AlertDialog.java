// Stand-in for androidx.appcompat.app.AlertDialog (appcompat): its Builder fills AlertParams and builds a platform android.app.AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Wraps a platform android.app.AlertDialog instead of extending appcompat's dialog class, so only
 * show, dismiss and cancel reach it.
 */
public class AlertDialog implements DialogInterface {
    private final android.app.AlertDialog dialog;

    AlertDialog(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void cancel() {
        dialog.cancel();
    }

    public static class Builder {
        /** P */
        public final AlertController.b a;

        public Builder(Context context) {
            a = new AlertController.b(context);
        }

        /** create */
        public AlertDialog a() {
            // Copies only the title, message, icon, items, view and two buttons; the library's
            // create also applies cancelable and the cancel and dismiss listeners.
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(a.a);
            builder.setTitle(a.f).setMessage(a.h);
            if (a.c != 0) builder.setIcon(a.c);
            if (a.q != null) {
                if (a.w) builder.setSingleChoiceItems(a.q, a.x, a.s);
                else builder.setItems(a.q, a.s);
            }
            if (a.u != null) builder.setView(a.u);
            else if (a.t != 0) builder.setView(a.t);
            if (a.positiveText != null) builder.setPositiveButton(a.positiveText, a.positiveListener);
            if (a.negativeText != null) builder.setNegativeButton(a.negativeText, a.negativeListener);
            return new AlertDialog(builder.create());
        }

        public AlertDialog create() {
            return a();
        }

        /** setItems */
        public Builder b(CharSequence[] items, DialogInterface.OnClickListener listener) {
            a.q = items;
            a.s = listener;
            return this;
        }

        /** setNegativeButton */
        public Builder c(int textId, DialogInterface.OnClickListener listener) {
            a.negativeText = a.a.getText(textId);
            a.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return c(textId, listener);
        }

        /** setPositiveButton */
        public Builder d(int textId, DialogInterface.OnClickListener listener) {
            a.positiveText = a.a.getText(textId);
            a.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return d(textId, listener);
        }

        /** show */
        public AlertDialog e() {
            AlertDialog dialog = a();
            dialog.show();
            return dialog;
        }

        public AlertDialog show() {
            return e();
        }
    }
}
