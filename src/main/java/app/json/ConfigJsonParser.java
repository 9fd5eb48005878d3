/*
 * Turns cloud service JSON, read token by token with android.util.JsonReader, into app actions: a
 * device list handed to a DeviceLoadCallback, an MQTT connection started from broker settings, or
 * a stored cloud account after an add request. Each method walks one top-level object, matches
 * keys without regard to case and calls skipValue on every key it does not use, so the reader
 * stays aligned. parseMqttConfig and parseCloudRequest cast their targets to CloudSessionHandler
 * and CloudAddResponseHandler, so any other implementation fails with ClassCastException.
 * parseCloudRequest depends on key order: app_token must come before request. parseDevices and
 * parseCloudRequest declare IOException, while parseMqttConfig rethrows it unchecked.
 */
package app.json;

import android.content.Context;
import android.util.JsonReader;
import android.util.JsonToken;

import app.netio.ui.AddCloudTransaction;
import app.netio.ui.CloudDisconnectListener;
import app.netio.ui.CloudSessionHandler;

import app.cloud.network.CloudAddResponseHandler;
import app.cloud.network.DeviceLoadCallback;
import app.cloud.network.DeviceRequest;
import app.cloud.network.JsonParseTarget;
import app.cloud.network.MqttConfigListener;

import app.control.DeviceController;
import app.control.CloudMessageHandler;
import app.control.CloudConnectionCallback;

import app.model.DeviceConfig;
import app.model.DeviceType;
import device.store.NetioCloudCredentials;
import device.store.Device;
import device.store.DeviceOutput;

import app.nfc.NfcUtils;

import cz.melnodor.netio.AddNewCloudActivity;
import cz.melnodor.netio.NetioCore;
import cz.melnodor.netio.R;

import org.eclipse.paho.android.service.MqttAndroidClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

public class ConfigJsonParser {
    public ConfigJsonParser() {

    }

