/*
 * Forwards the outcome of one device's byte-array HTTP request to the owner's listener2, cast to
 * DeviceRequestManager: a failure reports its status code and the device to handleStatusCode, and
 * a success goes to onFileDownloaded.
 */
package app.control;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import device.store.Device;

public class ByteResponseHandler extends AsyncHttpResponseHandler{

    public final AsyncDeviceClient owner;
    public final Device device;

    public ByteResponseHandler(AsyncDeviceClient owner, Device device) {
        this.owner = owner;
        this.device = device;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {

        String errorMessage = "Sending failed "+ throwable + "status code " + statusCode;
        ((DeviceRequestManager) this.owner.listener2).handleStatusCode(statusCode, device);
    }

    /**
     * The response bytes are not kept, so onFileDownloaded receives null in place of a file.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {

        ((DeviceRequestManager) this.owner.listener2).onFileDownloaded(statusCode, device, null);
    }
}
