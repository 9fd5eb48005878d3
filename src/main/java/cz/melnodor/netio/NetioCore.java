/*
 * Shows device outputs as a grouped list, keeps it current by polling devices on a 100 ms Handler
 * tick, and merges the Realm database with the device list loaded from the cloud. onCreate only
 * builds views. onStart registers for EventBus, rebuilds the list from Realm, starts a cloud sync
 * and posts pollRunnable. onPause removes the tick and cancels polls, onStop unregisters and drops
 * MQTT and HTTP work, and onDestroy closes Realm and the UDP receiver. The tick, the cloud
 * callbacks and the EventBus handlers share the devices and localDevices lists, the countdown
 * fields and the isSyncing and isLoading flags; updated rows come back as DeviceOutput events that
 * replace list entries in place.
 */
package cz.melnodor.netio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.florent37.viewtooltip.ShowTooltip;
import com.github.florent37.viewtooltip.ViewTooltip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.auth.AuthScope;
import cz.melnodor.netio.NTPServer.NtpService;

import androidx.appcompat.app.ToolbarActionBar;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.recyclerview.widget.ItemTouchHelper;


import app.netio.ui.CloudSessionHandler;
import app.netio.ui.NetioCoreRef;
import app.netio.ui.OutputAdapter;
import app.netio.ui.SettingsMenuListener;
import app.adapter.OutputGroupAdapter;
import app.cloud.network.DeviceLoadCallback;
import app.cloud.network.DeviceRequest;
import app.cloud.network.OutputResponseHandler;
import app.control.ClientResetListener;
import app.control.DeviceController;
import app.control.DeviceRequestManager;
import app.controllers.SetupDialogLauncher;
import app.dialogs.ControlModeVerificationDialog;
import app.dialogs.GroupMenuActionConfirmDialog;
import app.drawer.DrawerAdapter;
import app.drawer.DrawerItem;
import app.model.DeviceConfig;
import app.model.LimitState;
import app.model.Thresholds;
import device.store.Device;
import device.store.DeviceOutput;
import device.store.NetioCloudCredentials;
import device.store.SystemSettings;
import app.nfc.NfcUtils;
import app.ntp.NtpServer;
import app.recycler.ReorderCallback;

import io.realm.internal.SubscriptionAwareOsResults;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.SchemaConnector;
import io.realm.Sort;

import io.realm.RealmQuery;
import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;
import io.realm.internal.core.QueryDescriptor;

import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Rows in devices and localDevices use id 0 for group headers built in rebuildDeviceList and id 1
 * for outputs built by buildDeviceItem. Most loops over these lists check id == 1 so that headers
 * are passed over.
 */
public class NetioCore extends AppCompatActivity {
    /**** Variables *****/
    public io.realm.Realm realm;
    /**
     * Built in code rather than taken from the layout, and added to contentLayout in onCreate.
     */
    public RecyclerView recyclerView;
    /**
     * Created with the devices list. After changing devices, the code here notifies the adapter
     * itself, either for the whole list or for one position.
     */
    public OutputGroupAdapter deviceAdapter;
    public RecyclerView.LayoutManager layoutManager;
    public Handler handler;
    /**
     * Hidden in simple control mode by onResume, which also points a first-use tooltip at it while
     * the list is empty.
     */
    public FloatingActionButton addDeviceButton;
    /**
     * Shown by onResume when the adapter reports no items, and hidden otherwise.
     */
    public TextView emptyStateText;
    public ReorderCallback swipeCallback;
    public ItemTouchHelper itemTouchHelper;
    public DrawerLayout drawerLayout;
    public ListView drawerList;
    /**
     * Rows handed to deviceAdapter: group headers plus outputs whose isInCloudRecyclerView is
     * true. rebuildDeviceList clears and refills it; the DeviceOutput event handler and the cloud
     * sync edit it in place.
     */
    public ArrayList<app.model.DeviceOutput> devices = new ArrayList<>();
    /**
     * The tick reads it for keep-alives. onStop disconnects it and sets it to null, and onDestroy
     * releases the client if one is still held.
     */
    public DeviceController mqttManager;
    /**
     * Stopped in onDestroy by clearing its running flag and closing its socket.
     */
    public NtpServer udpReceiver;
    public Thread udpListenerThread;
    /**
     * Milliseconds per tick. Every countdown below is decremented by this step and fires only on
     * an exact 0, so their reset values must stay multiples of 100.
     */
    private static final int POLL_INTERVAL = 100; // 0.1 second
    /**
     * Starts at 0, so the first tick after onStart runs a poll round at once.
     * customEventReceived(Boolean) sets it back to 0 to force another round.
     */
    public int eventCountdown = 0;
    /**
     * Reset to 5200 after firing. That is 52 decrements plus the firing tick, so cloud syncs are
     * tried 53 ticks apart, about 5.3 s.
     */
    public int cloudSyncCountdown = 100 * 52; // Cloud sync interval - 5.2s
    /**
     * Reset to 1000 after firing, which gives the 11-tick offline check described in pollRunnable.
     */
    public int deviceRefreshCountdown = 100 * 10; // Device local refresh timeout 1s
    /**
     * Starts at 1200, so the first keep-alive check comes on tick 13. After that it is reset to
     * 5200.
     */
    public int mqttReconnectCountdown = 100 * 12; // MQTT keep-alive countdown
    /**
     * Set true when a cloud device list arrives, and false on a failed load or in onStop. While
     * true, the tick sends MQTT keep-alives and skips its periodic cloud sync.
     */
    public boolean isSyncing = false;
    /**
     * Guards syncCloudDevices against overlapping requests. It is set when a request starts and
     * cleared on failure and in onStart, not on success.
     */
    public boolean isLoading = false;
    public DrawerAdapter drawerAdapter;
    public List<DrawerItem> drawerItems;
    public androidx.appcompat.app.ActionBarDrawerToggle drawerToggle;
    /**
     * Settings row reloaded on each window focus gain and in onResume. showToastMessage,
     * onBackPressed and the drawer listener read it, so they rely on one of those having run
     * first.
     */
    public SystemSettings appSettings;
    /**
     * Built with this activity when the field is initialised. Its httpClient is shared by cloud
     * loads, user info requests and the cancellation in onStop.
     */
    public DeviceRequest deviceRequest = new DeviceRequest(this);
    public LinearLayout contentLayout;
    /**
     * Outputs whose isInCloudRecyclerView is false. They are kept out of deviceAdapter but still
     * receive DeviceOutput events and can be the target of group actions.
     */
    public ArrayList<app.model.DeviceOutput> localDevices = new ArrayList<>();
    /**
     * Counts taps on the first drawer row since the last onResume; the sixteenth tap finishes the
     * activity.
     */
    public int backPressCount = 0;
    /**
     * Holds only the poll task built last in a round, since each device overwrites it. It is
     * cancelled in onPause, in onResume when the list is empty, and when a cloud sync merges a
     * local device.
     */
    public DeviceRequestManager refreshTask;
    /** Each device's last poll that was sent, so that onPause can cancel every one. */
    public java.util.HashMap<Integer, DeviceRequestManager> pendingPolls = new java.util.HashMap<>();
    public boolean pollingEnabled = true;
    public boolean toastEnabled = true;
    public boolean autoHideEnabled = true;
    public boolean flagAutoHide = true;

