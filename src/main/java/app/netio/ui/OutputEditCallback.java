package app.netio.ui;

import app.dialogs.RenameGroupDialog;

/**
 * Listener for the rename group dialog
 */
public class OutputEditCallback implements RenameGroupDialog.RenameGroupListener {
    /**
     * Passed to RenameGroupDialog as its listener from OutputAdapter's settings branch.
     */
    public final OutputAdapter adapter;

    public OutputEditCallback(OutputAdapter adapter) {
        this.adapter = adapter;
    }
}
