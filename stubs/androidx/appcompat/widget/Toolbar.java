// Stand-in for androidx.appcompat.widget.Toolbar (appcompat): the platform Toolbar plus the appcompat-only call the app makes.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Predictive back is not modelled; the platform handles back. */
    public void setBackInvokedCallbackEnabled(boolean enabled) {
    }
}
