package app.control;

import app.netio.ui.CloudConnectedTransaction;
import app.netio.ui.CloudDisconnectListener;
import app.output.callback.OutputStateListener;
import app.model.DeviceOutput;

public class CloudConnectionCallback implements m.b.a.a.a.b {
    public final OutputStateListener callback;
    public final DeviceController manager;

    public CloudConnectionCallback(DeviceController dc, OutputStateListener controller) {
        manager = dc;
        callback = controller;
    }

    @Override
    public void a(m.b.a.a.a.f_2 token, Throwable throwable) {
        throwable.toString();
        for(DeviceOutput o: manager.outputs) {
            manager.resetOutput(o);
        }
        for(DeviceOutput o: manager.pendingOutputs) {
            manager.resetOutput(o);
        }

        ((CloudDisconnectListener)callback).onConnectionFailed();
    }

    @Override
    public void b(m.b.a.a.a.f_2 token) {
       ((CloudDisconnectListener)callback).owner.host.realm.y(new CloudConnectedTransaction((CloudDisconnectListener)callback));
    }
}
