/*
 * Parses responses from a device's JSON API and applies them to the app's output models, the Realm
 * store and the request client. parseResponse walks the top-level object: data as an array of
 * outputs, or as an object carrying a sessionId, deviceSN or outputs array, plus an errors array
 * of codes. parseOutputs updates entries of the shared outputs list by output number and formats
 * measurements through formatValue. The public fields context, device, controller and outputs are
 * read during parsing, controller must be a ClientContext, and currentOutput is overwritten for
 * each output read.
 */
package app.json;

import android.content.Context;
import android.util.JsonReader;
import android.util.JsonToken;

import app.control.ClientContext;
import app.control.JsonLoginTask;
import app.control.DeviceRequestManager;
import app.control.SessionCommandCallback;
import app.control.SessionPathCallback;
import app.control.StatusCallbackMarker;

import app.model.DeviceOutput;
import app.model.DeviceRef;
import app.model.LimitState;
import device.store.Device;

import cz.melnodor.netio.R;

import io.realm.RealmObject;
import io.realm.Realm;

import io.realm.RealmQuery;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusJsonParser {
    /**
     * The output most recently handled by parseOutputs; reset to null before each array element.
     */
    public DeviceOutput currentOutput;
    /**
     * Outputs updated in place by parseOutputs; when null, matching is skipped and nothing is
     * posted at the end.
     */
    public List<DeviceOutput> outputs;
    public Device device;
    public Context context;
    public StatusCallbackMarker controller;

    /**
     * @param v long value from device
     * @return string representation of divided local value
     */
    public static String formatValue(Long v, Context context, int stringRef){

        // Drops the last two digits without rounding, then puts a decimal point before the final
        // remaining digit: 12399 becomes "123", then "12.3", and 1500 becomes "15", then "1.5".
        // Callers pass only values of 1000 or more, so at least two digits remain.
        String tmp = String.valueOf(v);
        tmp = tmp.substring(0, tmp.length() - 2);

        // decimal point before the last remaining digit
        int position = tmp.length() - 1;
        // An input of exactly two digits leaves tmp empty and position at -1, which is rejected
        // here.
        if (position < 0 || position > tmp.length()) {
            throw new IllegalArgumentException("position=" + position);
        }
        String t = tmp.substring(0, position) + "." + tmp.substring(position);

        // stringRef is a format resource that takes the formatted number as its argument.
        return context.getString(stringRef, t);
    }

    /**
     * Expects the reader at the start of an array; each element updates one output, then the
     * client is flagged and the outputs are posted.
     */
    public final void parseOutputs(JsonReader reader) {
        try {
            List<DeviceOutput> builders = new ArrayList<>();
            reader.beginArray();
            while (reader.hasNext()) {
                // An element without outputId keeps -1 and is matched against outputNumber -1.
                int outputId = -1;
                String name = null;
                // Null means the key was absent, so the matching field of the output is left as it
                // was.
                Boolean state = null;
                String current = null;
                String unit = null;
                String energy = null;

                LimitState limits = new LimitState();

                currentOutput = null;
                reader.beginObject();
                while (reader.hasNext()) {
                    String printName = reader.nextName();
                    if (printName.equalsIgnoreCase("outputId")) {
                        outputId = reader.nextInt();
                    } else if (printName.equalsIgnoreCase("name")) {
                        name = reader.nextString();
                    } else if (printName.equalsIgnoreCase("on")) {
                        state = reader.nextBoolean();
                    } else if (printName.equalsIgnoreCase("current")) {
                        // Readings below 1000 are shown as the raw number with the mA unit; from
                        // 1000 up they go through formatValue, so 1500 is shown as 1.5 with the A
                        // unit.
                        Long v = reader.nextLong();
                        if (v < 1000) {
                            current = context.getString(R.string.mA, String.valueOf(v));
                        } else {
                            current = formatValue(v, context, R.string.A);
                        }
                    } else if (printName.equalsIgnoreCase("energy")) {
                        // Same split for energy: 999 stays in Wh, while 2345 becomes "2.3" with
                        // the kWh unit.
                        Long v = reader.nextLong();
                        if (v < 1000) {
                            energy = context.getString(R.string.Wh, String.valueOf(v));
                        } else {
                            energy = formatValue(v, context, R.string.kWh);
                        }
                    } else if (printName.equalsIgnoreCase("load")) {
                        // Load is stored in unit, using the W and kW resources with the same 1000
                        // threshold.
                        Long v = reader.nextLong();
                        if (v < 1000) {
                            unit = context.getString(R.string.W, String.valueOf(v));
                        } else {
                            unit = formatValue(v, context, R.string.kW);
                        }
                    } else if (printName.equalsIgnoreCase("schedule")) {
                        // The schedule value must be an object, since beginObject is called
                        // without checking the token.
                        reader.beginObject();
                        while (reader.hasNext()) {
                            printName = reader.nextName();
                            if (printName.equalsIgnoreCase("id")) {
                                // limits.deviceLimit holds the schedule id from the device.
                                limits.deviceLimit = reader.nextInt();
                            } else if (printName.equalsIgnoreCase("on")) {
                                limits.active = reader.nextBoolean();
                            } else {
                                reader.skipValue();
                            }
                        }
                        reader.endObject();
                    } else {
                        reader.skipValue();
                    }
                }

                reader.endObject();

                // The first non-null output whose outputNumber equals outputId is taken; a later
                // output with the same number is not updated.
                List<DeviceOutput> hDeviceIds = outputs;
                if (hDeviceIds != null) {
                    for (int i = 0; i < hDeviceIds.size(); i++) {
                        if(hDeviceIds.get(i) != null){
                            if (hDeviceIds.get(i).outputNumber == outputId) {
                                currentOutput = hDeviceIds.get(i);
                                break;
                            }
                        }
                    }
                }
                if (currentOutput == null) {
                    // A fresh output is not added to outputs, so the values applied to it are not
                    // posted at the end.
                    currentOutput = new DeviceOutput();
                }

                if (currentOutput != null) {
                    // Each handled output is marked available, its group name cleared and its
                    // limits replaced by the ones read from this element, even when no schedule
                    // key was present.
                    currentOutput.groupName = "";
                    currentOutput.available = true;
                    currentOutput.outputNumber = outputId;
                    currentOutput.limits = limits;
                    if (energy != null) {
                        currentOutput.energy = energy;
                    }
                    if (unit != null) {
                        currentOutput.unit = unit;
                    }
                    if (name != null) {
                        // The name is written only when RealmObject.isValid(device) holds, and only to the
                        // stored output with the same device id and output number. The in-memory
                        // name changes only if that stored row exists. A name the user gave the
                        // output is kept instead of the device's.
                        if(RealmObject.isValid(device)){
                            // A Realm instance is opened for each named output and closed once the
                            // name is handled.
                            Realm realm = Realm.getDefaultInstance();
                            realm.a();
                            RealmQuery<device.store.DeviceOutput> query =
                                    new RealmQuery<>(realm, device.store.DeviceOutput.class);
                            query.equalTo("parentDeviceID", device.getId());
                            query.equalTo("outputNumber", currentOutput.outputNumber);
                            device.store.DeviceOutput storedOutput = query.findFirst();
                            // A custom name wins over the device's: if the device reports "Output
                            // 1" and the stored row has the custom name "Lamp", "Lamp" is written
                            // back and shown.
                            if (storedOutput != null && storedOutput.hasCustomName())
                                name = storedOutput.getCustomName();
                            // With no stored row the transaction receives null and changes
                            // nothing.
                            realm.executeTransaction(new SetOutputNameTransaction(this,storedOutput,name));
                            if(storedOutput != null && storedOutput.exists())
                                currentOutput.name = name;
                            realm.close();
                        }
                    }
                    if (current != null) {
                        currentOutput.current = current;
                    }
                    if (state != null) {
                        currentOutput.state = state;
                    }
                }
            }
            reader.endArray();

            // The flags are set even when the array was empty or no output matched.
            ClientContext controller = (ClientContext) this.controller;
            controller.client.setDeviceFlagAlt(Boolean.TRUE, controller.session);
            DeviceRequestManager connection = controller.client;
            connection.setDeviceFlag(Boolean.TRUE, connection.session);
            controller.client.setDeviceFlag(Boolean.TRUE, controller.session);
            // A single command has no output list: it is re-read by the next poll.
            if (outputs == null) return;
            // The whole list is posted, including outputs this response did not mention.
            controller.client.postAllEvents(outputs);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Same as parseResponse.
     */
    public final void parse(JsonReader reader) {
        parseResponse(reader);
    }

    /**
     * Expects the reader at the start of the response object.
     */
    public final void parseResponse(JsonReader reader) {
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String printName = reader.nextName();
                if (printName.equalsIgnoreCase("data")) {
                    // After parseOutputs consumes the array, the next token is a name or the end
                    // of the object, so the object branch below does not also run.
                    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                        parseOutputs(reader);
                    }
                    if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                        reader.beginObject();
                        while (reader.hasNext()) {
                            printName = reader.nextName();

                            // Stores the new session on the device in a Realm transaction, then
                            // sends a getVersion request and a getOutputDetailList request through
                            // apiHandler.
                            if (printName.equalsIgnoreCase("sessionId")) {
                                ClientContext controller = (ClientContext) this.controller;
                                String sessionId = reader.nextString();
                                Device device = this.device;
                                controller.client.setDeviceFlag(Boolean.TRUE, device);
                                Realm realm = Realm.getDefaultInstance();
                                realm.executeTransaction(new SessionPathCallback(controller, device, sessionId));
                                realm.close();

                                JsonLoginTask versionRequests = controller.client.apiHandler;
                                Device versionDevice = versionRequests.device;
                                JSONObject versionRequest;
                                try {
                                    versionRequest = new JSONObject();
                                    // The session id is read from apiHandler's device after the
                                    // transaction has committed, not taken from the parsed string.
                                    versionRequest.put("sessionId", versionRequests.device.getSessionId());
                                    versionRequest.put("action", "getVersion");
                                    versionRequest.toString();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // If building the body fails, postJson is still called, with
                                    // null.
                                    versionRequest = null;
                                }
                                versionRequests.postJson(versionDevice, versionRequest, versionRequests.listener);

                                JsonLoginTask outputRequests = controller.client.apiHandler;
                                Device outputDevice = outputRequests.device;
                                JSONObject outputRequest;
                                try {
                                    outputRequest = new JSONObject();
                                    outputRequest.put("sessionId", outputRequests.device.getSessionId());
                                    outputRequest.put("action", "getOutputDetailList");
                                    outputRequest.toString();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    outputRequest = null;
                                }
                                outputRequests.postJson(outputDevice, outputRequest, outputRequests.listener);
                            } else if (printName.equalsIgnoreCase("deviceSN")) {
                                ClientContext controller = (ClientContext) this.controller;
                                String serialNumber = reader.nextString();
                                Realm realm = Realm.getDefaultInstance();
                                // The serial number is applied through SessionCommandCallback in
                                // its own Realm transaction, opened and closed here.
                                realm.executeTransaction(new SessionCommandCallback(controller, device, serialNumber));
                                realm.close();
                            } else if (printName.equalsIgnoreCase("outputs")) {
                                if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                                    parseOutputs(reader);
                                }
                            } else {
                                reader.skipValue();
                            }
                        }
                        reader.endObject();
                    }
                } else if (printName.equalsIgnoreCase("errors")) {
                    // Each error becomes a DeviceRef holding the numeric code in deviceId and the
                    // message in deviceName; all are collected before any is acted on.
                    List<DeviceRef> deviceIds = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        DeviceRef deviceRef = new DeviceRef();
                        reader.beginObject();
                        while (reader.hasNext()) {
                            printName = reader.nextName();
                            if (printName.equalsIgnoreCase("code")) {
                                deviceRef.deviceId = reader.nextLong();
                            } else if (printName.equalsIgnoreCase("message")) {
                                deviceRef.deviceName = reader.nextString();
                            } else {
                                reader.skipValue();
                            }
                        }
                        reader.endObject();

                        deviceIds.add(deviceRef);
                    }
                    reader.endArray();

                    // controller must be a ClientContext here as well.
                    ClientContext controller = (ClientContext) this.controller;
                    for (DeviceRef deviceRef : deviceIds) {
                        long code = deviceRef.deviceId;
                        DeviceRequestManager connection = controller.client;
                        // Code 1000 starts a new login. Any other code, once outputs exist, marks
                        // the device reachable, sets every output's groupName to the message and
                        // passes each output to EventBus.getDefault().post.
                        if (code == 1000L) {
                            connection.apiHandler.login();
                        } else if (connection.commandList != null) {
                            connection.setDeviceFlag(Boolean.TRUE, connection.session);
                            for (DeviceOutput output : controller.client.commandList) {
                                output.groupName = deviceRef.deviceName;
                                org.greenrobot.eventbus.EventBus.getDefault().post(output);
                            }
                        }
                        new StringBuilder("errorCode: ").append(deviceRef.deviceId).append(" ").append(deviceRef.deviceName).toString();
                    }
                }

            }
            reader.endObject();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the checked exception passes through unchanged and
        // the method never returns.
        throw (T) thrown;
    }
}
