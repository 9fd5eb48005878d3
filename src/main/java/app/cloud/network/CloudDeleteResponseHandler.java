/*
 * Handles the reply to a cloud-delete call. A success, or a failure with status 401, shows the
 * removed-from-cloud toast and passes the status code to the CloudDeleteCallback. Any other
 * failure only shows an error toast, and the callback is not called.
 */
package app.cloud.network;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.melnodor.netio.AddNewCloudActivity;
import cz.melnodor.netio.R;

import app.messages.ToastHelper;

import org.json.JSONObject;

public class CloudDeleteResponseHandler extends JsonHttpResponseHandler {

    public final DeviceRequest request;
    public final CloudDeleteCallback callback;



    public CloudDeleteResponseHandler(final DeviceRequest request, CloudDeleteCallback callback) {
        this.request = request;
        this.callback = callback;
    }


    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        new ToastHelper(request.activity, request.activity, false).showSuccess(R.string.toast_app_successfully_removed_from_cloud);
        CloudDeleteCallback listener = callback;
        // callback must be non-null, or this throws after the toast has already been shown.
        listener.onSuccess(statusCode);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // status 401 entspricht - App wurde entfernt
        if(statusCode == 401) {
            // A 401 counts as already removed. The callback then receives 401 as its status code,
            // so it must not assume that only success codes arrive.
            new ToastHelper(request.activity, request.activity, false).showSuccess(R.string.toast_app_successfully_removed_from_cloud);
            CloudDeleteCallback listener = callback;
            listener.onSuccess(statusCode);
        } else {
            new ToastHelper(request.activity, request.activity, false).showError(R.string.error_message_status_cloud_is_not_available_for_cloud_delete);
        }
    }

}
