// Stand-in for androidx.core.app.ActivityCompat (core).
package androidx.core.app;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
    /** requestPermissions */
    public static void k(Activity activity, String[] permissions, int requestCode) {
        // Calls the platform at once, without the library's check that throws
        // IllegalArgumentException for null or empty permission names.
        activity.requestPermissions(permissions, requestCode);
    }
}
