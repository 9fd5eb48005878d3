package app.control;

import m.b.a.a.a.b;
import m.b.a.a.a.f_2;

public class NullActionListener implements b {

    public NullActionListener(DeviceController controller) {

    }

    @Override
    public void a(f_2 token, Throwable exception) {

    }

    @Override
    public void b(f_2 token) {

    }
}
