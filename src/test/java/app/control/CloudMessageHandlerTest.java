/*
 * Feeds keepalive messages for a cloud device uid into CloudMessageHandler and checks how it
 * updates the matching DeviceOutput. The message body is a timestamp in whole seconds since the
 * epoch. A fresh one makes the handler call publishKeepAlive for each topic the output supports
 * and set locked and muted, while one older than the device's liveness period plus 15 seconds
 * marks the output unavailable. Each DeviceController is built with null first and third arguments
 * and a client that is never connected.
 */
package app.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.model.DeviceOutput;
import cz.melnodor.netio.R;
import device.store.Device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CloudMessageHandlerTest {

    @Test
    public void freshKeepAliveSubscribesTheTopicsTheOutputSupports() {
        final List<String> subscribed = new ArrayList<>();
        DeviceOutput output = new DeviceOutput();
        output.id = 1;
        output.dirty = true;
        output.pendingValue = "uid-7";
        output.outputNumber = 2;
        output.parentDevice = new Device();
        // A liveness period of 30 seconds sets the staleness limit at 30 + 15 = 45 seconds.
        output.parentDevice.livenessPeriod = 30;
        // energy measured, load not
        output.schedule = new device.store.DeviceOutput(1, 1, "o", 2, false, 0, "g", true, true, false, "", "uid-7",
                false, true, false, false);
        ArrayList<DeviceOutput> outputs = new ArrayList<>(Arrays.asList(output));
        // The anonymous subclass reports a live connection and records each topic passed to
        // publishKeepAlive instead of sending it, so the topics can be compared in order.
        DeviceController controller = new DeviceController(null, RuntimeEnvironment.getApplication(), null, outputs,
                new ArrayList<DeviceOutput>()) {
            @Override
            public boolean isConnected() {
                return true;
            }

            @Override
            public void publishKeepAlive(String topic, DeviceOutput o) {
                subscribed.add(topic);
            }
        };
        // The controller gets a client object aimed at a local broker address; this test never
        // connects it.
        controller.mqttClient = new MqttAndroidClient(RuntimeEnvironment.getApplication(), "tcp://127.0.0.1:1883", "test");

        // Current time in whole seconds, sent as the text payload of the keepalive.
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        new CloudMessageHandler(controller).messageArrived("uid-7/keepalive", new MqttMessage(now.getBytes()));

        assertEquals(Arrays.asList("uid-7/output/2/state", "uid-7/output/2/consumption"), subscribed);
        assertTrue(output.locked);
        assertTrue(output.muted);
    }

    @Test
    public void keepAliveOlderThanLivenessPlus15sTakesTheCloudDeviceOffline() {
        DeviceOutput output = new DeviceOutput();
        output.id = 1;
        output.dirty = true;
        output.muted = true;
        output.pendingValue = "uid-7";
        output.parentDevice = new Device();
        output.parentDevice.livenessPeriod = 30;
        output.parentDevice.addedOverCloud = true;
        ArrayList<DeviceOutput> outputs = new ArrayList<>(Arrays.asList(output));
        DeviceController controller = new DeviceController(null, RuntimeEnvironment.getApplication(), null, outputs,
                new ArrayList<DeviceOutput>());
        controller.mqttClient = new MqttAndroidClient(RuntimeEnvironment.getApplication(), "tcp://127.0.0.1:1883", "test");

        // At 46 seconds old, the stamp is one second past the 30 + 15 = 45 second limit, so the
        // device counts as offline.
        String stale = String.valueOf(System.currentTimeMillis() / 1000 - 46);
        new CloudMessageHandler(controller).messageArrived("uid-7/keepalive", new MqttMessage(stale.getBytes()));

        // Going offline clears muted and puts the not-available message into groupName.
        assertFalse(output.muted);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.device_added_over_cloud_is_not_available_error_msg),
                output.groupName);
    }
}
