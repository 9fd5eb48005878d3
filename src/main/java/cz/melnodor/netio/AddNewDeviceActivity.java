/*
 * Form for adding a device record or editing an existing one, chosen by intent extras. onCreate
 * checks for an edit marker (999, loads the Device by netioId), a discovery marker (1001, prefills
 * from the extras), or neither (defaults with type id 0). The HTTPS switch is enabled from the
 * chosen type's httpsSupported flag. Saving, deleting, type selection and switch changes are
 * handed to listener classes that receive this activity. createDeviceOutputs builds, without
 * storing, one output per output of a type, with ids and list positions that follow existing
 * records. The Realm opened in onCreate is closed in onDestroy.
 */
package cz.melnodor.netio;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import app.netio.ui.DeviceDeleteClickListener;
import app.netio.ui.DeviceSaveClickListener;
import app.netio.ui.DeviceTypeDialogListener;
import app.netio.ui.HttpsPortCheckListener;
import app.netio.ui.PortCheckListener;
import app.model.DeviceType;
import device.store.Device;
import device.store.DeviceOutput;
import device.store.NetioType;
import app.nfc.NfcUtils;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

public class AddNewDeviceActivity extends AppCompatActivity
{

    public EditText              nameInput, typeInput, addressInput, portInput, usernameInput, passwordInput;
    public Button                saveButton, deleteButton;
    public Switch                httpsSwitch;
    public TextView              httpsDescriptionView;
    /**
     * Set only in edit mode from the "netioID" extra; findDevice queries by it.
     */
    public int                   netioId;
    public Realm                     realm;
    /**
     * True only when the "edit" extra equals 999.
     */
    public Boolean               isEditMode = false;
    /**
     * True only when the "addUDP" extra equals 1001.
     */
    public Boolean               isUdpMode  = false;
    /**
     * Type whose httpsSupported flag decides whether the HTTPS switch is usable.
     */
    public DeviceType netioType;
    /**
     * Filled only in discovery mode from the "macUDP" extra; otherwise it stays null.
     */
    public String     macAddress = null;

    /**
     * Returns the first Device whose idNetioDevice equals netioId, or null when none matches.
     */
    public final Device findDevice ( ){

        Realm realmInstance = realm;
        RealmQuery query = app.Shortcuts.query(realmInstance, realmInstance, Device.class);
        query.equalTo("idNetioDevice", netioId);
        return (Device) query.findFirst();
    }

    /**
     * Returns the first NetioType with the given netioTypeID, or null when none matches.
     */
    public final NetioType findNetioType ( int type ){

        Realm realmInstance = realm;
        RealmQuery query = app.Shortcuts.query(realmInstance, realmInstance, NetioType.class);
        query.equalTo("netioTypeID", type);
        return (NetioType) query.findFirst();
    }

    public static Device findEditedDevice ( AddNewDeviceActivity activity ){

        return activity.findDevice();
    }

