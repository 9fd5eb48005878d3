/*
 * Shows an options dialog for one DeviceOutput. It has a description made from prefix, output
 * name, device name and group, an optional error line, a schedule switch, and buttons to open the
 * edit dialog, sync the parent device, or close. The schedule switch never keeps its own toggle. A
 * plain click reports false to onStateToggled and a long click reports true. core, editDialog and
 * fragmentManager are also used directly by h0 and the buttons, so the caller must set them as
 * well.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import cz.melnodor.netio.NetioCore;
import cz.melnodor.netio.R;

import androidx.fragment.app.DialogFragment;

import androidx.fragment.app.FragmentManager;
import app.messages.ToastHelper;
import app.model.DeviceOutput;
import device.store.SystemSettings;
import app.control.DeviceRequestManager;

/**
 * Options dialog for one output. Set listener to an OutputOptionsListener, and
 * set settings and output, before the view is built, because they are dereferenced without checks.
 */
public class OutputOptionsDialog extends DialogFragment {

    public DeviceOutput output;
    public OutputOptionsListener listener;
    /**
     * Placed first in the description. A null prefix prints as "null", because %s formats null
     * that way.
     */
    public String  prefix;

    public SystemSettings settings;
    public boolean isRunning;
    public NetioCore core;
    /**
     * Opened by the settings button through C0 with the tag "fragment_edit". It must be set before
     * that button is pressed.
     */
    public RenameGroupDialog editDialog;
    public FragmentManager fragmentManager;

    public interface OutputOptionsListener {
        void onStateToggled(DeviceOutput output, boolean state);
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_advanced_output_control, container);
    }

    @Override
    public void h0(final View view, Bundle savedInstanceState) {
        TextView description = (TextView) view.findViewById(R.id.advanced_output_control_description);
        TextView errorLabel = (TextView) view.findViewById(R.id.advanced_output_control_output_error);
        Button intialSettings = (Button) view.findViewById(R.id.advanced_output_control_open_output_settings_button);
        // Read-only settings hide the settings button completely.
        intialSettings.setVisibility(settings.isReadOnly() ? View.GONE : View.VISIBLE);
        final Button syncDevice = (Button) view.findViewById(R.id.advanced_output_control_sync_cloud_device);
        final Button buttonClose = (Button) view.findViewById(R.id.advanced_output_control_close_button);
        final Switch switchSchedule = (Switch) view.findViewById(R.id.advanced_output_control_schedule_switcher);
        RelativeLayout layoutSchedule = (RelativeLayout) view.findViewById(R.id.advanced_output_control_schedule_layout);

        // cloud device
        NetioCore activity = core;
        // The sync button shows only when an MQTT manager exists, the output is dirty, its parent
        // device is not yet added to the manager, and the manager is connected. The checks
        // short-circuit in that order, so a null manager skips the rest.
        if (activity.mqttManager != null && output.dirty
                && !(activity.mqttManager.isDeviceAdded(output.parentDevice))
                && activity.mqttManager.isConnected()) {
            syncDevice.setVisibility(View.VISIBLE);
       } else {
            syncDevice.setVisibility(View.GONE);
       }

        String name = E(R.string.dialog_advanced_output_control_output_name_placeholder, output.name);
        String device_name = E(R.string.log_placeholder_device_name, output.parentDevice.getDeviceName());
        String group_name = E(R.string.dialog_advanced_output_control_group_name_placeholder, output.description);

        // groupName fills the error line, not the group text. An empty string leaves the label's
        // visibility unchanged, and groupName must be non-null for contentEquals.
        if (!output.groupName.contentEquals("")) {
            errorLabel.setVisibility(View.VISIBLE);
            errorLabel.setText(output.groupName);
        }

        // The pieces are joined with no separator. For example, prefix P and pieces A, B, C give
        // "PABC", so any spacing must come from the prefix or the string resources.
        description.setText(String.format(
                "%s%s%s%s", prefix, name, device_name, group_name));

        // The schedule row appears only when limits.deviceLimit is 0 or more, and the switch then
        // mirrors limits.active.
        if (output != null && output.limits.deviceLimit >= 0) {
            layoutSchedule.setVisibility(View.VISIBLE);
            switchSchedule.setChecked(output.limits.active);
        }

        switchSchedule.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View switchSchedule12) {
                // A long click reports true and closes the dialog. Returning true consumes the
                // event, so the plain click listener does not also fire.
                isRunning = false;
                listener.onStateToggled(output, true);
                OutputOptionsDialog.this.z0(false, false);
                return true;
            }
        });

        switchSchedule.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View switchSchedule1) {
                // Resets the switch to output.limits.active so the click's own toggle does not stand.
                switchSchedule.setChecked(output.limits.active);
                // A plain click reports false. The dialog stays open only while scheduling is
                // enabled in settings.
                listener.onStateToggled(output, false);
                if (!settings.isScheduleEnabled()) {
                    OutputOptionsDialog.this.z0(false, false);
                }
            }

        });

        syncDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (g0) {
                    NetioCore core = OutputOptionsDialog.this.core;
                    // The new DeviceRequestManager for the output's parent device replaces any
                    // earlier core.refreshTask before processPendingCommand is called on it.
                    core.refreshTask = new DeviceRequestManager(output.parentDevice, output, 15, core, core.mqttManager);
                    core.refreshTask.processPendingCommand();
                    NetioCore toastContext = core;
                    new ToastHelper(toastContext, toastContext, false)
                            .showSuccess(R.string.toast_change_success_send_sync_device);
                    OutputOptionsDialog.this.z0(false, false);
                }
            }
        });


        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (g0) OutputOptionsDialog.this.z0(false, false);
            }
        });

        intialSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (g0) {
                    // editDialog and fragmentManager are used here without checks. This dialog
                    // closes right after the call.
                    editDialog.C0(fragmentManager, "fragment_edit");
                    OutputOptionsDialog.this.z0(false, false);
                }
            }
        });
    }
}
