package cz.melnodor.netio;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.dialogs.NfcConnectDialog;
import app.messages.ToastHelper;
import app.nfc.NfcUtils;
import app.result.NfcResult;

import io.realm.Realm;

/**
 * Activity EditText only view for discovering NFC communication
 */
public class NFCdiscover extends AppCompatActivity {

    public EditText outputText;
    public NfcAdapter nfcAdapter;
    public PendingIntent pendingIntent;

    public Realm realm;

    /**
     * Prepares views and scanning options for NFC tags
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        NfcUtils.lockPortrait(this);

        setContentView(R.layout.activity_nfcdiscover);

        realm = Realm.getDefaultInstance();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Set EditText view element as readonly text container
        outputText = findViewById(R.id.nfc_discover_text_container);

        // NFC listener for scanning messages of all NFC tags
        handleIntent(getIntent());

        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        // Create a PendingIntent object so the Android system can populate it with the details of the tag when it is scanned.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, NFCdiscover.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), NfcUtils.getPendingIntentFlags());
    }

    /**
     * Reads messages of a scanned NFC tag and shows them.
     */
    public final void handleIntent(Intent intent) {
        String action = intent.getAction();
        // Other actions, such as a normal launch, leave the text container unchanged.
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action) || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {

            int resultCode;

            NfcResult nfcDiscoveryResult = NfcUtils.readTag(intent, this, 1, 0, null);

            // Creates helper for toast messages based on result
            ToastHelper messageHelper = new ToastHelper(this, NFCdiscover.this, true);

            StringBuilder messageDiscover = new StringBuilder();
            if (nfcDiscoveryResult != null) {

                if (NfcUtils.isSuccessCode(nfcDiscoveryResult.code)) {
                    if (nfcDiscoveryResult.values != null) {
                        for (String message : nfcDiscoveryResult.values) {
                            messageDiscover.append(message);
                            // Each message ends with the platform line separator, including the
                            // last one.
                            messageDiscover.append(System.getProperty("line.separator"));
                        }
                        // Confirmed result code message
                        resultCode = nfcDiscoveryResult.code;
                        messageHelper.showSuccess(resultCode);
                    } else {
                        // Used if nfcDiscoveryResult.values == null;
                        resultCode = R.string.software_error_discover_NFC_data_result_is_null;
                        messageHelper.showError(resultCode);
                    }
                } else {
                    // Default or special error result
                    resultCode = nfcDiscoveryResult.code;
                    messageHelper.showError(resultCode);
                }
            } else {
                // No result
                resultCode = R.string.software_error_resolve_NFC_result_is_null;
                messageHelper.showError(resultCode);
            }
            // On any error this clears the container, because nothing was appended.
            outputText.setText(messageDiscover);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * Handles a newly delivered intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent returning the latest tag rather than the launching intent.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * Stops NFC intents and prohibits them, while outside NFC communication activity
     */
    @Override
    public void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            // Foreground dispatch must be disabled before the activity leaves the foreground, so
            // it is paired with enableForegroundDispatch in onResume.
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    /**
     * Listens to NFC intents only in this activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            if (!nfcAdapter.isEnabled()) {
                // The dialog is shown when NFC is off, but dispatch is still registered below.
                // Tags arrive once the user enables NFC.
                new NfcConnectDialog().showDialog(this, R.string.enable_nfc_message_dialog, R.string.action_ok);
            }
            // Null filters and tech lists route every discovered tag to this activity while it is
            // in the foreground.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
        }
    }
}
