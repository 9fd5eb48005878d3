/*
 * Lists discovered devices as rows showing each DeviceConfig's device name and MAC address, with
 * an icon on rows whose config is enabled, and reports a tapped row to a
 * DiscoverSelectionListener. A tap calls the listener, gives the row a dark background and white
 * text, passes any different earlier selection to d, and stores the tapped index in
 * selectedPosition. Binding puts every styled view back to its unselected look, so a row drawn
 * again after a tap loses the selected styling.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.melnodor.netio.R;

import app.model.DeviceConfig;

import java.util.List;

public class DiscoverDeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<DeviceConfig> devices;
    public DiscoverSelectionListener listener;

    /**
     * Index read from viewHolder.e() at the last tap, or -1 before any tap.
     */
    public int selectedPosition;

    public DiscoverDeviceAdapter(List<DeviceConfig> devices, DiscoverSelectionListener listener) {
        this.devices = devices;
        this.listener = listener;
        selectedPosition = -1;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.custom_dialog_udp_discover_device_item, parent, false);

        DiscoverDeviceViewHolder viewHolder = new DiscoverDeviceViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every view property the click handler changes is reset here: background, text colours,
        // name and MAC visibility, icon tint and the hidden already-added text. A recycled holder
        // may still carry another row's selected look.
        final DiscoverDeviceViewHolder viewHolder = (DiscoverDeviceViewHolder) holder;
        viewHolder.itemView.setBackgroundResource(R.drawable.button_bg_stroke_udp_discover_dialog);
        viewHolder.nameText.setText(devices.get(position).device.getName());
        viewHolder.macText.setText(devices.get(position).device.getMacAddress());
        viewHolder.nameText.setTextColor(Color.BLACK);
        viewHolder.macText.setTextColor(Color.BLACK);
        viewHolder.itemView.setBackgroundResource(R.drawable.button_bg_stroke_udp_discover_dialog);
        viewHolder.macText.setVisibility(View.VISIBLE);
        viewHolder.nameText.setVisibility(View.VISIBLE);
        viewHolder.alreadyAddedIcon.setColorFilter(viewHolder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
        viewHolder.alreadyAddedText.setVisibility(View.INVISIBLE);
        if (devices.get(position).enabled) {
            viewHolder.alreadyAddedIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.alreadyAddedIcon.setVisibility(View.INVISIBLE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For an enabled config the tap also hides name and MAC, shows the already-added
                // text and tints the icon white. Other configs get only the selection styling
                // below, and the listener is called in both cases.
                if (devices.get(viewHolder.e()).enabled) {
                    viewHolder.nameText.setVisibility(View.INVISIBLE);
                    viewHolder.macText.setVisibility(View.INVISIBLE);
                    viewHolder.alreadyAddedText.setVisibility(View.VISIBLE);
                    viewHolder.alreadyAddedIcon.setColorFilter(0xFFFFFFFF);
                }

                listener.onDeviceSelected(devices.get(viewHolder.e()));
                viewHolder.itemView.setBackgroundResource(R.drawable.button_bg_stroke_dark);
                viewHolder.nameText.setTextColor(Color.WHITE);
                viewHolder.macText.setTextColor(Color.WHITE);

                // The old index goes to d only when a selection exists, the list has more than one
                // row and the index differs, so tapping the selected row again does not call d.
                if (selectedPosition != -1 && getItemCount() > 1 && selectedPosition != viewHolder.e()) {
                    d(selectedPosition);
                }
                selectedPosition = viewHolder.e();
            }
        });
    }

    public interface DiscoverSelectionListener {
        // receives the device the user picked in the list
        void onDeviceSelected(DeviceConfig dt);
    }

    /**
     * Holds the four child views looked up once when a row is inflated, so binding does no
     * lookups.
     */
    public class DiscoverDeviceViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView macText;
        public ImageView alreadyAddedIcon;
        public TextView alreadyAddedText;

        public DiscoverDeviceViewHolder(View itemView) {
            super(itemView);

            macText = (TextView) itemView.findViewById(R.id.mac_address_udp_discover_item);
            nameText = (TextView) itemView.findViewById(R.id.product_name_udp_discover_item);
            alreadyAddedIcon = (ImageView) itemView.findViewById(R.id.image_view_device_already_added);
            alreadyAddedText = (TextView) itemView.findViewById(R.id.text_view_device_already_added);
        }
    }
}
