package app.json;

import static org.junit.Assert.assertEquals;

import android.util.JsonReader;

import app.cloud.network.DeviceLoadCallback;
import app.model.DeviceConfig;
import device.store.DeviceOutput;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigJsonParserTest {

    @Test
    public void cloudOutputsCarryTheirDeviceUidWhereverItStands() throws Exception {
        String json = "{\"devices\":["
                + "{\"uid\":\"uid-first\",\"name\":\"A\",\"outputs\":[{\"id\":1},{\"id\":2,\"premium\":true}]},"
                + "{\"name\":\"B\",\"outputs\":[{\"id\":1}],\"uid\":\"uid-last\"}]}";
        final List<DeviceConfig> loaded = new ArrayList<>();
        new ConfigJsonParser().parseDevices(RuntimeEnvironment.getApplication(), new JsonReader(new StringReader(json)),
                new DeviceLoadCallback() {
                    @Override
                    public void onDevicesLoaded(List<DeviceConfig> devices) {
                        loaded.addAll(devices);
                    }

                    @Override
                    public void onLoadFailed(int code) {
                    }
                });

        assertEquals(2, loaded.size());
        List<DeviceOutput> first = loaded.get(0).outputs;
        assertEquals(2, first.size());
        assertEquals("uid-first", first.get(0).getProtectedPassword());
        assertEquals("uid-first", first.get(1).getProtectedPassword());
        assertEquals(2, first.get(1).getOutputNumber());
        assertEquals("uid-last", loaded.get(1).outputs.get(0).getProtectedPassword());
    }
}
