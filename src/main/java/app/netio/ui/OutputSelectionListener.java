/*
 * Keeps the OutputAdapter and the DeviceOutput a group menu dialog was opened for, as a
 * GroupMenuDialog.GroupMenuListener; both are fixed at construction.
 */
package app.netio.ui;

import app.dialogs.GroupMenuDialog;
import app.model.DeviceOutput;

/**
 * Listener for the group menu dialog
 */
public class OutputSelectionListener implements GroupMenuDialog.GroupMenuListener {
    public final OutputAdapter adapter;
    public final DeviceOutput output;

    public OutputSelectionListener(OutputAdapter adapter, DeviceOutput output) {
        this.adapter = adapter;
        this.output = output;
    }
}
