/*
 * Exercises the main screen's grouped list against a PowerSocketDevice on a local port: collapsing
 * groups, group and per-output actions, output options, renaming outputs into groups, drag
 * reordering, and the back and drawer behaviour. Devices are stored through the add form; start
 * then builds the screen, and waitFor pumps the main looper until polled replies fill the devices
 * list. rows turns the visible RecyclerView into strings, and row and the assertions find headers
 * and outputs by that text. restart closes the screen and runs the application's onCreate again,
 * so checks after it see what was saved, not only what was on screen.
 */
package cz.melnodor.netio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;

import app.control.DeviceController;
import app.model.DeviceOutput;
import app.nfc.NfcUtils;
import device.store.Device;
import standin.PowerSocketDevice;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Groups and outputs on the main screen: collapse, group actions, options, rename, reorder, back. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenGroupsTest {
    /**
     * Set by start; the teardown closes it only when a test opened a screen.
     */
    private ActivityController<NetioCore> shown;
    /**
     * One device serves every stored entry, since all of them use its port and the credentials
     * addDevice types in.
     */
    private final PowerSocketDevice box = new PowerSocketDevice("Box", "24:A4:2C:00:00:01", "admin", "secret", 4);

    @After
    public void tearDown() throws InterruptedException {
        if (shown != null) close();
        box.stop();
    }

    /** Stores a device as the add-device screen does: its fields filled, save tapped. */
    private static void addDevice(String name, int type, int port) {
        // The type is passed as typeInput's id; in these tests 21 and 0 give four outputs and 25
        // gives two.
        AddNewDeviceActivity screen = Robolectric.buildActivity(AddNewDeviceActivity.class).setup().get();
        screen.nameInput.setText(name);
        screen.typeInput.setId(type);
        screen.addressInput.setText("127.0.0.1");
        screen.portInput.setText(String.valueOf(port));
        screen.usernameInput.setText("admin");
        screen.passwordInput.setText("secret");
        screen.saveButton.performClick();
    }

    private NetioCore start() {
        shown = Robolectric.buildActivity(NetioCore.class).setup();
        // One idle after setup lets the first posted work run before rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return shown.get();
    }

    /** Leaves the screen: stop cancels the requests, replies already handed on still reach the open store. */
    private void close() throws InterruptedException {
        shown.pause().stop();
        // Six rounds of 50 ms sleep plus 50 ms of looper time, about 0.3 s, for replies to arrive
        // and be posted before destroy.
        for (int i = 0; i < 6; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shown.destroy();
    }

    /** The app closed and started again: the store is read anew from its file. */
    private NetioCore restart() throws InterruptedException {
        close();
        // Running the application's onCreate again sets the store up anew, as a fresh app start
        // would.
        RuntimeEnvironment.getApplication().onCreate();
        return start();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s of real and looper time, then the condition is
        // asserted, so a timeout fails the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean allRead(NetioCore core) {
        for (DeviceOutput row : core.devices) {
            // Rows with id 1 are the output rows here; one not yet available means its reply is
            // still outstanding, while header rows are ignored.
            if (row.id == 1 && !row.available) return false;
        }
        // The emptiness check keeps a list that has not loaded yet from counting as read.
        return !core.devices.isEmpty();
    }

    /** What the list shows: "[group]" for a header, the name for an output. */
    private static List<String> rows(NetioCore core) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < core.recyclerView.getChildCount(); i++) {
            View row = core.recyclerView.getChildAt(i);
            // Only header rows contain the group title view, which tells them apart from outputs.
            TextView title = row.findViewById(R.id.group_title_text_view);
            rows.add(title != null ? "[" + title.getText() + "]"
                    : ((TextView) row.findViewById(R.id.netio_output_name)).getText().toString());
        }
        return rows;
    }

    private static View row(NetioCore core, String text) {
        // Only the first row with that text is found, so with two outputs named Output 1 the upper
        // one is used; unknown text gives index -1, for which getChildAt returns null.
        return core.recyclerView.getChildAt(rows(core).indexOf(text));
    }

    @Test
    public void collapsedGroupStaysCollapsedAfterRestart() throws Exception {
        int port = box.start(0);
        // Both devices share one port; Attic with type 25 gets two outputs and Living with type 0
        // gets four.
        addDevice("Attic", 25, port);
        addDevice("Living", 0, port);
        List<String> all = List.of("[Attic]", "Output 1", "Output 2", "[Living]", "Output 1", "Output 2", "Output 3", "Output 4");
        List<String> collapsed = List.of("[Attic]", "[Living]", "Output 1", "Output 2", "Output 3", "Output 4");
        NetioCore core = start();
        assertEquals(all, rows(core));

        // Collapsing Attic hides only its own outputs, and Living's stay listed.
        row(core, "[Attic]").findViewById(R.id.group_open_layout).performClick();
        assertEquals(collapsed, rows(core));
        // Restart reads the store again, so the collapse must have been saved with the group.
        core = restart();
        assertEquals(collapsed, rows(core));

        row(core, "[Attic]").findViewById(R.id.group_open_layout).performClick();
        assertEquals(all, rows(core));
        assertEquals(all, rows(restart()));
    }

    @Test
    public void groupActionsSendToTheOutputsListedInTheConfirmDialog() throws Exception {
        // Output 1 starts on and output 2 has schedule 7, so each action below picks a different
        // set of outputs.
        box.output(1).on = true;
        box.output(2).scheduleId = 7;
        addDevice("Box", 21, box.start(0));
        NetioCore core = start();
        // Waits until every output is read and the first output entry shows on.
        waitFor(() -> allRead(core) && core.devices.get(1).state);

        row(core, "[Box]").findViewById(R.id.group_menu_layout).performClick();
        // Switch on lists three affected outputs, starting with Output 2 of Box, since Output 1 is
        // already on.
        ShadowDialog.getLatestDialog().findViewById(NfcUtils.switchOnAction.low).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ViewGroup affected = confirm.findViewById(R.id.dialog_group_menu_action_confirm_affected_outputs);
        assertEquals(3, affected.getChildCount());
        assertEquals("Output 2\nBox", ((TextView) affected.getChildAt(0)).getText().toString());
        confirm.findViewById(R.id.dialog_group_menu_action_confirm_button_make_action).performClick();
        assertFalse(confirm.isShowing());
        // Confirming closes the dialog; the device then reports outputs 2 to 4 on.
        waitFor(() -> box.output(2).on && box.output(3).on && box.output(4).on);

        // The screen must read the new states before switch off is offered, which then lists all
        // four outputs; cancel sends nothing.
        waitFor(() -> core.devices.stream().allMatch(row -> row.id == 0 || row.state));
        row(core, "[Box]").findViewById(R.id.group_menu_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(NfcUtils.switchOffAction.low).performClick();
        confirm = ShadowDialog.getLatestDialog();
        affected = confirm.findViewById(R.id.dialog_group_menu_action_confirm_affected_outputs);
        assertEquals(4, affected.getChildCount());
        confirm.findViewById(R.id.dialog_group_menu_action_confirm_cancel).performClick();

        // The schedule action lists only the output whose limits show schedule 7, and confirming
        // turns its schedule on at the device.
        waitFor(() -> allRead(core) && core.devices.get(2).limits.deviceLimit == 7);
        row(core, "[Box]").findViewById(R.id.group_menu_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(NfcUtils.schedulerOnAction.low).performClick();
        confirm = ShadowDialog.getLatestDialog();
        affected = confirm.findViewById(R.id.dialog_group_menu_action_confirm_affected_outputs);
        assertEquals(1, affected.getChildCount());
        confirm.findViewById(R.id.dialog_group_menu_action_confirm_button_make_action).performClick();
        waitFor(() -> box.output(2).scheduleOn);
    }

    @Test
    @Config(qualifiers = "land")
    public void groupButtonActionLeavesTheRestartHintForItsFirstShortTap() throws Exception {
        box.output(1).on = true;
        addDevice("Box", 21, box.start(0));
        NetioCore core = start();
        waitFor(() -> allRead(core) && core.devices.get(1).state);

        // The long press on the header's on button opens a confirm dialog that is cancelled; the
        // first short tap on an output's restart control must still show the hint to long-press.
        row(core, "[Box]").findViewById(R.id.group_control_outputs_on).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_group_menu_action_confirm_cancel).performClick();
        row(core, "Output 1").findViewById(R.id.restart_output_layout).performClick();
        assertEquals(core.getString(R.string.toast_reset_output_click_long), CloudAccountTest.lastToast());
    }

    @Test
    public void outputOptionsShowTheOutputAndToggleItsSchedule() throws Exception {
        // Schedule 9 on output 3 makes the options dialog show its schedule section with the
        // switch off.
        box.output(3).scheduleId = 9;
        addDevice("Box", 21, box.start(0));
        NetioCore core = start();
        waitFor(() -> allRead(core) && core.devices.get(3).limits.deviceLimit == 9);

        row(core, "Output 3").findViewById(R.id.ouput_click_place).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        String description = ((TextView) options.findViewById(R.id.advanced_output_control_description)).getText().toString();
        assertTrue(description, description.contains("Output 3") && description.contains("Box"));
        // The cloud-sync control stays hidden for this locally reached device.
        assertEquals(View.GONE, options.findViewById(R.id.advanced_output_control_sync_cloud_device).getVisibility());
        Switch schedule = options.findViewById(R.id.advanced_output_control_schedule_switcher);
        assertEquals(View.VISIBLE, options.findViewById(R.id.advanced_output_control_schedule_layout).getVisibility());
        assertFalse(schedule.isChecked());

        // A long press on the switch closes the dialog and turns the schedule on at the device.
        schedule.performLongClick();
        assertFalse(options.isShowing());
        waitFor(() -> box.output(3).scheduleOn);
    }

    @Test
    public void optionsOfACloudOutputWhoseDeviceIsOfflineSendTheResync() {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // A cloud device and one output are written directly; uid-7 appears in both records
            // and is also the topic prefix of the resync message.
            r.copyToRealm(new Device(1, new Date(), "Cloudy", "", "", "", "", "", false, 0, null, "", 21, false, "", "24A42C000007", "uid-7", true, false, "", false, 60));
            r.copyToRealm(new device.store.DeviceOutput(1, 1, "Out A", 1, false, 0, "Cloudy", true, true, false, "", "uid-7", false, false, false, false));
        });
        realm.close();
        NetioCore core = start();
        List<String> sent = new ArrayList<>();
        // The controller is replaced by one that reports connected and records each publish as
        // topic and payload, so the resync is checked without a broker.
        core.mqttManager = new DeviceController(core.getRealm(), core, null, new ArrayList<>(), new ArrayList<>()) {
            @Override
            public boolean isConnected() {
                return true;
            }

            @Override
            public void publish(String topic, String payload) {
                sent.add(topic + " " + payload);
            }
        };

        row(core, "Out A").findViewById(R.id.ouput_click_place).performClick();
        View sync = ShadowDialog.getLatestDialog().findViewById(R.id.advanced_output_control_sync_cloud_device);
        assertEquals(View.VISIBLE, sync.getVisibility());
        sync.performClick();
        assertEquals(List.of("uid-7/sync status"), sent);
    }

    private static void rename(NetioCore core, String output, String name, String group) {
        // Opens the output's options, then its settings dialog, and saves the new name and group;
        // the row is found by text, so the first row with that name is used.
        row(core, output).findViewById(R.id.ouput_click_place).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.advanced_output_control_open_output_settings_button).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.input_edit_text_output_name_dialog)).setText(name);
        ((EditText) edit.findViewById(R.id.input_edit_text_group_name_dialog)).setText(group);
        edit.findViewById(R.id.dialog_ok_button).performClick();
    }

    @Test
    public void renamedOutputsOfJsonAndXmlMoveToTheirNewGroupAndKeepTheirNames() throws Exception {
        int port = box.start(0);
        addDevice("Box", 21, port);
        addDevice("Hall", 0, port);
        NetioCore core = start();
        waitFor(() -> allRead(core));

        // After Box's Output 1 becomes Lamp, the first Output 1 row is Hall's, which becomes Fan;
        // both move under a new Desk group placed between Box and Hall.
        rename(core, "Output 1", "Lamp", "Desk");
        rename(core, "Output 1", "Fan", "Desk");

        List<String> expected = List.of("[Box]", "Output 2", "Output 3", "Output 4", "[Desk]", "Lamp", "Fan",
                "[Hall]", "Output 2", "Output 3", "Output 4");
        assertEquals(expected, rows(core));
        box.output(2).on = true;
        // Both devices share one PowerSocketDevice, so output 2 turning on shows on two output
        // rows; the renamed rows must keep their names and places after the states update.
        waitFor(() -> core.devices.stream().filter(row -> row.id == 1 && row.state).count() == 2);
        assertEquals(expected, rows(core));
        assertEquals(expected, rows(restart()));
    }

    private static void touch(NetioCore core, int action, View over) {
        // Aimed at the vertical middle of the given row, at x 10, in the RecyclerView's
        // coordinates.
        float y = over.getTop() + over.getHeight() / 2f;
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
        core.recyclerView.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void draggedOutputKeepsItsNewPlaceAfterRestart() throws Exception {
        addDevice("Box", 21, box.start(0));
        NetioCore core = start();

        // The long press starts the drag, the move over Output 1 swaps the two rows and lifting
        // ends it; the new order must also survive restart.
        row(core, "Output 2").findViewById(R.id.ouput_click_place).performLongClick();
        touch(core, MotionEvent.ACTION_MOVE, row(core, "Output 1"));
        touch(core, MotionEvent.ACTION_UP, row(core, "Output 2"));

        List<String> expected = List.of("[Box]", "Output 2", "Output 1", "Output 3", "Output 4");
        assertEquals(expected, rows(core));
        assertEquals(expected, rows(restart()));
    }

    @Test
    public void backClosesTheOpenDrawerFirstAndSixteenTapsOnTheTopRowLeave() throws InterruptedException {
        NetioCore core = start();
        Toolbar toolbar = core.findViewById(R.id.toolbar);
        // Clicking every ImageButton in the toolbar opens the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(core.drawerLayout.n(GravityCompat.START));
        // The first back closes the open drawer without finishing; the second one finishes the
        // screen.
        core.onBackPressed();
        assertFalse(core.drawerLayout.n(GravityCompat.START));
        assertFalse(core.isFinishing());
        core.onBackPressed();
        assertTrue(core.isFinishing());

        // The finished screen is closed and a new one started for the tap count.
        close();
        core = start();
        // Fifteen taps on drawer item 0 leave the screen open and the sixteenth finishes it, so
        // the count carries across taps.
        for (int i = 0; i < 15; i++) core.drawerList.performItemClick(null, 0, 0);
        assertFalse(core.isFinishing());
        core.drawerList.performItemClick(null, 0, 0);
        assertTrue(core.isFinishing());
    }
}
