/*
 * Drives MQTT traffic for device outputs and keeps each output's pinned, locked and muted flags in
 * step with it. sendKeepAlives walks the pending outputs: for devices whose stored record reads
 * online it refreshes topics through publishOutputState, and otherwise it subscribes a keepalive
 * topic once per run of outputs sharing a pending value. notifyDeviceError writes an availability
 * message into an output and posts it on the default EventBus. A null mqttClient counts as
 * disconnected.
 */
package app.control;

import android.content.Context;
import android.util.Log;

import app.model.DeviceOutput;

import cz.melnodor.netio.R;

import device.store.Device;
import device.store.NetioCloudCredentials;

import org.eclipse.paho.android.service.MqttAndroidClient;

import io.realm.Realm;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;

public class DeviceController {

    public NetioCloudCredentials store;
    public Realm realm;

    public Context context;
    public ArrayList<DeviceOutput> outputs;
    public ArrayList<DeviceOutput> pendingOutputs;
    public int pendingCount = 0;

    public DeviceController(Realm realm, Context context, NetioCloudCredentials store, ArrayList<DeviceOutput> outputs, ArrayList<DeviceOutput> pendingOutputs) {

        this.context = context;
        this.store = store;
        this.outputs = outputs;
        this.pendingOutputs = pendingOutputs;
        this.realm = realm;

    }

    public MqttConnectOptions connectOptions;
    /**
     * isConnected treats null as disconnected, and ClientResetListener sets the field back to
     * null.
     */
    public MqttAndroidClient mqttClient;

    /**
     * Acts only on outputs with id 1: it clears locked, pinned and muted, then lets
     * notifyDeviceError decide whether an error message is posted.
     */
    public static void resetOutput(DeviceController deviceController, DeviceOutput output) {

            if(output.getId() == 1) {
                output.setLocked(false);
                output.setPinned(false);
                output.setMuted(false);
                deviceController.notifyDeviceError(output);
            }
    }

    public boolean isConnected() {

        if(mqttClient == null)
            return false;

        return mqttClient.isConnected();
    }

    /**
     * Joins the pending value, /output/, the output number and the sub-topic; pending value abc,
     * output 2 and /state give abc/output/2/state.
     */
    public final String buildTopic(DeviceOutput output, String subTopic) {

        return output.getPendingValue() + "/output/" + output.getOutputNumber() + subTopic;
    }

    public final String buildUrl(DeviceOutput output, String subTopic) {
        return buildTopic(output, subTopic);
    }

    public void sendAction(String topic, String payload) {
        publish(topic, payload);
    }

    public void resetOutput(DeviceOutput output) {
        resetOutput(this, output);
    }

    /**
     * Subscribes at QoS 2 through publishKeepAlive, so a failed subscribe clears pinned or locked
     * on the output.
     */
    public void subscribe(String topic, DeviceOutput output) {
        publishKeepAlive(topic, output);
    }

    /**
     * Only id 1 outputs are handled. A device added over the cloud always gets the cloud message.
     * Any other device gets the local message only if the output is dirty and its device is
     * offline; otherwise the method returns without posting anything. Whenever a message is
     * written, unit, energy and current are emptied and the output is posted.
     */
    public final void notifyDeviceError(DeviceOutput output) {

        if(output.getId() == 1) {
            if (output.getParentDevice().isAddedOverCloud()) {
               output.setGroupName(context.getString(R.string.device_added_over_cloud_is_not_available_error_msg));
               output.setUnit("");
               output.setEnergy("");
            } else if (!output.isDirty())
                return;
            else if (output.getParentDevice().isOnline())
                return;
            else {
                output.setGroupName(context.getString(R.string.local_device_with_cloud_is_not_available_error_msg));
                output.setUnit("");
                output.setEnergy("");
            }
            output.setCurrent("");
            EventBus.getDefault().post(output);
        }
    }

