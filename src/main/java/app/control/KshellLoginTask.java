/*
 * Speaks the device's kshell CGI interface with GET requests whose path carries a session id and a
 * command. login hashes the credentials with the stored session hash and sends a clogin command.
 * The reply handler then drives the session. A "not logged" reply, or a 509 or 130 code, asks for
 * a new session init. An init reply holding ssid and hash is stored through a Realm transaction
 * and followed by a fresh login. A 505 or 503 code triggers login directly. Quoted port listings
 * update the names, availability and state of the listener's command outputs, and other replies
 * are copied into each command output's groupName and posted on the EventBus.
 */
package app.control;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.conn.ConnectTimeoutException;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.melnodor.netio.R;

import app.model.DeviceOutput;
import device.store.Device;
import app.nfc.NfcUtils;

import io.realm.RealmObject;
import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class KshellLoginTask {

    public ResponseSink listener;
    public Device device;
    public Context context;
    public DeviceOutput output;
    public int index;
    public AsyncHttpClient httpClient = new AsyncHttpClient();


    public KshellLoginTask(int i, Device device, Context context, DeviceOutput out, ResponseSink resultAdapters) {
        listener = resultAdapters;
        index = i;
        this.device = device;
        this.context = context;
        output = out;
    }

    public void login() {
        String request = null;
        try {
            // The hash input is username, password and session hash joined with no separator. For
            // user "u", password "p" and hash "h", md5Hex is applied to "uph".
            String statusString = device.getUsername()+device.getPassword()+ device.getSessionHash();
            String md5Hash = NfcUtils.md5Hex(statusString);
            // The request takes the form
            // "/cgi/kshell.cgi?session=ssid+<sessionId>&cmd=clogin+<username>+<md5>", with '+'
            // standing between arguments.
            request = "/cgi/kshell.cgi?session=ssid"+"+"+device.getSessionId()+"&cmd=clogin+"+device.getUsername()+ "+"+md5Hash;
        } catch (NullPointerException exc) {
            request = "passwordHash got error :(";
        }
        sendRequest(device, request, listener);
    }

    public final void sendRequest(Device device, String request, final ResponseSink listener) {
        if (request == null) {
            return;
        }

        // Allows up to 10 retries, twice the JSON client's count, with the same 2000 ms timeout
        // setting.
        httpClient.setMaxRetriesAndTimeout(10, 2000);
        final String protocol, endpoint, requestString;
        String port = device.getHost(); String loginData = device.getPort();
        final String usr = device.getUsername();
        final String psw = device.getPassword();
        if (device.isHttps()) {
            // The default factory checks the certificate chain and the host name.
            httpClient.setSSLSocketFactory(SSLSocketFactory.getSocketFactory());
        }
        protocol = context.getString(device.isHttps() ? R.string.add_new_device_httpS_head : R.string.add_new_device_http_head);
        endpoint = protocol + device.getHost() + ":" + device.getPort();
        requestString = endpoint+request;


        // The local named port holds the host and loginData holds the port, so the URL is protocol
        // + host + ":" + port + request path.
        httpClient.get(context, protocol + port + ":" + loginData + request, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                DeviceRequestManager controller = (DeviceRequestManager) listener;
                // The reply is dropped when the device is no longer a valid Realm object, for
                // example after it has been deleted.
                if (RealmObject.isValid(device)) {
                    List<DeviceOutput> outputs = controller.commandList;
                    Context controllerContext = controller.context;
                    ClientHolder callback = new ClientHolder(controller);
                    if (response != null) {
                        // The checks below are separate ifs, not else-ifs, so one reply containing
                        // "250" can match more than one of them.
                        if (response.contains("250")) {
                            if (response.contains("<html>250 -1 not logged</html>")) {
                                // Logging in again needs a new session first, so a session init
                                // request is sent through the controller's own handler.
                                KshellLoginTask task = callback.client.httpHandler;
                                task.sendRequest(task.device, "/cgi/kshell.cgi?session=init+1584224847040", task.listener);
                            }
                            // session init answer: read session id and hash, store them and log in again
                            if (response.contains("ssid")) {
                                // The text between "<html>250" (9 characters) and "</html>" is
                                // split on single whitespace, '+' or '=' characters. For "
                                // ssid=abc hash=xyz" the tokens are ["", "ssid", "abc", "hash",
                                // "xyz"], and the token after each keyword is taken as its value.
                                String[] tokens = response.substring(response.indexOf("<html>250") + 9, response.indexOf("</html>"))
                                        .split("[\\s+=]");
                                String sessionId = "";
                                String hash = "";
                                for (int i = 0; i < tokens.length; i++) {
                                    if (tokens[i].trim().contains("hash")) {
                                        hash = tokens[i + 1].trim();
                                    }
                                    if (tokens[i].trim().contains("ssid")) {
                                        sessionId = tokens[i + 1].trim();
                                    }
                                }
                                // The new session id and hash are saved in a transaction on the
                                // default Realm, and that instance is closed before login runs.
                                // login then reads them back from the device to build the clogin
                                // request.
                                callback.client.setDeviceFlag(Boolean.TRUE, device);
                                Realm realm = Realm.getDefaultInstance();
                                realm.executeTransaction(new SessionPairCallback(callback, device, sessionId, hash));
                                realm.close();
                                callback.client.httpHandler.login();
                            }
                            // port listing: one line per output with the quoted name followed by the state digit
                            if (response.contains("\"")) {
                                String[] lines = response.substring(response.indexOf("<html>250") + 9, response.indexOf("</html>")).trim()
                                        .split("\\r?\\n");
                                // Both arrays are at least as long as the command list, so
                                // indexing by output position below stays in range even when fewer
                                // lines arrive.
                                String[] names = new String[Math.max(outputs.size(), lines.length)];
                                String[] states = new String[Math.max(outputs.size(), lines.length)];
                                for (int i = 0; i < lines.length; i++) {
                                    String[] parts = lines[i].split("\"");
                                    if (parts.length > 2) {
                                        names[i] = parts[1];
                                        states[i] = parts[2].substring(1, 2);
                                    }
                                }
                                // Lines are matched by position, so line n-1 describes the output
                                // whose outputNumber is n. An output number with no entry in the
                                // list is skipped.
                                for (int position = 0; position < outputs.size(); position++) {
                                    int number = position + 1;
                                    DeviceOutput match = null;
                                    for (DeviceOutput candidate : outputs) {
                                        if (candidate.outputNumber == number) {
                                            match = candidate;
                                            break;
                                        }
                                    }
                                    if (match != null) {
                                        // A missing or unquoted line leaves both slots null, so
                                        // the output is marked unavailable with that text in
                                        // groupName.
                                        if (names[position] == null && states[position] == null) {
                                            match.groupName = "Something went wrong";
                                            match.available = false;
                                        } else {
                                            match.groupName = "";
                                            match.available = true;
                                            // The device's name is copied only when visible is
                                            // false.
                                            if (!match.visible) {
                                                match.name = names[position];
                                            }
                                            // Only "1" or "0" changes the state. Any other
                                            // character leaves the previous value.
                                            if (states[position].contentEquals("1")) {
                                                match.state = Boolean.TRUE;
                                            }
                                            if (states[position].contentEquals("0")) {
                                                match.state = Boolean.FALSE;
                                            }
                                        }
                                    }
                                }
                                DeviceRequestManager target = callback.client;
                                target.setDeviceFlag(Boolean.TRUE, target.session);
                                DeviceRequestManager repeated = callback.client;
                                repeated.setDeviceFlag(Boolean.TRUE, repeated.session);
                                callback.client.postAllEvents(outputs);
                            }
                        } else {
                            // A reply without the html tags is shown as it is.
                            String message = !response.contains("</html>") ? response
                                    : response.substring(response.indexOf("<html>") + 6, response.indexOf("</html>"));
                            // Every command output is given the extracted text as groupName and
                            // posted, but only when a command list exists.
                            DeviceRequestManager target = callback.client;
                            if (target.commandList != null) {
                                target.setDeviceFlag(Boolean.TRUE, target.session);
                                for (DeviceOutput o : callback.client.commandList) {
                                    o.groupName = message;
                                    EventBus.getDefault().post(o);
                                }
                            }
                            // These two codes lead to a new session init, which in turn leads to a
                            // fresh login.
                            if (message.startsWith("509") || message.startsWith("130")) {
                                KshellLoginTask task = callback.client.httpHandler;
                                task.sendRequest(task.device, "/cgi/kshell.cgi?session=init+1584224847040", task.listener);
                            }
                            // These two codes call login again with the session id and hash
                            // already stored.
                            if (message.startsWith("505") || message.startsWith("503")) {
                                callback.client.httpHandler.login();
                            }
                        }
                    } else {
                        // A null reply is reported as the bad-request error string on every
                        // command output.
                        String error = controllerContext.getString(R.string.error_message_status_code_1000_bad_request);
                        DeviceRequestManager target = callback.client;
                        if (target.commandList != null) {
                            target.setDeviceFlag(Boolean.TRUE, target.session);
                            for (DeviceOutput o : callback.client.commandList) {
                                o.groupName = error;
                                EventBus.getDefault().post(o);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // As in the JSON task, a connect timeout reaches handleStatusCode as 10000 instead
                // of the library's status code.
                if (throwable instanceof ConnectTimeoutException) statusCode = 10000;
                ((DeviceRequestManager) listener).handleStatusCode(statusCode, device);

               }

        });
    }

    /**
     * For session "abc", output 2 and state "1", this returns
     * "/cgi/kshell.cgi?session=ssid+abc&cmd=port+2+1". It uses the session id stored on the device
     * at the time of the call.
     */
    public final String buildPortCommand(DeviceOutput out, String portState) {
        return "/cgi/kshell.cgi?session=ssid"+"+"+device.getSessionId()+"&cmd=port+"+out.outputNumber+ "+"+portState;
    }

}
