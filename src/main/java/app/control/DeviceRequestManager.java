/*
 * Runs one command, or a status refresh of a batch of outputs, against one device.
 * processPendingCommand, reached through execute, first tries the remote DeviceController when the
 * device is cloud-only or is outside the local network with cloud enabled. Otherwise it looks up
 * the model's DeviceType and builds one transport client for its communication type, storing it in
 * apiHandler, xmlOldHandler, httpHandler or xmlPushHandler so cancelRequests can later stop it.
 * Each client is given this object; onFileDownloaded parses a downloaded XML status file into
 * commandList, and handleStatusCode turns HTTP failures into relabelled outputs. Results reach
 * subscribers as DeviceOutput objects posted on the default EventBus, while ready and online flags
 * are written in Realm transactions.
 */
package app.control;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import cz.melnodor.netio.R;

import app.netio.ui.OutputCommand;
import app.json.EmptyMarker;
import app.json.StatusJsonParser;
import app.json.XmlOutputParser;
import app.model.DeviceOutput;
import app.model.DeviceType;
import device.store.Device;
import app.nfc.NfcUtils;

import io.realm.RealmObject;
import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one command, or refreshes a batch, for one device. It uses either a connected remote
 * controller or a local transport chosen by the model's communication type. Results go out as
 * DeviceOutput objects passed to EventBus.getDefault().post.
 */
public class DeviceRequestManager implements ResponseSink {

    /**
     * Set only when processPendingCommand picks the JSON API transport; cancelRequests cancels its
     * HTTP client.
     */
    public JsonLoginTask apiHandler;
    public StatusJsonParser sender = new StatusJsonParser();
    /**
     * Resolves localized error labels and URL scheme text, and is passed to each transport client.
     */
    public Context context;
    /**
     * Set only when the old XML transport is picked; cancelRequests asks it to cancel.
     */
    public AsyncDeviceClient xmlOldHandler;
    /**
     * The device every request targets; processPendingCommand does nothing while it is null.
     */
    public Device session;
    public EmptyMarker jsonParser = new EmptyMarker();
    /**
     * Set only when the XML push transport is picked; CommandDispatcher also reads it to send
     * follow-up requests.
     */
    public XmlDeviceClient xmlPushHandler;
    /**
     * Outputs of a batch refresh; only the batch constructor sets it, and handleStatusCode does
     * nothing while it is null.
     */
    public List<DeviceOutput> commandList;
    /**
     * The single output being changed; only the single-command constructor sets it, and a null
     * value marks a batch refresh in processPendingCommand.
     */
    public DeviceOutput currentCommand;
    /**
     * Action code read by processPendingCommand and handed to each transport client: on the
     * controller path 2, 11 and 12 send output values, 4, 13 and 14 send limit values, 15 a sync
     * request, and 1 is dropped for cloud-only devices.
     */
    public int commandType;
    /**
     * Remote controller; when it is null or not connected, no action goes through it and a local
     * transport is tried instead.
     */
    public DeviceController listener;
    /**
     * Set only when the json_communication_230B transport is picked; cancelRequests cancels its
     * HTTP client.
     */
    public KshellLoginTask httpHandler;

    /**
     * Batch constructor: currentCommand and listener stay null, so processPendingCommand runs only
     * while the device is ready and never uses the remote controller.
     */
    public DeviceRequestManager(List<DeviceOutput> commandList, Device session, int sessionRequestType, Context context) {
        this.session = session;
        this.commandType = sessionRequestType;
        this.context = context;
        this.commandList = commandList;
    }

    /**
     * Single-command constructor: commandList stays null, so handleStatusCode ignores every status
     * code for this instance.
     */
    public DeviceRequestManager(Device device, DeviceOutput command, int commandType, Context context, DeviceController controller) {
        this.session = device;
        this.currentCommand = command;
        this.commandType = commandType;
        this.context = context;
        this.listener = controller;
    }

    /**
     * Cancels each transport client that processPendingCommand has created; null clients and
     * clients without an HTTP client are skipped, so calling it before execute does nothing.
     */
    public void cancelRequests() {
        JsonLoginTask jsonLoginTask = apiHandler;
        if (jsonLoginTask != null && jsonLoginTask.httpClient != null) {
            apiHandler.httpClient.cancelAllRequests(true);
        }

        AsyncDeviceClient asyncDeviceClient = xmlOldHandler;
        if (asyncDeviceClient != null) {
            asyncDeviceClient.cancelRequests();
        }

        XmlDeviceClient xmlDeviceClient = xmlPushHandler;
        if (xmlDeviceClient != null && xmlDeviceClient.httpClient != null) {
            xmlPushHandler.httpClient.cancelAllRequests(true);
        }

        KshellLoginTask kshellLoginHandler = httpHandler;
        if (kshellLoginHandler != null && kshellLoginHandler.httpClient != null) {
            this.httpHandler.httpClient.cancelAllRequests(true);
        }
    }

