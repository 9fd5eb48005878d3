package device.store;

import i.a.i0;
import i.a.j_2;

public class AlarmFeatureDefault implements i0.c {
    public AlarmFeatureDefault(DefaultsProvider context) {
    }

    /**
     * Writes false to featureAlarm on the object passed in.
     */
    @Override
    public void a(j_2 obj) {
        obj.K1("featureAlarm", (false));
    }
}
