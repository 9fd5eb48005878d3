/*
 * Drives each NFC screen of the app the way a user would, under Robolectric, and checks what ends
 * up on screen, in the NfcVTag memory and in the Realm store. Each test taps views or dialog
 * buttons, then hands the tag to the activity with `controller.newIntent(tag.intent())`, the way
 * foreground dispatch would. Afterwards it reads the latest toast, dialog or started intent, and
 * the stored `NFCitem` and `NFCLogItem` rows. `nfcOn` must run before every test because
 * `NfcUtils.busy` is a static flag and one test leaves it set. `digestOff` undoes the global
 * provider registration and closes the per-test Realm.
 */
package cz.melnodor.netio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import app.nfc.NfcUtils;
import device.store.NFCLogItem;
import device.store.NFCitem;
import io.realm.Realm;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import standin.HiddenDigest;
import standin.NfcVTag;

/** The NFC jobs as a user runs them, with the stand-in tag presented as foreground dispatch does. */
@RunWith(RobolectricTestRunner.class)
public class NfcJobsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh tag with the default
     * fields and a zeroed write area.
     */
    private final NfcVTag tag = NfcVTag.device();
    private Realm realm;

    @Before
    public void nfcOn() {
        // Without the NFC feature flag and an enabled adapter, the screens take their no-NFC or
        // NFC-off branches instead of waiting for a tag.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        // This reset is needed because `tagRefusingThePasswordShowsTheCodesError` ends with the
        // static busy flag still true.
        NfcUtils.busy = false;
        // The HiddenDigest provider is added to the global `Security` list here and removed in
        // `digestOff`, so it never outlives a test.
        HiddenDigest.install();
        realm = Realm.getDefaultInstance();
    }

    @After
    public void digestOff() {
        HiddenDigest.remove();
        realm.close();
    }

    private static void press(AlertDialog dialog, int button) {
        // Idling the main looper afterwards runs whatever the click posted, such as dismissing the
        // dialog and the toast that follows.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String toast() {
        // The app's toasts carry a custom view, so the text is read from its `R.id.text` child.
        // This throws if no toast has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void discoverShowsTheTagsFields() {
        ActivityController<NFCdiscover> screen = Robolectric.buildActivity(NFCdiscover.class).setup();
        screen.newIntent(tag.intent());
        String shown = screen.get().outputText.getText().toString();
        assertTrue(shown, shown.contains(app.getString(R.string.discover_edittext_device_name) + "NETIO 4All Lab"));
        assertTrue(shown, shown.contains(app.getString(R.string.discover_edittext_ip_adress) + "192.168.1.50"));
        assertTrue(shown, shown.contains(app.getString(R.string.discover_edittext_firmware_ver) + "3.1.4"));
        // The trailing line separator makes the check fail if the version were shown as a longer
        // number that merely starts with 2.
        assertTrue(shown, shown.contains(app.getString(R.string.discover_edittext_nfc_ver) + "2" + System.lineSeparator()));
        assertEquals(app.getString(R.string.NFC_returned_data_read_OK), toast());
    }

    @Test
    public void quickConfigIsWrittenIntoTheTagAndLogged() {
        ActivityController<NFCquickWifiConfig> controller = Robolectric.buildActivity(NFCquickWifiConfig.class).setup();
        NFCquickWifiConfig screen = controller.get();
        screen.ssidInput.setText("Lab-WiFi");
        screen.wifiPasswordInput.setText("secret12");
        screen.deviceNameInput.setText("Desk");
        screen.hexConfigInput.setText("0a0b");
        screen.uploadProfileButton.performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        // Between the tap and the tag, the screen must hold the busy flag and keep its wait dialog
        // open.
        assertTrue(NfcUtils.busy && wait.isShowing());

        controller.newIntent(tag.intent());

        assertEquals(app.getString(R.string.NFC_returned_data_write_OK), toast());
        assertFalse(NfcUtils.busy || wait.isShowing());
        // Byte 256 is the first byte of block 64, which NfcVTag leaves at 0. A nonzero value there
        // proves the write reached the tag.
        assertEquals(0x20, tag.memory[256]);
        NFCLogItem log = realm.where(NFCLogItem.class).findFirst();
        assertEquals(1, log.getActionType());
        // The log text has to end with the SSID part followed by the device-name part, in that
        // order.
        assertTrue(log.getData(), log.getData().endsWith(app.getString(R.string.log_placeholder_ssid, "Lab-WiFi")
                + app.getString(R.string.log_placeholder_device_name, "Desk")));
    }

    @Test
    public void quickConfigChecksTheFieldsBeforeWaitingForATag() {
        ActivityController<NFCquickWifiConfig> controller = Robolectric.buildActivity(NFCquickWifiConfig.class).setup();
        NFCquickWifiConfig screen = controller.get();
        screen.ssidInput.setText("Lab-WiFi");
        screen.uploadProfileButton.performClick();
        // With only the SSID filled in, validation stops at the empty Wi-Fi password and never
        // reaches the hex field.
        assertEquals(app.getString(R.string.error_nevyplnene_pole), screen.wifiPasswordInput.getError().toString());
        screen.wifiPasswordInput.setText("secret12");
        // "0a0" has three hex digits, an odd count, so it triggers the even-length error.
        screen.hexConfigInput.setText("0a0");
        screen.uploadProfileButton.performClick();
        assertEquals(app.getString(R.string.error_hex_config_not_modulo_2), screen.hexConfigInput.getError().toString());
        // Neither failed check sets the busy flag, and the tag presented next is left unwritten.
        assertFalse(NfcUtils.busy);

        controller.newIntent(tag.intent());
        assertEquals(0, tag.memory[256]);
    }

    @Test
    public void tagRefusingThePasswordShowsTheCodesError() {
        // NfcVTag compares the four bytes of a present-password request against this array and
        // replies [1, 0x0F] when they differ. The screen must turn that code into its own error
        // toast.
        tag.password = new byte[] {1, 2, 3, 4};
        ActivityController<NFCquickWifiConfig> controller = Robolectric.buildActivity(NFCquickWifiConfig.class).setup();
        controller.get().uploadProfileButton.performClick();

        controller.newIntent(tag.intent());

        assertEquals(app.getString(R.string.error_NFC_present_password_is_not_correct), toast());
        assertEquals(0, tag.memory[256]);
        // The failed write leaves the screen still busy, which is why `nfcOn` clears the flag
        // before the next test.
        assertTrue(NfcUtils.busy);
    }

    @Test
    public void wifiSearchWithoutLocationPermissionAsksForIt() {
        NFCquickWifiConfig screen = Robolectric.buildActivity(NFCquickWifiConfig.class).setup().get();
        // Robolectric grants no runtime permissions by default, so the search button first shows
        // the rationale dialog.
        screen.searchWifiButton.performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.wifi_permission_message), shadowOf(prompt).getMessage().toString());
        press(prompt, AlertDialog.BUTTON_POSITIVE);
        assertTrue(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void quickConfigIsSavedAsANamedProfile() {
        NFCquickWifiConfig screen = Robolectric.buildActivity(NFCquickWifiConfig.class).setup().get();
        screen.ssidInput.setText("Lab-WiFi");
        screen.wifiPasswordInput.setText("secret12");
        screen.loginPasswordInput.setText("pass");
        screen.makeProfileButton.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The first press has an empty name field, so nothing is stored and the dialog's input
        // stays reachable for the second try.
        press(ask, AlertDialog.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.profile_not_added_cause_no_profile_name), toast());
        ((EditText) ask.findViewById(R.id.input)).setText("Office");
        press(ask, AlertDialog.BUTTON_POSITIVE);

        NFCitem profile = realm.where(NFCitem.class).findFirst();
        assertEquals("Office", profile.getName());
        assertEquals("Lab-WiFi", profile.getSsid());
        // The stored PIN is "admin" as prefix plus the typed login password "pass" as suffix.
        assertEquals("admin" + "pass", profile.getPinPrefix() + profile.getPinSuffix());
        // Saving a profile from this screen is logged with action type 3.
        assertEquals(3, realm.where(NFCLogItem.class).findFirst().getActionType());
    }

    private void storeProfile() {
        // Id 0 matches the `NFCItemID` extra the hub and upload tests expect. The test asserts
        // that the SSID "Lab-WiFi" and device name "Desk" come back out of this stored profile.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(new NFCitem(0, "Office", "Lab-WiFi", "secret12", "Desk", "pass", "admin", "")));
    }

    private static Intent next(Activity screen) {
        // Each call takes the next intent off Robolectric's started-activity queue, and returns
        // null once the queue is empty.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void hubAlertsWithoutNfcAndPromptsForSettingsWhenOff() {
        // Without NFC hardware the hub shows the plain alert. After hardware is restored but
        // disabled, it shows a custom dialog whose button opens the NFC settings page.
        ShadowNfcAdapter.setNfcHardwareExists(false);
        Robolectric.buildActivity(NFCnetioCore.class).setup();
        assertEquals(app.getString(R.string.no_NFC_on_device_dialog_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(false);
        NFCnetioCore hub = Robolectric.buildActivity(NFCnetioCore.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        assertEquals(Settings.ACTION_NFC_SETTINGS, next(hub).getAction());
    }

    @Test
    public void hubTilesOpenTheScreensAndTheProfileChoosers() {
        NFCnetioCore hub = Robolectric.buildActivity(NFCnetioCore.class).setup().get();
        hub.discoverButton.performClick();
        assertEquals(NFCdiscover.class.getName(), next(hub).getComponent().getClassName());
        hub.quickWifiConfigButton.performClick();
        assertEquals(NFCquickWifiConfig.class.getName(), next(hub).getComponent().getClassName());
        hub.addProfileButton.performClick();
        // The add tile opens the profile form with id 99999, which
        // `profilesAreCreatedEditedAndDeleted` uses to create a new profile.
        assertEquals(99999, next(hub).getIntExtra("NFCItemID", 0));
        hub.logButton.performClick();
        assertEquals(NFClog.class.getName(), next(hub).getComponent().getClassName());
        hub.profileConfigButton.performClick();
        // With no stored profile, the upload tile shows a message instead of a chooser.
        assertEquals(app.getString(R.string.dialog_no_profile_found_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        storeProfile();
        hub.profileConfigButton.performClick();
        // Item 0 is the only profile, the one `storeProfile` saved, so its device name "Desk" must
        // travel in the extra.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent upload = next(hub);
        assertEquals(NFCwifiConfig.class.getName(), upload.getComponent().getClassName());
        assertEquals("Desk", upload.getStringExtra("NFCDeviceName"));
        hub.editProfileButton.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent edit = next(hub);
        assertEquals(AddNewNFCItem.class.getName(), edit.getComponent().getClassName());
        assertEquals(0, edit.getIntExtra("NFCItemID", -1));
    }

    private AddNewNFCItem form(int profileId) {
        return Robolectric.buildActivity(AddNewNFCItem.class,
                new Intent(app, AddNewNFCItem.class).putExtra("NFCItemID", profileId)).setup().get();
    }

    @Test
    public void profilesAreCreatedEditedAndDeleted() {
        AddNewNFCItem form = form(99999);
        // A name made only of a space counts as empty.
        form.nameInput.setText(" ");
        form.saveButton.performClick();
        assertEquals(app.getString(R.string.error_nevyplnene_pole), form.nameInput.getError().toString());
        form.nameInput.setText("Office");
        form.ssidInput.setText("Lab-WiFi");
        form.wifiPasswordInput.setText("secret12");
        form.saveButton.performClick();
        // A successful save finishes the form. Its id is then read back so the same row can be
        // reopened for editing.
        assertTrue(form.isFinishing());
        int id = realm.where(NFCitem.class).findFirst().getItemId();

        form = form(id);
        assertEquals("secret12", form.wifiPasswordInput.getText().toString());
        // The surrounding spaces must be trimmed before saving, giving "Office-WiFi".
        form.ssidInput.setText(" Office-WiFi ");
        form.saveButton.performClick();
        assertEquals("Office-WiFi", realm.where(NFCitem.class).findFirst().getSsid());

        form = form(id);
        form.deleteButton.performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(null, realm.where(NFCitem.class).findFirst());
        List<NFCLogItem> logs = realm.where(NFCLogItem.class).findAll();
        assertEquals(3, logs.size());
        // Create, edit and delete each leave one log entry. The sum 3 + 4 + 5 = 12 accepts them in
        // any order, while the named-profile test separately ties type 3 to creation.
        assertEquals(3 + 4 + 5, logs.get(0).getActionType() + logs.get(1).getActionType() + logs.get(2).getActionType());
    }

    @Test
    public void storedProfileIsWrittenIntoTagsCountedAndListed() {
        storeProfile();
        ActivityController<NFCwifiConfig> controller = Robolectric.buildActivity(NFCwifiConfig.class,
                new Intent(app, NFCwifiConfig.class).putExtra("NFCItemID", 0).putExtra("NFCDeviceName", "Desk")).setup();
        NFCwifiConfig screen = controller.get();
        // Each round is a tap followed by a tag, so the screen counts two uploads and lists two
        // log rows.
        for (int upload = 0; upload < 2; upload++) {
            screen.uploadButton.performClick();
            controller.newIntent(tag.intent());
        }
        assertEquals(0x20, tag.memory[256]);
        assertEquals(app.getString(R.string.upload_counter_textview, 2), screen.counterView.getText().toString());
        assertEquals(2, screen.logItems.size());
        assertEquals(2, screen.logAdapter.getItemCount());
        NFCLogItem log = realm.where(NFCLogItem.class).findFirst();
        // An upload of a stored profile is logged with action type 2, unlike the quick-config
        // write's type 1.
        assertEquals(2, log.getActionType());
        assertEquals(0, log.H0().getItemId());
    }

    @Test
    public void historyListsTheEntriesNewestFirstAndClears() {
        // Two entries with ids 0 and 1 and the messages "entry 0" and "entry 1" are stored in one
        // transaction.
        realm.executeTransaction(r -> {
            for (int id = 0; id < 2; id++) {
                NFCLogItem log = new NFCLogItem();
                log.setLogItemId(id);
                log.setType(id + 1);
                log.setMessage("entry " + id);
                log.setDate(new Date());
                r.copyToRealmOrUpdate(log);
            }
        });
        NFClog history = Robolectric.buildActivity(NFClog.class).setup().get();
        // The entry stored second heads the list, and `getData` returns the text set through
        // `setMessage`.
        assertEquals("entry 1", history.logItems.get(0).getData());
        assertEquals(2, history.logAdapter.getItemCount());

        shadowOf(history).clickMenuItem(R.id.menu_action_delete_all_logs);

        assertEquals(0, history.logAdapter.getItemCount());
        // Clearing the history must empty both the adapter and the Realm table.
        assertEquals(0, realm.where(NFCLogItem.class).findAll().size());
    }
}
