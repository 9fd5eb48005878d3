package cz.melnodor.netio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import device.store.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalDevicesTest {
    private static void store(i.a.y realm, int id, String name, String mac) {
        Device device = realm.x(Device.class, id);
        device.setName(name);
        device.setMacAddress(mac);
        device.setTypeId(14);
    }

    @Test
    public void listShowsOneBoundRowPerStoredDevice() {
        i.a.y realm = i.a.y.z();
        realm.y(r -> {
            store(r, 1, "Kitchen", "24:A4:2C:00:00:01");
            store(r, 2, "Garage", "24:A4:2C:00:00:02");
        });
        realm.close();

        LocalDevices activity = Robolectric.buildActivity(LocalDevices.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.recyclerView.getChildCount());
        TextView first = activity.recyclerView.getChildAt(0).findViewById(R.id.local_device_name);
        TextView second = activity.recyclerView.getChildAt(1).findViewById(R.id.local_device_name);
        assertEquals("Kitchen", first.getText().toString());
        assertEquals("Garage", second.getText().toString());
    }
}