    /**
     * Runs once per tick on the main thread, because handler is created in onCreate, and drives
     * four independent countdowns: local offline detection, periodic cloud sync, MQTT keep-alive
     * and the device poll round. Each block either fires because its counter is 0 and resets it,
     * or subtracts POLL_INTERVAL. The last line reposts the runnable.
     */
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // *** UPDATE LOCAL DEVICES COUNTDOWN ***
            if(deviceRefreshCountdown==0){
                // A branch fires on the tick after its countdown reaches 0. A reset to 1000
                // therefore means ten decrements plus the firing tick, so it runs every 11 ticks,
                // about 1.1 s. Each local item's priority drops by one per such cycle.
                // Items already at 0 are skipped, so the offline message and the item event go out
                // once per outage.
                for (app.model.DeviceOutput devItem : devices) {
                    // Only output rows carry a priority countdown; header rows (id 0) are passed
                    // over.
                    if (devItem.id == 1) {
                        if (devItem.priority == 0) {
                            continue;
                        } else {
                            devItem.priority--;
                            if (devItem.priority == 0) {
                                // LOCAL device offline
                                if (devItem.parentDevice.isAddedOverCloud()) {
                                    // The offline message depends on how the device was added:
                                    // over the cloud, or locally.
                                    devItem.groupName = getString(R.string.device_added_over_cloud_is_not_available_error_msg);
                                } else {
                                    devItem.groupName = getString(R.string.local_device_with_cloud_is_not_available_error_msg);
                                }
                                // Measurement fields are emptied so the row no longer shows stale
                                // values.
                                devItem.unit = "";
                                devItem.current = "";
                                devItem.energy = "";
                                // Posting from the main thread to a ThreadMode.MAIN subscriber
                                // makes EventBus call customEventReceived(DeviceOutput) at once,
                                // inside this loop. That handler only calls set on the list, which
                                // does not change the list's size, so this iteration can go on.
                                EventBus.getDefault().post(devItem);
                            }
                        }
                    }
                }
                deviceRefreshCountdown = 100 * 10; // restart countdown
            } else {
                deviceRefreshCountdown -= POLL_INTERVAL; // decrement interval
            }

            // *** UPDATE CLOUD DEVICES COUNTDOWN ***
            if(cloudSyncCountdown==0){
                // The periodic sync is tried only while isSyncing is false. syncCloudDevices also
                // returns at once while isLoading is still set by an earlier request.
                if(!isSyncing){
                    syncCloudDevices(true, new UserLoadCallback() {
                        @Override
                        public void onUserLoaded(NetioCloudCredentials user) {
                            // Unlike the callback in onStart, this one does not rebuild the list;
                            // it only fetches the user info again.
                            fetchUserInfo(NetioCore.this, user);
                        }
                    });
                }
                cloudSyncCountdown = 100 * 52; // restart countdown
            } else {
                cloudSyncCountdown -= POLL_INTERVAL; // decrement interval
            }

            // *** UPDATE MQTT COUNTDOWN ***
            if(mqttReconnectCountdown==0){
                // Keep-alive messages go out only while isSyncing is true and the controller's
                // client reports isConnected() as true. The first firing comes after 1200 ms; later
                // ones follow the 5200 ms reset below.
                if(isSyncing){
                    // Both the controller's outputs and its pendingOutputs get keep-alives,
                    // through the same call.
                    DeviceController controller = mqttManager;
                    if (controller != null && controller.mqttClient.isConnected()) {
                        controller.sendKeepAlives(controller.outputs);
                        controller.sendKeepAlives(controller.pendingOutputs);
                    }
                }
                mqttReconnectCountdown = 100 * 52; // restart countdown
            } else {
                mqttReconnectCountdown -= POLL_INTERVAL; // decrement interval
            }

            // *****  UPDATE DB COUNTDOWN  *****
            if(eventCountdown==0){
                // Rearmed before the round starts. A Boolean event can still zero it to force the
                // next round on the following tick; otherwise rounds come every 11 ticks.
                eventCountdown = 100 * 10;

                // 1) CHECK DEVICE STATE
                RealmResults netioDevices = queryNetioDevices(NetioCore.this);
                // Each Device row in Realm gets its own DeviceRequestManager in every round,
                // whether it was added locally or over the cloud.
                OsResults.Iterator iterateRealmResults = netioDevices.new RealmCollectionIterator();
                while (iterateRealmResults.hasNext()){
                    Device device = (Device) iterateRealmResults.next();
                    // Collect the recycler view items of this device
                    ArrayList<app.model.DeviceOutput> deviceItems = new ArrayList<>();
                    // For every device, the whole output table is read and rebuilt as new rows
                    // before filtering. A round therefore does devices times outputs conversions:
                    // with 3 devices and 12 outputs, that is 36 buildDeviceItem calls, each with
                    // its own Device lookup.
                    ArrayList<app.model.DeviceOutput> allItems = new ArrayList<>();
                    RealmResults<DeviceOutput> outputs = queryOutputsSorted();
                    OsResults.Iterator iterateOutputs = outputs.new RealmCollectionIterator();
                    while (iterateOutputs.hasNext()) {
                        allItems.add(buildDeviceItem((DeviceOutput) iterateOutputs.next()));
                    }
                    for (app.model.DeviceOutput item : allItems) {
                        // Keeps outputs whose parent Device id matches this device. These are
                        // fresh row objects, separate from the ones held in devices.
                        if (item.id == 1 && item.parentDevice.getIdNetioDevice() == device.getIdNetioDevice()) {
                            deviceItems.add(item);
                        }
                    }
                    // Local handler
                    refreshTask = new DeviceRequestManager(deviceItems, device, 1, NetioCore.this);
                    // A device that is not ready still waits for its last poll, the one kept.
                    if (device.isReady()) pendingPolls.put(device.getIdNetioDevice(), refreshTask);
                    // execute runs for every device, ready or not. pendingPolls gets only the
                    // ready ones, each replacing any earlier entry for the same device id. After
                    // the loop, refreshTask points at the last device's task.
                    refreshTask.execute();
                }
            } else {
                eventCountdown -= POLL_INTERVAL; // decrement interval
            }

