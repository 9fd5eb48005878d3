/*
 * Clears the owner's MQTT client once an action finishes, whether it succeeded or failed, so the
 * owner's isConnected returns false until a new client is set.
 */
package app.control;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public class ClientResetListener implements IMqttActionListener {

    public final DeviceController owner;

    public ClientResetListener(DeviceController owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(IMqttToken token, Throwable exception) {
        owner.mqttClient = null;
    }

    @Override
    public void onSuccess(IMqttToken token) {
        owner.mqttClient = null;
    }
}
