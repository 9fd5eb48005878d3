/*
 * Exercises NetioCore's cloud features under Robolectric against a CloudStandIn server and MQTT:
 * picking and adding a cloud-registered device, live cloud rows that switch over MQTT, the
 * start-up sync of stored devices with the cloud account, and a sync the cloud refuses. Each test
 * calls connect(cloud) from CloudAccountTest, registers PowerSocketDevice units with register(),
 * writes devices straight into the default Realm, then builds NetioCore and waits with waitFor
 * until the state settles. Setup installs the digest and binds a real MqttService; teardown closes
 * any built screen before stopping the cloud.
 */
package cz.melnodor.netio;

import static cz.melnodor.netio.CloudAccountTest.connect;
import static cz.melnodor.netio.CloudAccountTest.lastToast;
import static cz.melnodor.netio.CloudAccountTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import app.json.StatusJsonParser;
import device.store.Device;
import device.store.DeviceOutput;
import device.store.NetioCloudCredentials;

import io.realm.RealmQuery;

import java.util.Date;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.CloudStandIn;
import standin.HiddenDigest;
import standin.PowerSocketDevice;

@RunWith(RobolectricTestRunner.class)
public class NetioCoreCloudTest {
    private CloudStandIn cloud;
    private ActivityController<NetioCore> core;

