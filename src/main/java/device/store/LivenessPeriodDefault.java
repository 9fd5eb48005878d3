package device.store;

import i.a.i0;
import i.a.j_2;

public class LivenessPeriodDefault   implements i0.c {
    public LivenessPeriodDefault(DefaultsProvider context) {
    }

    /**
     * Writes -1 to livenessPeriod on the object passed in.
     */
    @Override
    public void a(j_2 obj) {
        obj.K1("livenessPeriod", -1);
    }
}