    public void cancel() {
        cancelRequests();
    }

    /**
     * Starts the work chosen at construction; cancel stops the requests it started.
     */
    public void execute() {
        processPendingCommand();
    }

    /**
     * Relabels every queued output with the localized message and passes each one on. Nothing
     * happens unless RealmObject.isValid accepts the device. commandList must be non-null.
     */
    public final void notifyErrors(final Device device, final int messageId) {
        if (RealmObject.isValid(device)) {
            for (DeviceOutput deviceOutput : commandList) {
                deviceOutput.groupName = context.getString(messageId);
                org.greenrobot.eventbus.EventBus.getDefault().post(deviceOutput);
            }
        }
    }

    /**
     * Writes the ready flag only when it would change, which avoids a needless write. The RealmObject.isValid
     * check is repeated inside the callback, so the write still applies only to an accepted
     * device.
     */
    public final void setDeviceFlag(final Boolean activeState, final Device device) {
        if (RealmObject.isValid(device) && device.isReady() != activeState) {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if (RealmObject.isValid(device)) {
                        device.setReady(activeState);
                    }
                }
            });
            realm.close();
        }
    }

    /**
     * Writes the online flag inside a transaction, rechecking RealmObject.isValid within the
     * callback as setDeviceFlag does.
     */
    public final void setDeviceFlagAlt(final Boolean activeState, final Device device) {
        if (RealmObject.isValid(device) && device.isReady() != activeState) {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if (RealmObject.isValid(device)) {
                        device.setOnline(activeState);
                    }
                }
            });
            realm.close();
        }
    }

    /**
     * A null file is ignored; otherwise the device is marked online and ready before the file is
     * opened, so both flags change even when opening throws FileNotFoundException, which is only
     * printed.
     */
    public void onFileDownloaded(int statusCode, Device device, File file) {
        if (file != null) {
            try {
                setDeviceFlagAlt(true, device);
                setDeviceFlag(true, device);
                InputStream inputStream = new FileInputStream(file);
                try {
                    XmlOutputParser xmlParser = new XmlOutputParser();
                    // The parser gets session and commandList from this object, not the device
                    // argument; postAllEvents then walks commandList, so it must be non-null here.
                    xmlParser.parseXml(inputStream, session, context, commandList);
                    postAllEvents(commandList);
                } finally {
                    // Closing in finally releases the stream even when parsing throws; an
                    // IOException from parsing or closing is caught below and only printed.
                    inputStream.close();
                }
                // The file is only scheduled for deletion when the process exits, not removed now.
                file.deleteOnExit();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException i) {
                i.printStackTrace();
            }
        }
    }

    /**
     * When commandList is non-null, the device is first marked ready and then offline, whatever
     * the code. Example: 401 posts each output labelled with the unauthorized text; 404 on a
     * cloud-enabled device posts nothing, though both flags still change.
     */
    public void handleStatusCode(int statusCode, Device device) {
        if (commandList != null) {
            setDeviceFlag(true, device);
            setDeviceFlagAlt(false, device);
            int messageId;
            switch (statusCode) {
                case 400:
                    messageId = R.string.error_message_status_code_400_bad_request;
                    notifyErrors(device, messageId);
                    break;
                case 401:
                    messageId = R.string.error_message_status_code_401_unauthorized;
                    notifyErrors(device, messageId);
                    break;
                case 403:
                    messageId = R.string.error_message_status_code_403_forbidden;
                    notifyErrors(device, messageId);
                    break;
                case 500:
                    messageId = R.string.error_message_status_code_500_server_error;
                    notifyErrors(device, messageId);
                    break;
                default:
                    // Codes without their own message, such as 0 or 404, get the generic text only
                    // for a valid device that does not use the cloud.
                    if (RealmObject.isValid(device) && !device.isCloudEnabled()) {
                        messageId = R.string.error_message_default_error_600;
                        notifyErrors(device, messageId);
                    }
                    break;
            }
        }
    }

    /**
     * Posts in list order; an empty list posts nothing.
     */
    public final void postAllEvents(List<DeviceOutput> outputCommands) {
        for (DeviceOutput deviceOutput : outputCommands) {
            org.greenrobot.eventbus.EventBus.getDefault().post(deviceOutput);
        }
    }

    public void processPendingCommand() {
        // A batch refresh needs the ready flag, which it clears below, so a second refresh cannot
        // start until a response sets the flag back to true.
        if (session != null && (session.isReady() || currentCommand != null)) {
            boolean isDeviceLocked = session.isCloudOnly();
            boolean isWorkspaceActive = session.isInLocalNetwork();
            boolean isCommandSent = false;
            // Example: cloudOnly false, inLocalNetwork false and cloudEnabled true takes this
            // path; inLocalNetwork true with cloudOnly false skips it.
            if ((isDeviceLocked || (!isWorkspaceActive && session.isCloudEnabled()))) {
                // Action 1 on a cloud-only device ends here, since the local branch below also
                // rejects cloud-only devices, so nothing would be sent either way.
                if (commandType == 1 && session.isCloudOnly()) {
                    return;
                }
                if (listener != null && listener.isConnected()) {
                    // Send the command through the remote controller
                    currentCommand.available = false;
                    // The command is marked unavailable and posted before any action goes out;
                    // currentCommand must be non-null on this path.
                    org.greenrobot.eventbus.EventBus.getDefault().post(currentCommand);
                    switch (commandType) {
                        case 2:
                            // Switching commands set priority to 15, the same value that
                            // selects the /sync request below.
                            currentCommand.priority = 15;
                            // Toggle: state true sends "0" and false sends "1", the same values
                            // cases 12 and 11 send.
                            listener.sendAction(listener.buildUrl(currentCommand, "/action"), currentCommand.state.booleanValue() ? "0" : "1");
                            break;
                        case 3:
                            currentCommand.priority = 15;
                            listener.sendAction(listener.buildUrl(currentCommand, "/action"), "2");
                            break;
                        case 4:
                            // Sends "21" when limits.active is false and "20" when it is true,
                            // matching cases 13 and 14.
                            listener.sendAction(listener.buildUrl(currentCommand, "/action"), !currentCommand.limits.active ? "21" : "20");
                            break;
                        case 11:
                            currentCommand.priority = 15;
                            listener.sendAction(listener.buildUrl(currentCommand, "/action"), "1");
                            break;
                        case 12:
                            currentCommand.priority = 15;
                            listener.sendAction(listener.buildUrl(currentCommand, "/action"), "0");
                            break;
                        case 13:
                            listener.sendAction(listener.buildUrl(currentCommand, "/action"), "21");
                            break;
                        case 14:
                            listener.sendAction(listener.buildUrl(currentCommand, "/action"), "20");
                            break;
                        case 15:
                            // The sync request uses pendingValue as its URL base instead of
                            // buildUrl, with the fixed value "status".
                            listener.sendAction(currentCommand.pendingValue + "/sync", "status");
                            break;
                        default:
                            break;
                    }
                    // Set for any commandType, including ones that sent nothing, so a connected
                    // controller always keeps the local transport from running.
                    isCommandSent = true;
                }
            }
            if (!isCommandSent) {
                // With no current command this is a batch refresh: clearing ready blocks another
                // refresh until onFileDownloaded or handleStatusCode sets it back to true.
                if (currentCommand == null) {
                    setDeviceFlag(false, session);
                } else {
                    currentCommand.available = false;
                    org.greenrobot.eventbus.EventBus.getDefault().post(currentCommand);
                }
                // An unknown model or a cloud-only device stops here and nothing further is sent.
                DeviceType deviceType = NfcUtils.findDeviceType(this.session.getModel());
                if (deviceType != null && !session.isCloudOnly()) {
                    // Each case compares communicationType against a string resource id.
                    switch (deviceType.communicationType) {
                        case R.string.xml_communication_OLD:
                            // The client is stored in xmlOldHandler before any request goes out,
                            // so cancelRequests can reach it.
                            AsyncDeviceClient oldClient = new AsyncDeviceClient(session, currentCommand, commandType, context, this, listener);
                            this.xmlOldHandler = oldClient;
                            // The old XML client acts only on its commandType 1, which downloads
                            // the status file, and 2, which flips one output; other values create
                            // the client but send nothing.
                            int step = oldClient.commandType;
                            if (step != 1) {
                                if (step == 2) {
                                    Device device = oldClient.session;
                                    DeviceOutput command = oldClient.currentCommand;
                                    if (device != null && command != null) {
                                        RequestParams params = new RequestParams();
                                        device.getHost();
                                        device.getPort();
                                        device.getUsername();
                                        device.getPassword();
                                        // Basic authentication uses the device's stored username
                                        // and password; params carries only the command file.
                                        oldClient.httpClient.setBasicAuth(device.getUsername(), device.getPassword());
                                        try {
                                            // State true builds value 0 and false builds 1, so the
                                            // posted command flips the output.
                                            int output = command.state ? 0 : 1;
                                            OutputCommand newUpdateCommand = new OutputCommand(output, command.outputNumber);
                                            // The command XML is copied through a 1024-byte buffer
                                            // into a temporary file, which is attached to params
                                            // under an empty name.
                                            File temporaryFile = File.createTempFile("command", ".xml");
                                            InputStream is = newUpdateCommand.toXmlStream();
                                            OutputStream os = new FileOutputStream(temporaryFile);
                                            byte[] buffer = new byte[1024];

                                            int bytesRead;
                                            while ((bytesRead = is.read(buffer)) != -1) {
                                                os.write(buffer, 0, bytesRead);
                                            }
                                            is.close();
                                            os.close();

                                            params.put("", temporaryFile);
                                        } catch (IOException e) {
                                            // Any I/O failure while writing the file ends the
                                            // whole call with an unchecked exception, so no
                                            // request is posted.
                                            throw new RuntimeException("Can't create temp file ", e);
                                        }

                                        // Five retries with a 2000 ms timeout, the same settings
                                        // as the download branch.
                                        oldClient.httpClient.setMaxRetriesAndTimeout(5, 2000);
                                        String postUrl;
                                        // HTTPS takes its scheme text from resources, while plain
                                        // HTTP uses a literal prefix here.
                                        if (device.isHttps().booleanValue()) {
                                            postUrl = oldClient.context.getString(R.string.add_new_device_httpS_head) + device.getHost() + ":" + device.getPort() + "/netio.xml";
                                        } else {
                                            postUrl = "http://" + device.getHost() + ":" + device.getPort() + "/netio.xml";
                                        }
                                        oldClient.httpClient.post(postUrl, params, new ByteResponseHandler(oldClient, device));
                                    }
                                }
                            } else {
                                Device device = oldClient.session;
                                // The status download needs a device; with none,
                                // processPendingCommand returns and nothing is sent.
                                if (device == null) {
                                    return;
                                }

                                oldClient.httpClient.setMaxRetriesAndTimeout(5, 2000);
                                device.getHost();
                                device.getPort();
                                device.getUsername();
                                device.getPassword();
                                oldClient.httpClient.setBasicAuth(device.getUsername(), device.getPassword());
                                AsyncHttpClient httpClient = oldClient.httpClient;
                                Context clientContext = oldClient.context;
                                int schemeId;
                                if (device.isHttps().booleanValue()) {
                                    schemeId = R.string.add_new_device_httpS_head;
                                } else {
                                    schemeId = R.string.add_new_device_http_head;
                                }

                                // The URL is the scheme text, host, ":", port and a fixed file
                                // path; the downloaded file is handed to FileResponseHandler.
                                String deviceUrl = clientContext.getString(schemeId) + device.getHost() + ":" + device.getPort() + "/netio.xml";
                                httpClient.get(deviceUrl, new FileResponseHandler(oldClient, oldClient.context, device));
                            }
                            break;
                        case R.string.json_communication_API:
                            // Assigned to apiHandler in the same statement so cancelRequests can
                            // reach it.
                            final JsonLoginTask jsonHandler = this.apiHandler = new JsonLoginTask(this.session, this.currentCommand, this.commandType, this.context, this);
                            // The JSON client's index, not commandType, picks the step; step 0
                            // always begins with a login.
                            int apiStep = jsonHandler.index;
                            switch (apiStep) {
                                case 0:
                                    jsonHandler.login();
                                    break;
                                case 1:
                                    // A stored session id lets the status list request go out
                                    // straight away; otherwise the client logs in first.
                                    if (jsonHandler.device.getSessionId() != null) {
                                        Device device = jsonHandler.device;
                                        JSONObject body = null;

                                        try {
                                            JSONObject postParams = new JSONObject();
                                            postParams.put("sessionId", jsonHandler.device.getSessionId());
                                            postParams.put("action", "getOutputStatusList");
                                            postParams.toString();
                                            body = postParams;
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        jsonHandler.postJson(device, body, jsonHandler.listener);
                                        break;
                                    }

                                    jsonHandler.login();
                                    break;
                                // Cases 11 and 12 set the output to 1 and 0; cases 13 and 14 send
                                // timer requests with true and false.
                                case 11:
                                    if (jsonHandler.output != null) {
                                        jsonHandler.postJson(jsonHandler.device, jsonHandler.buildOutputStateRequest(jsonHandler.output, 1), jsonHandler.listener);
                                    }
                                    break;
                                case 12:
                                    if (jsonHandler.output != null) {
                                        jsonHandler.postJson(jsonHandler.device, jsonHandler.buildOutputStateRequest(jsonHandler.output, 0), jsonHandler.listener);
                                    }
                                    break;
                                case 13:
                                    if (jsonHandler.output != null) {
                                        jsonHandler.postJson(jsonHandler.device, jsonHandler.buildTimerRequest(jsonHandler.output, true), jsonHandler.listener);
                                    }
                                    break;
                                case 14:
                                    if (jsonHandler.output != null) {
                                        jsonHandler.postJson(jsonHandler.device, jsonHandler.buildTimerRequest(jsonHandler.output, false), jsonHandler.listener);
                                    }
                                    break;
                                case 2:
                                    if (jsonHandler.output != null) {
                                        // Toggle: state true sends 0 and false sends 1.
                                        int value = jsonHandler.output.state ? 0 : 1;
                                        jsonHandler.postJson(jsonHandler.device, jsonHandler.buildOutputStateRequest(jsonHandler.output, value), jsonHandler.listener);
                                    }
                                    break;
                                case 3:
                                    if (jsonHandler.output != null) {
                                        Device device = jsonHandler.device;
                                        JSONObject postBody = null;

                                        try {
                                            final JSONObject data = new JSONObject();
                                            // The reset body nests the output number under data,
                                            // next to the session id and the resetOutputState
                                            // action.
                                            data.put("output", jsonHandler.output.outputNumber);
                                            JSONObject body = new JSONObject();
                                            body.put("sessionId", jsonHandler.device.getSessionId());
                                            body.put("action", "resetOutputState");
                                            body.put("data", data);
                                            body.toString();
                                            postBody = body;
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        jsonHandler.postJson(device, postBody, jsonHandler.listener);
                                    }
                                    break;
                                case 4:
                                    if (jsonHandler.output != null) {
                                        // Requests the opposite of the current limits.active.
                                        jsonHandler.postJson(jsonHandler.device, jsonHandler.buildTimerRequest(jsonHandler.output, !jsonHandler.output.limits.active), jsonHandler.listener);
                                    }
                                    break;
                            }
                            break;
                        case R.string.json_communication_230B:
                            // Stored in httpHandler so cancelRequests can reach it; its index
                            // picks the step the same way as in the JSON client.
                            KshellLoginTask kshellHandler = new KshellLoginTask(this.commandType, this.session, this.context, this.currentCommand, this);
                            this.httpHandler = kshellHandler;
                            int kshellStep = kshellHandler.index;
                            switch (kshellStep) {
                                case 0:
                                    kshellHandler.login();
                                    return;
                                case 1:
                                    // Listing ports needs both a session id and a session token;
                                    // if either is missing, the fixed init query is sent instead
                                    // to open a session.
                                    if (kshellHandler.device.getSessionId() != null && kshellHandler.device.getSessionToken() != null) {
                                        Device device = kshellHandler.device;
                                        String url = "/cgi/kshell.cgi?session=ssid+" + kshellHandler.device.getSessionId() + "&cmd=port+elist";
                                        kshellHandler.sendRequest(device, url, kshellHandler.listener);
                                        return;
                                    }

                                    Device initDevice = kshellHandler.device;
                                    String url = "/cgi/kshell.cgi?session=init+1584224847040";
                                    kshellHandler.sendRequest(initDevice, url, kshellHandler.listener);
                                    return;
                                case 11:
                                    if (kshellHandler.output != null) {
                                        Device device = kshellHandler.device;
                                        // Cases 11 and 12 send port value "1" and "0"; case 2
                                        // sends the opposite of the current state.
                                        String request = kshellHandler.buildPortCommand(kshellHandler.output, "1");
                                        kshellHandler.sendRequest(device, request, kshellHandler.listener);
                                    }
                                    break;
                                case 12:
                                    if (kshellHandler.output != null) {
                                        Device device = kshellHandler.device;
                                        String request = kshellHandler.buildPortCommand(kshellHandler.output, "0");
                                        kshellHandler.sendRequest(device, request, kshellHandler.listener);
                                    }
                                    break;
                                case 2:
                                    if (kshellHandler.output != null) {
                                        String stateFlag = kshellHandler.output.state.booleanValue() ? "0" : "1";
                                        Device device = kshellHandler.device;
                                        String request = kshellHandler.buildPortCommand(kshellHandler.output, stateFlag);
                                        kshellHandler.sendRequest(device, request, kshellHandler.listener);
                                    }
                                    break;
                            }
                            break;
                        case R.string.json_communication_XML_PUSH:
                            // Stored in xmlPushHandler, which CommandDispatcher later uses for its
                            // version and state requests.
                            XmlDeviceClient pushClient = new XmlDeviceClient(commandType, session, context, currentCommand, this);
                            xmlPushHandler = pushClient;
                            // The push client's retries field picks the step, with the same step
                            // numbers as the JSON client.
                            int pushStep = pushClient.retries;
                            switch (pushStep) {
                                case 0:
                                    pushClient.login();
                                    break;
                                case 1:
                                    // A stored session id goes straight to the state request;
                                    // otherwise the client logs in first.
                                    if (pushClient.device.getSessionId() != null) {
                                        pushClient.requestDeviceState();
                                    } else {
                                        pushClient.login();
                                    }
                                    break;
                                case 11:
                                    if (pushClient.output != null) {
                                        Device device = pushClient.device;
                                        // Cases 11 and 12 set the output with "1" and "0"; cases
                                        // 13 and 14 send schedule values "true" and "false".
                                        XmlDeviceClient.XmlRequest request = pushClient.buildSetOutputRequest(pushClient.output, "1");
                                        pushClient.sendRequest(device, request, pushClient.listener);
                                    }
                                    break;
                                case 12:
                                    if (pushClient.output != null) {
                                        Device device = pushClient.device;
                                        XmlDeviceClient.XmlRequest request = pushClient.buildSetOutputRequest(pushClient.output, "0");
                                        pushClient.sendRequest(device, request, pushClient.listener);
                                    }
                                    break;
                                case 13:
                                    if (pushClient.output != null) {
                                        Device device = pushClient.device;
                                        XmlDeviceClient.XmlRequest request = pushClient.buildScheduleRequest(pushClient.output, "true");
                                        pushClient.sendRequest(device, request, pushClient.listener);
                                    }
                                    break;
                                case 14:
                                    if (pushClient.output != null) {
                                        Device device = pushClient.device;
                                        XmlDeviceClient.XmlRequest request = pushClient.buildScheduleRequest(pushClient.output, "false");
                                        pushClient.sendRequest(device, request, pushClient.listener);
                                    }
                                    break;
                                case 2:
                                    if (pushClient.output != null) {
                                        // Toggle: state true sends "0" and false sends "1".
                                        String stateFlag = pushClient.output.state.booleanValue() ? "0" : "1";
                                        Device device = pushClient.device;
                                        XmlDeviceClient.XmlRequest request = pushClient.buildSetOutputRequest(pushClient.output, stateFlag);
                                        pushClient.sendRequest(device, request, pushClient.listener);
                                    }
                                    break;
                                case 3:
                                    if (pushClient.output != null) {
                                        Device device = pushClient.device;
                                        // Reset is a doAction request for the ResetOut action,
                                        // with the stored session id and the output number as an
                                        // integer parameter.
                                        XmlDeviceClient.XmlRequest request = pushClient.new XmlRequest(
                                                "/xml",
                                                "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                                                        "<request sessionID=\"" + pushClient.device.getSessionId() + "\">\n" +
                                                        "<device action=\"doAction\" deviceName=\"system\" actionName=\"ResetOut\">" +
                                                        "<param name=\"output\" type=\"integer\">" +
                                                        pushClient.output.outputNumber +
                                                        "</param>" +
                                                        "</device>\n" +
                                                        "</request>"
                                        );
                                        pushClient.sendRequest(device, request, pushClient.listener);
                                    }
                                    break;
                                case 4:
                                    if (pushClient.output != null) {
                                        Device device = pushClient.device;
                                        // limits.active true requests "false" and false requests
                                        // "true", so the schedule flips.
                                        XmlDeviceClient.XmlRequest request = pushClient.buildScheduleRequest(pushClient.output, pushClient.output.limits.active ? "false" : "true");
                                        pushClient.sendRequest(device, request, pushClient.listener);
                                    }
                            }
                            break;
                    }
                }
            }
        }
    }
}
