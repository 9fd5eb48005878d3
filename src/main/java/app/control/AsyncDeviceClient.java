/*
 * Keeps an AsyncHttpClient and a ResponseSink alongside the state held by DeviceRequestManager,
 * and can cancel every request still pending on that client.
 */
package app.control;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

import app.model.DeviceOutput;

import device.store.Device;

public class AsyncDeviceClient extends DeviceRequestManager {

    public AsyncHttpClient httpClient = new AsyncHttpClient();
    /**
     * Response handlers read this field and cast it to DeviceRequestManager before calling it.
     */
    public ResponseSink listener2;

    public AsyncDeviceClient(Device device, DeviceOutput output, int retries, Context context, ResponseSink listener, DeviceController controller) {
        super(device, output, retries, context, controller);
        listener2 = listener;
    }

    /**
     * Passes true to cancelAllRequests, so requests that are already running are interrupted as
     * well as queued ones.
     */
    @Override
    public void cancelRequests() {

        if (httpClient != null) {
            httpClient.cancelAllRequests(true);
        }
    }
}
