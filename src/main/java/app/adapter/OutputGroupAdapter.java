/*
 * Shows one flat list of DeviceOutput items in which each item's id picks its row. An id of 0
 * gives a group header with a menu or four all-on/off buttons, 1 gives an output row with
 * readings, a switch and a restart control, and other ids get the header layout. Binding an output
 * row first writes its position into the item's schedule in a Realm transaction, then sets the
 * views from the item's flags. Most taps call a listener method after casting the listener to
 * OutputAdapter, and read the item through the holder's e() at event time. Where a tap and a long
 * press share a method, the long press passes true.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cz.melnodor.netio.R;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.netio.ui.OutputSelectionListener;
import app.netio.ui.OutputAdapter;
import app.dialogs.GroupMenuDialog;
import app.model.DeviceOutput;
import app.model.Thresholds;
import app.nfc.NfcUtils;
import app.recycler.Reorderable;

import io.realm.RealmObject;
import io.realm.Realm;

import java.util.List;

public class OutputGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Reorderable {

    public Context context;
    public List<DeviceOutput> groups;
    public GroupActionListener listener;
    /**
     * True shows the four all-on/off buttons on headers and hides the menu button; false does the
     * reverse.
     */
    public boolean menuEnabled;


    /**
     * Opened and closed inside each output-row bind. Between binds it refers to an already closed
     * instance.
     */
    public Realm activeScope;

    public OutputGroupAdapter(Context context, boolean menuEnabled, List<DeviceOutput> groups, GroupActionListener listener) {
        this.context = context;
        this.groups = groups;
        this.listener = listener;
        this.menuEnabled = menuEnabled;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        LayoutInflater inflater = LayoutInflater.from(context);

        // view type 0 is a group header, 1 is an output
        if (viewType == 0) {
            ViewGroup groupView = (ViewGroup) inflater.inflate(R.layout.group_layout, parent, false);
            viewHolder = new GroupViewHolder(groupView);
        } else if (viewType == 1) {
            ViewGroup outputView = (ViewGroup) inflater.inflate(R.layout.netio_output_item_layout, parent, false);
            viewHolder = new OutputViewHolder(outputView);
        } else {
            // Ids other than 0 and 1 also get the header layout, so onBindViewHolder binds them as
            // headers.
            ViewGroup groupView = (ViewGroup) inflater.inflate(R.layout.group_layout, parent, false);
            viewHolder = new GroupViewHolder(groupView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The branch is chosen by holder class, not by id, so binding always matches the layout
        // onCreateViewHolder inflated.
        if (holder instanceof GroupViewHolder) {

            ((GroupViewHolder) holder).titleText.setText(groups.get(position).description);
            ((GroupViewHolder) holder).arrowIcon.setImageResource(groups.get(position).enabled ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
            ((GroupViewHolder) holder).menuLayout.setVisibility(menuEnabled ? View.GONE : View.VISIBLE);
            ((GroupViewHolder) holder).allButtonsLayout.setVisibility(menuEnabled ? View.VISIBLE : View.GONE);

            ((GroupViewHolder) holder).menuLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int[] locationOnScreen = new int[2];
                    v.getLocationOnScreen(locationOnScreen);

                    RecyclerView.ViewHolder tmp_holder = holder;
                    // The group is read through tmp_holder.e() when the menu is tapped. The dialog
                    // gets an OutputSelectionListener built from the adapter and group, and is
                    // shown with the FragmentManager from adapter.core.t(). This needs the
                    // listener to be an OutputAdapter.
                    DeviceOutput group = groups.get(tmp_holder.e());
                    OutputAdapter adapter = (OutputAdapter) listener;
                    FragmentManager fragmentManager = adapter.core.t();
                    OutputSelectionListener menuListener = new OutputSelectionListener(adapter, group);
                    new GroupMenuDialog(v, menuListener).C0(fragmentManager, "fragment_group_menu");
                }
            });

            ((GroupViewHolder) holder).openLayout.setOnClickListener(new View.OnClickListener() {
                // Header taps reach onOutputAction, the same method as an output row's click area,
                // with the holder and its e() index.
                @Override
                public void onClick(View v) {
                    RecyclerView.ViewHolder tmp_holder = holder;
                    ((OutputAdapter) listener).onOutputAction(tmp_holder, groups.get(tmp_holder.e()), holder.e());
                }
            });

            ((GroupViewHolder) holder).outputsOnLayout.setOnClickListener(new View.OnClickListener() {
                // The four header buttons differ only in the NfcUtils action they pass:
                // switchOnAction, switchOffAction, schedulerOnAction or schedulerOffAction. Taps
                // pass false and the long presses below pass true.
                @Override
                public void onClick(View v) {
                    ((OutputAdapter) listener).onScheduleToggled(groups.get(holder.e()), NfcUtils.switchOnAction, false);
                }
            });
            ((GroupViewHolder) holder).outputsOffLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OutputAdapter) listener).onScheduleToggled(groups.get(holder.e()), NfcUtils.switchOffAction, false);
                }
            });

            ((GroupViewHolder) holder).schedulersOnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OutputAdapter) listener).onScheduleToggled(groups.get(holder.e()), NfcUtils.schedulerOnAction, false);
                }
            });

            ((GroupViewHolder) holder).schedulersOffLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OutputAdapter) listener).onScheduleToggled(groups.get(holder.e()), NfcUtils.schedulerOffAction, false);
                }
            });

            ((GroupViewHolder) holder).outputsOnLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((OutputAdapter) listener).onScheduleToggled(groups.get(holder.e()), NfcUtils.switchOnAction, true);
                    // Returning true consumes the long press, so the button's click listener does
                    // not also run.
                    return true;
                }
            });
            ((GroupViewHolder) holder).outputsOffLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((OutputAdapter) listener).onScheduleToggled(groups.get(holder.e()), NfcUtils.switchOffAction, true);
                    return true;
                }
            });

            ((GroupViewHolder) holder).schedulersOnLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((OutputAdapter) listener).onScheduleToggled(groups.get(holder.e()), NfcUtils.schedulerOnAction, true);
                    return true;
                }
            });
            ((GroupViewHolder) holder).schedulersOffLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((OutputAdapter) listener).onScheduleToggled(groups.get(holder.e()), NfcUtils.schedulerOffAction, true);
                    return true;
                }
            });

        } else if (holder instanceof OutputViewHolder) {

            // The callback stores the bind position in the row's schedule, and only when a
            // schedule exists and RealmObject.isValid accepts it. The scope is closed right after, before any
            // view is filled.
            activeScope = Realm.getDefaultInstance();
            // executeTransaction runs synchronously and commits before close() below, so every
            // output-row bind performs a database write on the calling thread.
            activeScope.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if (groups.get(position).schedule != null
                            && RealmObject.isValid(groups.get(position).schedule)) {
                        groups.get(position).schedule.setPosition(position);
                        groups.get(position).schedule.update();
                    }
                }
            });
            activeScope.close();

            final OutputViewHolder outputHolder = (OutputViewHolder) holder;
            // The unit string goes into loadText. The scheduler icon is hidden first and can only
            // be shown again in the non-error branch, so a recycled row cannot keep an old icon.
            outputHolder.nameText.setText(groups.get(position).name);
            outputHolder.currentText.setText(groups.get(position).current);
            outputHolder.energyText.setText(groups.get(position).energy);
            outputHolder.loadText.setText(groups.get(position).unit);
            outputHolder.schedulerIcon.setVisibility(View.GONE);


            // A muted output shows the cloud icon.
            if (groups.get(position).muted) {
                outputHolder.cloudIcon.setVisibility(View.VISIBLE);
            } else {
                outputHolder.cloudIcon.setVisibility(View.GONE);
            }

            // While the output is not available, the switch is made INVISIBLE (still taking space)
            // and the progress bar is shown. The error branch below can override both.
            if (!groups.get(position).available) {
                outputHolder.outputSwitch.setVisibility(View.INVISIBLE);
                outputHolder.progressBar.setVisibility(View.VISIBLE);
            } else {
                outputHolder.outputSwitch.setVisibility(View.VISIBLE);
                outputHolder.progressBar.setVisibility(View.INVISIBLE);
            }

            outputHolder.errorText.setVisibility(View.GONE);

            // A non-empty groupName puts the row into an error look. The text is shown as the
            // error message, the row turns grey, and the cloud icon, progress bar, restart control
            // and switch are hidden.
            if (!groups.get(position).groupName.equals("")) {
                outputHolder.cloudIcon.setVisibility(View.GONE);
                outputHolder.progressBar.setVisibility(View.INVISIBLE);
                outputHolder.restartLayout.setVisibility(View.GONE);
                outputHolder.errorText.setVisibility(View.VISIBLE);
                outputHolder.errorText.setText(groups.get(position).groupName);

                outputHolder.errorIcon.setVisibility(View.VISIBLE);
                outputHolder.nameText.setTextColor(context.getResources().getColor(R.color.netio_text_disabled));
                outputHolder.outputLayout.setBackgroundColor(context.getResources().getColor(R.color.netio_not_available_gray));
                outputHolder.outputSwitch.setVisibility(View.GONE);
            } else {

                // The scheduler icon needs both limits.active set and limits.deviceLimit above 0.
                if (groups.get(position).limits.active && groups.get(position).limits.deviceLimit > 0) {
                    outputHolder.schedulerIcon.setVisibility(View.VISIBLE);
                }

                // This branch restores colours and hides the error views, because a recycled
                // holder may have been bound in the error look before.
                outputHolder.errorText.setVisibility(View.GONE);
                outputHolder.errorIcon.setVisibility(View.GONE);
                outputHolder.outputLayout.setBackgroundColor(Color.WHITE);
                outputHolder.nameText.setTextColor(Color.BLACK);
                outputHolder.currentText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                outputHolder.energyText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                outputHolder.loadText.setTextColor(context.getResources().getColor(R.color.colorPrimary));

                // An on output checks the switch and shows restart only when the type found from
                // parentDevice's type code is restartable. An off output always hides restart.
                if (groups.get(position).state) {
                    if (NfcUtils.findDeviceType(groups.get(position).parentDevice.getTypeCode()).restartable) {
                        outputHolder.restartLayout.setVisibility(View.VISIBLE);
                    } else {
                        outputHolder.restartLayout.setVisibility(View.GONE);
                    }
                    outputHolder.outputSwitch.setChecked(true);
                } else {
                    outputHolder.outputSwitch.setChecked(false);
                    outputHolder.restartLayout.setVisibility(View.GONE);
                }
            }

            // A long press starts a drag unless simple control mode is on. It always
            // returns true, so a long press never also counts as a click.
            outputHolder.clickArea.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    OutputAdapter adapter = (OutputAdapter) listener;
                    // start dragging the item with the fragment's touch helper
                    if (!adapter.core.appSettings.isSimpleControlMode()) {
                        // The m.f check failing logs the not-enabled message. A holder whose view
                        // is not a direct child of touchHelper.r logs the not-a-child message.
                        // Otherwise any old VelocityTracker is recycled, a fresh one is obtained,
                        // i and h are zeroed and s is called with the holder and 2.
                        ItemTouchHelper touchHelper = adapter.core.itemTouchHelper;
                        String message;
                        if (!touchHelper.m.f(touchHelper.r, outputHolder)) {
                            message = "Start drag has been called but dragging is not enabled";
                        } else {
                            if (outputHolder.itemView.getParent() == touchHelper.r) {
                                VelocityTracker tracker = touchHelper.t;
                                if (tracker != null) {
                                    tracker.recycle();
                                }
                                touchHelper.t = VelocityTracker.obtain();
                                touchHelper.i = 0.0F;
                                touchHelper.h = 0.0F;
                                touchHelper.s(outputHolder, 2);
                                return true;
                            }
                            message = "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.";
                        }
                        Log.e("ItemTouchHelper", message);
                    }
                    return true;
                }
            });

            // A tap anywhere on the row's click area goes to onOutputAction with the holder and
            // its e() index.
            outputHolder.clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecyclerView.ViewHolder tmp_holder = holder;
                    ((OutputAdapter) listener).onOutputAction(tmp_holder, groups.get(tmp_holder.e()), holder.e());
                }
            });

            // A long press on the switch reports the output with true; a plain tap reports it with
            // false.
            outputHolder.outputSwitch.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((OutputAdapter) listener).onOutputToggled(groups.get(holder.e()), true);
                    return true;
                }
            });

            outputHolder.outputSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A Switch toggles itself before its click listener runs. Setting it back to
                    // the item's stored state undoes that visual toggle, so the switch keeps
                    // showing the stored state when the listener is called.
                    outputHolder.outputSwitch.setChecked(groups.get(holder.e()).state);

                    ((OutputAdapter) listener).onOutputToggled(groups.get(holder.e()), false);
                }
            });

            // The restart control follows the same pattern: a long press passes true and a tap
            // passes false to onResetToggled.
            outputHolder.restartLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((OutputAdapter) listener).onResetToggled(groups.get(holder.e()), true);
                    return true;
                }
            });
            outputHolder.restartLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OutputAdapter) listener).onResetToggled(groups.get(holder.e()), false);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's id doubles as the view type. RecyclerView pools recycled holders per returned
        // value, so each distinct id keeps its own pool.
        return groups.get(position).id;
    }

    /**
     * The row actions; OutputAdapter implements them and every use casts the listener to it.
     */
    public interface GroupActionListener {
        void onOutputToggled(DeviceOutput output, boolean state);

        void onResetToggled(DeviceOutput output, boolean state);

        /**
         * Called from the four header buttons with one of NfcUtils' switch or scheduler on/off
         * actions.
         */
        void onScheduleToggled(DeviceOutput output, Thresholds schedule, boolean state);

        /**
         * Receives the holder and its e() index, from both a header's open area and an output
         * row's click area.
         */
        void onOutputAction(RecyclerView.ViewHolder holder, DeviceOutput output, int position);
    }

    /**
     * Header views looked up once when group_layout is inflated, so binding does no lookups.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public ImageView arrowIcon;
        public RelativeLayout menuLayout;
        public RelativeLayout openLayout;
        public RelativeLayout allButtonsLayout;
        public LinearLayout outputsOnLayout;
        public LinearLayout outputsOffLayout;
        public LinearLayout schedulersOnLayout;
        public LinearLayout schedulersOffLayout;

        public GroupViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.group_title_text_view);
            arrowIcon = (ImageView) itemView.findViewById(R.id.group_arror_indicator);
            menuLayout = (RelativeLayout) itemView.findViewById(R.id.group_menu_layout);
            openLayout = (RelativeLayout) itemView.findViewById(R.id.group_open_layout);
            allButtonsLayout = (RelativeLayout) itemView.findViewById(R.id.group_control_all_buttons_layout);
            outputsOnLayout = (LinearLayout) itemView.findViewById(R.id.group_control_outputs_on);
            outputsOffLayout = (LinearLayout) itemView.findViewById(R.id.group_control_outputs_off);
            schedulersOnLayout = (LinearLayout) itemView.findViewById(R.id.group_control_schedulers_on);
            schedulersOffLayout = (LinearLayout) itemView.findViewById(R.id.group_control_schedulers_off);
        }

    }

    /**
     * Output-row views looked up once when netio_output_item_layout is inflated, so binding does
     * no lookups.
     */
    public class OutputViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView currentText;
        public TextView energyText;
        public TextView loadText;
        public Switch outputSwitch;
        public RelativeLayout outputLayout;
        public RelativeLayout clickArea;
        public RelativeLayout restartLayout;
        public ImageView schedulerIcon;
        public ImageView cloudIcon;
        public ProgressBar progressBar;
        public TextView errorText;
        public ImageView errorIcon;

        public OutputViewHolder(View itemView) {
            super(itemView);

            LinearLayout textLayout = (LinearLayout) itemView.findViewById(R.id.output_item_texts_section);
            RelativeLayout panelLayout = (RelativeLayout) itemView.findViewWithTag(R.id.switch_layout);
            outputLayout = (RelativeLayout) itemView.findViewById(R.id.output_item_layout);
            restartLayout = (RelativeLayout) itemView.findViewById(R.id.restart_output_layout);
            clickArea = (RelativeLayout) itemView.findViewById(R.id.ouput_click_place);
            nameText = (TextView) itemView.findViewById(R.id.netio_output_name);
            outputSwitch = (Switch) itemView.findViewById(R.id.output_switcher);
            currentText = (TextView) itemView.findViewById(R.id.netio_output_current);
            energyText = (TextView) itemView.findViewById(R.id.netio_output_energy);
            loadText = (TextView) itemView.findViewById(R.id.netio_output_load);
            schedulerIcon = (ImageView) itemView.findViewById(R.id.scheduler_icon);
            cloudIcon = (ImageView) itemView.findViewById(R.id.output_cloud_icon);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_netio_out_put);
            errorText = (TextView) itemView.findViewById(R.id.error_message);
            errorIcon = (ImageView) itemView.findViewById(R.id.error_message_icon);
        }

    }
}
