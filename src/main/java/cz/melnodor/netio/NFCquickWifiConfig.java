/*
 * Quick Wi-Fi configuration screen, built around a form of SSID, Wi-Fi password, device name,
 * login and hex config fields whose buttons go to listeners that receive this activity. While
 * resumed, it holds NFC foreground dispatch, so scanned tags arrive through onNewIntent. When
 * NfcUtils.busy is set, the form values are copied into NfcUtils static fields and readTag runs. A
 * successful read logs the tag serial through QuickWifiLogTransaction. The create-profile menu
 * item validates the form and opens a name dialog, whose OK listener saves a profile via
 * SaveProfileTransaction. The Realm lives from onCreate to onDestroy.
 */
package cz.melnodor.netio;

import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.netio.ui.QuickWifiConnectClickListener;
import app.netio.ui.QuickWifiLogTransaction;
import app.netio.ui.QuickWifiRetryClickListener;
import app.netio.ui.QuickWifiStartClickListener;
import app.dialogs.NfcConnectDialog;
import app.dialogs.NfcConnectingDialog;
import app.messages.ToastHelper;
import app.nfc.NfcUtils;
import app.result.NfcResult;

import io.realm.Realm;

import java.util.List;

public class NFCquickWifiConfig extends AppCompatActivity {

    public Button searchWifiButton;
    public Button uploadProfileButton;
    public Button makeProfileButton;
    public EditText ssidInput;
    public EditText wifiPasswordInput;
    public EditText deviceNameInput;
    public EditText loginUsernameInput;
    public EditText loginPasswordInput;
    public EditText hexConfigInput;

    public NfcAdapter nfcAdapter;
    /**
     * Reopens this same activity; with FLAG_ACTIVITY_SINGLE_TOP, a tag scanned while it is on top
     * reaches onNewIntent of the existing instance instead of a new one.
     */
    public PendingIntent pendingIntent;
    public Realm realm;
    /**
     * Created with the activity and dismissed after a successful tag read in onNewIntent.
     */
    public NfcConnectingDialog nfcHelper = new NfcConnectingDialog();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set layout from xml resource
        NfcUtils.prepareActivity(this);
        setContentView(R.layout.activity_nfcquick_wifi_config);

        // Enable Up Navigation
        if (y() != null) {
            y().m(true);
        }

        // Create instance of Realm
        realm = Realm.getDefaultInstance();

        // Init progressBar
        RelativeLayout progressBarHolder = (RelativeLayout) findViewById(R.id.progressBarHolder);

        // Init form buttons
        searchWifiButton = (Button) findViewById(R.id.button_nfc_search_wifi);
        ssidInput = (EditText) findViewById(R.id.input_nfc_ssid_name);
        wifiPasswordInput = (EditText) findViewById(R.id.input_nfc_wifi_password);
        deviceNameInput = (EditText) findViewById(R.id.input_nfc_device_name);
        uploadProfileButton = (Button) findViewById(R.id.button_nfc_upload_profile);
        makeProfileButton = (Button) findViewById(R.id.button_nfc_quick_wifi_config_make_profile);
        loginUsernameInput = (EditText) findViewById(R.id.input_nfc_login_username);
        loginPasswordInput = (EditText) findViewById(R.id.input_nfc_login_password);
        hexConfigInput = (EditText) findViewById(R.id.input_nfc_hex_config);

        // Set default fields
        loginUsernameInput.setText(getString(R.string.default_nfc_communication_username));
        // The login fields start from string resources, so a saved profile carries these defaults
        // unless the user edits them.
        loginPasswordInput.setText(getString(R.string.default_nfc_communication_password));

        // Attach clickListeners to form buttons
        makeProfileButton.setOnClickListener(new QuickWifiStartClickListener(this));
        uploadProfileButton.setOnClickListener(new QuickWifiConnectClickListener(this));
        searchWifiButton.setOnClickListener(new QuickWifiRetryClickListener(this));