            // Rescheduling has no condition, so the tick stops only when removeCallbacks runs in
            // onPause or in onResume.
            handler.postDelayed(this, POLL_INTERVAL);
        }
    };

    /**
     * Called by syncCloudDevices after a cloud device list has been merged into Realm, with the
     * credentials row the request used.
     */
    public interface UserLoadCallback {
        void onUserLoaded(NetioCloudCredentials user);
    }

    /**
     * Sets the fullscreen and keep-screen-on window flags and hides the status and navigation
     * bars. It also installs a listener so that any system UI visibility change runs this method
     * again, which hides bars again once they are revealed.
     */
    public final void applyImmersiveMode() {
        View decorView = getWindow().getDecorView();

        // Skryj status bar i navigační lištu
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN|
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);

        // Nastavíme listener pro změny stavu UI (pro případ, že se systémové prvky odkryjí)
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Pokud se změnila viditelnost, znovu aplikuj immersive mode
                onSystemUiChanged(NetioCore.this);
            }
        });
    }

    // Metoda reagující na změnu viditelnosti systémových elementů
    public static void onSystemUiChanged(NetioCore netioCore) {
        // Each call installs a new listener on the decor view in place of the previous one, so
        // listeners do not pile up.
        netioCore.applyImmersiveMode();
    }

    /**
     * Static entry used by the sync callback in onStart. Passing false rebuilds the rows without
     * resetting device flags in Realm.
     */
    public static void refreshDeviceList(NetioCore netioCore, boolean isToastAboutOfflineMessage) {
        netioCore.rebuildDeviceList(isToastAboutOfflineMessage);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Settings are read again on every focus gain, so a change to immersive mode takes
            // effect when this screen regains focus.
            appSettings = NfcUtils.getSettings(getRealm());
            if(appSettings.isImmersiveMode()){
                applyImmersiveMode();
            } else {
                // CLEAR IMMERSIVE FLAGS
                View decorView = getWindow().getDecorView();
                // The listener is removed before visibility is reset. If it stayed in place, the
                // reset would trigger it and apply immersive mode again.
                decorView.setOnSystemUiVisibilityChangeListener(null);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // Both window flags set by applyImmersiveMode are cleared, so the screen may turn
                // off again.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Builds views and the Handler only. List contents, EventBus registration and the first tick
     * come from onStart, which needs the handler and deviceAdapter set up here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NfcUtils.checkNfcAvailability(this);
        // SETUP MAIN PARENT VIEW
        setContentView(R.layout.activity_netio_core);
        // SETUP TOOLBAR WITH NECESSARY BUTTONS AND TEXTS
        Toolbar toolbar = findViewById(R.id.toolbar);
        // LINK REALM DATABASE
        realm = io.realm.Realm.getDefaultInstance();
        // LINK MAIN ELEMENTS
        contentLayout = findViewById(R.id.netio_content_layout);

        // Use the toolbar as the action bar
        AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) x();
        if (delegate.m instanceof Activity) {
            delegate.K();
            androidx.appcompat.app.ActionBar actionBar = delegate.r_2;
            if (actionBar instanceof WindowDecorActionBar) {
                // A theme that already gives the window a decor action bar cannot also use the
                // toolbar, so setup fails here with an explanation.
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            delegate.s_2 = null;
            if (actionBar != null) {
                actionBar.h();
            }
            delegate.r_2 = null;
            if (toolbar != null) {
                Object host = delegate.m;
                ToolbarActionBar toolbarActionBar = new ToolbarActionBar(toolbar,
                        host instanceof Activity ? ((Activity) host).getTitle() : delegate.t, delegate.p_2);
                delegate.r_2 = toolbarActionBar;
                delegate.p_2.e_3 = toolbarActionBar.c;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else {
                delegate.p_2.e_3 = null;
            }
            delegate.h();
        }

        Intent serviceIntent = new Intent("START_NTP_SERVICE");

        // Starts empty and is filled by onResume, so the drawer has no rows until then.
        drawerItems = new ArrayList<>();
        // PROGRAMATICALLY SETUP DRAWER MENU ADAPTER
        drawerLayout = findViewById(R.id.drawer_layout); // layout_activity of the drawer
        drawerList = findViewById(R.id.left_drawer); // list view of the drawer
        drawerAdapter = new DrawerAdapter(this, R.layout.custom_drawer_item, drawerItems);
        drawerList.setAdapter(drawerAdapter);
        // Row positions are handled by DrawerItemClickListener, which depends on the order in
        // which onResume adds the items.
        drawerList.setOnItemClickListener(new DrawerItemClickListener());

        // SETUP MENU HAMBURGER TOGGLE
        drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(this, drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {

            @Override
            public void c(View view) {
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

            @Override
            public void d(View view) {
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }
        };
        drawerToggle.f();
        // Register the toggle as drawer listener
        if (drawerToggle != null) {
            if (drawerLayout.w == null) {
                drawerLayout.w = new ArrayList<>();
            }
            drawerLayout.w.add(drawerToggle);
        }

        // Create the "add new device" button
        addDeviceButton = findViewById(R.id.fab_add_new_netio_device);
        // A new SetupDialogLauncher is constructed with the fragment manager on each tap and is
        // not stored.
        addDeviceButton.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        androidx.fragment.app.FragmentManager fragmentManager = NetioCore.this.t();
                        new SetupDialogLauncher(NetioCore.this, fragmentManager);
                    }
                }
        );

        final OutputAdapter outputAdapter = new OutputAdapter(this);
        this.recyclerView = new RecyclerView(this, null);

        if (recyclerView.getItemAnimator() != null) {
            ((androidx.recyclerview.widget.SimpleItemAnimator)recyclerView.getItemAnimator()).g = false;
        }
        contentLayout.addView(this.recyclerView);

        layoutManager = new LinearLayoutManager(1, false);
        this.recyclerView.setLayoutManager(layoutManager);
        // The group menu setting is read once here and again on each configuration change.
        this.deviceAdapter = new OutputGroupAdapter(this, NfcUtils.isMenuEnabled(this), devices, outputAdapter);
        this.swipeCallback = new ReorderCallback(deviceAdapter);
        this.itemTouchHelper = new ItemTouchHelper(this.swipeCallback); // RECYCLERVIEW SWIPE ITEM CALLBACK
        this.recyclerView.setAdapter(this.deviceAdapter);
        // The bottom padding of 180 pixels, with clipping off, lets the last rows scroll above
        // that strip while rows still draw across it.
        this.recyclerView.setPadding(0, 0, 0, 180);
        this.recyclerView.setClipToPadding(false);
        this.itemTouchHelper.i(this.recyclerView);

        // LINK EMPTY RECYCLERVIEW TEXT
        emptyStateText = (TextView)findViewById(R.id.add_first_netio_tv);

        // Register the periodic polling
        handler = new Handler();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_netio_core, menu);
        return true;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // It's important to call the super's method to complete the setup
        super.onPostCreate(savedInstanceState);
        drawerToggle.f();
    }

    /**
     * On each configuration change the group menu setting is read again, and the whole adapter is
     * refreshed so that every row picks it up.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.a_4.c();
        drawerToggle.f();
        deviceAdapter.menuEnabled = NfcUtils.isMenuEnabled(this);
        deviceAdapter.a_4.b();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // Only the home item is consumed, and only when the toggle's condition holds. Every other
        // item returns false without reaching the superclass.
        if (item != null && item.getItemId() == android.R.id.home && drawerToggle.e_3) {
            drawerToggle.g();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Opens the default Realm again when the instance in the field has been closed, as onDestroy
     * does. Code in this class reads Realm through this method so that work after a close gets an
     * open instance.
     */
    public io.realm.Realm getRealm() {
        if(realm.isClosed()){
            realm = io.realm.Realm.getDefaultInstance();
        }
        return realm;
    }

    /**
     * Queries for all NETIO devices.
     *
     * @return RealmResults of all found, local and cloud devices
     */
    public static RealmResults queryNetioDevices(NetioCore netioCore) {
        io.realm.Realm realm1 = netioCore.getRealm();
        realm1.a();
        DescriptorOrdering descriptorOrdering = new DescriptorOrdering();
        boolean isRealmModel = RealmModel.class.isAssignableFrom(Device.class);
        int hasSubscription = 1;
        TableQuery tableQuery = null;
        if (isRealmModel) {
            Table table = realm1.l.f(Device.class).c_3;
            // No conditions are added to the native query, so every Device row matches and no
            // order is requested.
            long nativeQuery = table.nativeWhere(table.b);
            tableQuery = new TableQuery(table.e, table, nativeQuery);
        }
        realm1.a();
        io.realm.internal.sync.SubscriptionAction subscriptionAction = io.realm.internal.sync.SubscriptionAction.NO_SUBSCRIPTION;
        OsResults osResults = (subscriptionAction.a == null ? 0 : hasSubscription) != 0
                ? SubscriptionAwareOsResults.createFromQuery(realm1.sharedRealm, tableQuery, descriptorOrdering, subscriptionAction)
                : OsResults.createFromQuery(realm1.sharedRealm, tableQuery, descriptorOrdering);
        RealmResults results = new RealmResults<>(realm1, osResults, Device.class);
        // load() evaluates the query now, so the caller iterates over filled results.
        results.load();
        return results;
    }

    /**
     * Shows the custom toast only when toasts are enabled, muteToast is false, and either simple
     * control mode is on or forceToast is set. Returns true only when nothing is shown and
     * toasts are off or muteToast is true. For example, with toasts on, muteToast false,
     * forceToast false and simple mode off, nothing is shown and it returns false.
     */
    public static boolean showToastMessage(NetioCore netioCore, boolean muteToast, boolean forceToast, int stringResId){
        // With toasts enabled, muteToast decides. With toasts disabled, nothing is shown and the
        // method returns true.
        boolean allowSmartToast = netioCore.appSettings.isToastEnabled() ? muteToast : true;
        // Simple control mode allows the toast whatever forceToast is. For example, with toasts
        // on, muteToast false and simple mode on, the toast is shown and the method returns false.
        boolean allowForce = netioCore.appSettings.isSimpleControlMode() ? true : forceToast;
        if(!allowSmartToast && allowForce){
            Context context = netioCore.getApplicationContext();
            SoundPool soundPool = new SoundPool.Builder()
                    .setMaxStreams(5)
                    .build();

            // A resource id of 0 falls back to a fixed string resource.
            int stringId = (stringResId != 0) ? stringResId : R.string.input_xml_string_with_id_0_in_custom_toast;
            LayoutInflater inflater = netioCore.getLayoutInflater();
            View layout = inflater.inflate(R.layout.custom_toast, (ViewGroup) netioCore.findViewById(R.id.toast_layout_root));
            layout.setBackground(netioCore.getResources().getDrawable(R.drawable.toast_bg_info));

            ImageView image = layout.findViewById(R.id.image);
            image.setImageResource(R.drawable.ic_info);
            TextView text = layout.findViewById(R.id.text);
            text.setText(stringId);
            Toast toast = new Toast(netioCore);
            // Shown near the bottom, 50 pixels up, for the long duration.
            toast.setGravity(Gravity.BOTTOM, 0, 50);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
            soundPool.release();
        } else if(allowSmartToast) {
            return true; // this is set for NO - NO TOAST
        }
        return false;
    }

    public final void syncCloudDevices(boolean isToastAboutOfflineMessage, UserLoadCallback loadCallback) {
        io.realm.Realm realm1 = getRealm();
        realm1.a();
        // Only the first credentials row is used, even if more are stored.
        NetioCloudCredentials measurementRecord = (NetioCloudCredentials) new RealmQuery<>(realm1, NetioCloudCredentials.class).findFirst();
        // Does nothing when no NetioCloudCredentials row exists or while isLoading is set. isLoading
        // is cleared in onLoadFailed and in onStart.
        if(!isLoading && measurementRecord!=null){
            // Set before the request so that ticks and onStart cannot start a second load while
            // this one runs. Success leaves it set, so later calls return early until onStart or a
            // failure clears it.
            isLoading = true;
            deviceRequest.loadDevices(measurementRecord, new DeviceLoadCallback() {
                @Override
                public void onDevicesLoaded(List<DeviceConfig> jsonCloudDeviceList) {
                    // devicesToUnlink and outputsToUnlink are saved back after the merge,
                    // devicesProcess and outputsProcess are deleted, and devicesToRemove collects
                    // list rows to take off the screen.
                    ArrayList<Device> devicesToUnlink = new ArrayList<>();
                    ArrayList<Device> devicesProcess = new ArrayList<>();
                    ArrayList<DeviceOutput> outputsToUnlink = new ArrayList<>();
                    ArrayList<DeviceOutput> outputsProcess = new ArrayList<>();
                    ArrayList<app.model.DeviceOutput> devicesToRemove = new ArrayList<>();

                    // Set on every successful load. It turns on MQTT keep-alives in the tick and
                    // stops the tick from starting further syncs.
                    isSyncing = true;
                    // 1) Read / iterate all cloud devices
                    RealmResults results = queryNetioDevices(NetioCore.this);
                    // Every setter call on managed rows in the loop happens inside this one write
                    // transaction, which is committed after the loop. Realm rejects changes to
                    // managed objects outside a transaction.
                    getRealm().beginTransaction();
                    OsResults.Iterator iterateRealmResults = results.new RealmCollectionIterator();
                    while (iterateRealmResults.hasNext()) {
                        Device currentDevice = (Device) iterateRealmResults.next();
                        boolean isFinded = false;

                        // 2) Iterate loaded NETIO devices (GET_DEVICES) to find correct device/outputs
                        for (DeviceConfig deviceGET_DEVICES : jsonCloudDeviceList) {
                            // 3) Iterate all devices from json response - find device by serial number
                            if (currentDevice.getSerialNumber().equalsIgnoreCase(deviceGET_DEVICES.device.getSerialNumber()) ||
                                    currentDevice.getMacAddress().replace(":", "").equalsIgnoreCase(deviceGET_DEVICES.device.getSerialNumber())) {
                                // A cloud entry matches when its serial equals the device's
                                // serial, ignoring case, or equals the device's MAC with the
                                // colons removed. For example, MAC 24:A4:2C:01:02:03 matches
                                // serial 24a42c010203.
                                isFinded = true;

                                // 4) If is device cloud, then check if local version is added over cloud
                                if (currentDevice.isAddedOverCloud()) {
                                    // Check local list for local device with the same serial number
                                    OsResults.Iterator localIterate = results.new RealmCollectionIterator();
                                    // Searches the same device results for a row that describes
                                    // the same hardware as this cloud-added device.
                                    while (localIterate.hasNext()) {
                                        Device localDevice = (Device) localIterate.next();
                                        // A row is skipped only when its MAC without colons
                                        // differs from the serial and the row is either
                                        // cloud-added or has a different serial.
                                        if ((localDevice.isAddedOverCloud() ||
                                                !localDevice.getSerialNumber().equalsIgnoreCase(currentDevice.getSerialNumber()))
                                                &&
                                                !localDevice.getMacAddress().replace(":", "").equalsIgnoreCase(currentDevice.getSerialNumber())) {
                                            continue;
                                        } else {
                                            // Overwrite properties of current device with the local device
                                            if (refreshTask != null) {
                                                // The latest poll task is cancelled before the local
                                                // row and its outputs are queued for deletion below.
                                                refreshTask.cancel();
                                            }
                                            // The cloud row takes over the local row's connection
                                            // details and is from now on treated as a device with
                                            // local access that was not added over the cloud.
                                            currentDevice.setLocalAccess(true);
                                            currentDevice.setAddedOverCloud(false);
                                            currentDevice.setLocalAddress(localDevice.getLocalAddress());
                                            currentDevice.setLocalPort(localDevice.getLocalPort());
                                            currentDevice.setLocalUser(localDevice.getLocalUser());
                                            currentDevice.setLocalPassword(localDevice.getLocalPassword());
                                            currentDevice.setLocalProtocol(localDevice.getLocalProtocol());
                                            currentDevice.setMacAddress(localDevice.getMacAddress());
                                            // The local duplicate and its outputs are deleted in
                                            // the second transaction, after this loop has finished
                                            // with the results it iterates.
                                            RealmResults<DeviceOutput> localOutputs = queryDeviceOutputs(localDevice);
                                            outputsProcess.addAll(localOutputs);
                                            devicesProcess.add(localDevice);
                                        }
                                    }
                                }

                                // DEVICE IS ONLINE IN CLOUD - YES
                                currentDevice.setCloudOnline(true);
                                // Cloud id, name and version are copied from the matched entry on
                                // every successful sync.
                                currentDevice.setCloudId(deviceGET_DEVICES.device.getCloudId());
                                currentDevice.setCloudName(deviceGET_DEVICES.device.getCloudName());
                                currentDevice.setCloudVersion(deviceGET_DEVICES.device.getCloudVersion());

                                // 5) Iterate all device outputs from json response - find output by output number
                                for (DeviceOutput deviceOutputGET_DEVICES : deviceGET_DEVICES.outputs) {
                                    // Outputs are matched by parent device id and output number. A
                                    // cloud output with no matching row changes nothing.
                                    int outputNumber = deviceOutputGET_DEVICES.getOutputNumber();
                                    io.realm.Realm outputRealm = getRealm();
                                    outputRealm.a();
                                    RealmQuery outputQuery = new RealmQuery<>(outputRealm, DeviceOutput.class);
                                    outputQuery.equalTo("parentDeviceID", currentDevice.getIdNetioDevice());
                                    outputQuery.equalTo("outputNumber", outputNumber);
                                    DeviceOutput netioOutput = (DeviceOutput) outputQuery.findFirst();
                                    if(netioOutput != null){
                                        netioOutput.setLinkedDeviceUuid(deviceOutputGET_DEVICES.getLinkedDeviceUuid());
                                        netioOutput.setCloudOnline(true);
                                        netioOutput.setNotificationSent(deviceOutputGET_DEVICES.isNotificationSent());
                                        netioOutput.setProtectedPassword(deviceOutputGET_DEVICES.getProtectedPassword());
                                        netioOutput.setCloudControl(deviceOutputGET_DEVICES.hasCloudControl());
                                        netioOutput.setCloudState(deviceOutputGET_DEVICES.hasCloudState());

                                        netioOutput.setCloudMeasure(deviceOutputGET_DEVICES.hasCloudMeasure());
                                        netioOutput.setCloudSchedule(deviceOutputGET_DEVICES.hasCloudSchedule());
                                        /* Refresh outputs before switching device
                                         * DeviceOutput object has difrent systemHashCode, so indexOf returns false and object is not replaced!!! */
                                        if(isToastAboutOfflineMessage) {
                                            for (app.model.DeviceOutput devItem : devices) {
                                                if (devItem.id == 1) {
                                                    // The list row is found by device id and by the id
                                                    // of the Realm output it wraps.
                                                    if (devItem.parentDevice.getIdNetioDevice() == currentDevice.getIdNetioDevice() && devItem.schedule.getId() == netioOutput.getId()) {
                                                        // Pointing the row at the updated managed objects
                                                        // lets it carry the new cloud fields without a
                                                        // rebuild of the list.
                                                        devItem.parentDevice = currentDevice;
                                                        devItem.schedule = netioOutput;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // !!! DEVICE IS ADDED WITH CLOUD, BUT THERE ARE DIFRENT OUTPUT COUNT !!
                                        int newOutputSize = deviceGET_DEVICES.outputs.size();
                                    }
                                }
                                // Only the first matching cloud entry is applied to a device.
                                break; // Whole database was refreshed - break iteration
                            }
                        } // END of loaded json cloud devices iteration - loop

                        // 6) If device is not contained in json response, then it is not available in the cloud
                        if (!isFinded) {
                            // A cloud-added device that is missing from the response is unlinked
                            // and queued for deletion together with its outputs.
                            if (currentDevice.isAddedOverCloud()){
                                // Device added over cloud is no longer in the cloud - remove it
                                devicesProcess.add(currentDevice);
                                outputsProcess.addAll(queryDeviceOutputs(currentDevice));
                                currentDevice.unlinkCloud();

                                // Its list rows are collected only when the caller asked for list
                                // updates. With false, the callback in onStart rebuilds the list
                                // from Realm after the deletion.
                                if (isToastAboutOfflineMessage) {
                                    for (app.model.DeviceOutput devItem : devices) {
                                        if (devItem.id == 1) {
                                            if (devItem.parentDevice.getIdNetioDevice() == currentDevice.getIdNetioDevice()) {
                                                devicesToRemove.add(devItem);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // If cloud and local version was previously synced so than remove old binding
                                if (!currentDevice.getCloudId().contentEquals("")){
                                    // A local device with a non-empty cloudId was linked before,
                                    // so its cloud fields and every output's cloud fields are
                                    // cleared and collected to be saved back. An empty cloudId
                                    // means it was never linked, and nothing changes.
                                    currentDevice.setCloudId("");
                                    currentDevice.setCloudOnline(false);
                                    currentDevice.setCloudName("");
                                    devicesToUnlink.add(currentDevice);
                                    RealmResults<DeviceOutput> unlinkOutputs = queryDeviceOutputs(currentDevice);
                                    OsResults.Iterator iterateOutputs = unlinkOutputs.new RealmCollectionIterator();
                                    while (iterateOutputs.hasNext()) {
                                        DeviceOutput unlinkOutput = (DeviceOutput) iterateOutputs.next();
                                        unlinkOutput.setProtectedPassword("");
                                        unlinkOutput.setCloudOnline(false);
                                        unlinkOutput.setNotificationSent(false);
                                        unlinkOutput.setLinkedDeviceUuid("");
                                        unlinkOutput.setCloudControl(false);
                                        unlinkOutput.setCloudState(false);
                                        unlinkOutput.setCloudMeasure(false);
                                        unlinkOutput.setCloudSchedule(false);
                                        outputsToUnlink.add(unlinkOutput);
                                    }
                                }
                            }
                        }
                    } // current device loop end

                    // Commits the merge. The rows queued in the lists above are written or deleted
                    // next, in a second transaction.
                    getRealm().commitTransaction();

                    // Remove items of deleted devices from the list and the headers of emptied groups
                    if(isToastAboutOfflineMessage && devicesToRemove.size() != 0){
                        // Output rows are removed first, so the header check below counts only the
                        // rows that remain.
                        devices.removeAll(devicesToRemove);
                        for(app.model.DeviceOutput outputToRemove : devicesToRemove){
                            // The placeholder with outputNumber 5555 means no header has been
                            // found; only a real header replaces it. Say a group had outputs A and
                            // B and only A's device vanished: B still matches, countSimilarHeaders
                            // is 1 and the header stays. If both vanished, the count is 0 and the
                            // header is removed.
                            app.model.DeviceOutput headerToRemove = new app.model.DeviceOutput();
                            headerToRemove.outputNumber = 5555;
                            int countSimilarHeaders = 0;
                            for(app.model.DeviceOutput header : devices){
                                if(outputToRemove.description.contentEquals(header.description)){
                                    // the header of group was found in list
                                    if(header.id == 0){
                                        headerToRemove = header;
                                    } else {
                                        countSimilarHeaders++;
                                    }
                                }
                            }

                            // if there are no other outputs from the same group, remove header
                            if(countSimilarHeaders == 0){
                                if(headerToRemove.outputNumber != 5555){
                                    devices.remove(headerToRemove);
                                }
                            }
                        }
                        deviceAdapter.a_4.b();
                    }

                    // Deletions run only after the loop is done with the results it iterated, and
                    // the unlinked rows are saved back with insertOrUpdate.
                    getRealm().executeTransaction(new io.realm.Realm.Transaction() {
                        @Override
                        public void execute(io.realm.Realm realm) {
                            realm.insertOrUpdate(devicesToUnlink);
                            realm.insertOrUpdate(outputsToUnlink);

                            for (DeviceOutput outputToRefresh : outputsProcess) {
                                outputToRefresh.deleteFromRealm();
                            }

                            for (Device deviceToRefresh : devicesProcess) {
                                deviceToRefresh.deleteFromRealm();
                            }
                        }
                    });
                    // Runs after both transactions, so the callback sees the merged database. The
                    // callback from onStart rebuilds the list; the one from the tick only fetches
                    // user info.
                    loadCallback.onUserLoaded(measurementRecord);
                }

                @Override
                public void onLoadFailed(int failCode) {
                    // Clearing both flags lets the next firing of the cloud countdown, 53 ticks
                    // later, try again.
                    isSyncing = false;
                    isLoading = false;

                    // Once onDestroy has closed the activity's Realm, a late failure changes
                    // neither the rows nor the database.
                    if (realm.isClosed()) {
                        return;
                    }

                    if (isToastAboutOfflineMessage) {
                        for (app.model.DeviceOutput devItem : devices) {
                            if (devItem.id == 1) {
                                // Rows of cloud-added devices are marked unavailable on every
                                // failure. Local rows are marked only when they are dirty and
                                // their device is not online locally.
                                if (devItem.parentDevice.isAddedOverCloud()) {
                                    devItem.groupName = getString(R.string.device_added_over_cloud_is_not_available_error_msg);
                                    devItem.unit = "";
                                    devItem.current = "";
                                    devItem.energy = "";
                                    // Each post lands in customEventReceived(DeviceOutput), which
                                    // replaces the row and notifies the adapter.
                                    EventBus.getDefault().post(devItem);
                                } else if (devItem.dirty && !devItem.parentDevice.isLocalOnline()) {
                                    devItem.groupName = getString(R.string.local_device_with_cloud_is_not_available_error_msg);
                                    devItem.unit = "";
                                    devItem.current = "";
                                    devItem.energy = "";
                                    EventBus.getDefault().post(devItem);
                                }
                            }
                        }
                    }

                    // UPDATE CLOUD STATUS DISCONNECTED
                    getRealm().executeTransaction(new io.realm.Realm.Transaction() {
                        @Override
                        public void execute(io.realm.Realm realm) {
                            // The row may have been deleted since the request started; isValid
                            // skips the write in that case.
                            if (RealmObject.isValid(measurementRecord)) {
                                // The status is stored as a string resource id.
                                measurementRecord.setConnectionStatus(R.string.cloud_connection_status_disconnected);
                            }
                        }
                    });
                }
            });
        }
    } //END of syncCloudDevices()

    /**
     * Live results of every output whose parentDeviceID equals the device's id, with no sort.
     */
    public final RealmResults<DeviceOutput> queryDeviceOutputs(Device device) {
        io.realm.Realm realm1 = getRealm();
        RealmQuery realmQuery = app.Shortcuts.query(realm1, realm1, DeviceOutput.class);
        realmQuery.equalTo("parentDeviceID", device.getIdNetioDevice());
        return realmQuery.findAll();
    }

    /**
     * Query for all device outputs sorted by group name
     *
     * @return RealmResults<DeviceOutput> Returns sorted results of device outputs
     */
    public final RealmResults<DeviceOutput> queryOutputsSorted() {
        // Uses the same hand-built query as queryNetioDevices, over DeviceOutput, with an
        // ascending sort on groupName added. rebuildDeviceList relies on this sort to see each
        // group's outputs next to each other.
        io.realm.Realm realm1 = getRealm();
        realm1.a();
        DescriptorOrdering descriptorOrdering = new DescriptorOrdering();
        boolean isRealmModel = RealmModel.class.isAssignableFrom(DeviceOutput.class);
        int hasSubscription = 1;
        TableQuery tableQuery;
        if (!isRealmModel) {
            tableQuery = null;
        } else {
            Table table = realm1.l.f(DeviceOutput.class).c_3;
            long nativeQuery = table.nativeWhere(table.b);
            tableQuery = new TableQuery(table.e, table, nativeQuery);
        }
        Sort sortOrder = Sort.ASCENDING;
        realm1.a();
        String[] fieldNames = {"groupName"};
        Sort[] sortOrders = {sortOrder};
        realm1.a();
        // The sort descriptor is resolved against the Realm schema, so groupName must be a field
        // of DeviceOutput.
        QueryDescriptor sortDescriptor = QueryDescriptor.getInstanceForSort(new SchemaConnector(realm1.getSchema()), tableQuery.table, fieldNames, sortOrders);
        if (descriptorOrdering.sortDefined) {
            throw new IllegalStateException("A sorting order was already defined. It cannot be redefined");
        }
        DescriptorOrdering.nativeAppendSort(descriptorOrdering.nativePtr, sortDescriptor);
        descriptorOrdering.sortDefined = true;
        realm1.a();
        io.realm.internal.sync.SubscriptionAction subscriptionAction = io.realm.internal.sync.SubscriptionAction.NO_SUBSCRIPTION;
        OsResults osResults;
        if ((subscriptionAction.a == null ? 0 : hasSubscription) != 0) {
            osResults = SubscriptionAwareOsResults.createFromQuery(realm1.sharedRealm, tableQuery, descriptorOrdering, subscriptionAction);
        } else {
            osResults = OsResults.createFromQuery(realm1.sharedRealm, tableQuery, descriptorOrdering);
        }
        RealmResults results = 0 != 0 ? new RealmResults<>((io.realm.BaseRealm) realm1, osResults, (String) null)
                : new RealmResults<>(realm1, osResults, DeviceOutput.class);
        results.load();
        return results;
    }

    /**
     * Rebuilds devices and localDevices from Realm and refreshes the adapter once at the end. The
     * flag decides whether device flags in Realm are reset first.
     */
    public final void rebuildDeviceList(boolean isToastAboutOfflineMessage) {
        devices.clear();
        localDevices.clear();

        if(isToastAboutOfflineMessage){
            // With true, each device's access flag is reset according to how it was added, and
            // each device is marked offline locally and marked ready, so polls start from a clean
            // state.
            getRealm().executeTransaction(new io.realm.Realm.Transaction() {
                @Override
                public void execute(io.realm.Realm realm) {
                    // ***** CLEAR STATE OF LOCAL DEVICES *****
                    RealmResults deviceModels = queryNetioDevices(NetioCore.this);
                    OsResults.Iterator iterateRealmResults = deviceModels.new RealmCollectionIterator();
                    while (iterateRealmResults.hasNext()) {
                        Device localDevice = (Device) iterateRealmResults.next();
                        if(localDevice.isAddedOverCloud()){
                            localDevice.setLocalAccess(false);
                        }else {
                            localDevice.setLocalAccess(true);
                        }
                        localDevice.setLocalOnline(false);
                        // A poll cancelled when the screen was left never gave the ready flag back.
                        localDevice.setReady(true);
                    }
                }
            });
        }

        RealmResults<DeviceOutput> outputResults = queryOutputsSorted();
        ArrayList<DeviceOutput> sortedGroupOutputs = new ArrayList<>();
        OsResults.Iterator iterateRealmResults = outputResults.new RealmCollectionIterator();
        String recentGroupName = "";
        String currentDeviceGroupName = "";
        // Walks outputs sorted by groupName and, at each new name, appends that group's outputs
        // sorted by positionInRecyclerView. For names A, A, B the query runs for A and then for B,
        // giving A's outputs in position order followed by B's.
        while(iterateRealmResults.hasNext()){
            DeviceOutput deviceOutput = (DeviceOutput) iterateRealmResults.next();
            deviceOutput.getName();
            deviceOutput.getGroupName();
            String grName = deviceOutput.getPositionInRecyclerView() + "";
            // Only a change of name triggers a query. This works because the sort keeps equal
            // names together; the same name in two separate places would add its outputs twice.
            if (!currentDeviceGroupName.contentEquals(deviceOutput.getGroupName())) {
                currentDeviceGroupName = deviceOutput.getGroupName();
                String foundedGroupName = deviceOutput.getGroupName();
                io.realm.Realm realm1 = getRealm();
                realm1.a();
                RealmQuery querySorted = new RealmQuery<>(realm1, DeviceOutput.class);
                querySorted.equalTo("groupName", foundedGroupName);
                querySorted.sort("positionInRecyclerView", Sort.ASCENDING);
                sortedGroupOutputs.addAll(querySorted.findAll());
            } else {
                continue; // output of the same group, was found previously
            }
        }

        // BUILD A NEW DEVICE LIST ARRAY
        for(DeviceOutput sortedOutput : sortedGroupOutputs){
            // ***** CREATE GROUP HEADER ITEM  of RECYCLERVIEW *****
            if(sortedOutput.getGroupName().contentEquals(recentGroupName)){

            }else {
                // A header row is added whenever the group name changes, before that group's first
                // output.
                recentGroupName = sortedOutput.getGroupName();
                // Header rows have id 0. A header takes its isInCloudRecyclerView from the group's
                // first output and goes into devices even when the group's outputs go to
                // localDevices.
                devices.add(new app.model.DeviceOutput(0, recentGroupName,
                        false, "", "", "", 0, false, 0,
                        null, "", null, true, recentGroupName,
                        sortedOutput.isInCloudRecyclerView(), new LimitState()));
            }
            app.model.DeviceOutput item = buildDeviceItem(sortedOutput);
            // Rows with isInCloudRecyclerView true are shown; the others are kept only in
            // localDevices.
            if(sortedOutput.isInCloudRecyclerView()){
                devices.add(item);
            } else {
                localDevices.add(item);
            }
        }
        devices.trimToSize();
        deviceAdapter.a_4.b();
    }

    /**
     * Creates & sets app.model.DeviceOutput fields from DeviceOutput object
     * @param deviceOutput DeviceOutput
     * @return app.model.DeviceOutput of type device
     */
    public final app.model.DeviceOutput buildDeviceItem(DeviceOutput deviceOutput) {
        // Builds a row with id 1 from a Realm output: state false, empty relay and tag strings, a
        // fresh LimitState, and the parent Device looked up by id.
        String name = deviceOutput.getName();
        Boolean state = false;
        String relayID = "";
        String deviceFLtag = "";
        String ioNumber = "";
        int idEnergySensor = 0;
        boolean isNfcWriteEnabled = deviceOutput.isNfcWriteEnabled();

        int outputID = deviceOutput.getOutputNumber();
        int deviceID = deviceOutput.getParentDeviceId();
        io.realm.Realm realm1 = getRealm();
        realm1.a();
        RealmQuery deviceQuery = new RealmQuery<>(realm1, Device.class);
        deviceQuery.equalTo("idNetioDevice", deviceID);
        // findFirst returns null when no Device has this id, and the row is then built with no
        // parent device.
        Device device = (Device) deviceQuery.findFirst();

        String groupName = deviceOutput.getGroupName();
        boolean isInCloudRecyclerView = deviceOutput.isInCloudRecyclerView();
        LimitState limitState = new LimitState();
        boolean isProtectedNeed = deviceOutput.isProtected();
        String protectedPassword = deviceOutput.getProtectedPassword();
        String linkedDeviceUuid = deviceOutput.getLinkedDeviceUuid();
        boolean notificationSent = deviceOutput.isNotificationSent();
        return new app.model.DeviceOutput(1, name, state, relayID, deviceFLtag, ioNumber,
                idEnergySensor, isNfcWriteEnabled, outputID, device, "",
                deviceOutput, false, groupName, isInCloudRecyclerView, limitState, isProtectedNeed,
                protectedPassword, false, "", linkedDeviceUuid, notificationSent, false, false, false, 0);
    }

    /**
     * Any Boolean event, whatever its value, zeroes eventCountdown so that the next tick runs a
     * device poll round.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void customEventReceived(final Boolean success){
        eventCountdown = 0;
    }

    /**
     * String events are accepted and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void customEventReceived(final String success){
    }

    /**
     * Replaces the row with the same device id and output number, looking first in devices and
     * then in localDevices. An event with no matching row is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void customEventReceived(final app.model.DeviceOutput sender){
        boolean isFonded = false;
        for (app.model.DeviceOutput devItem : devices) {
            if (devItem.id == 1) {
                if (devItem.parentDevice.getIdNetioDevice() == sender.parentDevice.getIdNetioDevice() &&
                        devItem.outputNumber == sender.outputNumber) {
                    // These are the same devices

                    isFonded = true;
                    // The position comes from deviceAdapter.groups but is written into devices, so
                    // both must list the rows in the same order.
                    int index = deviceAdapter.groups.indexOf(devItem);
                    devices.set(index, sender);
                    deviceAdapter.d(index);
                    break;
                }
            }
        }
        if (!isFonded) {
            for (app.model.DeviceOutput devItem : localDevices) {
                if (devItem.id == 1) {
                    if (devItem.parentDevice.getIdNetioDevice() == sender.parentDevice.getIdNetioDevice() &&
                            devItem.outputNumber == sender.outputNumber) {
                        // These are the same devices
                        localDevices.set(localDevices.indexOf(devItem), sender);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.n(GravityCompat.START)) {
            drawer.b(GravityCompat.START);
        } else {
            // With simple control mode on, a back press that does not take the first branch is
            // ignored and the activity stays.
            if (!appSettings.isSimpleControlMode()) {
                j_3.b();
            }
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(mqttManager != null){
            // Releases the MQTT client's resources if a manager is still held here.
            MqttAndroidClient mqttClient = mqttManager.mqttClient;
            if (mqttClient != null) {
                mqttClient.unregisterResources();
                mqttManager.mqttClient = null;
            }
        }
        // Later Realm work goes through getRealm, which opens a new instance.
        realm.close();
        // UNREGISTER A GRACEFULLY STOP THREAD AND FREE RESOURCES
        if (udpReceiver != null) {
            udpReceiver.running = false;
            DatagramSocket socket = udpReceiver.socket;
            if (socket != null) {
                // Closing the DatagramSocket makes a blocked receive throw; an interrupt alone
                // does not unblock it.
                socket.close();
                udpReceiver.socket = null;
            }
            udpReceiver.running = false;
            udpReceiver = null;
        }
        // UNREGISTER A GRACEFULLY STOP THREAD AND FREE RESOURCES
        if (udpListenerThread != null) {
            if (udpListenerThread.isAlive()) {
                udpListenerThread.interrupt(); // Interrupt the listener thread
            }
            udpListenerThread = null; // Clear reference
        }
    }

    @Override
    public void onPause() {
        for (androidx.fragment.app.Fragment fragment : t().K()) {
            androidx.fragment.app.FragmentManager manager = t();
            androidx.fragment.app.FragmentTransaction transaction = new androidx.fragment.app.BackStackRecord(manager);
            transaction.e(fragment);
            transaction.c();
        }
        super.onPause();
        // UNREGISTER CALLBACK FOR PERIODIC REQUEST POLLING
        handler.removeCallbacks(pollRunnable);

        // refreshTask is cancelled as well as the map, because it holds the last device's task
        // even when that device was not ready and so never entered pendingPolls.
        if(refreshTask != null){
            refreshTask.cancel();
        }
        // Entries are not removed after cancelling; a later round replaces them device by device.
        for (DeviceRequestManager poll : pendingPolls.values()) {
            poll.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this screen resets the tap counter for the first drawer row.
        backPressCount = 0;

        if(deviceAdapter.a()!=0){
            emptyStateText.setVisibility(TextView.GONE);
        }else {
            emptyStateText.setVisibility(TextView.VISIBLE);
        }

        // With no rows, the tick posted by onStart is removed again and the last poll task
        // cancelled. An empty list is therefore not polled until the next onStart, and a tooltip
        // points at the add button instead.
        if(devices.size()==0) {
            FloatingActionButton button = addDeviceButton;
            ViewTooltip centeredTooltip = new ViewTooltip(new ViewTooltip.MyContext(this), button);
            centeredTooltip.tooltipView.setAutoHide(true);
            // The tooltip hides itself after 10 seconds, or when tapped.
            centeredTooltip.tooltipView.setDuration(10000L);
            centeredTooltip.tooltipView.setClickToHide(true);
            centeredTooltip.tooltipView.setCorner(30);
            centeredTooltip.tooltipView.setColor(getResources().getColor(R.color.colorPrimary));
            centeredTooltip.tooltipView.setWithShadow(true);
            centeredTooltip.tooltipView.setPosition(ViewTooltip.Position.LEFT);
            centeredTooltip.tooltipView.setText("Click here to add new NETIO device");
            // Show the tooltip over the decor view
            Context tooltipContext = centeredTooltip.tooltipView.getContext();
            if (tooltipContext != null && tooltipContext instanceof Activity) {
                ViewGroup decorView = (ViewGroup) ((Activity) tooltipContext).getWindow().getDecorView();
                // Shown 100 ms later over the activity's decor view.
                centeredTooltip.view.postDelayed(new ShowTooltip(centeredTooltip, decorView), 100L);
            }

            handler.removeCallbacks(pollRunnable);
            if(refreshTask != null){
                refreshTask.cancel();
            }
        }

        appSettings = NfcUtils.getSettings(getRealm());
        drawerItems.clear();
        // Six rows are rebuilt on every resume, at positions 0 to 5, and DrawerItemClickListener
        // acts on positions 0 to 4. Rows 1 to 3 get the simple control mode flag, and the settings
        // row gets false.
        drawerItems.add(new DrawerItem(null, 0,
                0 , 0, false));
        drawerItems.add(new DrawerItem(getString(R.string.drawer_menu_netio_control), R.drawable.ic_outputs_menu,
                22, 38, appSettings.isSimpleControlMode()));
        drawerItems.add(new DrawerItem(getString(R.string.drawer_menu_NFC), R.drawable.ic_nfc_menu,
                18, 34, appSettings.isSimpleControlMode()));
        drawerItems.add(new DrawerItem(getString(R.string.drawer_menu_cloud), R.drawable.ic_cloud_menu,
                18, 30, appSettings.isSimpleControlMode()));
        drawerItems.add(new DrawerItem(getString(R.string.drawer_menu_settings), R.drawable.ic_settings,
                18, 30, false));
        drawerItems.add(new DrawerItem(null, 1,
                0 , 0, false));
        drawerAdapter.notifyDataSetChanged();

        // HIDE ADD NEW DEVICE BUTTON IN SIMPLE CONTROL MODE
        if(appSettings.isSimpleControlMode() != false){
            addDeviceButton.i(null,true);
        }else {
            addDeviceButton.o(null ,true);
        }

        // *****  START LOCAL NTP / SNTP / RTC SERVER  *****
        if(appSettings.isNtpServerEnabled()){
            // While the option is on, every resume asks the system to start NtpService.
            Intent intent = new Intent(this, NtpService.class);
            try {
                // Vytvoření IntentFilter pro akce
                IntentFilter filter = new IntentFilter();
                filter.addAction("START_NTP_SERVICE");
                filter.addAction("RESTART_NTP_SERVICE");

                // Spuštění služby
                startService(intent);
            } catch (IllegalArgumentException e) {
            }
        }else {
            // STOP THE NTP NETWORK RECEIVER if option disabled
            NtpService serviceRunning = NtpService.instance;
            // Stops the running instance when the static field holds one.
            if(serviceRunning != null){
                serviceRunning.stopSelf();
            }
        }
    }

    @Override
    public void onStart() {
        // onStart registers for EventBus, clears isLoading, rebuilds the rows with the Realm flags
        // reset, starts a cloud sync, and only then posts the first tick.
        super.onStart();
        // Register this activity on the event bus
        EventBus.getDefault().register(this);

        // Cleared so that a load left unfinished before the last onStop cannot block this sync;
        // onStop cancels its HTTP requests.
        isLoading = false;
        rebuildDeviceList(true);
        // =====> GET_DEVICES ==> UNLINK / LINK ==> DeviceModel || Device Outputs

        syncCloudDevices(false, new UserLoadCallback() {
            @Override
            public void onUserLoaded(NetioCloudCredentials user) {
                // After the merge the list is rebuilt again without resetting flags, so merged or
                // deleted devices disappear from it.
                refreshDeviceList(NetioCore.this,false);
                fetchUserInfo(NetioCore.this, user);
            }
        });

        // REGISTER CALLBACK FOR PERIODIC REQUEST POLLING
        handler.post(pollRunnable);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregister this activity from the event bus
        EventBus.getDefault().unregister(this);
        // isSyncing is cleared and mqttManager set to null, so the tick's MQTT branch sends
        // nothing until both are set again.
        if (mqttManager != null) {
            isSyncing = false;
            if(mqttManager.mqttClient != null && mqttManager.isConnected()){
                try {
                    MqttAndroidClient mqttClient = mqttManager.mqttClient;
                    Context context = mqttManager.context;
                    ClientResetListener resetListener = new ClientResetListener(mqttManager);
                    // Disconnects with a ClientResetListener bound to the manager, then
                    // unregisters the client's resources.
                    mqttClient.disconnect(context, resetListener);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
                mqttManager.mqttClient.unregisterResources();
            }
            mqttManager = null;
        }
        if(deviceRequest != null){
            AsyncHttpClient httpClient = deviceRequest.httpClient;
            if (httpClient != null) {
                // Cancels every pending request of the shared HTTP client, interrupting running
                // ones.
                httpClient.cancelAllRequests(true);
            }
        }
    }

    /**
     * Maps drawer row positions to actions. Position 0 counts taps, 1 to 3 start activities, and 4
     * opens settings or first asks for the simple control mode password; other positions start
     * nothing.
     */
    public class DrawerItemClickListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            NetioCore netioCore = NetioCore.this;
            Intent intent = null;
            switch (i){
                case 0:
                    // The sixteenth tap since the last onResume finishes the activity: fifteen
                    // taps bring the counter to 15, and the next makes it 16.
                    if(++netioCore.backPressCount > 15){
                        netioCore.finish();
                    }
                    break;

                case 1:
                    intent = new Intent(netioCore, LocalDevices.class);
                    break;
                case 2:
                    intent = new Intent(netioCore, NFCnetioCore.class);
                    break;
                case 3:
                    intent = new Intent(netioCore, AddNewCloudActivity.class);
                    break;
                case 4:
                    // In simple control mode a password dialog is shown instead of starting
                    // settings. No activity is started in that case, so no row is checked.
                    if (netioCore.appSettings.isSimpleControlMode()) {
                        // Ask for the simple control mode password before opening settings
                        ControlModeVerificationDialog dialog = new ControlModeVerificationDialog();
                        dialog.currentPassword = netioCore.appSettings.getSimpleControlModePassword();
                        dialog.listener = new SettingsMenuListener(netioCore);
                        dialog.titleResId = R.string.dialog_simple_control_mode_password_validation_title;
                        dialog.descriptionResId = R.string.dialog_simple_control_mode_password_validation_description;
                        dialog.C0(netioCore.t(), "systemSettings_dialog");
                    } else {
                        intent = new Intent(netioCore, SettingsActivity.class);
                    }
                    break;
                default:
                    break;
            }
            // A row is checked only when an activity was started.
            if (intent != null) {
                netioCore.startActivity(intent);
                netioCore.drawerList.setItemChecked(i, true);
            }
            netioCore.drawerLayout.c(netioCore.drawerList, true);
        }
    }

    /**
     * Picks devices when the header's enabled flag is set and localDevices otherwise, and passes
     * that list, the header and the action type to the confirm dialog.
     */
    public static void showGroupActionDialog(NetioCore netioCore, app.model.DeviceOutput groupHeaderOutput,
                                              Thresholds actionType) {
        ArrayList<app.model.DeviceOutput> deviceList;
        androidx.fragment.app.FragmentManager fragmentManager = netioCore.t();

        if(groupHeaderOutput.enabled){
            deviceList = netioCore.devices;
        } else {
            deviceList = netioCore.localDevices;
        }

        NetioCoreRef netioCoreRef = new NetioCoreRef(netioCore);

        // Show Alert DialogFragment
        new GroupMenuActionConfirmDialog(deviceList, groupHeaderOutput, actionType,
                netioCoreRef).C0(fragmentManager, "fragment_group_menu_confirm_action");
    }

    public static void fetchUserInfo(NetioCore netioCore, NetioCloudCredentials measurementRecord) {
        // Null credentials do nothing. Otherwise the token becomes bearer auth on the shared HTTP
        // client, so later requests through deviceRequest also carry it. The user info is then
        // requested from the stored server URL with the path /mobile/v1/user/, and the response
        // goes to an OutputResponseHandler with a CloudSessionHandler.
        if(measurementRecord != null){
            DeviceRequest deviceRequest = netioCore.deviceRequest;
            CloudSessionHandler localSessionHandler = new CloudSessionHandler(netioCore, measurementRecord);
            measurementRecord.getToken();
            deviceRequest.httpClient.setBearerAuth(measurementRecord.getToken(), AuthScope.ANY, false);
            deviceRequest.httpClient.get(deviceRequest.activity,
                    deviceRequest.buildUrl(measurementRecord.getServerUrl(), "/mobile/v1/user/"),
                    new OutputResponseHandler(deviceRequest, localSessionHandler));
        }
    }
}
