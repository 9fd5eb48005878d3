/*
 * Lets the user either import a device delivered as a serialized DeviceConfig extra, or rename and
 * delete a device already stored in Realm. In import mode onCreate prefills the name and model
 * fields, gives the device the next free idNetioDevice and its initial flags, and the add button
 * stores the device and its renumbered outputs in one transaction. In edit mode the stored device
 * is loaded by the "netioID" extra, the save button renames it, and the remove button asks for
 * confirmation before deleting the device and every output whose parentDeviceID matches its id.
 * The Realm instance opened in onCreate is used by all listeners and closed in onDestroy.
 */
package cz.melnodor.netio;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.model.DeviceConfig;
import device.store.Device;
import device.store.DeviceOutput;
import app.nfc.NfcUtils;

import io.realm.Realm;

import java.util.Date;
import java.util.List;

/*
 * Activity for adding new device / editing existing device from the cloud.
 */
public class AddNewDeviceFromCloudActivity extends AppCompatActivity {

    /**
     * Opened in onCreate and closed in onDestroy; every click listener runs its transaction on
     * this instance, so it must stay open while the screen is shown.
     */
    public Realm realm;

    public EditText nameInput;
    public EditText typeInput;

    public Button addButton;
    public Button removeButton;

    /**
     * In import mode this is the object deserialized from the intent extra and written with
     * copyToRealmOrUpdate; in edit mode it is the object returned by the Realm query, which the
     * listeners change directly inside transactions.
     */
    public Device netioDevice;
    /**
     * Set only in import mode, from the same extra as the device.
     */
    public List<DeviceOutput> outputs;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        NfcUtils.lockPortrait(this);

        setContentView(R.layout.activity_add_new_device_from_cloud);

        realm = Realm.getDefaultInstance();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        nameInput = findViewById(R.id.cloud_device_name);
        typeInput = findViewById(R.id.cloud_device_type);
        addButton = findViewById(R.id.cloud_device_add_button);
        removeButton = findViewById(R.id.cloud_device_remove_button);

        // A non-null extra selects import mode; a null one falls through to the edit branch below.
        DeviceConfig discoveredDevice = (DeviceConfig) getIntent().getSerializableExtra("CloudDiscoveredDevice");

        if (discoveredDevice != null) {
            netioDevice = discoveredDevice.device;
            outputs = discoveredDevice.outputs;

            nameInput.setText(netioDevice.getName());
            typeInput.setText(NfcUtils.findDeviceType(netioDevice.getDeviceType()).resourceTypeModelName);
            // An imported device is not stored yet, so there is nothing to remove.
            removeButton.setVisibility(View.INVISIBLE);

            // The new id is one above the current maximum, or 0 for an empty table; for example
            // stored ids 0, 1 and 4 give 5. The id is fixed when the screen opens, not when the
            // add button is pressed.
            netioDevice.setNetioId(realm.where(Device.class).max("idNetioDevice") == null ? 0 : realm.where(Device.class).max("idNetioDevice").intValue() + 1);
            netioDevice.setCreated(new Date());
            netioDevice.setStatus(0);
            netioDevice.setOnline(true);
            netioDevice.setVisible(true);
            netioDevice.setDirty(false);

            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With an empty name nothing is written and the screen stays open.
                    if (NfcUtils.validateNotEmpty(AddNewDeviceFromCloudActivity.this, nameInput)) {

                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {

                                // Save new device
                                netioDevice.setName(nameInput.getText().toString()); // Name correction
                                // The name is read at click time, so edits made after onCreate are
                                // the ones stored.
                                realm.copyToRealmOrUpdate(netioDevice);

                                // Save imported netioDevice outputs

                                int increment = realm.where(DeviceOutput.class).max("outputID") == null ? 0 : realm.where(DeviceOutput.class).max("outputID").intValue();
                                // Output ids continue from the highest stored outputID and
                                // positions from the highest stored position, which starts at -1
                                // so the first output in an empty table gets position 0; for
                                // example max outputID 7, max position 3 and two outputs give ids
                                // 8, 9 and positions 4, 5.
                                int positionInRecyclerView = realm.where(DeviceOutput.class).max("positionInRecyclerView") == null ? -1 : realm.where(DeviceOutput.class).max("positionInRecyclerView").intValue();

                                for (int i = 0; i < outputs.size(); i++) {
                                    outputs.get(i).setOutputId(++increment);
                                    // Default names are numbered by index starting at 1, whatever
                                    // names the outputs arrived with.
                                    outputs.get(i).setName(getString(R.string.output_default_name_with_placeholder, i + 1));
                                    outputs.get(i).setDefault(false);
                                    outputs.get(i).setPosition(++positionInRecyclerView);
                                    outputs.get(i).setVisible(true);
                                    // This parent id is what the delete action in edit mode
                                    // matches against parentDeviceID to remove the outputs.
                                    outputs.get(i).setParentDeviceId(netioDevice.getId());
                                    outputs.get(i).setEnabled(true);
                                    outputs.get(i).setParentName(netioDevice.getName());
                                }

                                // Written in the same transaction as the device, so a failure
                                // stores neither.
                                realm.copyToRealmOrUpdate(outputs);

                            }
                        });

                        finish();
                    }
                }
            });

        } else {

            final int NETIO_ID;
            Bundle getNetioId = getIntent().getExtras();
            NETIO_ID = getNetioId.getInt("netioID");
            // Only an "edit" value of 999 enters edit mode; any other value returns here, leaving
            // the fields empty and the buttons without listeners.
            if (getNetioId.getInt("edit") != 999) {
                return;
            }

            netioDevice = realm.where(Device.class).equalTo("idNetioDevice", NETIO_ID).findFirst();
            nameInput.setText(netioDevice.getName());
            typeInput.setText(NfcUtils.findDeviceType(netioDevice.getDeviceType()).resourceTypeModelName);

            removeButton.setVisibility(View.VISIBLE);

            addButton.setText(R.string.save_edited_device_button_text);
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // The object is managed, so setting the name inside the transaction
                            // persists it; unlike import mode, no empty-name check is made.
                            netioDevice.setName(nameInput.getText().toString());
                        }
                    });
                    finish();
                }
            });

            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(AddNewDeviceFromCloudActivity.this);
                    builder.a.f = getString(R.string.really_delete_this_netio_device);
                    builder.setPositiveButton(R.string.action_yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // Delete netioDevice
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {

                                    // Delete also all device's outputs
                                    realm.where(DeviceOutput.class)
                                            .equalTo("parentDeviceID", netioDevice.getId())
                                            .findAll()
                                            .deleteAllFromRealm();

                                    // The outputs are deleted first because their query reads
                                    // netioDevice.getId(), which can no longer be read once the
                                    // device itself is deleted.
                                    netioDevice.deleteFromRealm();
                                }
                            });
                            dialog.dismiss();
                            // Closes the screen, since the device it showed no longer exists.
                            finish();
                        }
                    });
                    builder.setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    // Alert icon
                    builder.a.c = android.R.drawable.ic_dialog_alert;
                    builder.show();
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the instance from onCreate; no listener may use realm after this.
        realm.close();
    }
}
