/*
 * Lists stored Device records with a name, an identifier line and a type name from
 * NfcUtils.findDeviceType, and opens an edit screen when a row is tapped. No listener method is
 * ever called. The listener's only use is a cast to DevicesRef to reach the activity that starts
 * the edit screen, so it must be a DevicesRef.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.melnodor.netio.AddNewDeviceActivity;
import cz.melnodor.netio.AddNewDeviceFromCloudActivity;
import cz.melnodor.netio.R;

import app.netio.ui.DevicesRef;
import device.store.Device;
import app.nfc.NfcUtils;

import java.util.List;

public class LocalDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<Device> devices;
    public LocalDeviceListener listener;

    public LocalDeviceAdapter(Context context, List<Device> devices, LocalDeviceListener listener) {
        this.context = context;
        this.devices = devices;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.local_devices_item_layout, parent, false);

        LocalDeviceViewHolder viewHolder = new LocalDeviceViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        LocalDeviceViewHolder viewHolder = (LocalDeviceViewHolder) holder;
        viewHolder.nameText.setText(devices.get(position).getName());
        // The identifier shown is the MAC address, or the serial number when the MAC address is
        // empty. It fills the local_device_list_placeholder_sn format string.
        viewHolder.serialText.setText(context.getResources().getString(R.string.local_device_list_placeholder_sn, (devices.get(position).getMacAddress().contentEquals("") ? devices.get(position).getSerialNumber() : devices.get(position).getMacAddress())));
        viewHolder.typeText.setText(NfcUtils.findDeviceType(devices.get(position).getTypeCode()).displayName);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecyclerView.ViewHolder clicked = holder;
                // Both the device and clickedPosition come from holder.e() at tap time, not from
                // the position passed to this bind.
                Device device = devices.get(clicked.e());
                int clickedPosition = holder.e();
                // A listener that is not a DevicesRef throws ClassCastException here on the first
                // tap.
                DevicesRef devicesRef = (DevicesRef) listener;
                Intent intent;
                // Cloud devices open AddNewDeviceFromCloudActivity. Other devices open
                // AddNewDeviceActivity and also get position_edit_netio. Both intents carry edit =
                // 999 and the device id as netioID.
                if (device.isCloudDevice()) {
                    intent = new Intent(devicesRef.activity, AddNewDeviceFromCloudActivity.class);
                    intent.putExtra("edit", 999);
                    intent.putExtra("netioID", device.getDeviceId());
                } else {
                    intent = new Intent(devicesRef.activity, AddNewDeviceActivity.class);
                    intent.putExtra("edit", 999);
                    intent.putExtra("netioID", device.getDeviceId());
                    intent.putExtra("position_edit_netio", clickedPosition);
                }
                devicesRef.activity.startActivity(intent);
            }
        });
    }

    /**
     * Declares no methods; it only types the listener field.
     */
    public interface LocalDeviceListener {

    }

    public class LocalDeviceViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView serialText;
        public TextView typeText;

        public LocalDeviceViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.local_device_name);
            serialText = (TextView) itemView.findViewById(R.id.local_device_sn);
            typeText = (TextView) itemView.findViewById(R.id.local_device_type);
        }
    }
}
