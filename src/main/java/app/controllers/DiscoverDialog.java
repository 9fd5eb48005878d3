/*
 * Finds devices on the local network over UDP and lets the user pick one to add. DiscoverTask
 * broadcasts a three-byte request to port 62387 and collects replies on port 62386 until a 5
 * second wait passes with none. It splits each reply into tag-length-value records, turns them
 * into DeviceCredentials, drops repeated addresses and marks those already in the Realm store.
 * onPostExecute stores the list and shows the dialog, whose onCreate hands that list to the
 * adapter. The connect button then maps the selected device to a DeviceType and opens
 * AddNewDeviceActivity.
 */
package app.controllers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.melnodor.netio.AddNewDeviceActivity;
import cz.melnodor.netio.R;

import app.adapter.UdpDeviceAdapter;
import app.model.ByteInt;
import app.model.DeviceCredentials;
import app.model.DeviceType;
import app.nfc.NfcUtils;
import app.result.DiscoveryResult;

import device.store.Device;

import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.Realm;
import io.realm.internal.SubscriptionAwareOsResults;

import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DiscoverDialog extends Dialog implements View.OnClickListener {
	/**
	 * Each entry lists a reply tag, a label and a number. parseDevice compares a record's first
	 * byte with bI.b and picks a decoder by bI.i: 0 is text, 1 colon hex, 2 decimal, 3 dotted
	 * decimal. Only tags 2, 3, 9, 18 and 19 are then stored in DeviceCredentials, so tags 10 and
	 * 11 are decoded and dropped.
	 */
	public static List<ByteInt> discoverFields;
	// Target of the discovery request; tests and the start command point it at 127.0.0.1.
	public static byte[] discoverAddress = {-1, -1, -1, -1};

	static {
		DiscoverDialog.discoverFields = new ArrayList<>();
		DiscoverDialog.discoverFields.add(new ByteInt((byte) 2, "MAC/SN", 1));
		DiscoverDialog.discoverFields.add(new ByteInt((byte) 10, "MANUFACTURER", 0));
		DiscoverDialog.discoverFields.add(new ByteInt((byte) 3, "IP", 3));
		DiscoverDialog.discoverFields.add(new ByteInt((byte) 19, "DEVICE NAME", 0));
		DiscoverDialog.discoverFields.add(new ByteInt((byte) 9, "PRODUCT", 0));
		DiscoverDialog.discoverFields.add(new ByteInt((byte) 11, "PLATFORM NAME", 0));
		DiscoverDialog.discoverFields.add(new ByteInt((byte) 18, "PRETTY PLATFORM NAME", 0));
	}

	public Button connectButton;
	public Button cancelButton;
	public Dialog dialog;
	public List<DeviceCredentials> devices;
	/**
	 * Set by DeviceClickListener when a row is tapped; while it is null, connect shows a "no
	 * devices selected" message instead.
	 */
	public DeviceCredentials selectedDevice;
	/**
	 * onClick and onPostExecute cast this to DiscoverListenerImpl, so it must be of that type.
	 */
	public DiscoverListener listener;
	public RecyclerView recyclerView;
	public RecyclerView.LayoutManager layoutManager;
	/**
	 * Must be set before the task runs, because onPreExecute and onPostExecute use it with no null
	 * check. AddDeviceDialog sets it to the activity's progressBarHolder.
	 */
	public RelativeLayout progressHolder;
	public Activity activity;

	@Override
	public void onClick(final View view) {
		// Every branch reaches the dismiss at the end, so the dialog closes after connect whether
		// or not a device was chosen.
		switch (view.getId()) {
			case R.id.button_cancel_udp_discover_dialog:
				this.dismiss();
				break;
			case R.id.button_connect_udp_discover_dialog: {
				final DiscoverListenerImpl listenerImpl = (DiscoverListenerImpl) this.listener;
				final DeviceCredentials device = this.selectedDevice;
				DeviceType deviceType = null;
				if (device != null) {
					// ipAddressUDP takes deviceName and deviceNameUDP takes serialNumber, because
					// parseDevice puts the IP record (tag 3) in deviceName and the device-name
					// record (tag 19) in serialNumber.
					final Intent intent = new Intent(listenerImpl.controller.activity, AddNewDeviceActivity.class);
					intent.putExtra("addUDP", 1001);
					intent.putExtra("ipAddressUDP", device.deviceName);
					intent.putExtra("deviceNameUDP", device.serialNumber);
					final Context context = listenerImpl.controller.activity;
					// The first matching type wins. secret holds the product record (tag 9) and
					// username holds the pretty platform name (tag 18).
					for (final DeviceType type : NfcUtils.deviceTypes) {
						// Types with a platform name match on the generic product value plus the platform name
						if (type.platformNameRes != 0
								? device.secret.equals(context.getString(R.string.netio_4_value_in_discover))
								&& device.username.equals(context.getString(type.platformNameRes))
								: device.secret.equals(context.getString(type.productNameRes))) {
							deviceType = type;
							break;
						}
					}
					// An unmatched device still opens AddNewDeviceActivity, but with netioTypeUDP
					// 0, no macUDP extra and a long toast.
					if (deviceType != null) {
						intent.putExtra("netioTypeUDP", deviceType.type);
						intent.putExtra("macUDP", device.address);
					} else {
						intent.putExtra("netioTypeUDP", 0);
						Toast.makeText(listenerImpl.controller.activity, "DEVICE TYPE NOT FOUND IN LIST", Toast.LENGTH_LONG).show();
					}
					listenerImpl.controller.activity.startActivity(intent);
				} else {
					listenerImpl.controller.helper.showInfo(R.string.udp_discover_no_devices_selected);
				}
				break;
			}
			default:
				break;
		}
		this.dismiss();
	}

	public DiscoverDialog(final Activity activity, final DiscoverListener listener) {
		super(activity);
		this.listener = listener;
		this.activity = activity;
		this.dialog = this;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.custom_dialog_udp_discover);
		this.connectButton = this.findViewById(R.id.button_connect_udp_discover_dialog);
		this.cancelButton = this.findViewById(R.id.button_cancel_udp_discover_dialog);
		final TextView titleTextView = this.findViewById(R.id.title_udp_discover_dialog);
		this.recyclerView = this.findViewById(R.id.recycler_view_udp_discover_dialog);
		this.layoutManager = new LinearLayoutManager(this.activity);
		this.recyclerView.setLayoutManager(this.layoutManager);
		// The adapter keeps whatever list devices holds at this moment. onPostExecute assigns the
		// discovered list before the first show, which is what runs onCreate.
		final UdpDeviceAdapter adapter = new UdpDeviceAdapter(this.devices, new DiscoverSelectListener(this));
		this.recyclerView.setAdapter(adapter);
		this.connectButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);
	}

	public class DiscoverTask extends AsyncTask {
		public Realm realm;
		public AlphaAnimation fadeInAnimation;
		public AlphaAnimation fadeOutAnimation;

		/**
		 * The argument is not stored, so callers may pass null.
		 */
		public DiscoverTask(DiscoverSelectListener selectListener) {
		}

		/**
		 * Builds one DeviceCredentials from a reply's records, each laid out as [tag, length,
		 * value...].
		 */
		public final DeviceCredentials parseDevice(final List<byte[]> packetRawData, final RealmResults<Device> devices) {
			String data;
			final DeviceCredentials deviceCredentials = new DeviceCredentials();
			boolean valid = false;
			for (final byte[] chunk : packetRawData) {
				for (final ByteInt bI : DiscoverDialog.discoverFields) {
					// The value is the bytes from index 2 onward. A record shorter than 3 bytes is
					// decoded whole, tag and length included.
					if (chunk[0] == bI.b) {
						switch (bI.i) {
							case 0:
								data = NfcUtils.hexToText((byte[]) ((chunk.length < 3) ? chunk : Arrays.copyOfRange(chunk, 2, chunk.length)));
								break;
							case 1:
								data = NfcUtils.bytesToColonHex((byte[]) ((chunk.length < 3) ? chunk : Arrays.copyOfRange(chunk, 2, chunk.length)));
								break;
							case 2:
								data = NfcUtils.bytesToDecimal((byte[]) ((chunk.length < 3) ? chunk : Arrays.copyOfRange(chunk, 2, chunk.length)));
								break;
							case 3:
								data = NfcUtils.bytesToDottedDecimal((byte[]) ((chunk.length < 3) ? chunk : Arrays.copyOfRange(chunk, 2, chunk.length)));
								break;
							default:
								data = "";
								break;
						}
						switch (chunk[0]) {
							case 2:
								deviceCredentials.address = data;
								break;
							case 9:
								deviceCredentials.secret = data;
								break;
							case 3:
								deviceCredentials.deviceName = data;
								break;
							case 19:
								deviceCredentials.serialNumber = data;
								break;
							case 18:
								deviceCredentials.username = data;
								break;
						}
					}
				}
				NfcUtils.toHex(chunk);
				NfcUtils.hexToText(chunk);
			}
			// valid is set when any stored non-cloud device has a serial, or a colon-free MAC,
			// equal to the colon-free address, ignoring case. For example, "AA:BB:CC:DD:EE:FF"
			// matches a stored serial "aabbccddeeff". A reply with no tag 2 record leaves address
			// null, and the resulting exception makes the whole scan return code 1.
			for (final Device d : devices) {
				if (!d.isCloud() && (d.getSerialNumber().equalsIgnoreCase(deviceCredentials.address.replace(":", "")) || d.getMac().replace(":", "").equalsIgnoreCase(deviceCredentials.address.replace(":", "")))) {
					valid = true;
				}
			}
			if (valid) {
				deviceCredentials.valid = true;
			} else {
				deviceCredentials.valid = false;
			}
			return deviceCredentials;
		}

		@Override
		public Object doInBackground(final Object[] args) {
			List<DeviceCredentials> parsedDevices = new ArrayList<>();
			try {
				this.realm = Realm.getDefaultInstance();
				final List<byte[]> discoverDto = new ArrayList<>();
				realm.a();
				final DescriptorOrdering ordering = new DescriptorOrdering();
				final TableQuery query;
				if (!RealmModel.class.isAssignableFrom(Device.class)) {
					query = null;
				} else {
					final Table table = realm.l.f(Device.class).c_3;
					final long nativeWhere = table.nativeWhere(table.b);
					query = new TableQuery(table.e, table, nativeWhere);
				}
				realm.a();
				final io.realm.internal.sync.SubscriptionAction subscription = io.realm.internal.sync.SubscriptionAction.NO_SUBSCRIPTION;
				final OsResults results = subscription.a != null ? SubscriptionAwareOsResults.createFromQuery(realm.sharedRealm, query, ordering, subscription)
						: OsResults.createFromQuery(realm.sharedRealm, query, ordering);
				final RealmResults<Device> devices = new RealmResults<>(realm, results, Device.class);
				devices.load();
				final List<byte[]> packetList = receivePackets();
				for (final byte[] data : packetList) {
					discoverDto.clear();
					NfcUtils.toHex(data);
					System.getProperty("line.separator");
					// After the 3-byte header each record is a tag byte, a length byte and the value; -1 marks the end
					int i = 3;
					// Here is a trace, with the record starting at i = 3 as tag 2, length 6. Then
					// end = 3 + 2 + 6 = 11, so bytes 3..10 become one record and the next one
					// starts at 11. Masking with 0xFF keeps the length in 0..255. The loop stops
					// at a -1 tag, at a record whose declared length runs past the buffer, or when
					// fewer than two bytes remain.
					while (i + 1 < data.length && data[i] != -1) {
						final int end = i + 2 + (data[i + 1] & 0xFF);
						if (end > data.length) {
							break;
						}
						discoverDto.add(Arrays.copyOfRange(data, i, end));
						i = end;
					}
					final DeviceCredentials deviceCredentials = this.parseDevice(discoverDto, devices);
					boolean found = false;
					// Addresses are compared ignoring case, so the first reply from a device is
					// kept and later ones are dropped.
					for (final DeviceCredentials deviceCredentials2 : parsedDevices) {
						if (deviceCredentials.address.equalsIgnoreCase(deviceCredentials2.address)) {
							found = true;
						}
					}
					if (!found) {
						parsedDevices.add(deviceCredentials);
					}
				}
				realm.close();
			} catch (Exception e) {
				e.printStackTrace();
				if (realm != null) {
					realm.close();
				}
				return new DiscoveryResult(1, null);
			}
			return new DiscoveryResult(0, parsedDevices);
		}

		@Override
		public void onPostExecute(final Object nullResponse) {
			// Runs on the UI thread. It attaches a 200 ms fade-out to the overlay and hides it,
			// then picks a branch by result code. Code 0 with an empty list shows an error, code 0
			// with devices stores them and shows this dialog, and code 1 shows a connection error.
			DiscoveryResult discoveryResult = (DiscoveryResult) nullResponse;
			super.onPostExecute((Object) discoveryResult);
			this.fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
			this.fadeOutAnimation.setDuration(200L);
			DiscoverDialog.this.progressHolder.setAnimation(this.fadeOutAnimation);
			DiscoverDialog.this.progressHolder.setVisibility(View.GONE);
			String.valueOf(discoveryResult.code);
			switch (discoveryResult.code) {
				case 0:
					if (discoveryResult.devices.size() == 0) {
						((DiscoverListenerImpl) DiscoverDialog.this.listener).controller.helper.showError(R.string.udp_discover_no_devices_found_toast_message);
						break;
					}
					// devices has to be set before show, because the first show runs onCreate, and
					// onCreate builds the adapter from this list.
					DiscoverDialog.this.devices = discoveryResult.devices;
					DiscoverDialog.this.dialog.show();
					break;
				case 1:
					((DiscoverListenerImpl) DiscoverDialog.this.listener).controller.helper.showError(R.string.udp_discover_connection_failed);
					break;
			}
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// The overlay becomes visible before doInBackground starts and stays up until
			// onPostExecute.
			this.fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
			this.fadeInAnimation.setDuration(200L);
			DiscoverDialog.this.progressHolder.setAnimation(this.fadeInAnimation);
			DiscoverDialog.this.progressHolder.setVisibility(View.VISIBLE);
		}

		// Broadcasts a discovery request and collects the replies until the socket times out
		public final List<byte[]> receivePackets() throws IOException {
			List<byte[]> receivedPackets = new ArrayList<>();
			// By default all four bytes are 0xFF, the IPv4 limited broadcast address, which
			// setBroadcast below allows.
			final InetAddress local = InetAddress.getByAddress(discoverAddress);
			// The request is sent once to port 62387 from a temporary socket. The finally block
			// closes that socket even if send throws, and the exception then reaches
			// doInBackground's catch.
			final DatagramSocket d = new DatagramSocket();
			final byte[] buf = { 1, -20, 0 };
			final DatagramPacket q = new DatagramPacket(buf, buf.length, local, 62387);
			try {
				d.setBroadcast(true);
				d.send(q);
			} finally {
				d.close();
			}
			// Created unbound because setReuseAddress only takes effect if it is set before bind,
			// which binds to port 62386.
			final DatagramSocket s = new DatagramSocket(null);
			try {
				s.setReuseAddress(true);
				s.bind(new InetSocketAddress(62386));
				byte[] incoming = new byte[1024];
				final DatagramPacket p = new DatagramPacket(incoming, incoming.length);
				s.setBroadcast(true);
				// Each receive waits at most 5000 ms, and the first wait that times out ends the
				// loop. So collection lasts until 5 s pass without a reply.
				s.setSoTimeout(5000);
				while (true) {
					try {
						// Refilling with -1 before each receive makes the bytes past a shorter
						// reply read as -1, the end marker the record loop in doInBackground stops
						// on. Each stored copy is the full 1024-byte buffer.
						Arrays.fill(incoming, (byte) -1);
						p.setData(incoming);
						s.receive(p);
						s.setSoTimeout(5000);
						String.valueOf(p.getSocketAddress());
						NfcUtils.toHex(p.getData());
						NfcUtils.hexToText(p.getData());
						receivedPackets.add(Arrays.copyOf(p.getData(), p.getData().length));
					} catch (SocketTimeoutException e) {
						break;
					}
				}
			} finally {
				s.close();
			}
			return receivedPackets;
		}
	}
}
