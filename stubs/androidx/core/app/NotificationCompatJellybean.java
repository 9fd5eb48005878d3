// Stand-in for androidx.core.app.NotificationCompatJellybean (core): an action as a Bundle.
package androidx.core.app;

import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public class NotificationCompatJellybean {
    /** getBundleForAction */
    public static Bundle a(NotificationCompat.Action action) {
        Bundle bundle = new Bundle();
        IconCompat icon = action.a;
        bundle.putInt("icon", icon != null ? icon.f() : 0);
        return bundle;
    }
}
