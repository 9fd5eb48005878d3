// Stand-in for androidx.core.app.NotificationCompat (core): only the Action type the inlined notification building names.
package androidx.core.app;

import androidx.core.graphics.drawable.IconCompat;

public class NotificationCompat {
    public static class Action {
        /** the action's icon */
        public IconCompat a;
    }
}
