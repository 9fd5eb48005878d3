/*
 * Main NFC screen: opens a Realm, binds six buttons to listeners that each receive this activity,
 * and shows a profile list in a RecyclerView with a swipe helper attached. A custom item
 * decoration paints an edit panel behind the swiped row. It then stores that panel's rectangle as
 * swipeBounds on the shared SwipeCallback, which is how the tappable edit area is handed over.
 * showProfileChooser queries every NFCitem from the activity's Realm and lists their names in a
 * dialog handled by NfcItemClickListener. The Realm opened in onCreate is closed in onDestroy, so
 * listeners and the chooser can use it only in between.
 */
package cz.melnodor.netio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.netio.ui.CoreCommandTwoClickListener;
import app.netio.ui.LogViewClickListener;
import app.netio.ui.NfcDiscoverClickListener;
import app.netio.ui.NfcItemAddClickListener;
import app.netio.ui.NfcItemClickListener;
import app.netio.ui.CoreCommandOneClickListener;
import app.netio.ui.QuickWifiConfigClickListener;
import app.adapter.NfcDeviceAdapter;
import device.store.NFCitem;
import app.dialogs.NfcConnectDialog;
import app.nfc.NfcUtils;
import app.swipe.SwipeActions;
import app.swipe.SwipeCallback;
import app.swipe.SwipeState;

import io.realm.internal.SubscriptionAwareOsResults;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.Realm;

import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

public class NFCnetioCore extends AppCompatActivity {

    /**
     * Swipe actions of the profile list: a tap on a row's edit area opens AddNewNFCItem.
     */
    public class NfcMenuCallback extends SwipeActions {
        /**
         * Gives code that holds only the swipe callback a way back to the enclosing activity
         * instance.
         */
        public final NFCnetioCore activity = NFCnetioCore.this;
    }

    /**
     * Null when the device has no NFC hardware; onResume checks for null before touching it.
     */
    public NfcAdapter nfcAdapter;
    public LinearLayout discoverButton;
    public LinearLayout quickWifiConfigButton;
    public LinearLayout profileConfigButton;
    public LinearLayout addProfileButton;
    public LinearLayout editProfileButton;
    public LinearLayout logButton;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager recyclerLayoutManager;
    public NfcDeviceAdapter profileAdapter;
    /**
     * Opened in onCreate and closed in onDestroy; showProfileChooser queries through this same
     * instance.
     */
    public Realm realm;
    /**
     * Shared by the ItemTouchHelper and the item decoration: the decoration reads
     * currentViewHolder, swipeState and context from it and writes swipeBounds back.
     */
    public SwipeCallback swipeHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NfcUtils.prepareActivity(this);

        // Set layout from xml resource
        setContentView(R.layout.activity_nfcnetio_core);

        // Create instance of Realm
        realm = Realm.getDefaultInstance();

        // Enable Up Navigation
        if (y() != null) {
            y().m(true);
        }

