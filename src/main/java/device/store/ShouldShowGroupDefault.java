package device.store;

import i.a.i0;
import i.a.j_2;

public class ShouldShowGroupDefault  implements i0.c {
    public ShouldShowGroupDefault(DefaultsProvider context) {
    }

    /**
     * Writes true to shouldShowGroup on the object passed in.
     */
    @Override
    public void a(j_2 obj) {
        obj.K1("shouldShowGroup", (true));
    }
}
