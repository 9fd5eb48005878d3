/*
 * Tests ConfigJsonParser on cloud replies read through android.util.JsonReader. Device lists are
 * handed to a DeviceLoadCallback. Each output must carry its device's uid in the protected
 * password field, whether the uid key comes before or after the outputs array. Error replies and a
 * null device list must be read through without producing results.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.JsonReader;

import app.cloud.network.DeviceLoadCallback;
import app.model.DeviceConfig;
import device.store.DeviceOutput;

import java.io.StringReader;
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
        // The first device puts uid before outputs and the second puts it after them, so the uid
        // can only be applied once the whole device object has been read.
        String json = "{\"devices\":["
                + "{\"uid\":\"uid-first\",\"name\":\"A\",\"outputs\":[{\"id\":1},{\"id\":2,\"premium\":true}]},"
                + "{\"name\":\"B\",\"outputs\":[{\"id\":1}],\"uid\":\"uid-last\"}]}";
        List<DeviceConfig> loaded = load(json);

        assertEquals(2, loaded.size());
        List<DeviceOutput> first = loaded.get(0).outputs;
        assertEquals(2, first.size());
        assertEquals("uid-first", first.get(0).getProtectedPassword());
        assertEquals("uid-first", first.get(1).getProtectedPassword());
        // Output id 2 becomes output number 2, and the premium flag does not stop that output from
        // loading.
        assertEquals(2, first.get(1).getOutputNumber());
        assertEquals("uid-last", loaded.get(1).outputs.get(0).getProtectedPassword());
    }

    @Test
    public void errorsAndNullListsAreSkippedToTheEndOfTheReply() throws Exception {
        // A reply holding only errors is parsed with a null second argument and must be read to
        // the end without throwing.
        new ConfigJsonParser().parseCloudRequest(new JsonReader(new StringReader(
                "{\"errors\":[{\"code\":401,\"message\":\"invalid token\"}]}")), null);
        // A null devices array causes no call to onDevicesLoaded, so load returns null.
        assertNull(load("{\"devices\":null}"));
    }

    /** The devices the parser hands on, or null when it hands on none. */
    private static List<DeviceConfig> load(String json) throws Exception {
        // A one-element array lets the anonymous callback store the list, because a captured local
        // must be effectively final; onLoadFailed does nothing, so a failure also yields null.
        final List<DeviceConfig>[] loaded = new List[1];
        new ConfigJsonParser().parseDevices(RuntimeEnvironment.getApplication(), new JsonReader(new StringReader(json)),
                new DeviceLoadCallback() {
                    @Override
                    public void onDevicesLoaded(List<DeviceConfig> devices) {
                        loaded[0] = devices;
                    }

                    @Override
                    public void onLoadFailed(int code) {
                    }
                });
        return loaded[0];
    }
}
