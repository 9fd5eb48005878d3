/*
 * End-to-end tests of AddNewCloudActivity against a local cloud server started from CloudStandIn
 * before each test and stopped after it. They cover connecting by a scanned QR code or a typed
 * token, and the messages for an empty token, a failed scan, a wrong token and an unreachable
 * cloud. They also cover how the screen looks once a connection is stored, and removing the app,
 * which unregisters it on the server and clears cloud data from Realm. Replies arrive
 * asynchronously, so waitFor alternates real sleeps with advancing the main looper until a
 * condition holds. QrCodeScanner.scannedText is a static value that fixes what the scanner returns
 * and is reset after each test.
 */
package cz.melnodor.netio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cz.melnodor.netio.QrCodeScanner.QrCodeScanner;
import device.store.Device;
import device.store.DeviceOutput;
import device.store.NetioCloudCredentials;

import io.realm.RealmQuery;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.CloudStandIn;
import standin.HiddenDigest;

@RunWith(RobolectricTestRunner.class)
public class CloudAccountTest {
    private CloudStandIn cloud;

    @Before
    public void startCloud() throws Exception {
        // the app's serial (its MQTT client id) comes from the digest under its hidden name
        HiddenDigest.install();
        // A fresh server for each test, so its list of registered apps starts empty.
        cloud = CloudStandIn.start(0, 0, true);
    }

