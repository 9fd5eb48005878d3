/*
 * Tests how DeviceRequestManager routes commands for cloud-reachable outputs, using a
 * DeviceController subclass that records each publish as "topic payload" instead of contacting a
 * broker. One case checks that a schedule command takes its payload from the output's current
 * LimitState. The other checks that a local device that is also online in the cloud is switched
 * over the cloud only after a status code of 0 has been handled for it.
 */
package app.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.model.DeviceOutput;
import app.model.LimitState;
import device.store.Device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceRequestManagerTest {

    /** Records what the manager publishes instead of sending it to a broker. */
    static class RecordingController extends DeviceController {
        /**
         * Each publish appends one entry, so the size and order of this list show how many
         * messages a command produced; CloudCommandTest reuses this class.
         */
        final List<String> sent = new ArrayList<>();

        RecordingController() {
            // The recorder is built with empty output lists and null first and third arguments; it
            // only needs the application context.
            super(null, RuntimeEnvironment.getApplication(), null, new ArrayList<DeviceOutput>(), new ArrayList<DeviceOutput>());
        }

        @Override
        public boolean isConnected() {
            return true;
        }

        @Override
        public void publish(String topic, String payload) {
            sent.add(topic + " " + payload);
        }
    }

    @Test
    public void scheduleCommandOfCloudOutputFlipsTheCurrentScheduleState() {
        Device device = new Device();
        device.addedOverCloud = true;
        DeviceOutput output = new DeviceOutput();
        output.pendingValue = "uid-7";
        output.outputNumber = 2;
        output.limits = new LimitState();
        // With limits active, command type 4 must publish payload 20, the same payload that
        // command type 14 sends directly in CloudCommandTest.
        output.limits.setActive(true);
        RecordingController controller = new RecordingController();

        new DeviceRequestManager(device, output, 4, RuntimeEnvironment.getApplication(), controller).processPendingCommand();

        assertEquals(1, controller.sent.size());
        assertEquals("uid-7/output/2/action 20", controller.sent.get(0));
    }

    @Test
    @Config(application = cz.melnodor.netio.MyApplicationRealm.MyApplication.class)
    public void localDeviceWithCloudIsSwitchedOverTheCloudOnlyAfterItsLocalPollFailed() {
        Device device = new Device();
        device.setTypeId(99);
        device.setReady(true);
        device.setCloudOnline(true);
        device.setLocalAccess(true);
        DeviceOutput output = new DeviceOutput();
        output.pendingValue = "uid-7";
        output.outputNumber = 2;
        output.state = false;
        RecordingController controller = new RecordingController();

        // On the first request the device is ready and has local access, and nothing reaches the
        // recorder.
        new DeviceRequestManager(device, output, 2, RuntimeEnvironment.getApplication(), controller).processPendingCommand();
        assertEquals(0, controller.sent.size());
        // A second manager, built with the other constructor, handles status code 0 for the same
        // device as a failed local poll; this is what lets the next request go to the cloud.
        new DeviceRequestManager(Collections.singletonList(new DeviceOutput()), device, 1, RuntimeEnvironment.getApplication())
                .handleStatusCode(0, device);
        new DeviceRequestManager(device, output, 2, RuntimeEnvironment.getApplication(), controller).processPendingCommand();

        // The retry publishes action 1 for an output whose state is false, and the device still
        // reports ready.
        assertEquals(Collections.singletonList("uid-7/output/2/action 1"), controller.sent);
        assertTrue(device.isReady());
    }
}
