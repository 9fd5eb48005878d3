/*
 * Shows the devices found by UDP discovery in a RecyclerView and tracks which row the user chose.
 * onBindViewHolder resets each row to the unselected look and attaches a DeviceClickListener. That
 * listener restyles the tapped row and stores the choice in selectedPosition and in the owning
 * DiscoverDialog. Rows for devices already in the local store (valid) show an extra icon.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cz.melnodor.netio.R;

import app.model.DeviceCredentials;

import java.util.List;

public class UdpDeviceAdapter extends RecyclerView.Adapter {
	/**
	 * A marker type with no methods; DeviceClickListener casts the instance to
	 * DiscoverSelectListener to reach the dialog.
	 */
	public interface DeviceSelectListener {
	}

	public List<DeviceCredentials> devices;
	public DeviceSelectListener listener;
	/**
	 * Index of the last tapped row, or -1 while nothing has been chosen.
	 */
	public int selectedPosition;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_dialog_udp_discover_device_item, parent, false);
		// No click listener is passed here; a DeviceClickListener tied to this adapter and holder
		// is attached on every bind instead.
		final UdpViewHolder viewHolder = new UdpViewHolder(view, null);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final UdpViewHolder viewHolder = (UdpViewHolder) holder;
		// Field names and views differ. deviceName holds the IP record from parseDevice and goes
		// to ipView, serialNumber holds the device-name record and goes to productView, and
		// address holds the MAC and goes to macView.
		viewHolder.ipView.setText(this.devices.get(position).deviceName);
		viewHolder.productView.setText(this.devices.get(position).serialNumber);
		viewHolder.macView.setText(this.devices.get(position).address);
		// A recycled row may still carry DeviceClickListener's selected styling, so each bind
		// restores black text, the default background and the visible MAC and product texts.
		viewHolder.productView.setTextColor(Color.BLACK);
		viewHolder.ipView.setTextColor(Color.BLACK);
		viewHolder.macView.setTextColor(Color.BLACK);
		viewHolder.a_4.setBackgroundResource(R.drawable.button_bg_stroke_udp_discover_dialog);
		viewHolder.macView.setVisibility(View.VISIBLE);
		viewHolder.productView.setVisibility(View.VISIBLE);
		viewHolder.alreadyAddedIcon.setColorFilter(ContextCompat.getColor(viewHolder.alreadyAddedIcon.getContext(), R.color.colorPrimary));
		viewHolder.alreadyAddedText.setVisibility(View.INVISIBLE);
		// valid is set in DiscoverTask.parseDevice when the reply's address matches a stored
		// non-cloud device.
		if (this.devices.get(position).valid) {
			viewHolder.alreadyAddedIcon.setVisibility(View.VISIBLE);
		} else {
			viewHolder.alreadyAddedIcon.setVisibility(View.INVISIBLE);
		}
		viewHolder.a_4.setOnClickListener(new DeviceClickListener(this, viewHolder));
	}

	@Override
	public int getItemCount() {
		return this.devices.size();
	}

	public UdpDeviceAdapter(final List<DeviceCredentials> devices, final DeviceSelectListener listener) {
		this.selectedPosition = -1;
		this.devices = devices;
		this.listener = listener;
	}

	public class UdpViewHolder extends RecyclerView.ViewHolder {
		public TextView macView;
		public TextView productView;
		public TextView ipView;
		public ImageView alreadyAddedIcon;
		public TextView alreadyAddedText;

		public UdpViewHolder(View view, final DeviceClickListener listener) {
			super(view);
			this.macView = (TextView) view.findViewById(R.id.mac_address_udp_discover_item);
			this.productView = (TextView) view.findViewById(R.id.product_name_udp_discover_item);
			this.ipView = (TextView) view.findViewById(R.id.ip_address_udp_discover_item);
			this.alreadyAddedIcon = (ImageView) view.findViewById(R.id.image_view_device_already_added);
			this.alreadyAddedText = (TextView) view.findViewById(R.id.text_view_device_already_added);
		}
	}
}
