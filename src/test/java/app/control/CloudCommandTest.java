/*
 * Runs each command type through DeviceRequestManager for an output of a device added over the
 * cloud, and checks that exactly one topic and payload pair is published. RecordingController from
 * DeviceRequestManagerTest captures the pairs, and the output's pendingValue supplies the uid that
 * starts each topic.
 */
package app.control;

import static org.junit.Assert.assertEquals;

import app.model.DeviceOutput;
import app.model.LimitState;
import device.store.Device;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CloudCommandTest {

    @Test
    public void eachCommandOfACloudOutputPublishesItsPayload() {
        Device device = new Device();
        device.addedOverCloud = true;
        // command type, then what goes to the broker for output 2 (on) of the device uid-7
        String[] commands = {"3 uid-7/output/2/action 2", "11 uid-7/output/2/action 1", "12 uid-7/output/2/action 0",
                "13 uid-7/output/2/action 21", "14 uid-7/output/2/action 20", "15 uid-7/sync status"};
        // Each case gets a fresh output and a fresh controller, so a state change made by one
        // command cannot alter the payload of the next.
        for (String command : commands) {
            DeviceOutput output = new DeviceOutput();
            output.pendingValue = "uid-7";
            output.outputNumber = 2;
            output.state = true;
            output.limits = new LimitState();
            DeviceRequestManagerTest.RecordingController controller = new DeviceRequestManagerTest.RecordingController();
            // The type is the number before the first space, for example 13 in the fourth entry;
            // the rest of the string is the expected topic and payload.
            int type = Integer.parseInt(command.substring(0, command.indexOf(' ')));

            new DeviceRequestManager(device, output, type, RuntimeEnvironment.getApplication(), controller).processPendingCommand();

            assertEquals(Collections.singletonList(command.substring(command.indexOf(' ') + 1)), controller.sent);
        }
    }
}
