/*
 * Puts the HTTPS port string into the port field when the switch turns on and the default port
 * string when it turns off, overwriting any port typed by hand.
 */
package app.netio.ui;

import android.widget.CompoundButton;

import cz.melnodor.netio.AddNewDeviceActivity;
import cz.melnodor.netio.R;

public class HttpsPortCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final AddNewDeviceActivity activity;

    public HttpsPortCheckListener(AddNewDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.portInput.setText(isChecked ? activity.getString(R.string.add_new_device_https_port) : activity.getString(R.string.add_new_device_default_80_port));
    }
}
