/*
 * Lets the user edit an output's name and group text. The fields are prefilled from output, and
 * the labels come from the fragment's argument Bundle keys title, description and error. On save,
 * a Realm transaction applies the names through ItemRenameTransaction. If the group text changed,
 * the core's device list is rebuilt and selected outputs are posted on the EventBus; otherwise
 * only the row at position in core.devices is replaced.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cz.melnodor.netio.R;

import androidx.fragment.app.DialogFragment;

import app.netio.ui.ItemRenameTransaction;
import app.netio.ui.OutputEditCallback;
import app.model.DeviceOutput;

import java.util.ArrayList;

/**
 * Edits an output's name and group name. listener must be an
 * OutputEditCallback, and output must be set before saving.
 */
public class RenameGroupDialog extends DialogFragment implements TextView.OnEditorActionListener {

    public interface RenameGroupListener {

    }

    public DeviceOutput output;
    public RenameGroupListener listener;

    /**
     * Index of output in core.devices. It is used only when the group text is unchanged.
     */
    public int position;

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_edit_output_name_group_name, container);
    }

    @Override
    public void h0(View view, Bundle savedInstanceState) {
        TextView title = (TextView) view.findViewById(R.id.edit_name_group_dialog_title);
        TextView type = (TextView) view.findViewById(R.id.edit_name_group_dialog_connection_type);
        TextView description = (TextView) view.findViewById(R.id.edit_name_group_dialog_description);
        TextView errorLabel = (TextView) view.findViewById(R.id.dialog_output_error);
        final EditText outputName = (EditText) view.findViewById(R.id.input_edit_text_output_name_dialog);
        final EditText groupName = (EditText) view.findViewById(R.id.input_edit_text_group_name_dialog);
        Button confirmDragAndDropAction = (Button) view.findViewById(R.id.dialog_cancel_button);
        Button dismissDragAndDropAction = (Button) view.findViewById(R.id.dialog_ok_button);

        if (output != null) {
            outputName.setText(output.name);
            groupName.setText(output.description);
        }

        Bundle args = this.j;
        if (args != null) {
            // A missing title or description key gives null, which a TextView shows as empty text.
            title.setText(args.getString("title"));
            description.setText(args.getString("description"));
            String error_label = args.getString("error");
            // The error row appears only for a non-null, non-empty error string; otherwise its
            // visibility stays as the layout sets it.
            if (error_label != null && !error_label.contentEquals("")) {
                errorLabel.setVisibility(View.VISIBLE);
                errorLabel.setText(error_label);
            }
        }

        // Bound to dialog_cancel_button: it closes without saving anything.
        confirmDragAndDropAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (g0) RenameGroupDialog.this.z0(false, false);
            }
        });

        // Bound to dialog_ok_button: this is the only path that saves.
        dismissDragAndDropAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (g0) {
                    String newGroupName = groupName.getText().toString();
                    String newOutputName = outputName.getText().toString();
                    DeviceOutput changed = output;
                    int changedPosition = position;
                    // Computed before the transaction runs, so the comparison sees the old
                    // description even if the transaction updates this same object.
                    boolean groupChanged = !changed.description.contentEquals(newGroupName);
                    OutputEditCallback callback = (OutputEditCallback) listener;
                    // Realm's executeTransaction runs ItemRenameTransaction synchronously in one
                    // write on this thread, so the rename is finished before the list work below.
                    callback.adapter.core.getRealm().executeTransaction(
                            new ItemRenameTransaction(callback, changed, newOutputName, newGroupName));
                    if (groupChanged) {
                        // remember the changed outputs, reload and post them again
                        ArrayList<DeviceOutput> list = new ArrayList<>();
                        for (DeviceOutput item : callback.adapter.core.devices) {
                            // Only dirty outputs with id 1 are kept. Example: of three outputs
                            // with (dirty, id) = (true, 1), (true, 2), (false, 1), only the first
                            // is reposted.
                            if (item.dirty && item.id == 1) {
                                list.add(item);
                            }
                        }
                        list.trimToSize();
                        // The list is gathered before rebuildDeviceList runs, so the posted items
                        // are the objects from the list as it stood before the rebuild.
                        callback.adapter.core.rebuildDeviceList(false);
                        for (DeviceOutput item : list) {
                            // Each kept output goes separately to the default EventBus, so
                            // DeviceOutput subscribers get one event per item after the rebuild.
                            org.greenrobot.eventbus.EventBus.getDefault().post(item);
                        }
                    } else {
                        // changedPosition must still index this output in core.devices, or the
                        // wrong row is overwritten.
                        callback.adapter.core.devices.set(changedPosition, changed);
                        callback.adapter.core.deviceAdapter.a_4.d(changedPosition, 1);
                    }
                    // Runs in both branches, after core.devices has been updated.
                    RenameGroupDialog.this.z0(false, false);
                }
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false means every editor action falls through to the default handling.
        return false;
    }

}
