package device.store;

import i.a.i0;
import i.a.j_2;

public class ScheduleFeatureDefault   implements i0.c {
    public ScheduleFeatureDefault(DefaultsProvider context) {
    }

    /**
     * Writes false to featureSchedule on the object passed in.
     */
    @Override
    public void a(j_2 obj) {
        obj.K1("featureSchedule", (false));
    }
}
