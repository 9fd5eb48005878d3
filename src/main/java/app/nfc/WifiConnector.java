/*
 * Scans for Wi-Fi networks, gathers their SSIDs and shows them in a picker dialog. scanWifi checks
 * location permission, registers scanReceiver and starts a scan. Results arrive through the
 * receiver, or through loadScanResults when the scan did not start; both paths fill ssidList,
 * unregister the receiver and call showNetworkPicker. In connect mode the list is cut down to
 * device names, and a pick joins that network through WifiConfigurator and then offers a browser
 * page. Otherwise the pick is written into ssidEditText. wifiManager is set only by scanWifi, so
 * scanWifi must run first.
 */
package app.nfc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import cz.melnodor.netio.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WifiConnector {
	public WifiManager wifiManager;
	public List<ScanResult> scanResults;
	public boolean scanStarted;
	public EditText ssidEditText;
	/**
	 * Filled by the receiver or by loadScanResults and cleared only at the start of scanWifi. The
	 * picker's click positions index into this same list.
	 */
	public ArrayList <String> ssidList = new ArrayList<>();
	/**
	 * false means a pick only fills ssidEditText; true means it connects to the picked network.
	 */
	public boolean connectMode = false;
	public Context context;
	public Activity activity;

	public BroadcastReceiver scanReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// When scanStarted is false, this falls back to the cached results through
			// loadScanResults.
			if (scanStarted) {
				final String connectedWifi = wifiManager.getConnectionInfo().getSSID();
				scanResults = wifiManager.getScanResults();
				for (ScanResult scanResult : scanResults) {
					// the connected SSID is reported in quotes
					if (("\"" + scanResult.SSID + "\"").contentEquals(connectedWifi)) {
						// Inserting at index 0 puts the connected network first in the picker; the
						// others keep scan order.
						ssidList.add(0, scanResult.SSID);
					} else {
						ssidList.add(scanResult.SSID);
					}
				}
				showNetworkPicker(ssidList);
				// The receiver handles one delivery only, so each later scan needs scanWifi to
				// register it again.
				activity.unregisterReceiver(scanReceiver);
			} else {
				loadScanResults();
			}
		}
	};


	public WifiConnector(EditText ssidEditText, Context context, AppCompatActivity activity) {
		this.ssidEditText = ssidEditText;
		this.context = context;
		this.activity = activity;
	}


	public void scanWifi() {
		// Both location checks must equal PERMISSION_GRANTED. Otherwise an uncancelable dialog
		// appears, and its OK button runs PermissionRequestListener with requestPermission true.
		boolean allowed = androidx.core.content.ContextCompat.a(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED &&
				androidx.core.content.ContextCompat.a(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
		if (allowed) {
			Context appContext = activity.getApplicationContext();
			wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null) {
				if (!wifiManager.isWifiEnabled()) {
					wifiManager.setWifiEnabled(true);
				}
				// Clearing before registering keeps names from an earlier scan from appearing
				// twice.
				ssidList.clear();
				activity.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
				// startScan returns false when the system refuses the scan. In that case the
				// cached results are shown at once, and the receiver, still registered, is removed
				// by loadScanResults.
				scanStarted = wifiManager.startScan();
				Toast.makeText(activity, R.string.scanning_wifi, Toast.LENGTH_SHORT).show();
				if (!scanStarted) {
					loadScanResults();
				}
			}

		} else {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
			alertDialog.setMessage(context.getString(R.string.wifi_permission_message));
			alertDialog.setPositiveButton("ok", new PermissionRequestListener(this, true));
			alertDialog.setCancelable(false);
			alertDialog.show();

		}

	}

	/**
	 * Requires wifiManager from scanWifi and a still-registered scanReceiver. Appends every cached
	 * SSID in scan order, without moving the connected network to the front.
	 */
	public final void loadScanResults() {
		scanResults = wifiManager.getScanResults();
		for (ScanResult scanResult : scanResults) {
			ssidList.add(scanResult.SSID);
		}
		showNetworkPicker(ssidList);
		activity.unregisterReceiver(scanReceiver);
	}

	public final void showNetworkPicker(final ArrayList<String> ssidList) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);

		final WifiConfigurator configurator = new WifiConfigurator(context, activity, wifiManager);


		if (connectMode) {
			//Set modal for CONNECTION
			String title = activity.getString(R.string.pick_wifi_to_connect_dialog_title) + String.valueOf(configurator.getConnectedSsid(wifiManager));
			builder.a.f = title;
			// The iterator's own remove avoids ConcurrentModificationException while filtering.
			// Only names containing PowerCable, PowerDIN or Netio4 remain: HomeNet is dropped,
			// PowerDIN-1 stays.
			for (Iterator<String> iterator = ssidList.iterator(); iterator.hasNext(); ) {
				String ssid = iterator.next();
				if (!ssid.contains("PowerCable") && !ssid.contains("PowerDIN") && !ssid.contains("Netio4")) {
					iterator.remove();
				}
			}
		} else {
			//  to select SSID
			String title = activity.getString(R.string.dialog_pick_wifi_title);
			builder.a.f = title;
		}

		builder.b
				(
						ssidList.toArray(new CharSequence[ssidList.size()]), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, final int i) {
								if (connectMode) {
									String ssid = ssidList.get(i);
									int code;
									try {
										// The connected SSID comes back quoted, so the picked name
										// is quoted before comparing. A match skips connecting and
										// sets code 0.
										if (configurator.getConnectedSsid(configurator.wifiManager) != null && configurator.getConnectedSsid(configurator.wifiManager).equals("\"" + ssid + "\"")) {
											configurator.helper.showInfo(R.string.wifi_alredy_connected_with_ssid_placeholder);
											code = 0;
										} else {
											String networkSecurity = null;

											// The first scan result with the same SSID decides the
											// security type. WPA is checked before WEP, so
											// capabilities naming both count as WPA; anything else
											// counts as Open.
											for (ScanResult scanResult : configurator.wifiManager.getScanResults()) {
												if (!scanResult.SSID.equals(ssid)) {
													continue;
												}
												String capabilities = scanResult.capabilities;
												if (capabilities.contains("WPA")) {
													networkSecurity = "WPA";

												} else if (capabilities.contains("WEP")) {
													networkSecurity = "WEP";

												} else {
													networkSecurity = "Open";

												}
												break;
											}

											// code: 0 already connected, 1 connect issued, 2
											// security unknown, 3 exception or WEP; only 0 and 1
											// offer the browser.
											if (networkSecurity == null) {
												configurator.helper.showError(R.string.unable_to_find_wifi_security_type_with_ssid_placeholder);
												code = 2;
											} else {
												if (networkSecurity.equals("WPA")) {
													configurator.connectWpaNetwork(ssid, "YOUR_WIFI_PASSWORD", configurator.wifiManager);

												} else if (!networkSecurity.equals("WEP")) {
													// Open
													configurator.connectOpenNetwork(configurator.wifiManager, ssid);
												} else {
													// WEP has no connect call, so it fails as code 3
													throw new UnsupportedOperationException(networkSecurity);
												}
												// Code 1 is set as soon as the connect calls return
												// without throwing.
												configurator.helper.showSuccess(R.string.wifi_successfully_connected);
												code = 1;
											}
										}
									} catch (Exception e) {
										String debugString = "Error Connecting WIFI " + e;
										configurator.helper.showError(R.string.error_connecting_wifi);
										code = 3;
									}
									// Only codes 0 and 1 lead to a second dialog. Its OK handler
									// reads ssidList.get(i) again and chooses the first address
									// when the name contains netio in any letter case; for
									// example, Netio4-AB gets the first address and PowerCable-1
									// the second.
									if (code == 1 || code == 0) {
										androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
										String dialogText = context.getString(R.string.dialog_open_browser);
										AlertController.b params = builder.a;
										params.f = dialogText;
										params.c = android.R.drawable.ic_dialog_info;
										builder.d(R.string.action_ok, new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												String weburl;
												if (ssidList.get(i).toLowerCase().contains("netio")) {
													weburl = "http://192.168.2.78";
												} else {
													weburl = "http://10.0.42.1";
												}
												Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(weburl));
												activity.startActivity(browserIntent);
											}
										});
										builder.c(R.string.action_cancel, new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												dialog.dismiss();
											}
										});
										builder.e();
									}
								} else {
									// With a null ssidEditText the pick is simply dropped.
									if (ssidEditText != null) {
										ssidEditText.setText(ssidList.get(i));
									}
								}
								// The picker closes after every pick, whichever branch ran.
								dialog.dismiss();
							}
						}
				);

		builder.a().show();
	}
}