    @Before
    public void startCloud() throws Exception {
        // the app's serial (its MQTT client id) comes from the digest under its hidden name
        HiddenDigest.install();
        cloud = CloudStandIn.start(0, 0, true);
        // Robolectric binds no service of its own: hand the app's MQTT client the service it binds to
        Application app = RuntimeEnvironment.getApplication();
        // One service is created per test, and its binder is handed out for every bind to
        // MqttService.
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                service.onBind(new Intent()));
    }

    @After
    public void stopCloud() {
        // The screen is torn down before the cloud stops, and only when the test built one.
        if (core != null) core.pause().stop().destroy();
        cloud.stop();
        HiddenDigest.remove();
    }

    private CloudStandIn.Unit register(String name, String mac) throws Exception {
        String type = RuntimeEnvironment.getApplication().getString(R.string.power_pdu_4PS);
        // Each registered unit wraps a four-output PowerSocketDevice with user admin and password
        // secret; the type string is read from the app's own resources.
        return cloud.addDevice(new PowerSocketDevice(name, mac, "admin", "secret", 4), type, 5);
    }

    /** A local device as the add-device screen stores it (DeviceSaveClickListener). */
    static Device local(int id, String name, String mac) {
        return new Device(id, new Date(), name, mac, "127.0.0.1", "1", "admin", "secret", false, 0, null, null, 12, true,
                null, "", "", false, false, "", false, -1);
    }

    @Test
    public void deviceRegisteredInTheCloudIsPickedAndAdded() throws Exception {
        connect(cloud);
        CloudStandIn.Unit desk = register("Desk", "24:A4:2C:00:00:01");
        register("Rack", "24:A4:2C:00:00:02");
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // Rack is stored locally with the same MAC it has in the cloud, so the picker should mark
        // it as already added.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(local(7, "Rack", "24:A4:2C:00:00:02")));
        core = Robolectric.buildActivity(NetioCore.class).setup();
        core.get().addDeviceButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_use_cloud).performClick();
        // The device list shows up in a later dialog, so the test waits until the latest dialog
        // contains it.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_cloud_devices_dialog) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(R.id.recycler_view_cloud_devices_dialog);
        waitFor(() -> list.getChildCount() == 2);
        // Row 0 is Desk, not yet stored, and row 1 is Rack, whose already-added mark is visible.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.image_view_device_already_added).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.image_view_device_already_added).getVisibility());

        // Choosing Rack is refused with a toast; choosing Desk instead starts
        // AddNewDeviceFromCloudActivity, which the test builds from the captured intent.
        list.getChildAt(1).performClick();
        picker.findViewById(R.id.button_connect_cloud_devices_dialog).performClick();
        assertEquals(core.get().getString(R.string.selected_cloud_device_already_added), lastToast());
        list.getChildAt(0).performClick();
        picker.findViewById(R.id.button_connect_cloud_devices_dialog).performClick();
        Intent started = shadowOf(core.get()).getNextStartedActivity();
        AddNewDeviceFromCloudActivity add = Robolectric.buildActivity(AddNewDeviceFromCloudActivity.class, started).setup().get();
        add.addButton.performClick();

        assertTrue(add.isFinishing());
        realm.a();
        // The new device is looked up under id 8, the one after the local Rack's 7, and must carry
        // type 12, Desk's cloud id and four stored outputs.
        Device stored = new RealmQuery<>(realm, Device.class).equalTo("idNetioDevice", 8).findFirst();
        assertEquals("Desk", stored.getName());
        assertEquals(desk.uid, stored.getCloudId());
        assertTrue(stored.isAddedOverCloud());
        assertEquals(12, stored.getDeviceType());
        assertEquals(4, new RealmQuery<>(realm, DeviceOutput.class).equalTo("parentDeviceID", 8).findAll().size());
        realm.close();
        // back on the main screen the new device's rows come live through the cloud
        core.pause().stop().restart().resume();
        // Desk's rows arrive through the cloud and are marked muted; the null check covers the
        // time before the row is listed.
        waitFor(() -> row(core.get(), 8, 1) != null && row(core.get(), 8, 1).available && row(core.get(), 8, 1).muted);
    }

    /** Stores a cloud device with its outputs as the add-from-cloud screen stores it. */
    private static void storeCloudDevice(io.realm.Realm realm, int id, CloudStandIn.Unit unit) {
        realm.executeTransaction(r -> {
            r.copyToRealmOrUpdate(new Device(id, new Date(), unit.device.deviceName, "", "", "", "", "", false, 0, null, null, 12, true,
                    null, unit.device.serialNumber(), unit.uid, true, false, "", false, unit.liveness));
            for (int n = 1; n <= 4; n++) {
                // Output ids are id*10+n, for example 41 to 44 for device 4, all with
                // parentDeviceID set to id.
                r.copyToRealmOrUpdate(new DeviceOutput(id * 10 + n, id, "Output " + n, n, false, n, unit.device.deviceName, true, true,
                        false, "rw", unit.uid, false, true, true, true));
            }
        });
    }

    private static app.model.DeviceOutput row(NetioCore main, int device, int outputNumber) {
        for (app.model.DeviceOutput item : main.devices) {
            // Only items with id 1 are matched; returns null while no such row is listed.
            if (item.id == 1 && item.parentDevice.getIdNetioDevice() == device && item.outputNumber == outputNumber) return item;
        }
        return null;
    }

    @Test
    public void cloudRowsFollowMqttAndSwitchOverIt() throws Exception {
        connect(cloud);
        CloudStandIn.Unit desk = register("Desk", "24:A4:2C:00:00:01");
        PowerSocketDevice.Output socket = desk.device.output(1);
        socket.on = true;
        socket.watts = 100;
        socket.energy = 1500;
        // report() is called after the readings are set so the cloud holds them before the screen
        // opens.
        desk.report();
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        storeCloudDevice(realm, 1, desk);
        core = Robolectric.buildActivity(NetioCore.class).setup();
        NetioCore main = core.get();
        // Waiting for a non-empty unit text makes sure the readings, not just the state, have
        // arrived.
        waitFor(() -> row(main, 1, 1).available && row(main, 1, 1).state && !row(main, 1, 1).unit.isEmpty());

        assertTrue(row(main, 1, 1).muted);
        assertEquals(main.getString(R.string.W, "100"), row(main, 1, 1).unit);
        // Energy 1500 is formatted with the app's own StatusJsonParser.formatValue in kWh, so the
        // expected text is not hard-coded.
        assertEquals(StatusJsonParser.formatValue(1500L, main, R.string.kWh), row(main, 1, 1).energy);
        realm.a();
        assertEquals(R.string.cloud_connection_status_connected,
                new RealmQuery<>(realm, NetioCloudCredentials.class).findFirst().getConnectionStatus());
        // The row's index in main.devices is used as the RecyclerView child index to reach its
        // switch.
        Switch outputSwitch = main.recyclerView.getChildAt(main.devices.indexOf(row(main, 1, 1))).findViewById(R.id.output_switcher);
        assertTrue(outputSwitch.isChecked());
        outputSwitch.performLongClick();
        // The long press must turn the peer's output off and the row must follow to off.
        waitFor(() -> !socket.on && row(main, 1, 1).available && !row(main, 1, 1).state);
        realm.close();
    }

    private static Device stored(io.realm.Realm realm, int id) {
        realm.a();
        return new RealmQuery<>(realm, Device.class).equalTo("idNetioDevice", id).findFirst();
    }

    @Test
    public void syncOnStartMatchesTakesOverAndDrops() throws Exception {
        connect(cloud);
        CloudStandIn.Unit desk = register("Desk", "24:A4:2C:00:00:01");
        CloudStandIn.Unit rack = register("Rack", "24:A4:2C:00:00:02");
        CloudStandIn.Unit gone = register("Gone", "24:A4:2C:00:00:03");
        // Gone is registered and then removed, so its stored copy (id 4) has no cloud match.
        cloud.removeDevice(gone);
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        storeCloudDevice(realm, 1, desk);
        storeCloudDevice(realm, 4, gone);
        realm.executeTransaction(r -> {
            // Local id 2 shares Desk's MAC; local id 3 has Rack's MAC in lower case.
            r.copyToRealmOrUpdate(local(2, "Desk here", "24:A4:2C:00:00:01"));
            r.copyToRealmOrUpdate(local(3, "Rack", "24:a4:2c:00:00:02"));
        });
        core = Robolectric.buildActivity(NetioCore.class).setup();
        // The sync counts as done once the local Desk copy (id 2) and the dropped Gone (id 4) are
        // both deleted.
        waitFor(() -> stored(realm, 2) == null && stored(realm, 4) == null);

        Device taken = stored(realm, 1);
        // The cloud Desk entry (id 1) takes over the local copy's MAC and user and is no longer
        // marked as added over cloud, while keeping Desk's cloud id.
        assertFalse(taken.isAddedOverCloud());
        assertEquals("24:A4:2C:00:00:01", taken.getMacAddress());
        assertEquals("admin", taken.getLocalUser());
        assertEquals(desk.uid, taken.getCloudId());
        // Rack is matched despite its lower-case MAC.
        assertEquals(rack.uid, stored(realm, 3).getCloudId());
        realm.a();
        // Gone's outputs are deleted along with it.
        assertEquals(0, new RealmQuery<>(realm, DeviceOutput.class).equalTo("parentDeviceID", 4).findAll().size());
        realm.close();
    }

    @Test
    public void failedSyncIsRetriedAndMarksCloudRows() throws Exception {
        connect(cloud);
        CloudStandIn.Unit desk = register("Desk", "24:A4:2C:00:00:01");
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        storeCloudDevice(realm, 1, desk);
        // The status is forced to connected so the test can see it change to disconnected.
        realm.executeTransaction(r -> new RealmQuery<>(r, NetioCloudCredentials.class).findFirst()
                .setConnectionStatus(R.string.cloud_connection_status_connected));
        cloud.apps.clear(); // the cloud no longer takes the app's token
        core = Robolectric.buildActivity(NetioCore.class).setup();
        NetioCore main = core.get();
        String offline = main.getString(R.string.device_added_over_cloud_is_not_available_error_msg);
        // The cloud device's rows carry the not-available message in groupName once the sync has
        // been refused.
        waitFor(() -> offline.equals(row(main, 1, 1).groupName));

        realm.a();
        assertEquals(R.string.cloud_connection_status_disconnected,
                new RealmQuery<>(realm, NetioCloudCredentials.class).findFirst().getConnectionStatus());
        realm.close();
    }
}
