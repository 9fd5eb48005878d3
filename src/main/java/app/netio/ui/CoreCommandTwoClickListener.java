/*
 * Click handler that opens the core's profile chooser with the fixed argument 99988; the One
 * variant passes 99977.
 */
package app.netio.ui;

import android.view.View;

import cz.melnodor.netio.NFCnetioCore;

public class CoreCommandTwoClickListener implements View.OnClickListener{

    public final NFCnetioCore core;

    public CoreCommandTwoClickListener(NFCnetioCore core) {
        this.core = core;
    }

    @Override
    public void onClick(View v) {
        NFCnetioCore.showProfileChooser(core, 99988);
    }
}
