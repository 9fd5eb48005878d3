package device.store;

import i.a.i0;
import i.a.j_2;

public class EnergyFeatureDefault    implements i0.c {
    public EnergyFeatureDefault(DefaultsProvider context) {
    }

    /**
     * Writes false to featureEnergy on the object passed in.
     */
    @Override
    public void a(j_2 obj) {
        obj.K1("featureEnergy", (false));
    }
}
