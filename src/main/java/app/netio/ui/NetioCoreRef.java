/*
 * Wraps a NetioCore as a GroupMenuActionConfirmDialog.Listener; ScheduleOutputTask reaches the
 * core through it.
 */
package app.netio.ui;

import app.dialogs.GroupMenuActionConfirmDialog;

import cz.melnodor.netio.NetioCore;

public class NetioCoreRef implements GroupMenuActionConfirmDialog.Listener {
    public final NetioCore core;

    public NetioCoreRef(NetioCore core) {
        this.core = core;
    }
}
