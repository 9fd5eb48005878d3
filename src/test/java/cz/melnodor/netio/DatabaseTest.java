package cz.melnodor.netio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Switch;

import app.adapter.OutputGroupAdapter;
import app.netio.ui.DeviceDeleteClickListener;
import app.netio.ui.DeviceSaveClickListener;
import device.store.Device;
import device.store.DeviceOutput;
import device.store.NetioType;
import i.a.y;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The database as the app sets it up in MyApplication, stores devices and reads them back. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /** A new start of the app: it sets the database up again, and the data is read from its file. */
    private static y restart() {
        RuntimeEnvironment.getApplication().onCreate();
        return y.z();
    }

    private static EditText field(AddNewDeviceActivity activity, String text) {
        EditText view = new EditText(activity);
        view.setText(text);
        return view;
    }

    /** Fills the add-device screen's fields and taps save. */
    private static void addDevice(y realm, String name, int typeId) {
        AddNewDeviceActivity activity = Robolectric.buildActivity(AddNewDeviceActivity.class).get();
        activity.realm = realm;
        activity.nameInput = field(activity, name);
        activity.typeInput = field(activity, "");
        activity.typeInput.setId(typeId);
        activity.addressInput = field(activity, "127.0.0.1");
        activity.portInput = field(activity, "80");
        activity.usernameInput = field(activity, "admin");
        activity.passwordInput = field(activity, "secret");
        activity.httpsSwitch = new Switch(activity);
        new DeviceSaveClickListener(activity).onClick(null);
    }

    private static AddNewDeviceActivity editScreen(y realm, int netioId) {
        AddNewDeviceActivity activity = Robolectric.buildActivity(AddNewDeviceActivity.class).get();
        activity.realm = realm;
        activity.netioId = netioId;
        return activity;
    }

    /** The main screen's list: group headers and outputs as rebuildDeviceList orders them. */
    private static List<String> mainScreen(y realm) {
        NetioCore core = Robolectric.buildActivity(NetioCore.class).get();
        core.realm = realm;
        core.deviceAdapter = new OutputGroupAdapter(core, false, core.devices, null);
        core.rebuildDeviceList(false);
        List<String> rows = new ArrayList<>();
        for (app.model.DeviceOutput item : core.devices) {
            rows.add(item.id == 0 ? "[" + item.description + "]" : item.name + "@" + item.parentDevice.getName());
        }
        return rows;
    }

    @Test
    public void firstStartWritesTheFourDeviceTypesOnlyOnce() {
        y realm = y.z();
        assertEquals(4, f.a.a.a.a.k(realm, realm, NetioType.class).c().size());

        realm = restart();
        assertEquals(4, f.a.a.a.a.k(realm, realm, NetioType.class).c().size());
        AddNewDeviceActivity screen = editScreen(realm, 0);
        assertEquals(2, screen.findNetioType(3).getOutputCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.netio_4C), screen.findNetioType(1).getName());
    }

    @Test
    public void savedDevicesAreListedByGroupThenPositionAlsoAfterRestart() {
        y realm = y.z();
        addDevice(realm, "Living", 0);
        addDevice(realm, "Attic", 25);
        List<String> expected = List.of("[Attic]", "Output 1@Attic", "Output 2@Attic",
                "[Living]", "Output 1@Living", "Output 2@Living", "Output 3@Living", "Output 4@Living");
        assertEquals(expected, mainScreen(realm));

        realm = restart();
        assertEquals(expected, mainScreen(realm));
        Device living = editScreen(realm, 0).findDevice();
        assertEquals("127.0.0.1", living.getAddress());
        assertEquals(0, living.m1().getNetioTypeID());
        assertEquals(4, f.a.a.a.a.k(realm, realm, DeviceOutput.class).a("parentDeviceID", 0).c().size());
    }

    @Test
    public void deletingADeviceRemovesItAndItsOutputs() {
        y realm = y.z();
        addDevice(realm, "Living", 0);
        addDevice(realm, "Attic", 25);

        AddNewDeviceActivity screen = editScreen(realm, 0);
        new DeviceDeleteClickListener(screen, screen).onClick(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        realm = restart();
        assertNull(editScreen(realm, 0).findDevice());
        assertNotNull(editScreen(realm, 1).findDevice());
        assertEquals(0, f.a.a.a.a.k(realm, realm, DeviceOutput.class).a("parentDeviceID", 0).c().size());
        assertEquals(List.of("[Attic]", "Output 1@Attic", "Output 2@Attic"), mainScreen(realm));
    }
}
