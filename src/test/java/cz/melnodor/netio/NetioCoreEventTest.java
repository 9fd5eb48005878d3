package cz.melnodor.netio;

import static org.junit.Assert.assertSame;

import app.adapter.OutputGroupAdapter;
import app.control.DeviceRequestManager;
import app.model.DeviceOutput;
import device.store.Device;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetioCoreEventTest {

    private static DeviceOutput row(Device device, int outputNumber) {
        DeviceOutput output = new DeviceOutput();
        output.id = 1;
        output.parentDevice = device;
        output.outputNumber = outputNumber;
        return output;
    }

    @Test
    public void outputPostedByARequestReplacesTheShownRow() {
        Device device = new Device();
        device.idNetioDevice = 5;
        NetioCore core = new NetioCore();
        core.devices.add(row(device, 1));
        core.devices.add(row(device, 2));
        core.deviceAdapter = new OutputGroupAdapter(RuntimeEnvironment.getApplication(), false, core.devices, null);
        DeviceOutput update = row(device, 2);
        EventBus.getDefault().register(core);
        try {
            new DeviceRequestManager(Collections.singletonList(update), device, 1, RuntimeEnvironment.getApplication())
                    .postAllEvents(Collections.singletonList(update));
        } finally {
            EventBus.getDefault().unregister(core);
        }

        assertSame(update, core.devices.get(1));
    }
}
