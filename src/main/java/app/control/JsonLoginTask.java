/*
 * Speaks the device's JSON API: each request is a JSON object with sessionId, action and data,
 * POSTed to "/api" on the device's host and port over HTTP or HTTPS. login sends the stored
 * username and password with an empty session id. The two build methods create setOutputState and
 * toggleOutputTimer requests using the device's current session id. Successful responses are
 * streamed into the listener's StatusJsonParser together with its command list. Failures pass a
 * status code to the listener's handleStatusCode. The listener must be a DeviceRequestManager,
 * because both callbacks cast to it.
 */
package app.control;

import android.content.Context;
import android.util.JsonReader;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.conn.ConnectTimeoutException;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.melnodor.netio.R;

import app.json.StatusJsonParser;
import app.model.DeviceOutput;
import device.store.Device;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonLoginTask {

    public ResponseSink listener;
    public Device device;
    public Context context;
    public int index;
    public DeviceOutput output;
    public AsyncHttpClient httpClient = new AsyncHttpClient();


    public JsonLoginTask(Device device, DeviceOutput outputs, int i, Context context, ResponseSink resultAdapters) {
        listener = resultAdapters;
        this.device = device;
        index = i;
        this.context = context;
        output = outputs;
    }

    /**
     * The body is {"sessionId":"","action":"login","data":{"username":…,"password":…}}. A
     * JSONException leaves obj null, and postJson then sends nothing.
     */
    public void login() {
        JSONObject obj = null;
        try{
            obj = new JSONObject();
            obj.put("username", device.getUsername());
            obj.put("password", device.getPassword());
            JSONObject jData = new JSONObject();
            jData.put("sessionId", "");
            jData.put("action", "login");
            jData.put("data", obj);
            String re = jData.toString();
            obj = jData;
        } catch (JSONException e) {
            e.printStackTrace();
            obj = null;
        }
        postJson(device, obj, listener);

    }

    public final void postJson(Device device, JSONObject request, final ResponseSink listener) {
        // A null request from any of the builders ends the call quietly, with no HTTP traffic and
        // no callback.
        if (request == null) {
            return;
        }
        // Allows up to 5 retries, with 2000 ms as the timeout setting.
        httpClient.setMaxRetriesAndTimeout(5, 2000);
        String usr;
        usr = device.getUsername();
        final String psw = device.getPassword();
        String protocol;
        protocol = device.isHttps() ? context.getString(R.string.add_new_device_httpS_head) : context.getString(R.string.add_new_device_http_head);
        StringEntity entity = null;
        try {
            entity = new StringEntity(request.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    if(device.isHttps()) {
        // The default factory checks the certificate chain and the host name.
        httpClient.setSSLSocketFactory(SSLSocketFactory.getSocketFactory());
    }
        httpClient.post(context, protocol+ device.getHost() + ":" + device.getPort()+ "/api", entity, "application/json" ,new JsonHttpResponseHandler() {
            @Override
            public void onRetry(int retry) {
                super.onRetry(retry);
                String s = String.valueOf(retry);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                DeviceRequestManager controller = (DeviceRequestManager) listener;
                if(String.valueOf(statusCode).toString().equals("200")) {
                    response.toString();
                }

                try {
                    // The shared parser is given the controller's context, a ClientContext for
                    // this device, the device itself and the command list before parse runs. Calls
                    // that overlap on one controller therefore write to the same parser fields.
                    StatusJsonParser parser = controller.sender;
                    List<DeviceOutput> outputs = controller.commandList;
                    Context controllerContext = controller.context;
                    ByteArrayInputStream stream = new ByteArrayInputStream(response.toString().getBytes());
                    ClientContext clientContext = new ClientContext(controller, device);
                    parser.context = controllerContext;
                    parser.controller = clientContext;
                    parser.device = device;
                    parser.outputs = outputs;
                    JsonReader reader = new JsonReader(new InputStreamReader(stream, "UTF-8"));
                    try {
                        parser.parse(reader);
                    } finally {
                        // The reader is closed in finally so the stream is released even when
                        // parse throws. IOException from parse or close is only printed.
                        reader.close();
                    }
                } catch ( IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // A connect timeout is replaced with 10000 before reaching handleStatusCode, so
                // the listener receives that code rather than the status the library passed.
                if (throwable instanceof ConnectTimeoutException) statusCode = 10000;
                ((DeviceRequestManager) listener).handleStatusCode(statusCode, device);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A non-JSON failure body goes through the same status handling, with the JSON
                // argument set to null.
                onFailure(statusCode, headers, throwable, (JSONObject) null);
            }

        });
    }
    /**
     * Builds {"sessionId":<device
     * session>,"action":"setOutputState","data":{"output":<number>,"value":update}}. It returns
     * null on JSONException, which postJson treats as nothing to send.
     */
    public final JSONObject buildOutputStateRequest(DeviceOutput output, int update) {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("output", output.outputNumber);
            obj.put("value", update);
            JSONObject jData = new JSONObject();
            jData.put("sessionId", device.getSessionId());
            jData.put("action",  "setOutputState");
            jData.put("data", obj);
            String re = jData.toString();
            obj = jData;
        } catch (JSONException e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * Has the same shape as the state request, with action "toggleOutputTimer" and data
     * {"id":<output number>,"setEnabled":enabled}.
     */
    public final JSONObject buildTimerRequest(DeviceOutput out, boolean enabled){
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("id", out.outputNumber);
            obj.put("setEnabled", enabled);
            JSONObject jData = new JSONObject();
            jData.put("sessionId", device.getSessionId());
            jData.put("action",  "toggleOutputTimer");
            jData.put("data", obj);
            String re = jData.toString();
            obj = jData;
        } catch (JSONException e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

}
