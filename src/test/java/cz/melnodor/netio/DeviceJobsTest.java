/*
 * Drives the app's screens under Robolectric against a PowerSocketDevice answering on a local
 * port. The tests cover the add dialog, the manual form with its field checks, UDP discovery, the
 * device list, editing and deleting. Each test stores devices through the real forms. It then
 * reads results through helpers that send a screen to the background and bring it back, so the
 * rows reflect what was stored. Idling the main looper in the helpers lets posted callbacks and
 * network replies run before anything is asserted. Only mainScreen sets main; the teardown uses it
 * to let late replies land before destroying the screen, then stops the device and restores the
 * static discover address.
 */
package cz.melnodor.netio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.controllers.AddDeviceDialog;
import app.controllers.DiscoverDialog;
import app.model.DeviceCredentials;
import app.model.DeviceType;
import app.nfc.NfcUtils;
import app.result.DiscoveryResult;
import device.store.Device;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.PowerSocketDevice;

/** Adding devices by hand and by discovery, the device list, editing and deleting. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    /** Answers the main screen's polls of every device stored here (credentials as the form's defaults). */
    private final PowerSocketDevice device = new PowerSocketDevice("Lab socket", "24:A4:2C:39:12:34", "admin", "admin", 4);
    /**
     * View ids of a device-list row's name and type, the pair most tests compare through listed.
     */
    private static final int[] NAME_TYPE = {R.id.local_device_name, R.id.local_device_type};
    /**
     * Port the device returned when started, kept as text because every form's port field takes a
     * string; a new one is taken before each test.
     */
    private String port;
    /**
     * Null until mainScreen runs, which tells the teardown whether there is a screen to wind down.
     */
    private ActivityController<NetioCore> main;

    @Before
    public void startDevice() throws Exception {
        // The port start returns is the one written into every form, so each stored device reaches
        // this device.
        port = String.valueOf(device.start(0));
    }

    @After
    public void stopAll() throws InterruptedException {
        if (main != null) {
            // Pausing first and then pumping the looper lets the screen handle replies to polls it
            // sent before the teardown; ten rounds of 100 ms sleep plus idle give about one second
            // for them to arrive.
            main.pause();
            for (int i = 0; i < 10; i++) {
                // replies to requests already sent still reach the open screen
                Thread.sleep(100);
                idle();
            }
            // Destroyed only after the replies had time to land.
            main.stop().destroy();
        }
        device.stop();
        // discoverAddress is static, so a value one test set would carry into the next; it is put
        // back to this value after every test.
        DiscoverDialog.discoverAddress = new byte[] {-1, -1, -1, -1};
    }

    private NetioCore mainScreen() {
        // setup runs create, start and resume, so the main screen is live and reading the stored
        // devices as soon as this returns.
        main = Robolectric.buildActivity(NetioCore.class).setup();
        return main.get();
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper, so posted work is done before the next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // The text is read from the toast's own view through the view with id text; this throws if
        // no toast was shown.
        return text(ShadowToast.getLatestToast().getView(), R.id.text);
    }

    /** The screen the last tap on {@code from} started. */
    private static <T extends Activity> ActivityController<T> opened(Activity from, Class<T> type) {
        // Each call takes one started intent off the activity's queue, checks its target class and
        // builds the screen from it, so the new screen gets the same extras the tap put in.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The add screen as the manual button opens it, saved with the given type. */
    private void addByHand(String name, int typeId, boolean https) {
        // A form built with no extras, as the manual choice opens it; the type is passed as
        // typeInput's id, so 14 later shows as PowerBOX 3PE with three outputs.
        AddNewDeviceActivity add = Robolectric.buildActivity(AddNewDeviceActivity.class).setup().get();
        add.nameInput.setText(name);
        add.addressInput.setText("127.0.0.1");
        add.typeInput.setId(typeId);
        add.httpsSwitch.setChecked(https);
        // The port is filled after the https switch, so the port that toggling the switch can
        // write does not replace the device's port.
        add.portInput.setText(port);
        add.saveButton.performClick();
    }

    /** Outputs on the main screen after the user comes back to it, as "output@device". */
    private List<String> outputs() {
        // Background and return cycle, so the list reflects the stored devices as after the user
        // comes back.
        main.pause().stop().restart().resume();
        List<String> rows = new ArrayList<>();
        for (app.model.DeviceOutput item : main.get().devices) {
            // Rows with id 0 are not outputs and are left out; each output is labelled with its
            // own name and its parent device's name, e.g. Output 1@Desk.
            if (item.id != 0) {
                rows.add(item.name + "@" + item.parentDevice.getName());
            }
        }
        return rows;
    }

    /** Rows of the device list after the user comes back to it, each as its texts of the given views. */
    private static List<String> listed(ActivityController<LocalDevices> list, int... views) {
        // The same cycle for the device list, then an idle so the RecyclerView lays out its rows;
        // only laid-out child views are read.
        list.pause().stop().restart().resume();
        idle();
        List<String> rows = new ArrayList<>();
        RecyclerView view = list.get().recyclerView;
        for (int i = 0; i < view.getChildCount(); i++) {
            View row = view.getChildAt(i);
            StringBuilder texts = new StringBuilder();
            for (int id : views) {
                // The texts of one row are joined with |, e.g. name and type give Desk 2|PowerBOX
                // 3PE.
                texts.append(texts.length() > 0 ? "|" : "").append(text(row, id));
            }
            rows.add(texts.toString());
        }
        return rows;
    }

    private static void chooseType(AddNewDeviceActivity screen, String label) {
        // Tapping the type field opens a list dialog of 27 labels; every item whose label matches
        // exactly is clicked, so a label that appeared twice would be clicked twice.
        screen.typeInput.performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter types = chooser.getListView().getAdapter();
        assertEquals(27, types.getCount());
        for (int i = 0; i < types.getCount(); i++) {
            if (types.getItem(i).toString().equals(label)) {
                shadowOf(chooser).clickOnItem(i);
            }
        }
        idle();
    }

    /** Add button, then the dialog's discover button; returns the dialog on top once the search ended. */
    private static Dialog discover(Activity screen) throws InterruptedException {
        // The progress holder must be visible right after the discover tap; the loop then polls up
        // to 150 times at 100 ms, about 15 s, until the search hides it.
        screen.findViewById(R.id.fab_add_new_netio_device).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_use_discover).performClick();
        View progress = screen.findViewById(R.id.progressBarHolder);
        assertEquals(View.VISIBLE, progress.getVisibility());
        for (int i = 0; i < 150 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            idle();
        }
        // The newest dialog is returned: the results dialog when a device answered, otherwise
        // another dialog, which one test checks is not a DiscoverDialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void bothAddButtonsOpenTheDialogWhoseManualChoiceOpensTheForm() {
        NetioCore core = mainScreen();
        LocalDevices list = Robolectric.buildActivity(LocalDevices.class).setup().get();
        core.findViewById(R.id.fab_add_new_netio_device).performClick();
        // The newest dialog is captured right after each tap, so fromMain and fromList are the two
        // separate dialogs.
        Dialog fromMain = ShadowDialog.getLatestDialog();
        list.findViewById(R.id.fab_add_new_netio_device_in_local_devices).performClick();
        Dialog fromList = ShadowDialog.getLatestDialog();

        for (Dialog dialog : new Dialog[] {fromMain, fromList}) {
            assertTrue(dialog.isShowing());
            // The manual choice closes each dialog and queues an intent to the form on the
            // activity that showed it.
            dialog.findViewById(R.id.dialog_button_use_manually).performClick();
            assertFalse(dialog.isShowing());
        }
        // One started intent is checked per activity, so each screen must have started the form
        // itself.
        opened(core, AddNewDeviceActivity.class);
        opened(list, AddNewDeviceActivity.class);
    }

    @Test
    public void deviceAddedByHandGetsTheNextIdAndDefaultOutputsAfterTheFieldChecks() {
        mainScreen();
        // Shelf is stored first, so the Desk saved below is the device found under id 1.
        addByHand("Shelf", 14, false);
        AddNewDeviceActivity add = Robolectric.buildActivity(AddNewDeviceActivity.class).setup().get();
        assertEquals("admin|admin|80|NETIO 4", add.usernameInput.getText() + "|" + add.passwordInput.getText() + "|"
                + add.portInput.getText() + "|" + add.typeInput.getText());

        // Turning https on sets the port to 443; choosing NETIO 230B then turns https off,
        // disables the switch and puts the port back to 80.
        add.httpsSwitch.performClick();
        assertEquals("443", add.portInput.getText().toString());
        chooseType(add, "NETIO 230B");
        assertFalse(add.httpsSwitch.isChecked() || add.httpsSwitch.isEnabled());
        assertEquals("80", add.portInput.getText().toString());

        // Save checks the name before the address: with both empty only the name shows an error,
        // and once a name is set the address error appears and the form stays open.
        add.saveButton.performClick();
        assertTrue(add.nameInput.getError() != null && add.addressInput.getError() == null);
        add.nameInput.setText("Desk");
        add.saveButton.performClick();
        assertTrue(add.nameInput.getError() == null && add.addressInput.getError() != null);
        assertFalse(add.isFinishing());
        add.addressInput.setText("127.0.0.1");
        add.portInput.setText(port);
        // With an address and the device's port, save passes and the form finishes.
        add.saveButton.performClick();

        assertTrue(add.isFinishing());
        // netioId is set by hand so findDevice looks up Desk; the asserted type code 18 is what
        // the NETIO 230B choice was stored as.
        add.netioId = 1;
        assertEquals(18, add.findDevice().getTypeCode());
        // Desk gets four default outputs and Shelf three, each named Output n.
        assertEquals(List.of("Output 1@Desk", "Output 2@Desk", "Output 3@Desk", "Output 4@Desk",
                "Output 1@Shelf", "Output 2@Shelf", "Output 3@Shelf"), outputs());
    }

    @Test
    public void standInFoundByDiscoveryIsAddedWithItsTypeAndThenMarkedAlreadyAdded() throws Exception {
        NetioCore core = mainScreen();
        // Discovery is aimed at the local address while the device is not announcing yet, so the
        // first search finds nothing and only the no-devices toast appears.
        DiscoverDialog.discoverAddress = new byte[] {127, 0, 0, 1};
        assertFalse(discover(core) instanceof DiscoverDialog);
        assertEquals(core.getString(R.string.udp_discover_no_devices_found_toast_message), toast());

        // The device is given the product and platform strings the app holds for a NETIO 4C, so
        // its answer maps to that type; startDiscovery makes it answer the next search.
        device.product = core.getString(R.string.netio_4_value_in_discover);
        device.platformName = core.getString(R.string.netio_4C_value_in_discover_pretty_platform_name);
        device.startDiscovery();
        Dialog found = discover(core);
        RecyclerView rows = found.findViewById(R.id.recycler_view_udp_discover_dialog);
        // The one answering device gives one row with its address and name, and the already-added
        // mark is hidden because nothing is stored yet.
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals("127.0.0.1|Lab socket", text(row, R.id.ip_address_udp_discover_item) + "|" + text(row, R.id.product_name_udp_discover_item));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.image_view_device_already_added).getVisibility());
        // A row has to be selected before connect; connect closes the dialog and starts the form
        // filled from the reply.
        row.performClick();
        found.findViewById(R.id.button_connect_udp_discover_dialog).performClick();
        assertFalse(found.isShowing());

        AddNewDeviceActivity add = opened(core, AddNewDeviceActivity.class).get();
        // Name, address and type come from the discovery answer; type id 1 is the one the NETIO 4C
        // answer maps to.
        assertEquals("Lab socket|127.0.0.1|NETIO 4C|1", add.nameInput.getText() + "|" + add.addressInput.getText() + "|"
                + add.typeInput.getText() + "|" + add.typeInput.getId());
        // The port is replaced with the device's port before saving, so the main screen can reach
        // it.
        add.portInput.setText(port);
        add.saveButton.performClick();
        assertEquals(List.of("Output 1@Lab socket", "Output 2@Lab socket", "Output 3@Lab socket", "Output 4@Lab socket"), outputs());

        // A second search marks the same row as already added, since a stored device now matches
        // it.
        row = ((RecyclerView) discover(core).findViewById(R.id.recycler_view_udp_discover_dialog)).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.image_view_device_already_added).getVisibility());
    }

    @Test
    public void connectPicksTheTypeFromTheDiscoveryStringsOrReportsWhatIsMissing() {
        NetioCore core = mainScreen();
        core.findViewById(R.id.fab_add_new_netio_device).performClick();
        // The fragment at index 0 is cast to the add dialog so its listener can be reused by a
        // DiscoverDialog built directly, which lets results be injected without a network search.
        Fragment addDialog = core.t().K().get(0);
        DiscoverDialog dialog = new DiscoverDialog(core, ((AddDeviceDialog) addDialog).listener);
        // Given the main screen's progress holder, since this dialog is built here rather than by
        // the discover flow.
        dialog.progressHolder = core.findViewById(R.id.progressBarHolder);
        List<DeviceCredentials> replies = new ArrayList<>();
        // One reply per known type: types with a platform name send the NETIO 4 product string and
        // that platform name as username, the others send their own product name and an empty
        // username; the address ends in the type id, so each form can be matched to its reply.
        for (DeviceType type : NfcUtils.deviceTypes) {
            DeviceCredentials reply = new DeviceCredentials();
            reply.secret = core.getString(type.platformNameRes != 0 ? R.string.netio_4_value_in_discover : type.productNameRes);
            reply.username = type.platformNameRes != 0 ? core.getString(type.platformNameRes) : "";
            reply.address = "24:A4:2C:00:00:" + type.typeId;
            replies.add(reply);
        }
        // A product that matches no type, to reach the not-found branch.
        DeviceCredentials unknown = new DeviceCredentials();
        unknown.secret = "OTHER-1";
        unknown.username = "";
        replies.add(unknown);
        // onPostExecute is called directly with code 0 and the reply list, filling the dialog's
        // rows as a finished search would.
        dialog.new DiscoverTask(null).onPostExecute(new DiscoveryResult(0, replies));

        // Connect with nothing selected only shows a toast and starts no screen.
        dialog.connectButton.performClick();
        assertEquals(core.getString(R.string.udp_discover_no_devices_selected), toast());
        assertNull(shadowOf(core).getNextStartedActivity());
        // Each pass reshows the dialog, selects row i and connects; the form must get that type's
        // id in netioTypeUDP, or 0 for the unknown reply, and the reply's address in macUDP.
        for (int i = 0; i < replies.size(); i++) {
            dialog.show();
            idle();
            dialog.recyclerView.getChildAt(i).performClick();
            dialog.connectButton.performClick();
            Intent form = shadowOf(core).getNextStartedActivity();
            int expected = i < NfcUtils.deviceTypes.size() ? NfcUtils.deviceTypes.get(i).typeId : 0;
            assertEquals(expected, form.getIntExtra("netioTypeUDP", -1));
            assertEquals(replies.get(i).address, form.getStringExtra("macUDP"));
        }
        // The last pass, the unknown product, leaves this toast while still opening the form with
        // type 0.
        assertEquals("DEVICE TYPE NOT FOUND IN LIST", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerRowOneListsEachDeviceWithItsMacOrElseSerialAndItsType() {
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // Both devices are written straight to the store with ids 0 and 1 before the main screen
        // starts; Garage has an empty MAC, and 24A42C000002 is passed to k0.
        realm.executeTransaction(r -> {
            Device withMac = r.createObject(Device.class, 0);
            withMac.setName("Kitchen");
            withMac.setMacAddress("24:A4:2C:00:00:01");
            withMac.setTypeId(14);
            Device withSerial = r.createObject(Device.class, 1);
            withSerial.setName("Garage");
            withSerial.setMacAddress("");
            withSerial.k0("24A42C000002");
            for (Device stored : new Device[] {withMac, withSerial}) {
                stored.setAddress("127.0.0.1");
                stored.setPort(port);
            }
        });
        // Closed before the screen opens; the data is already committed by the transaction.
        realm.close();
        NetioCore core = mainScreen();

        // Drawer item at position 1 opens the device list.
        core.drawerList.performItemClick(null, 1, 1);

        // The SN column shows the MAC when one is set and otherwise Garage's other value, each
        // after SN: ; Kitchen's type 14 shows as PowerBOX 3PE, while Garage, with no type set,
        // shows as NETIO 4.
        assertEquals(List.of("Kitchen|SN: 24:A4:2C:00:00:01|PowerBOX 3PE", "Garage|SN: 24A42C000002|NETIO 4"),
                listed(opened(core, LocalDevices.class), R.id.local_device_name, R.id.local_device_sn, R.id.local_device_type));
    }

    @Test
    public void editingADeviceChangesItsTypeAndOutputsOnBothScreens() {
        // Stored before the main screen exists, so the screen loads it when it starts.
        addByHand("Desk", 0, true);
        mainScreen();
        ActivityController<LocalDevices> list = Robolectric.buildActivity(LocalDevices.class).setup();
        idle();
        // Tapping the row opens the form for editing: fields filled from the store, the save
        // button relabelled and delete shown.
        list.get().recyclerView.getChildAt(0).performClick();
        AddNewDeviceActivity edit = opened(list.get(), AddNewDeviceActivity.class).get();
        assertEquals("Desk|NETIO 4|" + port + "|true|Save changes", edit.nameInput.getText() + "|" + edit.typeInput.getText() + "|"
                + edit.portInput.getText() + "|" + edit.httpsSwitch.isChecked() + "|" + edit.saveButton.getText());
        assertEquals(View.VISIBLE, edit.deleteButton.getVisibility());

        // After the type change and a name with spaces around it, the list shows Desk 2, so the
        // name is trimmed on save, and the outputs drop from four to three.
        chooseType(edit, "PowerBOX 3PE");
        edit.nameInput.setText(" Desk 2 ");
        edit.saveButton.performClick();

        assertTrue(edit.isFinishing());
        assertEquals(List.of("Desk 2|PowerBOX 3PE"), listed(list, NAME_TYPE));
        assertEquals(List.of("Output 1@Desk 2", "Output 2@Desk 2", "Output 3@Desk 2"), outputs());
    }

    @Test
    public void deleteAfterTheConfirmDialogRemovesTheDeviceAndItsOutputs() {
        // The row tapped below proves to be Desk, since only Shelf is left after the delete.
        addByHand("Desk", 0, false);
        addByHand("Shelf", 14, false);
        mainScreen();
        ActivityController<LocalDevices> list = Robolectric.buildActivity(LocalDevices.class).setup();
        idle();
        list.get().recyclerView.getChildAt(0).performClick();
        AddNewDeviceActivity edit = opened(list.get(), AddNewDeviceActivity.class).get();

        // The negative button closes the confirm dialog and keeps the form open; only the positive
        // button deletes.
        edit.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(edit.isFinishing());
        edit.deleteButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(edit.getString(R.string.really_delete_this_netio_device), shadowOf(confirm).getTitle().toString());
        // Confirming removes the device with its outputs and finishes the form.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(edit.isFinishing());
        assertEquals(List.of("Shelf|PowerBOX 3PE"), listed(list, NAME_TYPE));
        assertEquals(List.of("Output 1@Shelf", "Output 2@Shelf", "Output 3@Shelf"), outputs());
    }

    @Test
    public void deviceAddedFromTheCloudIsRenamedAndDeletedOnItsOwnScreen() {
        addByHand("Rack", 14, false);
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // Flagging the stored device as added over the cloud makes the list open the cloud screen
        // rather than the manual form.
        realm.executeTransaction(r -> ((Device) app.Shortcuts.query(r, r, Device.class).findFirst()).setAddedOverCloud(true));
        realm.close();
        mainScreen();
        ActivityController<LocalDevices> list = Robolectric.buildActivity(LocalDevices.class).setup();
        idle();

        list.get().recyclerView.getChildAt(0).performClick();
        AddNewDeviceFromCloudActivity screen = opened(list.get(), AddNewDeviceFromCloudActivity.class).get();
        // When editing, the cloud screen's add button reads Save changes, and a new name saved
        // there reaches both the list and the main screen.
        assertEquals("Rack|PowerBOX 3PE|Save changes", screen.nameInput.getText() + "|" + screen.typeInput.getText() + "|" + screen.addButton.getText());
        screen.nameInput.setText("Rack A");
        screen.addButton.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(List.of("Rack A|PowerBOX 3PE"), listed(list, NAME_TYPE));
        assertEquals(List.of("Output 1@Rack A", "Output 2@Rack A", "Output 3@Rack A"), outputs());

        list.get().recyclerView.getChildAt(0).performClick();
        screen = opened(list.get(), AddNewDeviceFromCloudActivity.class).get();
        // Remove asks for confirmation; the positive button removes the device, leaving both lists
        // empty.
        screen.removeButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertEquals(List.of(), listed(list, NAME_TYPE));
        assertEquals(List.of(), outputs());
    }
}
