/*
 * Couples an activity with one AsyncHttpClient and holds the values that response handlers read
 * from it. loadDevices fetches the user's devices with a bearer token and streams the JSON reply
 * into ConfigJsonParser.parseDevices, handing on the caller's callback. It turns HTTP failures
 * into onLoadFailed codes. showError gives every handler one place to raise an error toast on the
 * stored activity.
 */
package app.cloud.network;

import android.app.Activity;
import android.util.JsonReader;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.conn.ConnectTimeoutException;

import app.json.ConfigJsonParser;
import app.messages.ToastHelper;
import device.store.NetioCloudCredentials;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class DeviceRequest {

    /**
     * A single client per request object. Settings and default headers put on it apply to every
     * later call made through it.
     */
    public AsyncHttpClient httpClient;

    public Activity activity;
    public DeviceContext context;
    public String authToken;
    public String baseUrl;
    public CloudAddCallback addCallback;
    public String name;
    public String serial;

    public DeviceRequest(Activity activity) {
        this.activity = activity;
        this.httpClient = new AsyncHttpClient();
    }

    public void loadDevices(NetioCloudCredentials device, final DeviceLoadCallback callback) {
        // Set on the shared client, so these limits also hold for any later call made with it.
        httpClient.setMaxRetriesAndTimeout(5, 2000);
        // addHeader goes into the client's default headers, which are sent with each request this
        // client makes.
        httpClient.addHeader("Authorization", "Bearer " + device.getAccessToken());
        httpClient.setAuthenticationPreemptive(true);
        String url = buildUrl(device.getBaseUrl(), "/mobile/v1/user/device");
        httpClient.get(activity, url, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                ConfigJsonParser parser = new ConfigJsonParser();
                try {
                    ByteArrayInputStream stream = new ByteArrayInputStream(response.toString().getBytes());
                    JsonReader reader = new JsonReader(new InputStreamReader(stream, "UTF-8"));
                    try {
                        // The parser receives the activity and the caller's callback. This success
                        // handler calls no callback method itself.
                        parser.parseDevices(activity, reader, callback);
                    } finally {
                        reader.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // timeouts are reported with a custom status code
                if (throwable instanceof ConnectTimeoutException) statusCode = 10000;
                // Each HTTP failure reaches the caller only as a number. For example, 401 stays
                // 401 and a connect timeout arrives as 10000.
                callback.onLoadFailed(statusCode);
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
            }

        });

    }

    /**
     * Plain concatenation with no slash handling or encoding. Example: base "X" and
     * "/mobile/v1/user/device" give "X/mobile/v1/user/device", so a base ending in "/" yields a
     * double slash.
     */
    public final String buildUrl(String baseUrl, String request) {
        return baseUrl + request;
    }

    /**
     * Shows an error toast for a string resource id on the stored activity. The cloud handlers use
     * it to report failures.
     */
    public final void showError(int error) {
        new ToastHelper(activity, activity, false).showError(error);
    }
}
