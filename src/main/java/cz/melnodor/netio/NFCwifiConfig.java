/*
 * Screen for uploading a stored NFC Wi-Fi profile to a device by touching a tag, and for showing
 * that profile's upload log. onCreate reads the profile id and device name from the launching
 * intent, loads that profile's NFCLogItem rows newest first into a RecyclerView, and builds a
 * single-top PendingIntent. onResume enables NFC foreground dispatch with that intent and onPause
 * disables it, so tags seen while the screen is visible arrive in onNewIntent. There, when
 * NfcUtils.busy is set, the profile fields are copied into NfcUtils statics and the tag is handled
 * by NfcUtils.readTag. A success is written to Realm, prepended to the list and counted.
 */
package cz.melnodor.netio;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.netio.ui.WifiConfigConnectClickListener;
import app.adapter.NfcLogAdapter;
import device.store.NFCitem;
import device.store.NFCLogItem;
import app.dialogs.NfcConnectDialog;
import app.dialogs.NfcConnectingDialog;
import app.messages.ToastHelper;
import app.result.NfcResult;
import app.nfc.NfcUtils;

import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.Realm;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Date;

public class NFCwifiConfig extends AppCompatActivity {
    public Button uploadButton;
    public LinearLayout logLayout;
    /**
     * Id of the NFCitem being uploaded. It stays 0 when the launching intent has no extras, and
     * both loadProfile and the log query filter on it.
     */
    public int nfcItemId;
    public EditText deviceNameInput;
    /**
     * Counts successful uploads for this activity instance only; it is held nowhere else, so it
     * starts again at 0 on each onCreate.
     */
    public int uploadCount;
    public TextView counterView;
    public Realm realm;
    /**
     * Unmanaged copies shown by logAdapter, with index 0 being the newest entry.
     */
    public ArrayList<NFCLogItem> logItems = new ArrayList<>();

    public RecyclerView logRecycler;
    public RecyclerView.LayoutManager layoutManager;
    public NfcLogAdapter logAdapter;
    //nfc_attributes
    public NfcAdapter nfcAdapter;
    public PendingIntent pendingIntent;

    //instance variables
    public NfcConnectingDialog uploadTracker = new NfcConnectingDialog();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NfcUtils.lockPortrait(this);
        setContentView(R.layout.activity_nfcwifi_config);
        // This Realm is opened here and closed in onDestroy; loadProfile and the upload
        // transaction both use it.
        realm = Realm.getDefaultInstance();
        ActionBar actionBar = y();
        if (actionBar != null) {
            actionBar.m(true);
        }
        Window window = this.getWindow();
        /* keep the keyboard hidden when the activity opens */
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        logLayout = findViewById(R.id.nfc_log_config_layout);
        deviceNameInput = findViewById(R.id.input_nfc_device_name_upload);
        uploadButton = findViewById(R.id.button_nfc_upload_profile);
        counterView = findViewById(R.id.nfc_upload_counter_textview);
        //get item id for search of result in realm

        Bundle extras = getIntent().getExtras();
        // Without extras, nfcItemId stays 0 and the counter text is left as the layout defines it.
        if (extras != null) {
            deviceNameInput.setText(extras.getString("NFCDeviceName"));
            nfcItemId = extras.getInt("NFCItemID");
            //prepare counter variable and set zero as init number.
            uploadCount = 0;
            updateCounter();
        }
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        //Realm query - get upload log of this profile, newest first
        RealmQuery queryLog = app.Shortcuts.query(realm, realm, NFCLogItem.class);
        queryLog.equalTo("parentProfile.nfcItemID", nfcItemId);
        RealmResults sortedQueryLog = queryLog.findAll()
                .sort("logItemID", Sort.DESCENDING);
        // copyFromRealm detaches the rows, so entries can later be inserted into this list without
        // a write transaction.
        logItems = new ArrayList<>(realm.copyFromRealm(sortedQueryLog));

        logRecycler = new RecyclerView(this, null);
        logLayout.addView(logRecycler);
        layoutManager = new LinearLayoutManager(RecyclerView.VERTICAL, false);
        logRecycler.setLayoutManager(layoutManager);
        logAdapter = new NfcLogAdapter(this, logItems);
        logRecycler.setAdapter(logAdapter);

        uploadButton.setOnClickListener(new WifiConfigConnectClickListener(this));

