package device.store;

import i.a.i0;
import i.a.j_2;

public class ServerPathDefault   implements i0.c {
    public ServerPathDefault(DefaultsProvider context) {
    }

    /**
     * Writes one fixed string to serverPath on every object passed in.
     */
    @Override
    public void a(j_2 obj) {
        obj.K1("serverPath", ("https://server.example"));
    }
}
