package app.control;

import android.content.Context;
import android.util.Log;

import app.model.DeviceOutput;

import cz.melnodor.netio.R;

import device.store.Device;
import device.store.MeasurementRecord;

import f.e.a.a.e_2;

import app.credentials.y;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

import m.b.a.a.a.b;
import m.b.a.a.a.f_2;
import m.b.a.a.a.j_2;
import m.b.a.a.a.l_2;
import m.b.a.a.a.m_2;
import m.c.a.c;

public class DeviceController {

    public MeasurementRecord store;
    public y realm;

    public Context context;
    public ArrayList<DeviceOutput> outputs;
    public ArrayList<DeviceOutput> pendingOutputs;
    public int pendingCount = 0;

    public DeviceController(y realm, Context context, MeasurementRecord store, ArrayList<DeviceOutput> outputs, ArrayList<DeviceOutput> pendingOutputs) {

        this.context = context;
        this.store = store;
        this.outputs = outputs;
        this.pendingOutputs = pendingOutputs;
        this.realm = realm;

    }

    public j_2 connectOptions;
    public e_2 mqttClient;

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

        return mqttClient.c();
    }

    public final String buildTopic(DeviceOutput output, String subTopic) {

        return output.getPendingValue() + "/output/" + output.getOutputNumber() + subTopic;
    }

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
            c.b().f(output);
        }
    }

    public boolean isDeviceAdded(Device device) {

        realm.a();
        RealmQuery<Device> query = new RealmQuery<>(realm, Device.class);
        query.a("idNetioDevice", device.getIdNetioDevice());
        Device addedDevice = query.d();
        return addedDevice.isOnline();
    }

    public void publish(String topic, String payload){

        try {
            m_2 message = new m_2();
            message.f(payload.getBytes());
            message.h(2);
            message.e();
            message.g = false;
            mqttClient.d(topic, message, null, new b() {
                @Override
                public void a(f_2 token, Throwable exception) {

                }

                @Override
                public void b(f_2 token) {

                }
            });
        } catch (l_2 e) {
            Log.e("MQTT", e.toString());
            e.printStackTrace();
        }
    }

    public void publishKeepAlive(final String topic, final DeviceOutput output){

        try {
            mqttClient.q(topic, 2, null, new b() {
                @Override
                public void a(f_2 token, Throwable exception) {

                    if(topic.contains("keepalive"))
                        output.setPinned(false);
                    else
                        output.setLocked(false);
                }

                @Override
                public void b(f_2 token) {

                }

            });
        } catch (l_2 e) {
            e.printStackTrace();
        }
    }

    public void subscribe(String topic) {

        try {
            mqttClient.x(topic, null, new NullActionListener(this));
        } catch (l_2 e) {
            e.printStackTrace();
        }
    }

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
