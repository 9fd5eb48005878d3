/*
 * Checks with Robolectric that the discovery list adapter shows each device's name in its row,
 * passes the tapped DeviceConfig to its click callback, and leaves only the last tapped row in the
 * selected colour. A real Activity hosts a RecyclerView with a LinearLayoutManager so rows are
 * actually laid out, and the main looper is idled before any row is read.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.DeviceConfig;
import cz.melnodor.netio.R;
import device.store.Device;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DiscoverDeviceAdapterTest {
    /**
     * Builds a DeviceConfig around a fresh Device with only the name and MAC address set; the
     * boolean and the third argument are passed as false and null.
     */
    private static DeviceConfig config(String name, String mac) {
        Device device = new Device();
        device.setName(name);
        device.setMacAddress(mac);
        return new DeviceConfig(false, device, null);
    }

    /**
     * Finds the name TextView inside the child view at the given position, which exists only after
     * layout has run, because getChildAt returns attached views.
     */
    private static TextView name(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.product_name_udp_discover_item);
    }

    @Test
    public void tappingAnotherDeviceRestoresThePreviousRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<DeviceConfig> devices = new ArrayList<>();
        devices.add(config("Socket A", "24:A4:2C:00:00:01"));
        devices.add(config("Socket B", "24:A4:2C:00:00:02"));
        List<DeviceConfig> picked = new ArrayList<>();
        RecyclerView list = new RecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new DiscoverDeviceAdapter(devices, picked::add));
        activity.setContentView(list);
        // Idling the main looper runs the pending layout pass; without it the RecyclerView has no
        // children and getChildAt returns null.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.getChildCount());
        assertEquals("Socket A", name(list, 0).getText().toString());
        assertEquals("Socket B", name(list, 1).getText().toString());

        // Rows are tapped as 1 and then 0, so the callback must get the configs in that order, and
        // the first tapped row must go back to black while the current one is white.
        list.getChildAt(1).performClick();
        list.getChildAt(0).performClick();

        assertSame(devices.get(1), picked.get(0));
        assertSame(devices.get(0), picked.get(1));
        assertEquals(Color.WHITE, name(list, 0).getCurrentTextColor());
        assertEquals(Color.BLACK, name(list, 1).getCurrentTextColor());
    }
}
