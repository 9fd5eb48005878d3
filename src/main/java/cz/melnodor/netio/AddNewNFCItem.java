/*
 * Creates, edits, chooses and deletes NFC profiles stored as NFCitem records in Realm. onCreate
 * reads the "NFCItemID" extra into profileId; the sentinel 99999 selects new-profile mode (default
 * login values, a generated name, no delete button), while any other value fills the fields from
 * the stored record. Saving validates the inputs, then in one transaction either updates the
 * record and adds an edit log entry, or adds the new record with an add log entry, and finishes
 * the activity. The profile chooser lists an "add new profile" entry followed by the name of every
 * stored profile, and deletion first asks for confirmation.
 */
package cz.melnodor.netio;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.netio.ui.DismissDialogListener;
import app.netio.ui.NfcItemDeleteListener;
import app.netio.ui.NfcItemSelectListener;
import device.store.NFCLogItem;
import device.store.NFCitem;
import app.nfc.NfcUtils;
import app.nfc.WifiConnector;

import io.realm.internal.SubscriptionAwareOsResults;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

import java.util.ArrayList;
import java.util.Date;

/*
 * Activity for adding new NFC profile or editing existing NFC profile, handling deletion of NFC profile.
 */
public class AddNewNFCItem extends AppCompatActivity {

    // Input elements
    public EditText nameInput;
    public EditText ssidInput;
    public EditText wifiPasswordInput;
    public EditText deviceNameInput;
    public EditText loginPasswordInput;
    public EditText loginUsernameInput;
    public EditText hexConfigInput;

    // Interaction elements
    public Button deleteButton;
    public Button saveButton;
    public Button searchWifiButton;
    public Button chooseProfileButton;

    /**
     * 99999 means no stored profile is being edited, and every mode check compares against it; a
     * stored profile whose id were 99999 would be treated as new.
     */
    public int profileId = 99999;

    public Realm realm;

    public AddNewNFCItem() {
        new ArrayList<>();
    }