        // get elements from content layout
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.netio_nfc_content_layout);

        // Set when and if possible
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Only an alert is shown here; onCreate carries on, so the buttons and list are still set
        // up on devices without NFC.
        if (nfcAdapter == null) {
            // This device is not NFC permitted
            NfcUtils.showAlert(R.string.no_NFC_on_device_dialog_title, R.string.no_NFC_on_device_dialog_message, null, this);
        }

        // These casts expect the layout to declare each id as a LinearLayout; a different view
        // type would throw ClassCastException here.
        discoverButton = (LinearLayout) findViewById(R.id.button_nfc_core_discover);
        quickWifiConfigButton = (LinearLayout) findViewById(R.id.button_nfc_core_quick_wifi_config);
        profileConfigButton = (LinearLayout) findViewById(R.id.button_nfc_core_profile_config);
        addProfileButton = (LinearLayout) findViewById(R.id.button_nfc_core_add_profile);
        editProfileButton = (LinearLayout) findViewById(R.id.button_nfc_core_edit_profile);
        logButton = (LinearLayout) findViewById(R.id.button_nfc_core_log);


        // Each listener gets this activity, so it can reach realm, the adapter and static helpers
        // such as showProfileChooser.
        discoverButton.setOnClickListener(new NfcDiscoverClickListener(this));
        quickWifiConfigButton.setOnClickListener(new QuickWifiConfigClickListener(this));
        profileConfigButton.setOnClickListener(new CoreCommandOneClickListener(this));
        addProfileButton.setOnClickListener(new NfcItemAddClickListener(this));
        editProfileButton.setOnClickListener(new CoreCommandTwoClickListener(this));
        logButton.setOnClickListener(new LogViewClickListener(this));


        // init list
        recyclerView = new RecyclerView(this, null);

        // use linear layout manager
        recyclerLayoutManager = new LinearLayoutManager(1, false);
        recyclerView.setLayoutManager(recyclerLayoutManager);

        // pass data into adapter
        profileAdapter = new NfcDeviceAdapter(this, null);
        // The adapter is built with null as its second argument; what rows it shows then depends
        // on NfcDeviceAdapter itself.
        recyclerView.setAdapter(profileAdapter);

        // init class SwipeCallBack
        swipeHelper = new SwipeCallback(new NfcMenuCallback(), getApplicationContext());

        // stick swipe helper to recyclerView
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeHelper);
        itemTouchHelper.i(recyclerView);

        // Draw background
        recyclerView.g(new RecyclerView.ItemDecoration() {
            @Override
            public void g(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // Runs on every draw pass of the list, but paints only while the swipe helper
                // holds a current view holder, that is, while a row is swiped.
                SwipeCallback mSwipeHelper = swipeHelper;
                RecyclerView.ViewHolder mCurrentViewHolder = mSwipeHelper.currentViewHolder;
                if (mCurrentViewHolder != null) {
                    View mCurrentView = mCurrentViewHolder.a_4;
                    Paint p = new Paint();
                    // The panel is a 110 px strip at the row's right edge, spanning the row's
                    // height; for a row with right 720, top 100 and bottom 200 it is (610, 100,
                    // 720, 200).
                    RectF mSwipeBounds = new RectF((float) mCurrentView.getRight() - 110, (float) mCurrentView.getTop(), (float) mCurrentView.getRight(), (float) mCurrentView.getBottom());
                    // set swipe background-Color
                    int color;
                    // Context.getColor(int) exists only from API 23 (M); older devices fall back
                    // to Resources.getColor.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        color = mSwipeHelper.context.getColor(R.color.edit_swipe_color);
                    } else {
                        color = mSwipeHelper.context.getResources().getColor(R.color.edit_swipe_color);
                    }
                    // A zero corner radius in the drawRoundRect call that follows makes this a
                    // plain rectangle.
                    p.setColor(color);
                    // draw Rect with p
                    c.drawRoundRect(mSwipeBounds, 0, 0, p);

                    // define icon and text
                    Bitmap mIcon;
                    // The label is upper-cased before being measured, so the measured width
                    // matches the drawn text.
                    String mText = mSwipeHelper.context.getText(R.string.edit_swipe_text).toString().toUpperCase();
                    p.setColor(Color.WHITE);
                    p.setAntiAlias(true);
                    // Text size is in raw pixels, like the 110 px panel width, so neither scales
                    // with screen density.
                    p.setTextSize(20);
                    float width = p.measureText(mText);

                    mIcon = NfcUtils.getBitmapFromDrawable(mSwipeHelper.context, R.drawable.ic_edit_white_24dp);

                    // center text and icon into swipe area
                    Rect mTextBounds = new Rect();
                    p.getTextBounds(mText, 0, mText.length(), mTextBounds);
                    // Icon and text are stacked as one block with a 10 px gap; for example, a 48
                    // px icon and 14 px text give 72, so the icon top sits 36 px above the panel
                    // centre.
                    float mTotalHeight = mIcon.getHeight() + 10 + mTextBounds.height();

                    // draw icon and text
                    c.drawBitmap(mIcon, (float) mSwipeBounds.centerX() - (mIcon.getWidth() / 2), ((float) mSwipeBounds.centerY() - (mTotalHeight / 2)), null);
                    // drawText takes a baseline y, so the text baseline lands at the bottom of the
                    // stacked block and the text sits just under the icon.
                    c.drawText(mText, (float) (mSwipeBounds.centerX() - width / 2), (float) mSwipeBounds.centerY() + mTotalHeight / 2, p);

                    // Cleared on every pass so a rectangle from an earlier swipe never stays
                    // clickable. It is set again only when swipeState is RIGHT_VISIBLE.
                    mSwipeHelper.swipeBounds = null;
                    if (mSwipeHelper.swipeState != SwipeState.LEFT_VISIBLE && mSwipeHelper.swipeState == SwipeState.RIGHT_VISIBLE) {
                        // set activation area for onClick
                        mSwipeHelper.swipeBounds = mSwipeBounds;
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches Realm.getDefaultInstance() in onCreate; any listener touching realm after this
        // would use a closed instance.
        realm.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // check, if nfc is enabled
        if (nfcAdapter != null) {
            // Checked on every resume, so the enable-NFC prompt reappears each time the user
            // returns with NFC still switched off.
            if (!nfcAdapter.isEnabled()) {
                NfcConnectDialog t = new NfcConnectDialog();
                t.showDialog(this, R.string.enable_nfc_message_dialog, R.string.action_ok);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Static, but it takes the activity to reach its Realm and to host the dialog. displayProfile
     * is only forwarded to NfcItemClickListener.
     */
    public static void showProfileChooser(final NFCnetioCore context, final int displayProfile) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);

        String title = context.getString(R.string.dialog_choose_profile_to_config_title);
        builder.a.f = title;

        // query all saved profiles
        final Realm realm = context.realm;
        realm.a();
        // The ordering is empty, so profiles come back in the table's own order rather than sorted
        // by id or name.
        DescriptorOrdering ordering = new DescriptorOrdering();
        TableQuery query;
        // A non-RealmModel class leaves the query null and passes that null on to createFromQuery.
        if (!RealmModel.class.isAssignableFrom(NFCitem.class)) {
            query = null;
        } else {
            Table table = realm.l.f(NFCitem.class).c_3;
            long nativeWhere = table.nativeWhere(table.b);
            query = new TableQuery(table.e, table, nativeWhere);
        }
        realm.a();
        io.realm.internal.sync.SubscriptionAction action = io.realm.internal.sync.SubscriptionAction.NO_SUBSCRIPTION;
        OsResults osResults = action.a != null ? SubscriptionAwareOsResults.createFromQuery(realm.sharedRealm, query, ordering, action)
                : OsResults.createFromQuery(realm.sharedRealm, query, ordering);
        final RealmResults<NFCitem> profiles = new RealmResults<>(realm, osResults, NFCitem.class);
        // Loads the results now so size() and get() below work on fetched data.
        profiles.load();

        // Index i of listItems matches index i of profiles. NfcItemClickListener receives only the
        // names, so a clicked position has to be mapped back through that order.
        final String[] listItems = new String[profiles.size()];
        for (int i = 0; i < profiles.size(); i++) {
            listItems[i] = profiles.get(i).getName();
        }

        // With no saved profiles, an alert is shown instead of an empty chooser and no listener is
        // created.
        if (listItems.length == 0) {
            NfcUtils.showAlert(R.string.dialog_no_profile_found_title, R.string.dialog_no_profile_found_message, null, context);
        } else {

            NfcItemClickListener itemClickListener = new NfcItemClickListener(context, displayProfile, listItems);

            // add list item click listener
            builder.a.q = listItems;
            builder.a.s = itemClickListener;

            // create and show dialog
            AlertDialog dialog = builder.a();

            dialog.show();
        }

    }
}
