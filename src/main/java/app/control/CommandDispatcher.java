/*
 * Turns results about a device into follow-up work on the DeviceRequestManager it wraps; each of
 * the four on* methods forwards to one handler. Handlers that store a value open the default
 * Realm, write inside a transaction only while RealmObject.isValid accepts the device, and close
 * the Realm before anything else. requestVersion then sends requests through owner.xmlPushHandler,
 * so that field must be set, which processPendingCommand does only for the XML push transport. The
 * result handlers mark the device ready and post outputs through EventBus.
 */
package app.control;

import app.model.DeviceOutput;
import app.model.DeviceRef;
import device.store.Device;

import io.realm.RealmObject;
import io.realm.Realm;

import java.util.List;

public class CommandDispatcher {
    public final DeviceRequestManager owner;

    public CommandDispatcher(DeviceRequestManager owner) {
        this.owner = owner;
    }

    public void onSessionId(String sessionId, Device session) {
        requestVersion(sessionId, session);
    }

    public void onSerialNumber(String serialNumber, Device session) {
        sendCommand(serialNumber, session);
    }

    public void onOutputsParsed(List<DeviceOutput> outputs) {
        resendCommands(outputs);
    }

    public void onErrors(List<DeviceRef> errors) {
        dispatchResults(errors);
    }

    public void requestVersion(final String path, final Device session) {
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (RealmObject.isValid(session)) {
                    session.setPath(path);
                }
            }
        });
        realm.close();

        XmlDeviceClient xmlPushHandler = owner.xmlPushHandler;
        // The request embeds the session id held by the push client's device, not the path just
        // stored.
        XmlDeviceClient.XmlRequest request = xmlPushHandler.new XmlRequest("/xml", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<request sessionID=\"" + xmlPushHandler.device.getSessionId() + "\">\n" +
                "<system action=\"getVersion\"></system>\n" +
                "</request>\n");
        xmlPushHandler.sendRequest(xmlPushHandler.device, request, xmlPushHandler.listener);
        // A device state request follows the version request at once, without waiting for its
        // reply.
        owner.xmlPushHandler.requestDeviceState();
    }

    public void sendCommand(final String command, final Device session) {
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (RealmObject.isValid(session)) {
                    session.setLastCommand(command);
                }
            }
        });
        realm.close();
    }

    /**
     * Marks the owner's session ready, which setDeviceFlag skips if it already is, then posts
     * every given output in order.
     */
    public void resendCommands(List<DeviceOutput> commandList) {
        owner.setDeviceFlag(true, owner.session);
        owner.setDeviceFlag(true, owner.session);
        owner.postAllEvents(commandList);
    }

    public void dispatchResults(List<DeviceRef> list) {
        for (DeviceRef testingObject : list) {
            long errorCode = testingObject.deviceId;
            String message = "errorCode: " + testingObject.deviceId + " " + testingObject.deviceName;
            // An entry whose deviceId is 1000 only triggers a new login; any other entry, when
            // commandList exists, relabels every queued output with its deviceName, e.g. deviceId
            // 5 named "x" posts each output with groupName "x".
            if (errorCode == 1000L) {
                owner.xmlPushHandler.login();
            } else if (owner.commandList != null) {
                owner.setDeviceFlag(true, owner.session);
                for (DeviceOutput deviceOutput : owner.commandList) {
                    deviceOutput.groupName = testingObject.deviceName;
                    org.greenrobot.eventbus.EventBus.getDefault().post(deviceOutput);
                }
            }
        }
    }
}
