package app.controllers;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.model.DeviceCredentials;
import app.result.DiscoveryResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.PowerSocketDevice;

@RunWith(RobolectricTestRunner.class)
public class DiscoverDialogTest {
    private PowerSocketDevice device;

    @Before
    public void startDevice() throws Exception {
        device = new PowerSocketDevice("Lab socket", "24:A4:2C:39:12:34", "admin", "secret", 4);
        device.product = "PRODUCT-X";
        device.platformName = "PLATFORM-Y";
        device.startDiscovery();
        DiscoverDialog.discoverAddress = new byte[]{127, 0, 0, 1};
    }

    @After
    public void stopDevice() {
        device.stop();
        DiscoverDialog.discoverAddress = new byte[]{-1, -1, -1, -1};
    }

    @Test
    public void discoveryReadsTheRecordsOfEachReply() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        DiscoverDialog dialog = new DiscoverDialog(activity, null);

        DiscoveryResult result = (DiscoveryResult) dialog.new DiscoverTask(null).doInBackground(new Object[0]);

        assertEquals(0, result.code);
        assertEquals(1, result.devices.size());
        DeviceCredentials found = result.devices.get(0);
        // IP lands in deviceName, DEVICE NAME in serialNumber, PRODUCT in secret, PRETTY PLATFORM NAME in username.
        assertEquals("127.0.0.1", found.deviceName);
        assertEquals("Lab socket", found.serialNumber);
        assertEquals("PRODUCT-X", found.secret);
        assertEquals("PLATFORM-Y", found.username);
    }
}
