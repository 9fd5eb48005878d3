// Stand-in for androidx.core.graphics.drawable.IconCompat (core): a resource icon.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Icon;

public class IconCompat {
    String resPackage;
    int resId;

    /** getResId */
    public int f() {
        return resId;
    }

    /** toIcon */
    public Icon h() {
        return Icon.createWithResource(resPackage, resId);
    }
}
