package device.store;

import i.a.i0;
import i.a.j_2;

public class TopicDefault implements i0.c {
    public TopicDefault(DefaultsProvider context) {
    }

    /**
     * Writes an empty string to topic on the object passed in.
     */
    @Override
    public void a(j_2 obj) {
        obj.K1("topic", (""));
    }
}
