/*
 * Routes clicks from the output list to NetioCore. Toggling an output, resetting it or toggling a
 * schedule first goes through a long-press gate. After that, toggle and reset send a command
 * through a new DeviceRequestManager kept in core.refreshTask. onOutputAction branches on the
 * row's id: it collapses or expands a group by moving rows between core.devices and
 * core.localDevices and recording visibility in Realm, or it opens the output options dialog with
 * a prepared rename dialog. All state is kept in fields of the shared NetioCore, not in this
 * class.
 */
package app.netio.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OutputGroupAdapter;
import app.control.DeviceRequestManager;
import app.dialogs.OutputOptionsDialog;
import app.dialogs.RenameGroupDialog;
import app.messages.ToastHelper;
import app.model.DeviceOutput;
import app.model.Thresholds;
import app.model.DeviceType;

import app.Shortcuts;

import cz.melnodor.netio.NetioCore;
import cz.melnodor.netio.R;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class OutputAdapter implements OutputGroupAdapter.GroupActionListener {
    public final NetioCore core;

    public OutputAdapter(NetioCore core) {
        this.core = core;
    }

    /* Click on state toggle switch */
    @Override
    public void onOutputToggled(DeviceOutput output, boolean state) {
        /* Check long press requirement */
        core.toastEnabled = NetioCore.showToastMessage(core, state, core.toastEnabled, R.string.toast_change_output_state_click_long);
        // showToastMessage gets the switch state and the current flag and returns the new flag. If
        // it returns false the click stops here; the message it is given asks for a long click.
        if (!core.toastEnabled) return;
        /* Prevent further click events */
        core.toastEnabled = false;
        /* Request output state change */
        core.refreshTask = new DeviceRequestManager(output.parentDevice, output, 2, core, core.mqttManager);
        // Command 2 is used for a plain toggle. The new manager replaces any earlier
        // core.refreshTask, and processPendingCommand is called on it at once.
        core.refreshTask.processPendingCommand();
        /* Reset count down */
        core.eventCountdown = 100;
    }

    /* Click on reset toggle switch */
    @Override
    public void onResetToggled(DeviceOutput output, boolean state) {
        /* Check long press requirement */
        core.autoHideEnabled = NetioCore.showToastMessage(core, state, core.autoHideEnabled, R.string.toast_reset_output_click_long);
        // Reset has its own flag, autoHideEnabled, so the toggle gate and the reset gate do not
        // block each other.
        if (!core.autoHideEnabled) return;
        /* Prevent further click events */
        core.autoHideEnabled = false;
        /* Request reset */
        core.refreshTask = new DeviceRequestManager(output.parentDevice, output, 3, core, core.mqttManager);
        // This follows the same request path as a toggle, but with command 3.
        core.refreshTask.processPendingCommand();
        /* Reset count down */
        core.eventCountdown = 100;
    }

    @Override
    public void onScheduleToggled(DeviceOutput output, Thresholds schedule, boolean state) {
        /* Check long press requirement */
        core.flagAutoHide = NetioCore.showToastMessage(core, state, core.flagAutoHide, R.string.toast_change_output_state_click_long);
        // Same gate as for output toggling, but using flagAutoHide.
        if (!core.flagAutoHide) return;
        /* Prevent further click events */
        core.flagAutoHide = false;
        // No request is sent here; the output and the schedule are handed to showGroupActionDialog
        // instead.
        NetioCore.showGroupActionDialog(core, output, schedule);
    }

    @Override
    public void onOutputAction(RecyclerView.ViewHolder holder, DeviceOutput output, int position) {
        // output.id picks the row kind: 0 is handled as a group header and 1 as an output row. Any
        // other id does nothing.
        switch (output.id) {
            /* Group expand / collapse */
            case 0: {
                // On a header, enabled records whether the group is expanded, so true means the
                // group collapses now.
                if (output.enabled) {
                    /* Collapse */
                    List<DeviceOutput> remove = new ArrayList<>();
                    // Every entry whose description equals the header's is marked disabled,
                    // including the header itself when it is in the list; that is how its expanded
                    // flag flips. Only id 1 rows are moved out.
                    for (DeviceOutput device : core.devices) {
                        if (device.description.contentEquals(output.description)) {
                            device.enabled = false;
                            /* Save state */
                            if (device.id == 1) {
                                // Visibility is saved per output, each in its own synchronous
                                // transaction, on the stored record held in schedule.
                                core.getRealm().executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        device.schedule.setInRecycler(false);
                                    }
                                });
                                device.enabled = false;
                                remove.add(device);
                                // Hidden rows are parked in core.localDevices so that a later
                                // expand can bring back the same objects.
                                core.localDevices.add(device);
                            }
                        }
                    }
                    // Removal waits until the loop ends, because removing from core.devices inside
                    // the for-each would throw ConcurrentModificationException.
                    core.devices.removeAll(remove);
                    // The removed rows are treated as sitting just below the header, so the start
                    // is position + 1 and the count is remove.size(). For a header at 3 with two
                    // outputs this gives (4, 2).
                    core.deviceAdapter.a_4.f(position + 1, remove.size());

                } else {
                    /* Expand */
                    Realm realm = core.getRealm();
                    // Stored outputs of the group are read in ascending positionInRecyclerView.
                    // Matches are collected in that order, so rows come back in their saved order.
                    RealmQuery<device.store.DeviceOutput> query = Shortcuts.query(realm, realm, device.store.DeviceOutput.class);
                    query.equalTo("groupName", output.description);
                    query.sort("positionInRecyclerView", Sort.ASCENDING);
                    RealmResults<device.store.DeviceOutput> outputs = query.findAll();
                    /* Extract and enable output states */
                    List<DeviceOutput> remove = new ArrayList<>();
                    // The header is marked expanded before any row is matched, even if none match.
                    output.enabled = true;
                    for (final device.store.DeviceOutput loaded : outputs) {
                        /* Save state */
                        core.getRealm().executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                loaded.setInRecycler(true);
                            }
                        });
                        /* Find the matching hidden outputs */
                        for (DeviceOutput device : core.localDevices) {
                            // A parked row matches a stored one when device id, output number and
                            // description all agree. A stored output with no parked row adds
                            // nothing.
                            if (loaded.getDeviceId() == device.parentDevice.getDeviceId()) {
                                /* Device present */
                                if (loaded.getOutputNumber() == device.outputNumber) {
                                    /* Output number present */
                                    if (loaded.getDescription().contentEquals(device.description)) {
                                        /* Description present, update, expand */
                                        device.enabled = true;
                                        remove.add(device);
                                    }
                                }
                            }
                        }
                    }
                    core.localDevices.removeAll(remove);
                    // Matched rows leave core.localDevices and are inserted right after the
                    // header. For example, a header at 3 with two matches puts them at 4 and 5,
                    // and a_4.e receives (4, 2).
                    core.devices.addAll(position + 1, remove);
                    core.deviceAdapter.a_4.e(position + 1, remove.size());
                }
                // In both branches the header itself is passed to a_4.d at its own position with
                // count 1, because its expanded flag changed.
                core.deviceAdapter.a_4.d(position, 1);
                break;
            }
            /* Output settings */
            case 1: {
                NetioCore activity = core;
                FragmentManager manager = activity.getSupportFragmentManager();
                /* Determine connection state */
                String connectionState;
                // The indicator starts as the local-only text and is replaced for cloud-only or
                // local-and-cloud devices. isOnlyCloud is tested first, so it wins if both report
                // true.
                connectionState = activity.getString(R.string.netio_device_output_connection_indicator_placeholder, activity.getString(R.string.netio_device_output_connection_indicator_only_local));
                if (output.parentDevice.isOnlyCloud()) {
                    connectionState = activity.getString(R.string.netio_device_output_connection_indicator_placeholder, activity.getString(R.string.netio_device_output_connection_indicator_only_cloud));
                } else if (output.parentDevice.isLocalAndCloud()) {
                    connectionState = activity.getString(R.string.netio_device_output_connection_indicator_placeholder, activity.getString(R.string.netio_device_output_connection_indicator_local_and_cloud));
                }
                /* Add SN and device type */
                String deviceName = core.getString(R.string.log_placeholder_device_name, output.parentDevice.getDeviceName());
                // An empty serial number falls back to the IP address, so the line shows the IP
                // instead of a blank.
                String sn = core.getString(R.string.log_placeholder_sn, output.parentDevice.getSerialNumber().contentEquals("") ? output.parentDevice.getIpAddress() : output.parentDevice.getSerialNumber());
                // deviceSerialNumber actually holds the device-type line, whose name resource
                // comes from DeviceType.findDeviceType.
                String deviceSerialNumber = activity.getString(R.string.log_placeholder_device_type, activity.getString(DeviceType.findDeviceType(output.parentDevice.getDeviceType()).nameResId));

                OutputOptionsDialog dialog = new OutputOptionsDialog();
                /* Prepare dialog and give information what is changed */
                String title = core.getString(R.string.edit_output_dialog_title);
                // The parts are joined in this order: connection, name, type, then serial number
                // or IP.
                String description = connectionState + deviceName + deviceSerialNumber + sn;
                // The group name is passed under the "error" key of the rename dialog's arguments.
                String error = output.groupName;
                /* Create the dialog */
                RenameGroupDialog renameGroupDialog = new RenameGroupDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("description", description);
                bundle.putString("error", error);
                renameGroupDialog.setArguments(bundle);
                renameGroupDialog.position = position;
                renameGroupDialog.output = output;
                // The rename dialog's listener is an OutputEditCallback wrapping this adapter.
                renameGroupDialog.listener = new OutputEditCallback(this);
                dialog.output = output;
                dialog.prefix = connectionState;
                dialog.settings = core.appSettings;
                dialog.core = core;
                // The rename dialog is not shown here. It is handed to the options dialog together
                // with the fragment manager, the connection prefix and the app settings.
                dialog.editDialog = renameGroupDialog;
                dialog.fragmentManager = manager;
                /* Handle schedule change */
                dialog.listener = new OutputOptionsDialog.OutputOptionsListener() {
                    @Override
                    public void onStateToggled(DeviceOutput output, boolean state) {
                        /* Check long press requirement */
                        core.pollingEnabled = NetioCore.showToastMessage(core, state, core.pollingEnabled, R.string.toast_change_output_state_click_long);
                        // This dialog's gate uses pollingEnabled, separate from the flag the
                        // list's toggle uses.
                        if (!core.pollingEnabled) return;
                        /* Prevent further click events */
                        core.pollingEnabled = false;
                        /* No schedule assigned */
                        if (output.limits.deviceLimit == 0) {
                            // A deviceLimit of 0 is treated as no schedule assigned.
                            // pollingEnabled was already set to false before this return.
                            new ToastHelper(activity, activity, false).showInfo(R.string.toast_change_schedule_no_chedule_assigned);
                            return;
                        }
                        /* Request schedule change */
                        core.refreshTask = new DeviceRequestManager(output.parentDevice, output, 4, core, core.mqttManager);
                        // Command 4 is sent, with the same refreshTask and countdown handling as a
                        // list toggle.
                        core.refreshTask.processPendingCommand();
                        /* Reset count down */
                        core.eventCountdown = 100;
                    }
                };
                /* Show the dialog */
                dialog.show(manager, "fragment_edit");
            }
            break;
        }
    }
}
