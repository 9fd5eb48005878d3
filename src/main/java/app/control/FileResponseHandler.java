/*
 * Posts the outcome of a device request whose body is received as a File through
 * FileAsyncHttpResponseHandler to the owner's listener2, cast to DeviceRequestManager: a failure
 * reports its status code to handleStatusCode, and a success passes the file to onFileDownloaded.
 */
package app.control;

import android.content.Context;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import device.store.Device;

import java.io.File;

public class FileResponseHandler extends FileAsyncHttpResponseHandler {

    public final AsyncDeviceClient owner;
    public final Device device;

    public FileResponseHandler(AsyncDeviceClient owner, Context context, Device device) {
        super(context);
        this.owner = owner;
        this.device = device;
    }

    /**
     * Only the status code and the device are reported; the file is not passed on.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        ((DeviceRequestManager) this.owner.listener2).handleStatusCode(statusCode, device);
        throwable.getMessage();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        ((DeviceRequestManager) this.owner.listener2).onFileDownloaded(statusCode, device, file);
    }

    /**
     * Retries stay with the library's own handling.
     */
    @Override
    public void onRetry(int retryNo ) {
        super.onRetry(retryNo);
        String.valueOf(retryNo);
    }
}
