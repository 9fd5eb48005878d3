/*
 * Checks that WifiConnector.scanWifi lists the scan results in a dialog, and that picking one
 * writes its SSID into the given EditText and closes the dialog. Both location permissions are
 * granted and the shadow WifiManager gets two results before the scan. The main looper is idled
 * after each step so queued UI work runs.
 */
package app.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WifiConnectorTest {
    /**
     * Creates a ScanResult with only its SSID set, which is all the picker list needs here.
     */
    private static ScanResult network(String ssid) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        return result;
    }

    @Test
    public void pickedNetworkFillsTheSsidField() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> results = new ArrayList<>();
        results.add(network("Home"));
        results.add(network("Netio4-Lab"));
        shadowOf(wifi).setScanResults(results);
        EditText ssid = new EditText(activity);

        // The same activity is passed as both the second and third arguments; the dialog exists
        // only after the looper has been idled.
        new WifiConnector(ssid, activity, activity).scanWifi();
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, picker.getListView().getCount());
        // Item 1 is the second scan result, so the field must end up with its SSID and the dialog
        // must no longer be showing.
        shadowOf(picker).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Netio4-Lab", ssid.getText().toString());
        assertFalse(picker.isShowing());
    }
}
