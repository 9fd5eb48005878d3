package app.cloud.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cz.melnodor.netio.AddNewCloudActivity;
import cz.msebera.android.httpclient.Header;
import device.store.MeasurementRecord;

import io.realm.RealmQuery;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloudAddResponseHandlerTest {

    @Test
    public void acceptedAppRequestStoresTheCloudAccountAndClosesTheScreen() throws Exception {
        AddNewCloudActivity activity = Robolectric.buildActivity(AddNewCloudActivity.class).create().get();
        DeviceRequest request = new DeviceRequest(activity);
        request.name = "phone";
        request.serial = "serial-1";

        new CloudAddResponseHandler(request, "http://127.0.0.1:8080")
                .onSuccess(200, new Header[0], new JSONObject("{\"app_token\":\"tok-1\",\"request\":\"ok\"}"));

        assertTrue(activity.isFinishing());
        activity.realm.a();
        MeasurementRecord stored = new RealmQuery<>(activity.realm, MeasurementRecord.class).d();
        assertEquals("phone", stored.getUserIdentificator());
        assertEquals("serial-1", stored.getUniqueIdentificator());
        assertEquals("tok-1", stored.getCommunicationToken());
        assertEquals("http://127.0.0.1:8080", stored.getServerPath());
    }
}