    @Override
    public void onCreate ( final Bundle savedInstance ){

        super.onCreate(savedInstance);
        NfcUtils.lockPortrait(this);
        setContentView(R.layout.activity_add_new_device);
        realm = Realm.getDefaultInstance();

        y().m(true);

        //decide edit mode or not
        Bundle bundle = this.getIntent().getExtras();

        nameInput = findViewById(R.id.add_new_device_name);

        typeInput = findViewById(R.id.add_new_device_type);

        addressInput = findViewById(R.id.add_new_device_adress);
        portInput = findViewById(R.id.add_new_device_port);
        usernameInput = findViewById(R.id.add_new_device_username);
        passwordInput = findViewById(R.id.add_new_device_password);
        httpsDescriptionView = findViewById(R.id.add_new_device_https_switch_description);
        httpsSwitch = findViewById(R.id.add_new_device_https);

        saveButton = findViewById(R.id.add_new_device_save_button);

        deleteButton = findViewById(R.id.add_new_device_delete_button);

        // Defaults are written before the extras are read, so edit-mode and discovery values
        // overwrite them.
        usernameInput.setText(R.string.default_nfc_communication_username);
        passwordInput.setText(R.string.default_nfc_communication_password);
        portInput.setText(R.string.add_new_device_default_80_port);

        deleteButton.setVisibility(Button.INVISIBLE);
        // This listener is replaced below whenever extras are present, so which one handles the
        // switch depends on how the screen was opened.
        httpsSwitch.setOnCheckedChangeListener(new HttpsPortCheckListener(this));
        if (bundle != null){
            // getInt returns 0 for a missing key, so only an explicit 999 enables edit mode.
            if (bundle.getInt("edit") == 999){
                isEditMode = true;
                netioId = bundle.getInt("netioID");
                int devicePositionEdit = bundle.getInt("position_edit_netio");
                // Requires a stored Device with the given id, since findDevice's result is used
                // directly.
                netioType = NfcUtils.findDeviceType(findDevice().e1());
            }
            // 1001 marks a device found by discovery, whose address, name, type and MAC arrive as
            // extras.
            if (bundle.getInt("addUDP") == 1001){
                isUdpMode = true;
                addressInput.setText(bundle.getString("ipAddressUDP"));
                nameInput.setText(bundle.getString("deviceNameUDP"));
                // The type id is kept as typeInput's view id, as edit mode and the default branch
                // also do; for example, type 3 gives the view id 3.
                typeInput.setId(bundle.getInt("netioTypeUDP"));
                netioType = NfcUtils.findDeviceType(bundle.getInt("netioTypeUDP"));
                typeInput.setText(netioType.name);
                macAddress = bundle.getString("macUDP");
                String type = String.valueOf(bundle.getInt("netioTypeUDP"));
            }
            // Types without HTTPS get the switch unchecked, disabled and greyed out; the others
            // get it enabled with black text.
            if (!netioType.httpsSupported){
                httpsSwitch.setChecked(false);
                httpsSwitch.setEnabled(false);
                httpsDescriptionView.setTextColor(Color.LTGRAY);
            }else {
                httpsSwitch.setEnabled(true);
                httpsDescriptionView.setTextColor(Color.BLACK);
            }
            httpsSwitch.setOnCheckedChangeListener(new PortCheckListener(this));
        }

        // Edit mode reloads every field from the stored device, replacing the defaults and any
        // values from the extras.
        if (isEditMode){
            Device device = findDevice();
            nameInput.setText(device.K0());
            netioType = NfcUtils.findDeviceType(device.e1());
            typeInput.setText(netioType.name);
            typeInput.setId(device.e1());
            addressInput.setText(device.j0());
            httpsSwitch.setChecked(device.g0());
            // The port is set after the switch state, so the stored port is what remains even if
            // the switch listener changes the port field.
            portInput.setText(device.x());
            usernameInput.setText(device.A0());
            passwordInput.setText(device.u1());
            saveButton.setText(R.string.save_edited_device_button_text);
            deleteButton.setVisibility(Button.VISIBLE);
        }else if (!isUdpMode){ //add new mode
            //default values
            DeviceType netioDevice = NfcUtils.findDeviceType(0);
            if (netioDevice != null){
                typeInput.setText(netioDevice.name);
                typeInput.setId(netioDevice.id);
            }
        }

        typeInput.setOnClickListener(new DeviceTypeDialogListener(this));

        saveButton.setOnClickListener(new DeviceSaveClickListener(this));

        //delete listener
        deleteButton.setOnClickListener(new DeviceDeleteClickListener(this, this));
        //end of delete listener
    }

    /**
     * Same rule as the cloud screen: only exactly empty text fails and shows the error, and
     * non-empty text clears it.
     */
    public final boolean validateRequiredField ( EditText editText ){

        if (editText.getText().toString().contentEquals("")){
            editText.setError(getString(R.string.error_nevyplnene_pole));
            return false;
        }else {
            editText.setError(null);
            return true;
        }
    }

    /**
     * Returns an empty list for an unknown type. With no stored outputs, ids start after 0 and
     * positions after -1. For a 4-output type, that gives ids 1–4, positions 0–3 and output
     * numbers 1–4.
     */
    public static List<DeviceOutput> createDeviceOutputs ( AddNewDeviceActivity context, int type, Device device ){

        List<DeviceOutput> deviceOutputs = new ArrayList<>();
        DeviceType netioDeviceType = NfcUtils.findDeviceType(type);
        if (netioDeviceType != null){
            Realm realmInstance = context.realm;
            int lastUsedOutputId;
            // A null max means no DeviceOutput rows exist yet. Otherwise numbering continues from
            // the value maxPlus returns for the current maximum.
            if (app.Shortcuts.max(realmInstance, realmInstance, DeviceOutput.class, "outputID") == null){
                lastUsedOutputId = 0;
            }else {
                lastUsedOutputId = app.Shortcuts.maxPlus(realmInstance, realmInstance, DeviceOutput.class, "outputID", 1);
            }

            int lastUsedOutputPositionInRecycler;
            if (app.Shortcuts.max(realmInstance, realmInstance, DeviceOutput.class, "positionInRecyclerView") == null){
                lastUsedOutputPositionInRecycler = -1;
            }else {
                lastUsedOutputPositionInRecycler = app.Shortcuts.maxPlus(realmInstance, realmInstance, DeviceOutput.class, "positionInRecyclerView", 1);
            }
            for (int counter = 1; counter <= netioDeviceType.outputCount; counter++){
                // device.E() is passed as the parent value, the same value the cloud screen
                // matches against parentDeviceID. Each name uses the output number in its
                // placeholder.
                deviceOutputs.add(new DeviceOutput(lastUsedOutputId + counter, device.E(), context.getString(R.string.output_default_name_with_placeholder, counter), counter, false, lastUsedOutputPositionInRecycler + counter, device
                    .K0(), true, false, false, "", "", false, false, false, false));
            }
        }
        return deviceOutputs;
    }

    @Override
    public void onDestroy ( ){

        super.onDestroy();
        // Closes the Realm obtained in onCreate.
        realm.close();
    }

    @Override
    public boolean onOptionsItemSelected ( MenuItem item ){

        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