    /**
     * Expects the reader at the start of an object. Only a "devices" key holding an array produces
     * a callback, and a second such key would produce a second call. A "devices" value of any
     * other type, and every other key, is skipped, so a response without the array never calls
     * target.
     */
    public final void parseDevices(Context context,  JsonReader reader, DeviceLoadCallback target) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String printName = reader.nextName();
            if (printName.equalsIgnoreCase("devices")) {
                if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                    // Collects one DeviceConfig per array element, in array order.
                    List<DeviceConfig> configBuilders = new ArrayList<>();
                    reader.beginArray();
                    {
                        Device device;
                        List<DeviceOutput> outputs;
                        while (reader.hasNext()) {
                            // A new Device and output list for each element, so no field carries
                            // over from the previous device.
                            device = new Device();
                            // a cloud device has a serial number and no MAC address
                            device.macAdressNetio = "";
                            outputs = new ArrayList<>();
                            reader.beginObject();
                            while (reader.hasNext()) {
                                printName = reader.nextName();
                                if (printName.equalsIgnoreCase("uid")) {
                                    device.uid = reader.nextString();
                                    // Outputs read before the uid key get the uid applied here;
                                    // outputs read after it get it when their id is parsed, so
                                    // either key order ends with every output protected by the
                                    // device uid.
                                    for (DeviceOutput o: outputs) {
                                        o.setProtectedPassword(device.uid);
                                    }
                                } else if (printName.equalsIgnoreCase("name")) {
                                    device.name = reader.nextString();
                                } else if (printName.equalsIgnoreCase("SN")) {
                                    // A serial number clears the IP address, and the serial is
                                    // upper-cased, e.g. "ab12cd" becomes "AB12CD".
                                    device.ipAddress = "";
                                    device.serialNumber = reader.nextString().toUpperCase();
                                } else if (printName.equalsIgnoreCase("deltaWh")) {
                                    device.deltaWh = reader.nextString();
                                } else if (printName.equalsIgnoreCase("type")) {
                                    // The type is matched against the localized display name of
                                    // each known DeviceType, exactly and case-sensitively; a name
                                    // in another language or spelling falls back to
                                    // findDeviceType(0).
                                    String ref = reader.nextString();
                                    DeviceType dt = null;
                                    for (DeviceType d : NfcUtils.deviceTypes) {
                                        if (ref.contentEquals(context.getString(d.nameResId))) {
                                            dt = d;
                                            break;
                                        }
                                    }
                                    if (dt == null) {
                                        dt = NfcUtils.findDeviceType(0);
                                    }
                                    device.typeId = dt.typeId;
                                } else if (printName.equalsIgnoreCase("liveness_period")) {
                                    // nextInt throws if the value is not an integer, which aborts
                                    // the whole parse.
                                    device.livenessPeriod = reader.nextInt();
                                } else if (printName.equalsIgnoreCase("outputs")) {
                                    // A non-array outputs value is skipped and the device ends
                                    // with an empty output list.
                                    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                                        DeviceOutput output;
                                        reader.beginArray();
                                        {
                                            while (reader.hasNext()) {
                                                output = new DeviceOutput();
                                                // Feature flags start false, so a missing features
                                                // object, a missing key or a null value all leave
                                                // that feature off.
                                                output.schedule = false;
                                                output.energy = false;
                                                output.alarm = false;
                                                output.load = false;
                                                reader.beginObject();
                                                while (reader.hasNext()) {
                                                    printName = reader.nextName();
                                                    if (printName.equalsIgnoreCase("id")) {
                                                        output.outputNumber = reader.nextInt();
                                                        // The uid may still be unset here if uid appears
                                                        // later in the device object; the loop under the uid
                                                        // key covers that case.
                                                        output.setProtectedPassword(device.uid);
                                                    }
                                                    else if (printName.equalsIgnoreCase("premium")) {
                                                        output.premium = reader.nextBoolean();
                                                    }
                                                    else if (printName.equalsIgnoreCase("permission")) {
                                                        output.permission = reader.nextString();
                                                    }
                                                    else if (printName.equalsIgnoreCase("features")) {
                                                        if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                                                            reader.beginObject();
                                                            while (reader.hasNext()) {
                                                                printName = reader.nextName();

                                                                if (printName.equalsIgnoreCase("alarm")) {
                                                                    // A null has to be consumed with skipValue, because
                                                                    // nextBoolean would throw on it.
                                                                    if (reader.peek() != JsonToken.NULL) {
                                                                        output.alarm = reader.nextBoolean();
                                                                    } else {
                                                                        reader.skipValue();
                                                                    }
                                                                }
                                                                else if (printName.equalsIgnoreCase("energy")) {
                                                                    if (reader.peek() != JsonToken.NULL) {
                                                                        output.energy = reader.nextBoolean();
                                                                    } else {
                                                                        reader.skipValue();
                                                                    }
                                                                }
                                                                else if (printName.equalsIgnoreCase("load")) {
                                                                    if (reader.peek() != JsonToken.NULL) {
                                                                        output.load = reader.nextBoolean();
                                                                    } else {
                                                                        reader.skipValue();
                                                                    }
                                                                }
                                                                else if (printName.equalsIgnoreCase("schedule")) {
                                                                    if (reader.peek() != JsonToken.NULL) {
                                                                        output.schedule = reader.nextBoolean();
                                                                    } else {
                                                                        reader.skipValue();
                                                                    }
                                                                }
                                                                else {
                                                                    reader.skipValue();
                                                                }
                                                            }
                                                            reader.endObject();
                                                        } else {
                                                            // A features value that is not an object, such as
                                                            // null, is skipped, and all four flags stay false.
                                                            reader.skipValue();
                                                        }
                                                    }
                                                    else {
                                                        reader.skipValue();
                                                    }
                                                }
                                                reader.endObject();
                                                // The output is added only after its object has been
                                                // read to the end.
                                                outputs.add(output);
                                            }
                                        }
                                        reader.endArray();

                                    } else {
                                        reader.skipValue();
                                    }

                                } else {
                                    reader.skipValue();
                                }
                            }
                            reader.endObject();
                            // Each device is wrapped in a DeviceConfig with false as its first
                            // argument, even when its object held no keys.
                            configBuilders.add(new DeviceConfig(false, device, outputs));
                        }
                    }
                    reader.endArray();
                    // The callback runs only after the array is closed, so it receives every
                    // device from that array at once.
                    target.onDevicesLoaded(configBuilders);
                } else {
                    reader.skipValue();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Declares no checked exception: an IOException from the reader is rethrown unchanged through
     * sneakyThrow.
     */
    public final void parseMqttConfig(JsonReader reader, MqttConfigListener target) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String printName = reader.nextName();
                if (printName.equalsIgnoreCase("mqtt")) {
                    // These values remain if the mqtt object omits the matching key.
                    String server = "hostname1";
                    String username = "username1";
                    String password = "password1";
                    reader.beginObject();
                    while (reader.hasNext()) {
                        printName = reader.nextName();

                        if (printName.equalsIgnoreCase("hostname")) {
                            server = reader.nextString();
                        } else if (printName.equalsIgnoreCase("username")) {
                            username = reader.nextString();
                        } else if (printName.equalsIgnoreCase("password")) {
                            password = reader.nextString();
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();

                    // target must be a CloudSessionHandler; its core and cloud supply the objects
                    // the new controller needs.
                    CloudSessionHandler cloudSessionHandler = (CloudSessionHandler) target;
                    NetioCore anaconda = cloudSessionHandler.core;

                    // Each mqtt object replaces core.mqttManager with a new DeviceController
                    // before the store check, even when no connection follows.
                    anaconda.mqttManager = new DeviceController(anaconda.getRealm(), anaconda, cloudSessionHandler.cloud, anaconda.devices, anaconda.localDevices);

                    DeviceController mqttManager = cloudSessionHandler.core.mqttManager;
                    CloudDisconnectListener disconnectListener = new CloudDisconnectListener(cloudSessionHandler);
                    // Without a store there is no client id, so no client is created and
                    // disconnectListener is not notified.
                    if (mqttManager.store != null) {
                        // The options are stored on the controller before being filled in, so the
                        // connect call below reads this same object.
                        MqttConnectOptions connectOptions = new MqttConnectOptions();
                        mqttManager.connectOptions = connectOptions;
                        connectOptions.setUserName(username);
                        connectOptions.setPassword(password.toCharArray());
                        // Keep-alive of 25 seconds, automatic reconnect after a lost connection,
                        // and a clean session that drops state from earlier sessions.
                        mqttManager.connectOptions.setKeepAliveInterval(25);
                        mqttManager.connectOptions.setAutomaticReconnect(true);
                        mqttManager.connectOptions.setCleanSession(true);
                        mqttManager.mqttClient = new MqttAndroidClient(mqttManager.context, "ssl://" + server,
                                mqttManager.store.getClientId(), MqttAndroidClient.Ack.AUTO_ACK);
                        // The message callback is set before connecting, so messages that arrive
                        // right after the connection are handled.
                        mqttManager.mqttClient.setCallback(new CloudMessageHandler(mqttManager));
                        try {
                            // connect returns at once; success or failure is reported later to
                            // CloudConnectionCallback, which also holds disconnectListener.
                            mqttManager.mqttClient.connect(mqttManager.connectOptions, mqttManager.context,
                                    new CloudConnectionCallback(mqttManager, disconnectListener));
                        } catch (MqttException e) {
                            e.printStackTrace();
                            // A failure thrown by connect itself reaches the same listener as one
                            // reported later.
                            disconnectListener.onConnectionFailed();
                        }
                    }
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The request key uses whatever app_token has been read so far, and an empty string if none
     * has, so key order decides the stored value.
     */
    public final void parseCloudRequest(JsonReader reader, JsonParseTarget target) throws IOException {
        reader.beginObject();
        String baseURL = "";
        while (reader.hasNext()) {
            String printName = reader.nextName();
            if (printName.equalsIgnoreCase("app_token")) {
                // Becomes the base URL field of the credentials built under the request key.
                baseURL = reader.nextString();
            } else if (printName.equalsIgnoreCase("request")) {
                // The request value is read and discarded; its presence alone triggers saving the
                // account.
                reader.nextString();
                // target must be a CloudAddResponseHandler, whose DeviceRequest carries the name,
                // serial and activity that started the add.
                CloudAddResponseHandler httpTarget = (CloudAddResponseHandler) target;
                DeviceRequest request = httpTarget.request;
                // The new credentials get id 0, the disconnected status string, the current time
                // and the handler's token alongside the app_token value.
                NetioCloudCredentials cloud = new NetioCloudCredentials(0, request.name, request.serial, baseURL,
                        R.string.cloud_connection_status_disconnected, new Date(), httpTarget.token);
                // request.activity must be an AddNewCloudActivity.
                AddNewCloudActivity activity = (AddNewCloudActivity) request.activity;
                NfcUtils.fadeOut(activity.progressBarHolder);
                // executeTransaction runs synchronously, so the account is saved before the
                // activity is finished; a repeated request key would save a second account.
                activity.realm.executeTransaction(new AddCloudTransaction(activity, cloud));
                activity.finish();
            } else if (printName.equalsIgnoreCase("errors")) {
                reader.skipValue();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked at run time, so the original exception object is
        // thrown as is and the method never returns; callers write throw sneakyThrow(e) so the
        // compiler sees that path end.
        throw (T) thrown;
    }
}
