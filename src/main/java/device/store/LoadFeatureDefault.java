package device.store;

import i.a.i0;
import i.a.j_2;

public class LoadFeatureDefault    implements i0.c {
    public LoadFeatureDefault(DefaultsProvider context) {
    }

    /**
     * Writes false to featureLoad on the object passed in.
     */
    @Override
    public void a(j_2 obj) {
        obj.K1("featureLoad", (false));
    }
}