        // Load NFC adapter
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        // Set PendingIntent
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, NFCquickWifiConfig.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), NfcUtils.getPendingIntentFlags());
    }

    @Override
    public void onResume() {
        super.onResume();

        //Turn on NFC adapter's foreground dispatch system
        if (nfcAdapter != null) {
            // check, if nfc is enabled
            if (!nfcAdapter.isEnabled()) {
                NfcConnectDialog t = new NfcConnectDialog();
                t.showDialog(this, R.string.enable_nfc_message_dialog, R.string.action_ok);
            }
            // Dispatch is enabled even when NFC is switched off; the prompt above only asks the
            // user. Null filters and tech lists send every discovered tag to this activity.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        //Turn off NFC adapter's foreground dispatch system
        if (nfcAdapter != null) {
            // Foreground dispatch must be released before the activity leaves the foreground, so
            // it is paired here with the enable in onResume.
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent() return the tag intent rather than the one that started the activity.
        setIntent(intent);

        // get action
        String action = intent.getAction();

        // check busy state
        if (NfcUtils.busy) {
            // read tag
            if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action) || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {

                // write parameters into static variables in NfcUtils class
                String loginName = ssidInput.getText().toString();
                String loginPass = wifiPasswordInput.getText().toString();
                String accessKey = deviceNameInput.getText().toString();
                String hexConfig = hexConfigInput.getText().toString();
                String pinPrefix = loginUsernameInput.getText().toString();
                String pinSuffix = loginPasswordInput.getText().toString();
                // Each field goes to a fixed static: SSID to loginName, Wi-Fi password to
                // loginPassword, device name to accessKey, hex config to hexConfig, username to
                // pinPrefix and password to pinSuffix. readTag reads these statics, so they must
                // be set first.
                NfcUtils.loginName = loginName;
                NfcUtils.loginPassword = loginPass;
                NfcUtils.accessKey = accessKey;
                NfcUtils.hexConfig = hexConfig;
                NfcUtils.pinPrefix = pinPrefix;
                NfcUtils.pinSuffix = pinSuffix;

                // make toastHelper Object
                final ToastHelper toastHelper = new ToastHelper(this, this, true);

                // read tag
                NfcResult result = NfcUtils.readTag(intent, this, 1, 1, null);

                // parse nfcResult and show message
                String tag_serial = "";
                int resultCode;
                // A null result from readTag gets its own software-error toast rather than a
                // result-code message.
                if (result != null) {
                    resultCode = result.code;
                    // isSuccessCode decides between the success and error paths; in both cases the
                    // code itself is passed to the toast helper.
                    if (NfcUtils.isSuccessCode(resultCode)) {
                        List<String> response = result.values;
                        // The first response value is treated as the tag serial. It is written to
                        // the log in a synchronous transaction before the connecting dialog is
                        // dismissed and the success toast is shown.
                        tag_serial = response.get(0);

                        // run database transaction with the tag serial
                        realm.executeTransaction(new QuickWifiLogTransaction(this, tag_serial));

                        // get the dialog off screen
                        nfcHelper.dismiss();

                        // finally show success message
                        toastHelper.showSuccess(resultCode);
                    } else {
                        // error code received, show error message
                        toastHelper.showError(resultCode);
                    }

                } else {
                    // this state should never occur in newIntent method
                    toastHelper.showError(R.string.software_error_resolve_NFC_result_is_null);
                }

            }
        }
    }

    // static access to the input validation
    public static boolean isInputValid(NFCquickWifiConfig config) {
        // isInputValid and isValidInput both end here, so the static callers and the menu item
        // share one rule.
        return config.validateInput();
    }

    public static boolean isValidInput(NFCquickWifiConfig config) {
        return isInputValid(config);
    }

    public final boolean validateInput() {
        // simple input validation
        AddNewNFCItem item = new AddNewNFCItem();
        // && short-circuits: the hex config is checked only after the SSID and password pair
        // passes.
        return item.checkNotEmptyPair(this, ssidInput, wifiPasswordInput) && item.checkHexConfig(this, hexConfigInput);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // inflate menu
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_nfc_quick_config, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Close realm reference
        realm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to menu item
        int id = item.getItemId();

        if (id == R.id.menu_action_create_profile) {
            // Invalid input simply opens no dialog; this method shows nothing itself.
            if (validateInput()) {
                showAddProfileDialog();
            }
        }

        // Respond to the action bar's Up/Home button
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void showAddProfileDialog(){

        // The application context, not the activity, goes to AddProfileClickListener, which uses
        // it for its ToastHelper.
        final Context context = this.getApplicationContext();

        // Create AlertDialog with form
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = getString(R.string.add_new_profile_from_quick_wifi_config_dialog_title);
        builder.a.f = title;

        // Include alert form elements
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.edit_text_dialog, null);

        // The listener keeps this field and reads it when OK is pressed, so the name is taken at
        // click time, not now.
        final EditText nameInput = (EditText) dialogView.findViewById(R.id.input);
        nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
        nameInput.setHint(R.string.label_for_item_name);

        builder.a.u = dialogView;
        builder.a.t = 0;
        builder.a.v = false;


        // Set click listeners and show Alert Dialog
        builder.d(R.string.action_ok, new AddProfileClickListener(this, context, nameInput));
        builder.c(R.string.action_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog; nothing is validated or saved.
                dialog.cancel();
            }
        });
        builder.e();
    }
}
