/*
 * Shows a small popup with four menu items, placed relative to the group view that opened it. Each
 * item's view id is replaced by 0 to 3. One shared click listener looks up the Thresholds entry in
 * NfcUtils.toggleActions whose low field equals that id, then asks NetioCore to show the group
 * action dialog for the listener's output. The listener must be an OutputSelectionListener,
 * because the click handler casts it to reach the adapter's core and the output.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cz.melnodor.netio.NetioCore;
import cz.melnodor.netio.R;

import androidx.fragment.app.DialogFragment;

import app.netio.ui.OutputSelectionListener;
import app.messages.ToastHelper;
import app.model.Thresholds;
import app.nfc.NfcUtils;

import java.util.Iterator;

public class GroupMenuDialog extends DialogFragment {

    public interface GroupMenuListener {

    }

    /**
     * The view the popup is placed against. When it is null, T leaves the window's gravity and
     * offsets untouched.
     */
    public View anchorView;
    public GroupMenuListener listener;

    /**
     * Leaves anchorView and listener null, so the popup keeps its default position.
     */
    public GroupMenuDialog(){}
    public GroupMenuDialog(View expanableGroupView, GroupMenuListener listener){
        this.anchorView = expanableGroupView;
        this.listener = listener;

    }

    /**
     * Inflates the popup layout and, when an anchor exists, moves the window next to the anchor.
     */
    @Override
    public View T(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_popup_window_group_menu, container, false);
        if (anchorView != null) {
            // getLocationOnScreen fills index 0 with x and index 1 with y, in absolute screen
            // pixels.
            int[] viewPosition = new int[2];
            anchorView.getLocationOnScreen(viewPosition);
            int x = viewPosition[0];
            int y = viewPosition[1];
            Window window = k0_2.getWindow();
            // TOP|LEFT makes params.x and params.y offsets from the screen's top-left corner, so
            // they line up with the anchor's screen coordinates.
            window.setGravity(Gravity.TOP | Gravity.LEFT);
            WindowManager.LayoutParams params = window.getAttributes();
            // Example: an anchor at (300, 800) places the popup at (250, 780), 50 px left of the
            // anchor and 20 px above it.
            params.x = x - 50;
            params.y = y - 20;
            window.setAttributes(params);
        }
        return view;
    }

    /**
     * Renumbers the four items and attaches one shared click listener to all of them.
     */
    @Override
    public void h0(View view, Bundle savedInstanceState) {
        TextView allOutputsOn = (TextView) view.findViewById(R.id.popup_group_all_ouputs_on);
        // The ids 0 to 3 must match the low values of the toggle actions. Once they are replaced,
        // findViewById with the layout ids no longer finds these views.
        allOutputsOn.setId(0);
        TextView allOutputsOff = (TextView) view.findViewById(R.id.popup_group_all_ouputs_off);
        allOutputsOff.setId(1);
        TextView allSchedulersOn = (TextView) view.findViewById(R.id.popup_group_all_schedulers_on);
        allSchedulersOn.setId(2);
        TextView allSchedulersOff = (TextView) view.findViewById(R.id.popup_group_all_schedulers_off);
        allSchedulersOff.setId(3);


        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupMenuListener menuListener = GroupMenuDialog.this.listener;
                int id = v.getId();
                // find the group action matching the pressed item's id
                Iterator<Thresholds> iterator = NfcUtils.toggleActions.iterator();
                Thresholds action;
                do {
                    if (!iterator.hasNext()) {
                        action = null;
                        break;
                    }
                    action = iterator.next();
                } while (action.low != id);
                // Any other GroupMenuListener implementation throws ClassCastException here.
                OutputSelectionListener selection = (OutputSelectionListener) menuListener;
                if (action != null) {
                    NetioCore.showGroupActionDialog(selection.adapter.core, selection.output, action);
                } else {
                    NetioCore core = selection.adapter.core;
                    // With no matching action, an error toast appears on the core instead of a
                    // dialog.
                    new ToastHelper(core, core, false).showError(R.string.bad_group_item_is_null);
                }
                // Runs after both outcomes, so the popup closes whether a dialog or an error toast
                // was shown.
                if (g0) GroupMenuDialog.this.z0(false, false);
            }
        };


        allOutputsOn.setOnClickListener(listener);
        allOutputsOff.setOnClickListener(listener);
        allSchedulersOn.setOnClickListener(listener);
        allSchedulersOff.setOnClickListener(listener);

    }

}
