package app.control;

import m.b.a.a.a.b;
import m.b.a.a.a.f_2;

public class ClientResetListener implements b {

    public final DeviceController owner;

    public ClientResetListener(DeviceController owner) {
        this.owner = owner;
    }

    @Override
    public void a(f_2 token, Throwable exception) {
        owner.mqttClient = null;
    }

    @Override
    public void b(f_2 token) {
        owner.mqttClient = null;
    }
}