    /**
     * Finds the stored Device with the same idNetioDevice and returns that record's online flag.
     */
    public boolean isDeviceAdded(Device device) {

        realm.a();
        RealmQuery<Device> query = new RealmQuery<>(realm, Device.class);
        query.equalTo("idNetioDevice", device.getIdNetioDevice());
        Device addedDevice = query.findFirst();
        return addedDevice.isOnline();
    }

    /**
     * Sends the payload as bytes in the platform default charset, at QoS 2 and not retained;
     * publish outcomes are ignored, and an MqttException is only logged under the tag MQTT.
     */
    public void publish(String topic, String payload){

        try {
            MqttMessage message = new MqttMessage();
            message.setPayload(payload.getBytes());
            message.setQos(2);
            message.setRetained(false);
            mqttClient.publish(topic, message, null, new IMqttActionListener() {
                @Override
                public void onFailure(IMqttToken token, Throwable exception) {

                }

                @Override
                public void onSuccess(IMqttToken token) {

                }
            });
        } catch (MqttException e) {
            Log.e("MQTT", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Subscribes at QoS 2. If the subscribe fails, either in the callback or by throwing, a topic
     * containing keepalive clears the output's pinned flag and any other topic clears locked; with
     * pinned cleared, a later sendKeepAlives subscribes again.
     */
    public void publishKeepAlive(final String topic, final DeviceOutput output){

        try {
            mqttClient.subscribe(topic, 2, null, new IMqttActionListener() {
                @Override
                public void onFailure(IMqttToken token, Throwable exception) {

                    if(topic.contains("keepalive"))
                        output.setPinned(false);
                    else
                        output.setLocked(false);
                }

                @Override
                public void onSuccess(IMqttToken token) {

                }

            });
        } catch (MqttException e) {
            e.printStackTrace();
            if(topic.contains("keepalive"))
                output.setPinned(false);
            else
                output.setLocked(false);
        }
    }

    /**
     * Unsubscribes from the topic; the outcome is ignored and an MqttException is only printed.
     */
    public void subscribe(String topic) {

        try {
            mqttClient.unsubscribe(topic, null, new NullActionListener(this));
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips every output that is not dirty or whose id is not 1. When the stored device reads
     * online, the output is refreshed, and if it is pinned, pinned and muted are cleared and its
     * keepalive topic is unsubscribed.
     */
    public void sendKeepAlives(List<DeviceOutput> pendingOutputs) {

        String lastTopic = "";

        for(DeviceOutput output : pendingOutputs) {
            if(output.getId() != 1 || !output.isDirty())
                continue;

            if(isDeviceAdded(output.getParentDevice())) {

                publishOutputState(output);
                if (output.isPinned()) {
                    output.setPinned(false);
                    output.setMuted(false);
                    subscribe(output.getPendingValue() + "/keepalive");
                }
                continue;
            }

            // lastTopic remembers only the previous offline output's value, so pending values A,
            // A, B, A reach the subscribe step for A twice, and the second time it runs only if
            // that output is not already pinned.
            if(!lastTopic.contentEquals(output.getPendingValue())) {
                if(!output.isPinned()) {
                    output.setPinned(true);
                    publishKeepAlive(output.getPendingValue() + "/keepalive", output);
                }
                lastTopic = output.getPendingValue();
            }
            else
                output.setPinned(true);
        }
    }

    /**
     * Acts only with a live connection and an output that is dirty, muted and locked: it clears
     * locked, then unsubscribes, through the one-argument subscribe, from /state and, where the
     * schedule supports them, from /consumption and /load.
     */
    public void publishOutputState(DeviceOutput output) {

        if(!isConnected())
            return;

        if(output.isDirty() && output.isMuted()) {
            if(output.isLocked()) {

                output.setLocked(false);
                subscribe(buildTopic(output, "/state"));
                if (output.getSchedule().supportsConsumption()) {
                    subscribe(buildTopic(output, "/consumption"));
                }
                if (output.getSchedule().supportsLoad()) {

                    subscribe(buildTopic(output, "/load"));
                }
            }
        }
    }

}
