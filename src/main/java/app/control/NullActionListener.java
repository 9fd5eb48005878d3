/*
 * An MQTT action listener that ignores both success and failure; the controller given to the
 * constructor is not stored.
 */
package app.control;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public class NullActionListener implements IMqttActionListener {

    public NullActionListener(DeviceController controller) {

    }

    @Override
    public void onFailure(IMqttToken token, Throwable exception) {

    }

    @Override
    public void onSuccess(IMqttToken token) {

    }
}
