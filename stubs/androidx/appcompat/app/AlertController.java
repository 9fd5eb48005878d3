// Stand-in for androidx.appcompat.app.AlertController (appcompat): only its AlertParams, nested as b.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    /** AlertParams */
    public static class b {
        /** mContext */
        public final Context a;
        /** mIconId */
        public int c;
        /** mTitle */
        public CharSequence f;
        /** mMessage */
        public CharSequence h;
        /** mItems */
        public CharSequence[] q;
        /** mOnClickListener (item clicks) */
        public DialogInterface.OnClickListener s;
        /** mViewLayoutResId */
        public int t;
        /** mView */
        public View u;
        /** mViewSpacingSpecified */
        public boolean v;
        /** mIsSingleChoice */
        public boolean w;
        /** mCheckedItem */
        public int x = -1;
        CharSequence positiveText;
        DialogInterface.OnClickListener positiveListener;
        CharSequence negativeText;
        DialogInterface.OnClickListener negativeListener;

        public b(Context context) {
            a = context;
        }
    }
}
