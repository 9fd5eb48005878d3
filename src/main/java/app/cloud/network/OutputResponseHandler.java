/*
 * Parses the JSON reply to a configuration request by streaming it into
 * ConfigJsonParser.parseMqttConfig. The MqttConfigListener given at construction is passed along
 * to the parser.
 */
package app.cloud.network;

import android.util.JsonReader;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.conn.ConnectTimeoutException;

import app.json.ConfigJsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONObject;

public class OutputResponseHandler extends JsonHttpResponseHandler {

    /**
     * Handed unchanged to parseMqttConfig for every successful reply.
     */
    public final MqttConfigListener listener;
    public OutputResponseHandler(final DeviceRequest request, final MqttConfigListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        ConfigJsonParser parser = new ConfigJsonParser();
        try {
            // The JSONObject is written back to bytes because the parser reads a streaming
            // JsonReader.
            ByteArrayInputStream stream = new ByteArrayInputStream(response.toString().getBytes());
            JsonReader reader = new JsonReader(new InputStreamReader(stream, "UTF-8"));
            try {
                parser.parseMqttConfig(reader, listener);
            } finally {
                // Runs in finally, so the reader is closed even when parseMqttConfig throws.
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRetry(int retryNo) {
        super.onRetry(retryNo);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        if (throwable instanceof ConnectTimeoutException) statusCode = 10000;
    }
}
