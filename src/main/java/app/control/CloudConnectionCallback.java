/*
 * Reacts to the outcome of an asynchronous MQTT connect attempt. On failure it resets every output
 * in the controller's current and pending lists and reports the failed connection to the listener.
 * On success it runs a CloudConnectedTransaction in the Realm reached through the listener's
 * owner.
 */
package app.control;

import app.netio.ui.CloudConnectedTransaction;
import app.netio.ui.CloudDisconnectListener;
import app.output.callback.OutputStateListener;
import app.model.DeviceOutput;

public class CloudConnectionCallback implements org.eclipse.paho.client.mqttv3.IMqttActionListener {
    public final OutputStateListener callback;
    public final DeviceController manager;

    public CloudConnectionCallback(DeviceController dc, OutputStateListener controller) {
        manager = dc;
        callback = controller;
    }

    @Override
    public void onFailure(org.eclipse.paho.client.mqttv3.IMqttToken token, Throwable throwable) {
        throwable.toString();
        for(DeviceOutput o: manager.outputs) {
            manager.resetOutput(o);
        }
        for(DeviceOutput o: manager.pendingOutputs) {
            manager.resetOutput(o);
        }

        ((CloudDisconnectListener)callback).onConnectionFailed();
    }

    /**
     * Both callbacks cast the stored listener to CloudDisconnectListener, so any other
     * OutputStateListener passed to the constructor fails here with a ClassCastException.
     */
    @Override
    public void onSuccess(org.eclipse.paho.client.mqttv3.IMqttToken token) {
       ((CloudDisconnectListener)callback).owner.core.realm.executeTransaction(new CloudConnectedTransaction((CloudDisconnectListener)callback));
    }
}
