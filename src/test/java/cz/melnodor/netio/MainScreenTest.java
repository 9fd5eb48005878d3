/*
 * Drives the main screen (NetioCore) under Robolectric against PowerSocketDevice peers on loopback
 * ports, and drives DeviceRequestManager directly against a one-reply HttpServer. Each device()
 * call starts a peer and saves it through AddNewDeviceActivity, so a NetioCore built afterwards
 * lists and polls it; tests then change peer state and wait in await() until the rendered rows
 * match. Row positions count group headers: with Kitchen (2 outputs) then Office (4), position 0
 * is [Kitchen], 3 is [Office] and 4 to 7 are Office's outputs. The @After method stops every
 * started peer and any server left by poll().
 */
package cz.melnodor.netio;

import static cz.melnodor.netio.CloudAccountTest.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import app.control.DeviceRequestManager;
import app.model.DeviceOutput;
import device.store.Device;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.HiddenDigest;
import standin.PowerSocketDevice;

/** The main screen run from the launcher against stand-in devices on this machine. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Every peer started by device(), kept so stopPeers can stop them all; its size also supplies
     * the last digit of each new MAC.
     */
    private final List<PowerSocketDevice> devices = new ArrayList<>();
    private HttpServer server;
    /**
     * Password the peer accepts; device() types its own password argument into the form, so
     * passing any other value gives a login the peer refuses.
     */
    private String devicePassword = "secret";

    /** The KShell login hash: the app and the stand-in device ask for it under the same hidden name. */
    @Before
    public void registerDigest() {
        HiddenDigest.install();
    }

    @After
    public void stopPeers() {
        HiddenDigest.remove();
        devices.forEach(PowerSocketDevice::stop);
        // server is only set once poll() has run, and poll() leaves it set after its last call, so
        // the null check covers tests that never call poll().
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Alternates 50 ms of real sleep, which lets replies arrive from the peers' threads, with 50
     * ms of main-looper time, which runs posted UI and poll work. After at most 200 rounds (about
     * 10 s of real time) the final assertTrue fails the test if the condition still does not hold.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts a stand-in device and stores it through the add-device screen. */
    private PowerSocketDevice device(String name, int type, int outputs, String password) throws Exception {
        // The peer gets devicePassword while the form gets password. The MAC ends in the peer
        // count, so the third peer of a test gets 24:A4:2C:00:00:02. The peer joins devices before
        // it starts, so stopPeers still reaches it if a later step throws.
        PowerSocketDevice device = new PowerSocketDevice(name, "24:A4:2C:00:00:0" + devices.size(), "admin", devicePassword, outputs);
        devices.add(device);
        AddNewDeviceActivity add = Robolectric.buildActivity(AddNewDeviceActivity.class).setup().get();
        add.nameInput.setText(name);
        add.typeInput.setId(type);
        add.addressInput.setText("127.0.0.1");
        // The value start(0) returns is saved as the device's port, and later tests restart a peer
        // on that same number.
        add.portInput.setText(String.valueOf(device.start(0)));
        add.usernameInput.setText("admin");
        add.passwordInput.setText(password);
        add.saveButton.performClick();
        return device;
    }

    private static View row(NetioCore core, int position) {
        // The index is a child index of the RecyclerView, which the tests treat as the row's list
        // position.
        return core.recyclerView.getChildAt(position);
    }

    private static String text(NetioCore core, int position, int id) {
        TextView view = row(core, position).findViewById(id);
        // A hidden view reads as empty, so a row whose reading views are hidden shows empty fields
        // between the bars.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /** Each shown row as the user reads it. */
    private static List<String> rows(NetioCore core) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < core.recyclerView.getChildCount(); i++) {
            // Only header rows contain the group title view, so its presence tells a header from
            // an output row.
            if (row(core, i).findViewById(R.id.group_title_text_view) != null) {
                rows.add("[" + text(core, i, R.id.group_title_text_view) + "]");
                continue;
            }
            Switch output = row(core, i).findViewById(R.id.output_switcher);
            // Format is name|current|energy|load|state, where state is on or off when the switch
            // is visible and the error message text otherwise; for example Kitchen's first output
            // reads Output 1|2.0 A|1.2 kWh|460 W|on.
            rows.add(text(core, i, R.id.netio_output_name) + "|" + text(core, i, R.id.netio_output_current) + "|"
                    + text(core, i, R.id.netio_output_energy) + "|" + text(core, i, R.id.netio_output_load) + "|"
                    + (output.getVisibility() == View.VISIBLE ? (output.isChecked() ? "on" : "off") : text(core, i, R.id.error_message)));
        }
        return rows;
    }

    private static boolean checked(NetioCore core, int position) {
        Switch output = row(core, position).findViewById(R.id.output_switcher);
        // A hidden switch counts as unchecked, so waiting on checked() also waits for the row to
        // leave its error state.
        return output.getVisibility() == View.VISIBLE && output.isChecked();
    }

    @Test
    public void listShowsEveryOutputWithItsDevicesStateAndReadings() throws Exception {
        PowerSocketDevice json = device("Kitchen", 25, 2, "secret");
        json.output(1).on = true;
        json.output(1).watts = 460;
        json.output(1).energy = 1234;
        PowerSocketDevice xml = device("Office", 0, 4, "secret");
        xml.output(2).on = true;
        xml.output(2).watts = 23;
        xml.output(2).energy = 56;

        NetioCore core = Robolectric.buildActivity(NetioCore.class).setup().get();
        // Position 1 is Kitchen's first output and 5 is Office's second, so waiting for both means
        // each device has answered a poll.
        await(() -> checked(core, 1) && checked(core, 5));

        // The peer's 460 W with energy 1234 shows as 2.0 A and 1.2 kWh, and 23 W with 56 shows as
        // 100 mA and 56 Wh; untouched outputs read zero.
        assertEquals(Arrays.asList("[Kitchen]", "Output 1|2.0 A|1.2 kWh|460 W|on", "Output 2|0 mA|0 Wh|0 W|off",
                "[Office]", "Output 1|0 mA|0 Wh|0 W|off", "Output 2|100 mA|56 Wh|23 W|on",
                "Output 3|0 mA|0 Wh|0 W|off", "Output 4|0 mA|0 Wh|0 W|off"), rows(core));
        // Changing the peer after the first render and waiting on position 7 (Office output 4)
        // checks that polling repeats and updates the list.
        xml.output(4).on = true;
        await(() -> checked(core, 7));
    }

    @Test
    public void longPressSwitchesTheOutputOnTheDevice() throws Exception {
        PowerSocketDevice json = device("Kitchen", 25, 2, "secret");
        NetioCore core = Robolectric.buildActivity(NetioCore.class).setup().get();
        // A load text of 0 W at position 2 means Kitchen's second output has been polled.
        await(() -> text(core, 2, R.id.netio_output_load).equals("0 W"));

        // The switch command is sent by a long press, not a click.
        row(core, 2).findViewById(R.id.output_switcher).performLongClick();

        await(() -> json.output(2).on && checked(core, 2));
    }

    @Test
    public void switchingAfterTheDeviceForgotItsSessionLogsInAgain() throws Exception {
        PowerSocketDevice json = device("Kitchen", 25, 2, "secret");
        NetioCore core = Robolectric.buildActivity(NetioCore.class).setup().get();
        await(() -> text(core, 2, R.id.netio_output_load).equals("0 W"));
        // core.devices holds headers and outputs in list order, so index 2 is Kitchen's second
        // output and its parentDevice is the stored device.
        Device stored = core.devices.get(2).parentDevice;
        String expired = stored.getSessionId();
        // Removing the poll runnable keeps a poll from logging in again first, so the switch
        // itself meets the old session.
        core.handler.removeCallbacks(core.pollRunnable);
        json.stop();
        // Restarting the peer on the same port leaves the app holding a session the peer no longer
        // knows.
        json.start(Integer.parseInt(stored.getPort()));

        row(core, 2).findViewById(R.id.output_switcher).performLongClick();
        // The first long press only has to bring about a fresh login, seen as a changed session
        // id.
        await(() -> !expired.equals(stored.getSessionId()));
        // Polling resumes and marks the row available before the second long press switches the
        // output.
        core.handler.post(core.pollRunnable);
        await(() -> core.devices.get(2).available);
        row(core, 2).findViewById(R.id.output_switcher).performLongClick();
        await(() -> json.output(2).on && checked(core, 2));
    }

    @Test
    public void longPressOnRestartPowerCyclesTheOutputOverJsonAndXml() throws Exception {
        PowerSocketDevice json = device("Box", 21, 4, "secret");
        PowerSocketDevice xml = device("Office", 0, 4, "secret");
        json.output(1).on = true;
        xml.output(1).on = true;
        NetioCore core = Robolectric.buildActivity(NetioCore.class).setup().get();
        // Box has four outputs, so Office's first output sits at position 6, after Box's header,
        // Box's four outputs and Office's header.
        await(() -> checked(core, 1) && checked(core, 6));

        View restart = row(core, 1).findViewById(R.id.restart_output_layout);
        assertEquals(View.VISIBLE, restart.getVisibility());
        // A short click only shows the long-press hint toast and leaves the output on.
        restart.performClick();
        assertEquals(core.getString(R.string.toast_reset_output_click_long), lastToast());
        assertTrue(json.output(1).isOn());

        for (int position : new int[]{1, 6}) {
            PowerSocketDevice device = position == 1 ? json : xml;
            row(core, position).findViewById(R.id.restart_output_layout).performLongClick();
            // Each restart is seen as the output going off on both the peer and the row, then the
            // row coming back on.
            await(() -> !device.output(1).isOn() && !checked(core, position));
            await(() -> checked(core, position));
        }
    }

    @Test
    public void kshellDeviceListsItsOutputsAndSwitchesOnALongPress() throws Exception {
        PowerSocketDevice kshell = device("Shed", 17, 4, "secret");
        kshell.output(2).on = true;
        kshell.output(3).name = "Lamp";
        ActivityController<NetioCore> shown = Robolectric.buildActivity(NetioCore.class).setup();
        NetioCore core = shown.get();
        await(() -> checked(core, 2));

        // This device type's rows show no current, energy or load, so those fields read empty, and
        // the peer's name Lamp replaces Output 3.
        assertEquals(Arrays.asList("[Shed]", "Output 1||||off", "Output 2||||on", "Lamp||||off", "Output 4||||off"), rows(core));
        row(core, 1).findViewById(R.id.output_switcher).performLongClick();
        await(() -> kshell.output(1).on && checked(core, 1));
        shown.pause().stop();
    }

    @Test
    public void leavingWhilePollsAreInFlightCancelsEachAndReopeningPollsEveryDeviceAgain() throws Exception {
        PowerSocketDevice json = device("Kitchen", 25, 2, "secret");
        PowerSocketDevice xml = device("Office", 0, 4, "secret");
        json.output(1).on = true;
        xml.output(1).on = true;
        // A 500 ms reply delay keeps the first polls unanswered while the screen is left.
        json.replyDelayMs = xml.replyDelayMs = 500;
        ActivityController<NetioCore> left = Robolectric.buildActivity(NetioCore.class).setup();
        // Indexes 1 and 4 are each device's first output; neither parent device is ready yet, so
        // the polls are still in flight.
        assertFalse(left.get().devices.get(1).parentDevice.isReady() || left.get().devices.get(4).parentDevice.isReady());
        left.pause().stop().destroy();
        // About one second of sleep and looper time lets the delayed replies arrive after the
        // activity is destroyed.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        json.replyDelayMs = xml.replyDelayMs = 0;
        NetioCore core = Robolectric.buildActivity(NetioCore.class).setup().get();
        // A new screen must poll both devices again and show their first outputs on.
        await(() -> checked(core, 1) && checked(core, 4));
    }

    @Test
    public void stoppedDeviceShowsItIsNotAvailableUntilItAnswersAgain() throws Exception {
        PowerSocketDevice json = device("Kitchen", 25, 2, "secret");
        PowerSocketDevice xml = device("Office", 0, 4, "secret");
        NetioCore core = Robolectric.buildActivity(NetioCore.class).setup().get();
        await(() -> text(core, 1, R.id.netio_output_load).equals("0 W") && text(core, 4, R.id.netio_output_load).equals("0 W"));
        // Ports are read from the stored devices so the peers can come back on the same addresses.
        int jsonPort = Integer.parseInt(core.devices.get(1).parentDevice.getPort());
        int xmlPort = Integer.parseInt(core.devices.get(4).parentDevice.getPort());
        String offline = core.getString(R.string.error_message_default_error_600);

        json.stop();
        xml.stop();
        // Position 7 is Office's fourth output; the rows show the default error 600 message while
        // the peers are down.
        await(() -> text(core, 1, R.id.error_message).equals(offline) && text(core, 7, R.id.error_message).equals(offline));

        json.output(1).on = true;
        xml.output(4).on = true;
        json.start(jsonPort);
        xml.start(xmlPort);
        await(() -> checked(core, 1) && checked(core, 7));
    }

    @Test
    public void xmlLoginSendsAPasswordWithMarkupCharacters() throws Exception {
        // Set before device() so the peer and the app's form both use the password with < and &.
        devicePassword = "a<b&c";
        PowerSocketDevice xml = device("Office", 0, 1, devicePassword);
        xml.output(1).on = true;
        NetioCore core = Robolectric.buildActivity(NetioCore.class).setup().get();
        await(() -> checked(core, 1));
    }

    @Test
    public void wrongCredentialsShowTheUnauthorizedMessage() throws Exception {
        // Each form gets wrong while every peer expects secret.
        device("Kitchen", 25, 2, "wrong");
        device("Office", 0, 4, "wrong");
        device("Shed", 17, 4, "wrong");
        NetioCore core = Robolectric.buildActivity(NetioCore.class).setup().get();
        String unauthorized = core.getString(R.string.error_message_status_code_401_unauthorized);

        // Positions 1, 4 and 9 are the first outputs of Kitchen, Office and Shed, after headers at
        // 0, 3 and 8.
        await(() -> text(core, 1, R.id.error_message).equals(unauthorized) && text(core, 4, R.id.error_message).equals(unauthorized)
                && text(core, 9, R.id.error_message).equals(unauthorized));
    }

    /** Polls a device of the given type once against a peer that answers with a fixed reply. */
    private List<DeviceOutput> poll(int type, boolean cloud, int status, String body) throws Exception {
        // Binds to loopback on a free port; a backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 makes HttpServer send no body, which the empty-body cases rely on;
            // writing zero bytes then adds nothing.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        Device device = new Device(1, null, "Peer", "", "127.0.0.1", String.valueOf(server.getAddress().getPort()), "admin", "secret",
                false, 0, null, null, type, true, null, "", "", false, cloud, "", false, -1);
        List<DeviceOutput> outputs = new ArrayList<>();
        // Two outputs share the device so the tests can check that a reply reaches outputs beyond
        // the first.
        for (int number = 1; number <= 2; number++) {
            DeviceOutput output = new DeviceOutput();
            output.id = 1;
            output.outputNumber = number;
            output.parentDevice = device;
            output.groupName = "";
            outputs.add(output);
        }
        // Running one pending command sends the request; device.isReady() turning true is taken as
        // the reply having been handled.
        new DeviceRequestManager(outputs, device, 1, RuntimeEnvironment.getApplication()).processPendingCommand();
        await(device::isReady);
        // Stopped here so each call gets its own server; the field still lets stopPeers clean up
        // if await fails.
        server.stop(0);
        return outputs;
    }

    @Test
    public void deviceErrorRepliesOfEachProtocolAreShownOnEveryOutput() throws Exception {
        // The error text lands in the second output's groupName, so it is spread to outputs beyond
        // the first.
        assertEquals("Overload", poll(25, false, 200, "{\"errors\":[{\"code\":7,\"message\":\"Overload\"}]}").get(1).groupName);
        assertEquals("Overload", poll(0, false, 200,
                "<?xml version=\"1.0\"?><result><error code=\"7\"><message>Overload</message></error></result>").get(1).groupName);
        // For type 17 the same text comes through with or without the html wrapper.
        assertEquals("502 Overload", poll(17, false, 200, "<html>502 Overload</html>").get(1).groupName);
        assertEquals("502 Overload", poll(17, false, 200, "502 Overload").get(1).groupName);
    }

    @Test
    public void kshellPortListGivesEachOutputItsNameAndState() throws Exception {
        // Three port lines meet only two outputs, so the third line, Pump, is not used.
        List<DeviceOutput> outputs = poll(17, false, 200, "<html>250 \"Lamp\" 1 0\n\"Fan\" 0 0\n\"Pump\" 1 0</html>");

        // The state follows the number after the name: Lamp with 1 is on, Fan with 0 is off.
        assertEquals("Lamp on", outputs.get(0).name + (outputs.get(0).state ? " on" : " off"));
        assertEquals("Fan off", outputs.get(1).name + (outputs.get(1).state ? " on" : " off"));
    }

    @Test
    public void httpErrorsGiveTheirMessageAndOtherCodesOnlyWithoutCloud() throws Exception {
        int[] codes = {400, 403, 500, 404};
        int[] messages = {R.string.error_message_status_code_400_bad_request, R.string.error_message_status_code_403_forbidden,
                R.string.error_message_status_code_500_server_error, R.string.error_message_default_error_600};
        // 400, 403 and 500 each map to their own message, while 404 falls back to the default
        // error 600 text.
        for (int i = 0; i < codes.length; i++) {
            assertEquals(RuntimeEnvironment.getApplication().getString(messages[i]), poll(25, false, codes[i], "").get(0).groupName);
        }
        // With the cloud flag set, the same 404 leaves groupName empty.
        assertEquals("", poll(25, true, 404, "").get(0).groupName);
    }
}
