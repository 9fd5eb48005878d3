/*
 * Checks that the output-group adapter decides the restart control's visibility on every bind from
 * the parent device's type id. A row view bound to a different output must update its restart
 * layout rather than keep the state from its previous bind.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.model.DeviceOutput;
import app.model.LimitState;
import cz.melnodor.netio.R;
import device.store.Device;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OutputGroupAdapterTest {
    /**
     * Builds a switched-on, available output with an empty group name, a fresh LimitState and a
     * parent Device of the given type id, so the two rows differ only in that type.
     */
    private static DeviceOutput switchedOn(int type) {
        DeviceOutput output = new DeviceOutput();
        output.id = 1;
        output.state = true;
        output.available = true;
        output.groupName = "";
        output.limits = new LimitState();
        output.parentDevice = new Device();
        output.parentDevice.typeId = type;
        return output;
    }

    @Test
    public void rowReboundToAnOutputThatCannotRestartHidesRestart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // a JSON device (21) restarts its outputs, a KShell device (17) cannot
        OutputGroupAdapter adapter = new OutputGroupAdapter(activity, false, List.of(switchedOn(21), switchedOn(17)), null);
        // One view holder, created with view type 1 under a bare FrameLayout, is bound twice to
        // mimic RecyclerView reusing a row.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 1);
        View restart = row.itemView.findViewById(R.id.restart_output_layout);

        adapter.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, restart.getVisibility());
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.GONE, restart.getVisibility());
    }
}