    @After
    public void stopCloud() {
        cloud.stop();
        HiddenDigest.remove();
        // Cleared so that a QR text set in one test is not returned by the scanner in the next.
        QrCodeScanner.scannedText = null;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 400 times, with 50 ms of real sleep and 50 ms of looper time each, about 20
        // seconds in all; the final assertion fails the test if the condition is still false.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    static String lastToast() {
        // Reads the text view with id R.id.text inside the latest toast's view; if no toast has
        // been shown, getLatestToast returns null and this throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    /** Runs the QR scanner screen (Robolectric does not start it for startActivityIfNeeded) and hands back its result. */
    private static void scan(AddNewCloudActivity activity) {
        // Creating the scanner activity is enough for it to set a result from scannedText, which
        // is then passed to onActivityResult with request code 123.
        QrCodeScanner scanner = Robolectric.buildActivity(QrCodeScanner.class).create().get();
        activity.onActivityResult(123, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void qrScanConnectsTheAppToTheCloudAccount() throws Exception {
        QrCodeScanner.scannedText = cloud.qrCode();
        AddNewCloudActivity activity = Robolectric.buildActivity(AddNewCloudActivity.class).setup().get();
        // The scan supplies the server address and token, so only the user name is typed before
        // tapping add.
        scan(activity);
        activity.userNameInput.setText("phone");
        activity.addButton.performClick();
        // The activity finishes after a successful registration, and waitFor holds the test until
        // then.
        waitFor(activity::isFinishing);

        activity.realm.a();
        // The stored credentials must hold the typed name and the server's base URL.
        NetioCloudCredentials stored = new RealmQuery<>(activity.realm, NetioCloudCredentials.class).findFirst();
        assertEquals("phone", stored.getUserIdentificator());
        assertEquals(cloud.baseUrl, stored.getServerPath());
        assertEquals(activity.getString(R.string.toast_new_app_successfully_added_to_cloud), lastToast());
    }

    @Test
    public void connectShowsTheCodesMessagesForEmptyFieldFailedScanBadTokenAndNoCloud() throws Exception {
        AddNewCloudActivity activity = Robolectric.buildActivity(AddNewCloudActivity.class).setup().get();
        // cloudUrl is set directly because no QR code supplies it in this test.
        activity.cloudUrl = cloud.baseUrl;
        activity.userNameInput.setText("phone");
        activity.addButton.performClick();
        // With the token field empty, the error appears on that field.
        assertEquals(activity.getString(R.string.error_nevyplnene_pole), activity.tokenInput.getError().toString());

        // A QR text with an endpoint but no token counts as a failed scan.
        QrCodeScanner.scannedText = "{\"endpoint\":\"" + cloud.baseUrl + "\"}";
        scan(activity);
        assertEquals(activity.getString(R.string.toast_qr_code_token_scan_failed), lastToast());

        activity.tokenInput.setText("not-the-token");
        activity.addButton.performClick();
        // The server rejects a wrong token, and the screen reports it with the bad-token message.
        waitFor(() -> lastToast().equals(activity.getString(R.string.error_message_status_cloud_bad_token)));

        // With the server stopped, the valid token yields the not-available message, the progress
        // overlay is hidden again, and the screen stays open.
        cloud.stop();
        activity.tokenInput.setText(cloud.token);
        activity.addButton.performClick();
        waitFor(() -> lastToast().equals(activity.getString(R.string.error_message_status_cloud_is_not_available)));
        assertEquals(View.GONE, activity.progressBarHolder.getVisibility());
        assertFalse(activity.isFinishing());
        // Restarted so that stopCloud in the @After method has a running server to stop.
        cloud = CloudStandIn.start(0, 0, true);
    }

    /** Connects by hand (token and name) from the account screen, without a QR code. */
    static NetioCloudCredentials connect(CloudStandIn cloud) throws Exception {
        // Follows the same flow as the QR test, but with the URL and token set directly, and
        // returns the first stored credentials row.
        AddNewCloudActivity activity = Robolectric.buildActivity(AddNewCloudActivity.class).setup().get();
        activity.cloudUrl = cloud.baseUrl;
        activity.tokenInput.setText(cloud.token);
        activity.userNameInput.setText("phone");
        activity.addButton.performClick();
        waitFor(activity::isFinishing);
        activity.realm.a();
        return new RealmQuery<>(activity.realm, NetioCloudCredentials.class).findFirst();
    }

    @Test
    public void accountScreenShowsTheStoredConnection() throws Exception {
        // The unique identificator from the stored credentials must reappear in the screen's id
        // field.
        String serial = connect(cloud).getUniqueIdentificator();
        // A new instance opened after connecting must switch to the stored-connection layout, with
        // the name field disabled and the status reading disconnected.
        AddNewCloudActivity activity = Robolectric.buildActivity(AddNewCloudActivity.class).setup().get();

        assertEquals(View.GONE, activity.tokenInput.getVisibility());
        assertEquals(View.INVISIBLE, activity.addButton.getVisibility());
        assertEquals(View.VISIBLE, activity.removeButton.getVisibility());
        assertEquals("phone", activity.userNameInput.getText().toString());
        assertFalse(activity.userNameInput.isEnabled());
        assertEquals(View.VISIBLE, activity.uniqueIdInput.getVisibility());
        assertEquals(serial, activity.uniqueIdInput.getText().toString());
        assertEquals(activity.getString(R.string.cloud_connection_status_disconnected),
                activity.connectionStatusInput.getText().toString());
    }

    @Test
    public void removingTheAppUnregistersItAndDropsTheCloudBindings() throws Exception {
        connect(cloud);
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // Seeds two devices. Device 1 is added over the cloud and has one output. Device 2 is a
        // local device bound to cloud uid "uid-2", and its output carries that uid as its
        // protected password.
        realm.executeTransaction(r -> {
            Device cloudAdded = r.createObject(Device.class, 1);
            cloudAdded.setAddedOverCloud(true);
            r.createObject(DeviceOutput.class, 1).setParentDeviceId(1);
            Device local = r.createObject(Device.class, 2);
            local.setCloudId("uid-2");
            local.setCloudOnline(true);
            DeviceOutput localOutput = r.createObject(DeviceOutput.class, 2);
            localOutput.setParentDeviceId(2);
            localOutput.setProtectedPassword("uid-2");
        });
        // Exactly one app is registered on the server by connect before the removal.
        assertEquals(1, cloud.apps.size());
        AddNewCloudActivity activity = Robolectric.buildActivity(AddNewCloudActivity.class).setup().get();
        activity.removeButton.performClick();
        // Removal asks for confirmation first, and the positive button starts it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);

        realm.a();
        assertNull(new RealmQuery<>(realm, NetioCloudCredentials.class).findFirst());
        // Afterwards only device 2 and its output remain, with the cloud id and output password
        // emptied and cloud access off, and the server has no registered apps left.
        assertEquals(1, new RealmQuery<>(realm, Device.class).findAll().size());
        assertEquals(1, new RealmQuery<>(realm, DeviceOutput.class).findAll().size());
        Device local = new RealmQuery<>(realm, Device.class).findFirst();
        assertEquals("", local.getCloudId());
        assertFalse(local.isCloudEnabled());
        assertEquals("", new RealmQuery<>(realm, DeviceOutput.class).findFirst().getProtectedPassword());
        // Closed here because this test opened the instance itself through getDefaultInstance.
        realm.close();
        assertTrue(cloud.apps.isEmpty());
    }
}
