/*
 * Handles a tap on one row of the discovered-device list. It restyles that row as selected and
 * stores the row's DeviceCredentials as the dialog's selectedDevice, reaching the dialog through
 * the adapter's DiscoverSelectListener. It then records the row in selectedPosition, so the
 * adapter can be given the earlier row on the next tap.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;

import app.controllers.DiscoverSelectListener;
import app.model.DeviceCredentials;

import cz.melnodor.netio.R;

public class DeviceClickListener implements View.OnClickListener {
	public final UdpDeviceAdapter adapter;
	public final UdpDeviceAdapter.UdpViewHolder holder;

	@Override
	public void onClick(View v) {
		// For an entry already marked valid, the address, product and MAC texts are hidden, the
		// already-added text takes their place, and the icon is tinted white.
		if (this.adapter.devices.get(holder.e()).valid) {
			holder.ipView.setVisibility(View.INVISIBLE);
			holder.productView.setVisibility(View.INVISIBLE);
			holder.macView.setVisibility(View.INVISIBLE);
			holder.alreadyAddedText.setVisibility(View.VISIBLE);
			holder.alreadyAddedIcon.setColorFilter(Color.WHITE);
		}
		DeviceCredentials device = this.adapter.devices.get(holder.e());
		((DiscoverSelectListener) this.adapter.listener).discoverDialog.selectedDevice = device;
		holder.a_4.setBackgroundResource(R.drawable.button_bg_stroke_dark);
		holder.ipView.setTextColor(Color.WHITE);
		holder.productView.setTextColor(Color.WHITE);
		holder.macView.setTextColor(Color.WHITE);
		// This is skipped on the first tap (selectedPosition is still -1), when the list has a
		// single entry, or when the same row is tapped again. So adapter.d is called only with a
		// different, earlier row.
		if (this.adapter.selectedPosition != -1 && this.adapter.getItemCount() > 1 && this.adapter.selectedPosition != holder.e()) {
			this.adapter.d(this.adapter.selectedPosition);
		}
		this.adapter.selectedPosition = holder.e();
	}

	public DeviceClickListener(final UdpDeviceAdapter adapter, final UdpDeviceAdapter.UdpViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
}
