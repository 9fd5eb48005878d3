/*
 * Asks the user to confirm a group action and lists the outputs it would change before running it.
 * The texts come from the Thresholds fields. The affected outputs are computed once, when the view
 * is built, by passing device.description as the group name to action.limitState's filterDevices
 * over devices. Confirming schedules one ScheduleOutputTask per affected output on a Handler,
 * staggered in time, then sets the core's eventCountdown and calls z0; cancelling only calls z0.
 */
package app.dialogs;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cz.melnodor.netio.R;

import androidx.fragment.app.DialogFragment;

import app.netio.ui.NetioCoreRef;
import app.netio.ui.ScheduleOutputTask;
import app.model.DeviceOutput;
import app.model.Thresholds;

import java.util.List;

public class GroupMenuActionConfirmDialog extends DialogFragment {

	public List<DeviceOutput> devices;
	public DeviceOutput device;
	public Listener listener;
	public Thresholds action;

	/**
	 * The no-argument form leaves every field null, so they must be filled before the view is
	 * built, since it reads action, device and devices.
	 */
	public GroupMenuActionConfirmDialog() {
	}

	@Override
	public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_group_menu_action_confirm_layout, container);
	}


	@Override
	public void h0(View view, Bundle savedInstanceState) {
		Button btMakeAction = (Button) view.findViewById(R.id.dialog_group_menu_action_confirm_button_make_action);
		Button btCancel = (Button) view.findViewById(R.id.dialog_group_menu_action_confirm_cancel);

		TextView tvTopDescription = (TextView) view.findViewById(R.id.dialog_group_menu_action_confirm_description_top_text);
		TextView tvGroupNameGroupDescription = (TextView) view.findViewById(R.id.dialog_group_menu_action_confirm_description_group_name);
		TextView tvActionDescription = (TextView) view.findViewById(R.id.dialog_group_menu_action_confirm_description_action_text);

		tvTopDescription.setText(D(action.high));
		tvGroupNameGroupDescription.setText(device.description);
		tvActionDescription.setText(action.lowLimit);
		btMakeAction.setText(action.highLimit);

		LinearLayout affectedOutputsList = (LinearLayout) view.findViewById(R.id.dialog_group_menu_action_confirm_affected_outputs);

		// Computed once and kept final, so the confirm handler runs exactly the list the user was
		// shown.
		final List<DeviceOutput> affected = action.limitState.filterDevices(device.description, devices);

		for (DeviceOutput o : affected) {
			TextView textView = new TextView(view.getContext());
			textView.setBackgroundColor(Color.WHITE);
			textView.setTextColor(Color.BLACK);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.topMargin = 5;
			textView.setLayoutParams(layoutParams);
			textView.setPadding(0, 5, 0, 5);
			textView.setGravity(Gravity.CENTER_HORIZONTAL);
			// This resource background replaces the white color set just above.
			textView.setBackgroundResource(R.color.netio_main_layout_background);
			// Each row shows the output name on the first line and its parent device's display
			// name on the second.
			textView.setText(String.format("%s\n%s", o.name, o.parentDevice.getDisplayName()));
			affectedOutputsList.addView(textView);
		}

		btMakeAction.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is cast to NetioCoreRef, so it must be one; its core is where
				// eventCountdown is set below.
				NetioCoreRef actionHandler = (NetioCoreRef) GroupMenuActionConfirmDialog.this.listener;
				Thresholds currentAction = GroupMenuActionConfirmDialog.this.action;
				// each affected output is scheduled 200 ms after the previous one
				int i = 0;
				for (DeviceOutput output : affected) {
					// The delay is i * 200 ms, so three outputs run at 0, 200 and 400 ms.
					new Handler().postDelayed(new ScheduleOutputTask(actionHandler, output, currentAction), i * 200);
					i++;
				}
				actionHandler.core.eventCountdown = 500;
				if (GroupMenuActionConfirmDialog.this.g0) {
					GroupMenuActionConfirmDialog.this.z0(false, false);
				}
			}
		});

		btCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (GroupMenuActionConfirmDialog.this.g0) {
					GroupMenuActionConfirmDialog.this.z0(false, false);
				}
			}
		});
	}

	/**
	 * Builds a ready dialog: devices is the full list to filter, device supplies the group name,
	 * and action supplies the texts and the filter.
	 */
	public GroupMenuActionConfirmDialog(List<DeviceOutput> devices, DeviceOutput device, Thresholds action, Listener listener) {
		this.action = action;
		this.listener = listener;
		this.device = device;
		this.devices = devices;
	}

	public interface Listener {
	}
}
