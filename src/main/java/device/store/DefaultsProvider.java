package device.store;

import android.content.Context;

import i.a.e0;

public class DefaultsProvider implements e0 {
    /**
     * The Context argument is not kept, and the constructor does nothing.
     */
    public DefaultsProvider(Context context) {
    }
}
