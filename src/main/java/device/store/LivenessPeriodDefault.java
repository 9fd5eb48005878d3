package device.store;

import app.credentials.i0;
import app.credentials.j_2;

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
