/*
 * Takes the JSON reply to a cloud-add call, writes it back out as text and streams it through
 * ConfigJsonParser.parseCloudRequest. The handler passes itself as the parse target. Errors go out
 * through the stored DeviceRequest's toast helper. The code casts request.activity to
 * AddNewCloudActivity to reach its progress overlay, so it works only for requests made from that
 * activity.
 */
package app.cloud.network;

import android.util.JsonReader;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.conn.ConnectTimeoutException;
import cz.melnodor.netio.AddNewCloudActivity;
import cz.melnodor.netio.R;

import app.json.ConfigJsonParser;
import app.nfc.NfcUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 * Handles the cloud-add response. A failed parse or an HTTP failure shows an error and fades out
 * the owning activity's overlay.
 */
public class CloudAddResponseHandler extends JsonHttpResponseHandler implements JsonParseTarget {

    /**
     * Gives access to the activity and to showError for each failure report. It must be non-null,
     * because both failure paths dereference it.
     */
    public final DeviceRequest request;
    public final String token;


    public CloudAddResponseHandler(final DeviceRequest request, String token) {
        this.request = request;
        this.token = token;
    }


    @Override
    public void onRetry(int retryNo) {
        super.onRetry(retryNo);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        ConfigJsonParser parser = new ConfigJsonParser();
        try {
            // The parser reaches the request and the server address through this handler.
            JsonParseTarget target = this;
            // The JSONObject is turned back into text because the parser reads a streaming
            // JsonReader, not a JSONObject. getBytes() uses the platform default charset, which is
            // UTF-8 on Android, so it matches the reader's decoding.
            ByteArrayInputStream stream = new ByteArrayInputStream(response.toString().getBytes());
            JsonReader reader = new JsonReader(new InputStreamReader(stream, "UTF-8"));
            try {
                parser.parseCloudRequest(reader, target);
            } finally {
                // Closing in finally releases the reader even when parsing throws. An IOException
                // thrown by close itself lands in the same catch.
                reader.close();
            }
        } catch (IOException ex) {
            // request.activity is the AddNewCloudActivity that sent the request.
            AddNewCloudActivity activity = (AddNewCloudActivity) request.activity;
            // Any IOException, from parsing or from closing, shows the generic cloud-not-available
            // text, never the bad-token text.
            request.showError(R.string.error_message_status_cloud_is_not_available);
            NfcUtils.fadeOut(activity.progressBarHolder);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // timeouts are reported with a custom status code
        if (throwable instanceof ConnectTimeoutException) statusCode = 10000;
        // Example: 401, 403 or 404 pick the bad-token text. A 500 or a timeout (rewritten to 10000
        // above) picks the cloud-not-available text.
        int errorMessage = statusCode == 401
                ||
                statusCode == 403
                ||
                statusCode == 404
                ? R.string.error_message_status_cloud_bad_token
                : R.string.error_message_status_cloud_is_not_available;

        request.showError(errorMessage);
        AddNewCloudActivity activity = (AddNewCloudActivity) request.activity;
        // Fading out progressBarHolder stops the overlay from covering the activity once the error
        // toast is up.
        NfcUtils.fadeOut(activity.progressBarHolder);
    }

}
