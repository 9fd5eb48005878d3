/*
 * Binds a list of NFCitem records to a RecyclerView, with each row inflated from nfc_item_layout
 * and showing the item's name and SSID. The list passed in is held by reference, so the row count
 * follows that list. Changes to it appear only once the adapter is told to refresh, as with any
 * RecyclerView adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.melnodor.netio.R;

import device.store.NFCitem;

import java.util.List;

public class NfcDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public List<NFCitem> items;
	public Context context;

	public NfcDeviceAdapter(Context context, List<NFCitem> sortList) {
		this.context = context;
		this.items = sortList;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating with attachToRoot false lets the RecyclerView add the row itself while still
		// applying the parent's layout params.
		ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.nfc_item_layout, parent, false);
		NfcViewHolder viewHolder = new NfcViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever creates NfcViewHolder instances.
		NfcViewHolder viewHolder = (NfcViewHolder) holder;
		viewHolder.nameText.setText(items.get(position).getName());
		viewHolder.ssidText.setText(items.get(position).getSsid());
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	public class NfcViewHolder extends RecyclerView.ViewHolder {
		public TextView nameText;
		public TextView ssidText;

		public NfcViewHolder(View itemView) {
			super(itemView);
			// Both TextViews are looked up once per holder, so binding a recycled row does no view
			// search.
			nameText = (TextView) itemView.findViewById(R.id.nfc_item_name);
			ssidText = (TextView) itemView.findViewById(R.id.nfc_ssid_name);
		}
	}

}
