/*
 * Shows NFC log entries, each as a timestamp line above a data line. The timestamp's background
 * colour is picked by the entry's action type. The adapter only binds rows; entries are read by
 * index from the list passed to the constructor.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.melnodor.netio.R;

import device.store.NFCLogItem;

import java.text.SimpleDateFormat;
import java.util.List;

public class NfcLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<NFCLogItem> entries;

    public NfcLogAdapter(Context context, List<NFCLogItem> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.nfc_log_item_layout, parent, false);

        NfcLogViewHolder viewHolder = new NfcLogViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NfcLogViewHolder viewHolder = (NfcLogViewHolder) holder;

        // Action types 0 to 5 each have their own colour. Any other value, negative ones included,
        // falls back to actionWifiConfig, the same colour as type 2.
        switch (entries.get(position).getActionType()) {
            case 0:
                viewHolder.dateText.setBackgroundResource(R.color.actionDiscover);
                break;
            case 1:
                viewHolder.dateText.setBackgroundResource(R.color.actionQuickWifiConfig);
                break;
            case 2:
                viewHolder.dateText.setBackgroundResource(R.color.actionWifiConfig);
                break;
            case 3:
                viewHolder.dateText.setBackgroundResource(R.color.actionNewProfileAdded);
                break;
            case 4:
                viewHolder.dateText.setBackgroundResource(R.color.actionProfileEdited);
                break;
            case 5:
                viewHolder.dateText.setBackgroundResource(R.color.actionProfileDeleted);
                break;
            default:
                viewHolder.dateText.setBackgroundResource(R.color.actionWifiConfig);
                break;
        }

        // The pattern gives day/month/four-digit year and 24-hour time with seconds, using the
        // default locale and time zone. A new SimpleDateFormat is built on each bind.
        viewHolder.dateText.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(entries.get(position).getTimestamp()));
        viewHolder.dataText.setText(entries.get(position).getData());
    }

    /**
     * Keeps the date and data text views found once when the row is inflated.
     */
    public class NfcLogViewHolder extends RecyclerView.ViewHolder {

        public TextView dataText;
        public TextView dateText;

        public NfcLogViewHolder(View itemView) {
            super(itemView);

            dateText = (TextView) itemView.findViewById(R.id.nfc_log_item_date_text_view);
            dataText = (TextView) itemView.findViewById(R.id.nfc_log_item_data_text_view);
        }
    }
}
