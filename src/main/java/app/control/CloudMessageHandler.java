/*
 * Receives MQTT client events for the DeviceController and mirrors them onto its outputs and its
 * stored connection status. A lost connection resets every output and marks the store
 * disconnected, and a completed connect marks it connected; both status writes run inside Realm
 * transactions. Incoming messages are split into topic segments, matched against the controller's
 * current and pending outputs, and either update state, consumption or load or act on a keepalive
 * timestamp. Each changed output is posted on the default EventBus.
 */
package app.control;

import cz.melnodor.netio.R;

import app.json.StatusJsonParser;
import app.model.DeviceOutput;

import io.realm.RealmObject;
import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CloudMessageHandler implements org.eclipse.paho.client.mqttv3.MqttCallbackExtended {
    public final DeviceController manager;

    public CloudMessageHandler(DeviceController dc) {
        manager = dc;
    }

    @Override
    public void connectionLost(Throwable cause) {
        // The current and pending lists are both reset, so no output keeps a value from the lost
        // session.
        for(DeviceOutput o: manager.outputs) {
            manager.resetOutput(o);
        }
        for(DeviceOutput o: manager.pendingOutputs) {
            manager.resetOutput(o);
        }

        // The store is written only while it is still a valid Realm object, so a deleted or closed
        // store is skipped instead of throwing inside the transaction.
        manager.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (RealmObject.isValid(manager.store)){
                    manager.store.setConnectionStatus(R.string.cloud_connection_status_disconnected);
                }
            }
        });
    }

    @Override
    public void deliveryComplete(org.eclipse.paho.client.mqttv3.IMqttDeliveryToken token) {
    }


    @Override
    public void messageArrived(String s, org.eclipse.paho.client.mqttv3.MqttMessage message) {
        String paramValue = "";

        try {

            paramValue = new String(message.getPayload(), "UTF-8");
            String clientTopic = manager.mqttClient.getClientId();
            // split the topic into its path segments
            List p =  new ArrayList<String>();
            StringBuilder builder = new StringBuilder ();
            char [] chars = s.toCharArray ();
            // Each '/' closes a segment, and the last character flushes whatever is left. For
            // example, "abc/output/3/state" gives [abc, output, 3, state]. A topic that ends in
            // '/' adds an empty final segment.
            for (int i = 0; i < chars.length; i++) {
                if (chars [i] == '/'){
                    p.add (builder.toString ());
                    builder.delete (0, builder.length ());
                }else{
                    builder.append (chars [i]);
                }
                if (i == chars.length-1){
                    p.add (builder.toString ());
                    builder.delete (0, builder.length ());
                }
            }

            String pathL = p.toString();

            // Current and pending outputs are matched together in one pass. The copy is cleared
            // after the loop.
            List jj =  new ArrayList<DeviceOutput>();
            jj.addAll(manager.outputs);
            jj.addAll(manager.pendingOutputs);
            for(DeviceOutput o:(ArrayList<DeviceOutput>)jj){
                // An output is considered only if its id is 1, its pendingValue contains the first
                // topic segment, and it is dirty. Topics with fewer than four segments make the
                // later p.get calls throw IndexOutOfBoundsException, which the catch rethrows.
                if(o.id != 1) continue;
                if(!o.pendingValue.contains((String)p.get(0))) continue;
                if(!o.dirty) continue;
                // The third segment must parse as an integer equal to the output number. For
                // example, "abc/output/3/load" reaches output 3 only.
                if(((String)p.get(1)).contentEquals("output") && o.outputNumber == Integer.parseInt((String)p.get(2))) {

                    if(((String)p.get(3)).contentEquals("state")){
                        o.priority = 0;
                        o.available = true;
                        o.groupName = "";
                        o.state = new String(message.getPayload()).contentEquals("1");
                        EventBus.getDefault().post(o);

                    }
                    if(((String)p.get(3)).contentEquals("consumption")){
                        String stringValue = new String(message.getPayload());
                        Long value = Long.parseLong(stringValue);
                        // Values below 1000 go into the Wh string resource as they are, so 850 is
                        // shown through R.string.Wh with "850". Values of 1000 and above, such as
                        // 1500, go through StatusJsonParser.formatValue with the kWh resource.
                        o.energy = value < 1000
                                    ? manager.context.getString(R.string.Wh, String.valueOf(value))
                                    : StatusJsonParser.formatValue(value, manager.context, R.string.kWh);
                        o.groupName = "";
                        EventBus.getDefault().post(o);
                    }

                    if(((String)p.get(3)).contentEquals("load")){
                        String stringValue = new String(message.getPayload());
                        Long value = Long.parseLong(stringValue);
                        // Uses the same split as consumption: below 1000 the value goes into the W
                        // resource unchanged, otherwise it goes through formatValue with kW.
                        o.unit = value < 1000
                                    ? manager.context.getString(R.string.W, String.valueOf(value))
                                    : StatusJsonParser.formatValue(value, manager.context, R.string.kW);
                        o.groupName = "";
                        EventBus.getDefault().post(o);
                    }
                }
                // This check does not depend on the output number, so one keepalive message acts
                // on every output that passed the filters above.
                if(((String)p.get(1)).contentEquals("keepalive")){

                    // keepalive older than the device interval plus 15 s marks the output offline
                    if(Long.parseLong(new String(message.getPayload())) < (new Date().getTime()/1000)-(o.parentDevice.getKeepAliveInterval()+15)){
                        // The payload is read as Unix seconds. For example, with the clock at
                        // 1000000 s and an interval of 60, the limit is 1000000 - 75 = 999925. A
                        // payload of 999900 is stale, so the output state is published, the output
                        // is unmuted and a device error is raised.
                        manager.publishOutputState(o);
                        o.muted = false;
                        manager.notifyDeviceError(o);
                    }else{
                        o.muted = true;
                        DeviceController dc = manager;
                        // muted has just been set to true. Setting locked before subscribing means
                        // later fresh keepalives do not subscribe the same output again.
                        // Consumption and load topics are added only when the schedule reports
                        // them.
                        if (dc.isConnected() && o.dirty && o.muted && !o.locked) {
                            o.locked = true;
                            o.unit = "";
                            o.current = "";
                            o.energy = "";
                            dc.subscribe(o.pendingValue + "/output/" + o.outputNumber + "/state", o);
                            if (o.schedule.hasConsumption()) {
                                dc.subscribe(o.pendingValue + "/output/" + o.outputNumber + "/consumption", o);
                            }
                            if (o.schedule.hasLoad()) {
                                dc.subscribe(o.pendingValue + "/output/" + o.outputNumber + "/load", o);
                            }
                        }
                    }
                }     
            }
            jj.clear();
           
        }  catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void connectComplete(boolean b, String s) {
        final DeviceController send = manager;
        // Increments pendingCount before the connected status is written to the store.
        manager.pendingCount++;
        manager.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (RealmObject.isValid(send.store)){
                    send.store.setConnectionStatus(R.string.cloud_connection_status_connected);
                }
            }
        });
    }

    // rethrows checked exceptions unchanged, as the overridden method declares none
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
