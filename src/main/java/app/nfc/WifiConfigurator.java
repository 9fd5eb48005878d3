/*
 * Builds Android WifiConfiguration entries for open and WPA networks, adds them through
 * WifiManager and moves the device onto them. It also reports the SSID of the current Wi-Fi
 * connection. The connect methods use the WifiManager passed to them rather than the field, while
 * getConnectedSsid uses the stored context for its connectivity check.
 */
package app.nfc;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import app.messages.ToastHelper;

public class WifiConfigurator {
	public Context context;
	public WifiManager wifiManager;
	public ToastHelper helper;

	public WifiConfigurator(Context context, Activity activity, WifiManager wifiManager) {
		this.context = context;
		this.wifiManager = wifiManager;
		helper = new ToastHelper(context, activity, false);
	}

	public final void connectOpenNetwork(final WifiManager wifiManager, final String SSID) {
		WifiConfiguration config = new WifiConfiguration();
		// WifiConfiguration expects an ASCII SSID wrapped in double quotes, so MyNet is stored as
		// "MyNet".
		config.SSID = "\""+ SSID +"\"";
		config.hiddenSSID = true;
		config.priority = 12245933;
		config.status = WifiConfiguration.Status.ENABLED;
		config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);

		// addNetwork returns the new network id, or -1 if the add fails. Disconnecting and then
		// calling enableNetwork with true disables the other saved networks, and reconnect then
		// joins this one.
		int netId = wifiManager.addNetwork(config);

		wifiManager.disconnect();
		wifiManager.enableNetwork(netId, true);
		wifiManager.reconnect();

	}

	public final void connectWpaNetwork(String SSID, String password, WifiManager wifiManager)
	{
		WifiConfiguration conf = new WifiConfiguration();
		conf.SSID = "\"" + SSID + "\"";
		// The passphrase is quoted as well, which marks it as an ASCII passphrase rather than a
		// hex key.
		conf.preSharedKey = "\"" + password + "\"";
		conf.status = WifiConfiguration.Status.ENABLED;
		conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
		conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
		conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
		conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
		conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);

		int netId = wifiManager.addNetwork(conf);
		wifiManager.disconnect();
		wifiManager.enableNetwork(netId, true);
		wifiManager.reconnect();

	}


	/**
	 * Returns the SSID as WifiInfo gives it, usually in quotes. Returns null when the connectivity
	 * service is missing, Wi-Fi is not connected or the SSID is empty.
	 */
	public String getConnectedSsid(final WifiManager wifiManager) {
		ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService (Context.CONNECTIVITY_SERVICE);
		if(conMgr !=null && conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()){
			final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
			if (connectionInfo != null && !TextUtils.isEmpty(connectionInfo.getSSID())) {
				return connectionInfo.getSSID();
			}
		}
		return null;
	}
}
