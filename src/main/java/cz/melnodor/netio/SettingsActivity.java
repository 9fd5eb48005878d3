/*
 * Settings screen that mirrors the stored SystemSettings in five switches and controls the
 * NtpService. onCreate opens Realm, reads the settings row through NfcUtils.getSettings, sets each
 * switch from it and then gives each switch its own listener class. Whether the NTP service is
 * started or stopped depends on whether NtpService.instance is null, in both setNtpService and
 * toggleNtpService. ntpReceiver toggles the service when it receives ACTION_RESTART_SERVICE.
 */
package cz.melnodor.netio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Switch;
import android.widget.TextView;

import cz.melnodor.netio.NTPServer.NtpService;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.netio.ui.AutoStartSwitchListener;
import app.netio.ui.ControlModeSwitchListener;
import app.netio.ui.LongTouchSwitchListener;
import app.netio.ui.NtpSwitchListener;
import app.netio.ui.ImmersiveSwitchListener;
import device.store.SystemSettings;
import app.nfc.NfcUtils;

import io.realm.Realm;

public class SettingsActivity extends AppCompatActivity{

    public TextView ntpErrorView;
    public Realm realm;
    public SystemSettings settings;
    public Intent ntpIntent;
    public Switch longTouchSwitch, ntpSwitch, autostartSwitch, immersiveSwitch, simpleControlSwitch;

    /**
     * Static helper that takes the activity. On API 23 and above it opens the system overlay
     * permission screen for this package, but only when drawing over other apps is not yet
     * allowed. Any exception is logged and swallowed, so callers get no sign of failure.
     */
    public static void requestOverlayPermission(SettingsActivity settingsActivity) {
        try {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                //If the draw over permission is not available open the settings screen
                //to grant the permission.
                if(!Settings.canDrawOverlays(settingsActivity))
                {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + settingsActivity.getPackageName()));
                    settingsActivity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            Log.e(SettingsActivity.class.getSimpleName(),  "[startSystemAlertWindowPermission] error:", e);
        }
    }

    /**
     * Brings the service in line with enabled, using NtpService.instance as the test for a running
     * service. True with no instance starts the service, and false with an instance stops it; the
     * other two cases do nothing. An IllegalArgumentException from startService is ignored.
     */
    public void setNtpService(boolean enabled){
        NtpService instance = NtpService.instance;
        if(enabled){
            if(instance == null){
                try {
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(NtpService.ACTION_START_SERVICE);
                    intentFilter.addAction(NtpService.ACTION_RESTART_SERVICE);
                    startService(ntpIntent);
                } catch (IllegalArgumentException ex){
                    //noop
                }
            }
        } else {
            if(instance != null){
                stopService(ntpIntent);
            }
        }
    }

    /**
     * Flips the service state. With no instance it starts the service through ntpIntent; otherwise
     * it unregisters ntpReceiver and stops the service. Unregistering a receiver that is not
     * registered throws IllegalArgumentException. That exception is printed, and stopService still
     * runs afterwards.
     */
    public static void toggleNtpService(SettingsActivity settings){
        NtpService instance = NtpService.instance;
        if(instance == null){
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(NtpService.ACTION_START_SERVICE);
                intentFilter.addAction(NtpService.ACTION_RESTART_SERVICE);
                settings.startService(settings.ntpIntent);
            } catch (IllegalArgumentException ex){
                //noop
            }
        } else {
            try {
                settings.unregisterReceiver(settings.ntpReceiver);
            } catch (IllegalArgumentException e){
                e.printStackTrace();
            }
            settings.stopService(settings.ntpIntent);
        }
    }

    /**
     * On ACTION_RESTART_SERVICE this receiver calls toggleNtpService. A running service is
     * therefore stopped, which also unregisters this receiver, and a stopped service is started.
     */
    public BroadcastReceiver ntpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(NtpService.ACTION_START_SERVICE.equals(action)){
                NtpService instance = NtpService.instance;
            } else if (NtpService.ACTION_RESTART_SERVICE.equals(action)) {
                toggleNtpService(SettingsActivity.this);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NfcUtils.lockPortrait(this);
        setContentView(R.layout.settings_activity);
        ActionBar actionBar = y();
        if (actionBar != null) actionBar.m(true);
        // Explicit intent for NtpService, used by setNtpService and toggleNtpService. It is
        // created before the switches are wired, so it already exists when any listener fires.
        ntpIntent = new Intent(this, NtpService.class);

        realm = Realm.getDefaultInstance();
        settings = NfcUtils.getSettings(realm);

        longTouchSwitch = (Switch) findViewById(R.id.settings_switch_long_touch_for_control);
        // Each switch receives its stored state before its listener is attached, so setting the
        // initial value does not trigger the listener.
        longTouchSwitch.setChecked(settings.isLongTouchForControl());
        longTouchSwitch.setOnCheckedChangeListener(new LongTouchSwitchListener(this));

        autostartSwitch = (Switch) findViewById(R.id.settings_switch_autostart);
        autostartSwitch.setChecked(settings.isAutostart());
        autostartSwitch.setOnCheckedChangeListener(new AutoStartSwitchListener(this));

        immersiveSwitch = (Switch) findViewById(R.id.settings_switch_immersive_mode);
        immersiveSwitch.setChecked(settings.isImmersiveMode());
        immersiveSwitch.setOnCheckedChangeListener(new ImmersiveSwitchListener(this));

        simpleControlSwitch = (Switch) findViewById(R.id.settings_switch_simple_control_mode);
        simpleControlSwitch.setChecked(settings.isSimpleControlMode());
        simpleControlSwitch.setOnCheckedChangeListener(new ControlModeSwitchListener(this));

        //NtpServer
        ntpErrorView = (TextView) findViewById(R.id.settings_error_switch_ntp_server);
        ntpSwitch = (Switch) findViewById(R.id.settings_switch_ntp_server);
        ntpSwitch.setChecked(settings.isNtpServer());
        ntpSwitch.setOnCheckedChangeListener(new NtpSwitchListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate, to which the settings object belongs.
        realm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