        // FLAG_ACTIVITY_SINGLE_TOP makes tag intents from foreground dispatch reach this running
        // instance through onNewIntent instead of starting a new activity.
        pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, NFCwifiConfig.class)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), NfcUtils.getPendingIntentFlags());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so that getIntent() returns the tag intent from now on.
        setIntent(intent);
        String action = intent.getAction();
        // Tags are ignored unless NfcUtils.busy is true. Both the TAG and the TECH discovered
        // actions are accepted.
        if ((NfcUtils.busy) && ((NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) || (NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)))) {
            NFCitem profile = loadProfile();
            ToastHelper toast = new ToastHelper(this, this, true);
            String loginName = profile.getSsid();
            String loginPassword = profile.getPassword();
            // The access key is taken from the editable device name field, not from the profile.
            String accessKey = deviceNameInput.getText().toString();
            String hexConfig = profile.getHexConfig();
            String pinPrefix = profile.getPinPrefix();
            String pinSuffix = profile.getPinSuffix();
            NfcUtils.loginName = loginName;
            NfcUtils.loginPassword = loginPassword;
            NfcUtils.accessKey = accessKey;
            NfcUtils.hexConfig = hexConfig;
            NfcUtils.pinPrefix = pinPrefix;
            NfcUtils.pinSuffix = pinSuffix;
            NfcResult nfcResult = NfcUtils.readTag(intent, this, 1, 2, profile);
            int errorCode;
            if (nfcResult != null) {
                if (NfcUtils.isSuccessCode(nfcResult.code)) {
                    String result = nfcResult.values.get(0);
                    //save result of upload to realm
                    NFCLogItem log = new NFCLogItem();
                    realm.beginTransaction();
                    log.setDate(new Date());
                    log.setMessage(getString(R.string.log_profile_uploaded_placeholder, profile.getProfileName()) + System.getProperty("line.separator")
                            + result + getString(R.string.log_placeholder_ssid, profile.getSsid())
                            + getString(R.string.log_placeholder_device_name, deviceNameInput.getText().toString()));
                    log.setLogItemId(NfcUtils.getLogItemId());
                    // The profile is queried again through loadProfile so that the link points at
                    // the managed NFCitem.
                    log.setParentProfile(loadProfile());
                    log.setType(2);
                    realm.copyToRealm(log);
                    realm.commitTransaction();
                    //set log to recyclerview
                    logItems.add(0, log);
                    logAdapter.a_4.e(0, 1);
                    //increase counter and update tracker
                    uploadCount++;
                    updateCounter();
                    uploadTracker.dismiss();
                    toast.showSuccess(nfcResult.code);
                } else {
                    errorCode = nfcResult.code;
                    toast.showError(errorCode);
                }
            } else {
                // A null result is reported with a fixed resource string instead of a code from
                // the device.
                errorCode = R.string.software_error_resolve_NFC_result_is_null;
                toast.showError(errorCode);
            }
        }

    }

    /**
     * Returns the NFCitem whose nfcItemID equals nfcItemId, or null when no row matches, as
     * findFirst does.
     */
    public final NFCitem loadProfile() {
        //Realm query - get device info from realm
        RealmQuery query = app.Shortcuts.query(realm, realm, NFCitem.class);
        query.equalTo("nfcItemID", nfcItemId);
        return (NFCitem) query.findFirst();
    }

    /**
     * Formats uploadCount into the counter resource string. Call it after every change to the
     * count.
     */
    public final void updateCounter() {
        counterView.setText(getString(R.string.upload_counter_textview, uploadCount));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the Realm invalidates the managed objects it returned, such as profiles from
        // loadProfile.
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

    /**
     * Foreground dispatch may only be active while the activity is resumed, so it is switched off
     * when the activity pauses. nfcAdapter is null on devices without NFC.
     */
    @Override
    public void onPause() {
        super.onPause();
        //Remove Foreground NFC MODE
        if (nfcAdapter != null) nfcAdapter.disableForegroundDispatch(this);
    }

    /**
     * In onResume() we activate the foreground dispatch mode */
    @Override
    public void onResume() {
        super.onResume();
        //Foreground NFC MODE
        if (nfcAdapter != null) {
            //Check if NFC is enabled, if not, show a dialog about it.
            if (!nfcAdapter.isEnabled()) {
                new NfcConnectDialog().showDialog(this, R.string.enable_nfc_message_dialog, R.string.action_ok);
            }
            // With null intent filters and tech lists, every tag is dispatched to pendingIntent
            // while the screen is resumed. This happens even right after the enable-NFC dialog has
            // been shown.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
        }
    }
}
