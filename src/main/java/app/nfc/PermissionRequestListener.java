/*
 * Dialog button handler that always closes its dialog first. When built with requestPermission
 * true, it then passes the connector's activity, the fine and coarse location permission names and
 * the number 0 to ActivityCompat.k. With false it does nothing more.
 */
package app.nfc;

import android.Manifest;
import android.content.DialogInterface;

public class PermissionRequestListener implements DialogInterface.OnClickListener{
	public final WifiConnector connector;
	public final boolean requestPermission;

	public PermissionRequestListener(WifiConnector connector, boolean requestPermission) {
		this.connector = connector;
		this.requestPermission = requestPermission;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		if (requestPermission) {
			androidx.core.app.ActivityCompat.k(connector.activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
		}
	}
}
