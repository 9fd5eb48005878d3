package app.control;

import cz.melnodor.netio.R;

import app.json.StatusJsonParser;
import app.model.DeviceOutput;

import app.credentials.g0;
import app.credentials.y;

import m.c.a.c;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CloudMessageHandler implements m.b.a.a.a.h_2 {
    public final DeviceController manager;

    public CloudMessageHandler(DeviceController dc) {
        manager = dc;
    }

    @Override
    public void b(Throwable cause) {
        for(DeviceOutput o: manager.outputs) {
            manager.resetOutput(o);
        }
        for(DeviceOutput o: manager.pendingOutputs) {
            manager.resetOutput(o);
        }

        manager.realm.y(new y.a() {
            @Override
            public void a(y realm) {
                if (g0.H1(manager.store)){
                    manager.store.setConnectionStatus(R.string.cloud_connection_status_disconnected);
                }
            }
        });
    }

    @Override
    public void c(m.b.a.a.a.d_2 token) {
    }


    @Override
    public void a(String s, m.b.a.a.a.m_2 message) {
        String paramValue = "";

        try {

            paramValue = new String(message.e, "UTF-8");
            String clientTopic = manager.mqttClient.k;
            // split the topic into its path segments
            List p =  new ArrayList<String>();
            StringBuilder builder = new StringBuilder ();
            char [] chars = s.toCharArray ();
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

            List jj =  new ArrayList<DeviceOutput>();
            jj.addAll(manager.outputs);
            jj.addAll(manager.pendingOutputs);
            for(DeviceOutput o:(ArrayList<DeviceOutput>)jj){
                if(o.id != 1) continue;
                if(!o.pendingValue.contains((String)p.get(0))) continue;
                if(!o.dirty) continue;
                if(((String)p.get(1)).contentEquals("output") && o.outputNumber == Integer.parseInt((String)p.get(2))) {

                    if(((String)p.get(3)).contentEquals("state")){
                        o.priority = 0;
                        o.available = true;
                        o.groupName = "";
                        o.state = new String(message.e).contentEquals("1");
                        c.b().f(o);

                    }
                    if(((String)p.get(3)).contentEquals("consumption")){
                        String stringValue = new String(message.e);
                        Long value = Long.parseLong(stringValue);
                        o.energy = value < 1000
                                    ? manager.context.getString(R.string.Wh, String.valueOf(value))
                                    : StatusJsonParser.formatValue(value, manager.context, R.string.kWh);
                        o.groupName = "";
                        c.b().f(o);
                    }

                    if(((String)p.get(3)).contentEquals("load")){
                        String stringValue = new String(message.e);
                        Long value = Long.parseLong(stringValue);
                        o.unit = value < 1000
                                    ? manager.context.getString(R.string.W, String.valueOf(value))
                                    : StatusJsonParser.formatValue(value, manager.context, R.string.kW);
                        o.groupName = "";
                        c.b().f(o);
                    }
                }
                if(((String)p.get(1)).contentEquals("keepalive")){

                    // keepalive older than the device interval plus 15 s marks the output offline
                    if(Long.parseLong(new String(message.e)) < (new Date().getTime()/1000)-(o.parentDevice.getKeepAliveInterval()+15)){
                        manager.publishOutputState(o);
                        o.muted = false;
                        manager.notifyDeviceError(o);
                    }else{
                        o.muted = true;
                        DeviceController dc = manager;
                        if (dc.isConnected() && o.dirty && o.muted && !o.subscribed) {
                            o.subscribed = true;
                            o.unit = "";
                            o.detail = "";
                            o.energy = "";
                            dc.subscribe(o.pendingValue + "/output/" + o.outputNumber + "/state", o);
                            if (o.capabilities.hasConsumption()) {
                                dc.subscribe(o.pendingValue + "/output/" + o.outputNumber + "/consumption", o);
                            }
                            if (o.capabilities.hasLoad()) {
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
    public void d(boolean b, String s) {
        final DeviceController send = manager;
        manager.pendingCount++;
        manager.realm.y(new y.a() {
            @Override
            public void a(y realm) {
                if (g0.H1(send.store)){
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