    /**
     * Shows all existing NFC profiles for user to choose from.
     */
    public static void showProfileChooser(final AddNewNFCItem context) {

        // Static and given the activity, so it works with that activity's open Realm instance and
        // its choose button.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.a.f = context.getString(R.string.dialog_choose_profile_title);

        // Loads all existing NFC items
        Realm realm = context.realm;
        realm.a();

        // An empty ordering applies no sort, so profile names appear in the order the query yields
        // them.
        DescriptorOrdering sortOrder = new DescriptorOrdering();

        TableQuery query = null;
        if (!!RealmModel.class.isAssignableFrom(NFCitem.class)) {
            Table table = realm.l.f(NFCitem.class).c_3;
            long nativeTablePointer2 = table.nativeWhere(table.b);
            query = new TableQuery(table.e, table, nativeTablePointer2);
        }
        realm.a();
        io.realm.internal.sync.SubscriptionAction mode = io.realm.internal.sync.SubscriptionAction.NO_SUBSCRIPTION;
        OsResults osResults;
        if (mode.a != null) {
            osResults = SubscriptionAwareOsResults.createFromQuery(realm.sharedRealm, query, sortOrder, mode);
        } else {
            osResults = OsResults.createFromQuery(realm.sharedRealm, query, sortOrder);
        }
        RealmResults<NFCitem> devices = new RealmResults<>(realm, osResults, NFCitem.class);
        // Loaded before size() and get() are read below.
        devices.load();

        // One slot more than there are profiles: index 0 holds the "add new profile" entry and
        // profile i sits at i + 1, so two stored profiles give an array of three.
        String[] availableDevices = new String[devices.size() + 1];

        availableDevices[0] = context.getString(R.string.profile_add_new_profile);

        for (int i = 0; i < devices.size(); i++) {
            availableDevices[i + 1] = devices.get(i).getName();
        }

        // Sets id and action listener
        int checkedItemId = context.chooseProfileButton.getId();

        AlertController.b params = builder.a;
        params.q = availableDevices;
        params.s = new NfcItemSelectListener(context, availableDevices);
        params.x = checkedItemId;
        params.w = true;

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows confirmation dialog for deletion of selected NFC profile.
     */
    public final void confirmDelete() {

        // With no stored profile there is nothing to delete, so no dialog is shown; the delete
        // button is also hidden in that mode.
        if (profileId == 99999) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.a.f = getString(R.string.really_delete_this_nfc_profile);

        // The deletion itself is left to the listener, which is given this activity.
        builder.setPositiveButton(R.string.action_yes, new NfcItemDeleteListener(this));
        builder.setNegativeButton(R.string.action_cancel, new DismissDialogListener(this));

        // Alert icon
        builder.a.c = android.R.drawable.ic_dialog_alert;
        builder.show();
    }

    /**
     * Creates ID for new record.
     *
     * @return ID
     */
    public final int nextItemId() {
        // One above the highest nfcItemID, or 0 for an empty table; for example ids 0 to 2 give 3.
        return realm.where(NFCitem.class).max("nfcItemID") == null ? 0
                : realm.where(NFCitem.class).max("nfcItemID").intValue() + 1;
    }

    /**
     * Finds NFC profile by its ID.
     */
    public NFCitem findItem(int profileId) {
        // Returns null when no record has this id; onCreate and saveProfile use the result without
        // a null check.
        return realm.where(NFCitem.class).equalTo("nfcItemID", profileId).findFirst();
    }

    /**
     * Saves or update NFC profile based on input field values.
     */
    public final void saveProfile() {

        /* Validation of inputs */
        boolean validSuccess = checkNotEmpty(this, nameInput)
                && checkNotEmptyPair(this, ssidInput, wifiPasswordInput)
                && checkHexConfig(this, hexConfigInput);

        /* Necessary data are provided. */
        if (validSuccess) {
            // Validation above stops at the first failing check, so fields after it keep their
            // previous error state. saved is the one object written by the shared copy below: the
            // log entry when editing, the new record when adding.
            RealmModel saved;

            if (profileId != 99999) { // Updated

                // Built outside the transaction and only stored by the copy of saved below.
                NFCLogItem log = new NFCLogItem();
                saved = log;
                log.setTimestamp(new Date());
                log.setMessage(
                        getString(R.string.log_profile_edited_placeholder, nameInput.getText())
                                + getString(R.string.log_placeholder_ssid, ssidInput.getText().toString())
                                + getString(R.string.log_placeholder_device_name, deviceNameInput.getText().toString()));
                log.setLogItemId(NfcUtils.getLogItemId());
                // Type 4 marks edits here and type 3 marks additions in the other branch.
                log.setType(4);

                NFCitem record = findItem(profileId);
                // The record is managed, so its setters need an open transaction; values are
                // trimmed here, while the new-record branch stores the raw text.
                realm.beginTransaction();

                record.setName(nameInput.getText().toString().trim());
                record.setSsid(ssidInput.getText().toString().trim());
                record.setWifiPassword(wifiPasswordInput.getText().toString().trim());
                record.setDeviceName(deviceNameInput.getText().toString().trim());
                record.setLoginPassword(loginPasswordInput.getText().toString().trim());
                record.setLoginUsername(loginUsernameInput.getText().toString().trim());
                record.setHexConfig(hexConfigInput.getText().toString().trim());

            } else { // New item has been saved

                saved = new NFCitem(
                        nextItemId(),
                        nameInput.getText().toString(),
                        ssidInput.getText().toString(),
                        wifiPasswordInput.getText().toString(),
                        deviceNameInput.getText().toString(),
                        loginPasswordInput.getText().toString(),
                        loginUsernameInput.getText().toString(),
                        hexConfigInput.getText().toString()
                );

                // The new record is not copied until after this line, so this second call returns
                // the same id given to the record; profileId then no longer holds the sentinel.
                profileId = nextItemId();

                NFCLogItem log = new NFCLogItem();
                log.setTimestamp(new Date());
                log.setMessage(getString(R.string.log_new_item_added_placeholder, nameInput.getText())
                        + getString(R.string.log_placeholder_ssid, ssidInput.getText().toString())
                        + getString(R.string.log_placeholder_device_name, deviceNameInput.getText().toString()));
                log.setLogItemId(NfcUtils.getLogItemId());
                log.setType(3);

                realm.beginTransaction();
                // The add log is stored first and the record follows below in the same
                // transaction.
                realm.copyToRealmOrUpdate(log);
            }

            // Saves the edit log or the new record
            realm.copyToRealmOrUpdate(saved);

            // Both writes of either branch become visible together here.
            realm.commitTransaction();

            // Reached only with valid input; otherwise the screen stays open showing the field
            // errors.
            finish();
        }
    }

    /**
     * Fills input fields with data from database.
     */
    public final void fillFields(String name, String ssid, String wifiPassword, String deviceName, String loginPassword, String loginUsername, String hexConfig) {
        nameInput.setText(name);
        ssidInput.setText(ssid);
        wifiPasswordInput.setText(wifiPassword);
        deviceNameInput.setText(deviceName);
        loginPasswordInput.setText(loginPassword);
        hexConfigInput.setText(hexConfig);
        loginUsernameInput.setText(loginUsername);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        NfcUtils.lockPortrait(this);

        setContentView(R.layout.activity_add_new_nfc_item);

        // Opened before findItem and nextItemId are called below, since both query this instance.
        realm = Realm.getDefaultInstance();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayout layout = findViewById(R.id.activity_add_edit_nfc_item_layout);

        // Gets selected profileId of NFC item
        Bundle nfcItemID = getIntent().getExtras();

        // Without extras profileId keeps 99999 and the screen opens in new-profile mode.
        if (nfcItemID != null) {
            profileId = nfcItemID.getInt("NFCItemID");
        }

        // Set interaction elements
        deleteButton = findViewById(R.id.button_nfc_delete_profile);
        saveButton = findViewById(R.id.button_nfc_save_changes);
        searchWifiButton = findViewById(R.id.button_nfc_search_wifi);
        chooseProfileButton = findViewById(R.id.button_nfc_choose_profile);

        // Sets inputs
        nameInput = findViewById(R.id.input_nfc_item_name);
        ssidInput = findViewById(R.id.input_nfc_ssid_name);
        wifiPasswordInput = findViewById(R.id.input_nfc_wifi_password);
        deviceNameInput = findViewById(R.id.input_nfc_device_name);
        loginPasswordInput = findViewById(R.id.input_nfc_login_password);
        loginUsernameInput = findViewById(R.id.input_nfc_login_username);
        hexConfigInput = findViewById(R.id.input_nfc_hex_config);

        if (profileId != 99999) { // Checks what kind of activity view should be shown
            NFCitem record = findItem(profileId); // Returns data from database for selected profileId
            fillFields(record.getName(), record.getSsid(), record.getWifiPassword(), record.getDeviceName(), record.getLoginPassword(), record.getLoginUsername(), record.getHexConfig());
        } else {
            String defaultUsername = getString(R.string.default_nfc_communication_username);
            String defaultPassword = getString(R.string.default_nfc_communication_password);
            loginUsernameInput.setText(defaultUsername);
            loginPasswordInput.setText(defaultPassword);
            // The number in the default name is one above the next id; with ids 0 to 2 stored the
            // next id is 3 and the name shows 4.
            nameInput.setText(getString(R.string.profile_add_new_profile_default_name_value, nextItemId() + 1));
            // A profile that is not stored yet cannot be deleted.
            deleteButton.setVisibility(View.INVISIBLE);
        }

		/*
         * Pressing choose profile button opens dialog with all existing NFC profiles
		 */
        chooseProfileButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showProfileChooser(AddNewNFCItem.this);
            }
        });

		/*
         * Searches for other Network SSIDs to help the user with Network choose
		 */
        searchWifiButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                WifiConnector wifiConnector = new WifiConnector(ssidInput, getApplicationContext(), AddNewNFCItem.this);
                wifiConnector.scanWifi();
            }
        });

        saveButton.setOnClickListener(view -> onSaveClick(this, view));

        deleteButton.setOnClickListener(view -> onDeleteClick(this, view));
    }

    /**
     * Save and delete clicks are routed through these static helpers to saveProfile and
     * confirmDelete.
     */
    public static void onSaveClick(AddNewNFCItem item, View view) {
        item.saveProfile();
    }

    public static void onDeleteClick(AddNewNFCItem item, View view) {
        item.confirmDelete();
    }

    /**
     * Validation of provided Hex Config has modulo 2 == 0.
     */
    public boolean checkHexConfig(Context context, EditText etText) {

        // The length is counted untrimmed, so spaces count; "A1F" fails, "A1F0" passes, and an
        // empty field passes with length 0. A passing check clears any earlier error.
        if ((etText.getText().toString().length() % 2) != 0) {
            etText.setError(context.getString(R.string.error_hex_config_not_modulo_2));
            return false;
        } else {
            etText.setError(null);
            return true;
        }
    }

    /**
     * Validation of a not empty inputField
     */
    public boolean checkNotEmpty(Context context, EditText inputField) {

        // Trimmed first, so a field holding only spaces counts as empty.
        String input = inputField.getText().toString().trim();

        if (input.contentEquals("")) {
            inputField.setError(context.getString(R.string.error_nevyplnene_pole));
            return false;
        } else {
            inputField.setError(null);
            return true;
        }
    }

    /**
     * Validation that the other input of a pair is filled when one of them is not empty
     */
    public boolean checkNotEmptyPair(Context context, EditText errorInputField, EditText inputField) {

        // Both fields empty passes; if the first is filled the second must be, otherwise a filled
        // second requires the first. Called with the SSID first and the Wi-Fi password second, a
        // password with no SSID marks the SSID field, and an SSID with no password marks the
        // password field.
        String input0 = errorInputField.getText().toString().trim();
        String input1 = inputField.getText().toString().trim();

        if (!input0.contentEquals("")) { // Opposite pair input not empty, input1 needs a value
            return checkNotEmpty(context, inputField);
        } else if (!input1.contentEquals("")) { // Opposite pair input not empty, input0 needs a value
            return checkNotEmpty(context, errorInputField);
        } else {
            return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the instance from onCreate that the dialogs and saves use.
        realm.close();
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
