/*
 * Links the app to a cloud account, or removes that link, depending on whether a stored
 * credentials record exists when the screen opens. onCreate reads the first credentials record
 * from the default Realm and shows either the add controls (token, prefilled name, add and QR-add
 * buttons) or the remove control with the stored values. Adding posts a JSON body with token, name
 * and a generated serial to cloudUrl, which a scanned QR code may replace first. Removing asks for
 * confirmation, sends a DELETE with the stored bearer token and, on success, clears credentials
 * and device links in one Realm transaction. The Realm opened in onCreate is shared by every
 * listener and closed in onDestroy.
 */
package cz.melnodor.netio;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.JsonReader;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;

import app.CloudLinkClickListener;
import app.cloud.network.CloudAddCallback;
import app.cloud.network.CloudAddResponseHandler;
import app.cloud.network.CloudDeleteCallback;
import app.cloud.network.CloudDeleteResponseHandler;
import app.cloud.network.DeviceRequest;
import app.messages.ToastHelper;
import app.model.TextPair;
import device.store.Device;
import device.store.DeviceOutput;
import device.store.NetioCloudCredentials;
import app.nfc.NfcUtils;

import cz.msebera.android.httpclient.auth.AuthScope;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.melnodor.netio.QrCodeScanner.QrCodeScanner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import io.realm.internal.SubscriptionAwareOsResults;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.Realm;

import io.realm.RealmQuery;
import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNewCloudActivity extends AppCompatActivity
{

    /**
     * Base URL for add requests; a scanned QR code holding an "endpoint" key overwrites it, so any
     * later add goes to the scanned endpoint instead.
     */
    public String cloudUrl = "https://cloud.example";

    public RelativeLayout progressBarHolder;

    public EditText            tokenInput;
    public EditText            userNameInput;
    public EditText            uniqueIdInput;
    public EditText            connectionStatusInput;
    public Button              addButton;
    public Button              addWithQrButton;
    public Button              removeButton;
    public TextView            dummyLinkView;
    public Realm                   realm;

    /**
     * The scanner only fills tokenInput through onActivityResult; nothing is sent until the user
     * presses the add button.
     */
    public View.OnClickListener qrScanClickListener = new View.OnClickListener(){

        @Override
        public void onClick ( View v ){

            Intent i = new Intent(getApplicationContext(), QrCodeScanner.class);
            // 123 is the request code checked in onActivityResult
            startActivityIfNeeded(i, 123);
        }
    };

    public View.OnClickListener addClickListener = new View.OnClickListener(){

        @Override
        public void onClick ( View v ){

            // Because of the short-circuit &&, an empty token stops before the name field is
            // checked, so the name field's error marker is not updated on that press.
            if (validateField(AddNewCloudActivity.this, tokenInput) && validateField(AddNewCloudActivity.this, userNameInput)){
                // The progress overlay is shown before the request is built, covering the form
                // while the post runs.
                NfcUtils.fadeIn(progressBarHolder);
                DeviceRequest request = new DeviceRequest(AddNewCloudActivity.this);
                String url = cloudUrl;
                String token = tokenInput.getText().toString();
                String name = userNameInput.getText().toString();
                request.addCallback = new CloudAddCallback(){};
                request.name = name;
                JSONObject body;
                try{
                    // serial is derived from a random number and the entered name
                    request.serial = NfcUtils.hash(new Random().nextInt() + name);
                    body = new JSONObject();
                    body.put("token", token);
                    body.put("name", name);
                    body.put("serial", request.serial);
                }catch (JSONException e){
                    e.printStackTrace();
                    body = null;
                }
                if (body != null){
                    // Up to 5 retries with 2000 ms between attempts, set on this request's client
                    // before posting.
                    request.httpClient.setMaxRetriesAndTimeout(5, 2000);
                    StringEntity entity;
                    try{
                        entity = new StringEntity(body.toString());
                    }catch (UnsupportedEncodingException e){
                        e.printStackTrace();
                        entity = null;
                    }
                    // The path is appended to whatever cloudUrl holds at press time. The response
                    // handler receives the request, which carries the name and serial, along with
                    // that same base URL.
                    request.httpClient.post(request.activity, request.buildUrl(url, "/mobile/v1/app"), entity, "application/json", new CloudAddResponseHandler(request, url));
                }
            }
        }
    };

    /**
     * Only attached in onCreate when a credentials record already exists, so the query in the
     * confirm handler expects to find one.
     */
    public View.OnClickListener removeClickListener = new View.OnClickListener(){

        @Override
        public void onClick ( View v ){

            AlertDialog.Builder builder = new AlertDialog.Builder(AddNewCloudActivity.this);
            String title = getString(R.string.remove_cloud_dialog_title);
            AlertController.b params = builder.a;
            params.f = title;
            params.h = params.a.getText(R.string.remove_cloud_dialog_message);
            // The deletion runs only from this confirm handler; the cancel handler below just
            // closes the dialog.
            builder.d(R.string.action_yes, new DialogInterface.OnClickListener(){

                @Override
                public void onClick ( DialogInterface dialog, int which ){

                    Realm realmInstance = realm;
                    realmInstance.a();
                    // The same first-record query as in onCreate; its values supply both the
                    // bearer token and the base URL for the DELETE.
                    NetioCloudCredentials m = (NetioCloudCredentials) new RealmQuery<>(realmInstance, NetioCloudCredentials.class).findFirst();
                    DeviceRequest request = new DeviceRequest(AddNewCloudActivity.this);
                    CloudDeleteCallback callback = new CloudDeleteCallback(){

                        @Override
                        public void onSuccess ( final int ignored ){

                            // Deleting the credentials and rewriting every device and output
                            // happen in one transaction, so they commit together or not at all.
                            realm.executeTransaction(new Realm.Transaction(){

                                @Override
                                public void execute ( Realm realmInTransaction ){

                                    m.deleteFromRealm();
                                    Realm currentRealm = realm;
                                    currentRealm.a();
                                    // The query has no where conditions and an empty ordering, so
                                    // the results cover every stored Device.
                                    DescriptorOrdering ordering = new DescriptorOrdering();
                                    boolean isRealmModel = RealmModel.class.isAssignableFrom(Device.class);
                                    TableQuery query = null;
                                    if (isRealmModel){
                                        Table table = currentRealm.l.f(Device.class).c_3;
                                        long nativeWhere = table.nativeWhere(table.b);
                                        query = new TableQuery(table.e, table, nativeWhere);
                                    }
                                    currentRealm.a();
                                    io.realm.internal.sync.SubscriptionAction queryDescriptor = io.realm.internal.sync.SubscriptionAction.NO_SUBSCRIPTION;
                                    OsResults results = queryDescriptor.a != null
                                            ? SubscriptionAwareOsResults.createFromQuery(currentRealm.sharedRealm, query, ordering, queryDescriptor)
                                            : OsResults.createFromQuery(currentRealm.sharedRealm, query, ordering);
                                    RealmResults devices = new RealmResults<>(currentRealm, results, Device.class);
                                    devices.load();
                                    OsResults.Iterator deviceIterator = devices.new RealmCollectionIterator();
                                    while (deviceIterator.hasNext()){
                                        Device device = (Device) deviceIterator.next();
                                        // When this check is true, the device's outputs are
                                        // deleted and then the device itself. Otherwise the device
                                        // is kept and only its cloud fields are reset, along with
                                        // those of its outputs.
                                        if (device.D0()){
                                            // Outputs go first because the lookup reads the
                                            // device's id for the parentDeviceID match, and Realm
                                            // does not allow reading an object after it has been
                                            // deleted.
                                            getDevicesForCloud(AddNewCloudActivity.this, device).deleteAllFromRealm();
                                            device.deleteFromRealm();
                                        }else {
                                            // deleting cloud connection from device
                                            device.G("");
                                            device.a(false);
                                            device.n("");

                                            //also deleting cloud connection from outputs
                                            RealmResults deviceOutputs = getDevicesForCloud(AddNewCloudActivity.this, device);
                                            OsResults.Iterator outputIterator = deviceOutputs.new RealmCollectionIterator();

                                            while (outputIterator.hasNext()){
                                                DeviceOutput deviceOutput = (DeviceOutput) outputIterator.next();
                                                deviceOutput.j("");
                                                deviceOutput.a(false);
                                                deviceOutput.w1("");
                                            }
                                        }
                                    }
                                }
                            });

                            // Reached only on a successful delete response, after the transaction
                            // has committed; otherwise the screen stays open.
                            AddNewCloudActivity.this.finish();
                        }
                    };

                    request.httpClient.setMaxRetriesAndTimeout(5, 2000);
                    // Both the bearer token and the base URL below come from the stored
                    // credentials record, not from cloudUrl or the token field.
                    request.httpClient.setBearerAuth(m.I(), AuthScope.ANY, false);
                    request.httpClient.delete(request.activity, request.buildUrl(m.O(), "/mobile/v1/app"), new CloudDeleteResponseHandler(request, callback));
                    // The dialog closes as soon as the request is queued, without waiting for the
                    // response.
                    dialog.dismiss();
                }

            });
            builder.c(R.string.action_cancel, new DialogInterface.OnClickListener(){

                @Override
                public void onClick ( DialogInterface dialog, int which ){

                    dialog.dismiss();
                }
            });

            builder.a.c = android.R.drawable.ic_dialog_alert;
            builder.e();
        }
    };

    /**
     * Empty text sets the shared "empty field" error and returns false; anything else clears the
     * error. Only the exact empty string fails, so " " passes.
     */
    public static boolean validateField ( AddNewCloudActivity activity, EditText textField ){

        boolean isValid = true;
        if (textField.getText().toString().contentEquals("")){
            isValid = false;
            textField.setError(activity.getString(R.string.error_nevyplnene_pole));
        }else {
            textField.setError(null);
        }
        return isValid;
    }

    /**
     * Despite the name, this returns DeviceOutput rows: every output whose parentDeviceID equals
     * device.E(). An empty result is possible.
     */
    public static RealmResults getDevicesForCloud ( AddNewCloudActivity activity, Device device ){

        Realm realmInstance = activity.realm;
        RealmQuery query = app.Shortcuts.query(realmInstance, realmInstance, DeviceOutput.class);
        query.equalTo("parentDeviceID", device.E());
        return query.findAll();
    }

    @Override
    public void onActivityResult ( int requestCode, int resultCode, Intent data ){

        //handle the QR code result
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code, including a cancelled scan, falls to the else
        // branch and shows the failure toast.
        if (requestCode == 123 && resultCode == RESULT_OK){
            if (data.getStringExtra("QRCODE_RESULT") == null){
                // code scan failure
                showScanFailedToast();
            }else {
                String result = data.getStringExtra("QRCODE_RESULT");
                try{
                    // The scan text must be a JSON object whose keys are matched
                    // case-insensitively, and unknown keys are skipped. For example,
                    // {"Token":"abc","endpoint":"e"} gives token "abc" and sets cloudUrl to "e".
                    // If a key repeats, its last value wins.
                    JsonReader reader = new JsonReader(new InputStreamReader(new ByteArrayInputStream(result.getBytes()), "UTF-8"));
                    try{
                        TextPair textPair = new TextPair();
                        reader.beginObject();
                        while (reader.hasNext()){
                            String uniqueKey = reader.nextName();
                            if (uniqueKey.equalsIgnoreCase("endpoint")){
                                textPair.second = reader.nextString();
                            }else if (uniqueKey.equalsIgnoreCase("token")){
                                textPair.first = reader.nextString();
                            }else {
                                reader.skipValue();
                            }

                        }
                        reader.endObject();
                        // The token is required, but the endpoint is optional; without one,
                        // cloudUrl keeps its previous value.
                        if (textPair.first == null){
                            notifyScanFailed(this);
                        }else {
                            if (textPair.second != null){
                                cloudUrl = textPair.second;
                            }
                            tokenInput.setText(textPair.first);
                        }
                    }finally{
                        // The reader is closed even when parsing throws, before the outer catch
                        // reports the failure.
                        reader.close();
                    }
                }catch (IOException | IllegalStateException e){
                    notifyScanFailed(this);
                }
            }
        }else {
            showScanFailedToast();
        }
    }

    public static void notifyScanFailed ( AddNewCloudActivity activity ){

        activity.showScanFailedToast();
    }

    public final void showScanFailedToast ( ){

        new ToastHelper(this, this, false).showError(R.string.toast_qr_code_token_scan_failed);
    }

    @Override
    public void onCreate ( Bundle savedInstanceState ){

        super.onCreate(savedInstanceState);
        NfcUtils.lockPortrait(this);
        setContentView(R.layout.activity_add_new_cloud);
        realm = Realm.getDefaultInstance();

        if (y() != null){
            y().m(true);
        }

        progressBarHolder = findViewById(R.id.progressBarHolder);
        TextView progressText = findViewById(R.id.progress_bar_text);
        progressText.setText(R.string.progress_bar_for_cloud_adding);

        tokenInput = findViewById(R.id.netio_cloud_token);
        userNameInput = findViewById(R.id.cloud_user_identificator);
        uniqueIdInput = findViewById(R.id.cloud_unique_identificator);
        connectionStatusInput = findViewById(R.id.cloud_connection_status);

        addButton = findViewById(R.id.cloud_add_button);
        addButton.setOnClickListener(addClickListener);

        addWithQrButton = findViewById(R.id.cloud_add_button_with_qr);
        addWithQrButton.setOnClickListener(qrScanClickListener);

        removeButton = findViewById(R.id.cloud_remove_button);

        dummyLinkView = findViewById(R.id.cloud_dummy_link);

        dummyLinkView.setOnClickListener(new CloudLinkClickListener(this));

        Realm realmInstance = realm;
        realmInstance.a();
        // Whether a record exists decides the whole layout. Adding a cloud does not change the
        // layout here; it changes only on the next open.
        NetioCloudCredentials realmResults = (NetioCloudCredentials) new RealmQuery<>(realmInstance, NetioCloudCredentials.class).findFirst();
        if (realmResults == null){
            // With no credentials, the name is prefilled from the system's device name setting,
            // which the user may edit.
            userNameInput.setText(Settings.Global.getString(this.getContentResolver(), Settings.Global.DEVICE_NAME));
            connectionStatusInput.setText(getString(R.string.cloud_connection_status_not_added));
            removeButton.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
            addWithQrButton.setVisibility(View.VISIBLE);
            uniqueIdInput.setVisibility(View.GONE);
        }else {
            // INVISIBLE keeps the add buttons' layout space, while GONE on the token field
            // collapses it.
            addButton.setVisibility(View.INVISIBLE);
            addWithQrButton.setVisibility(View.INVISIBLE);
            // The remove listener is set only in this branch, so in add mode the hidden remove
            // button has no handler.
            removeButton.setOnClickListener(removeClickListener);
            tokenInput.setVisibility(View.GONE);
            userNameInput.setText(realmResults.h());
            userNameInput.setEnabled(false);
            uniqueIdInput.setVisibility(View.VISIBLE);
            uniqueIdInput.setText(realmResults.d0());
            connectionStatusInput.setText(realmResults.z0());
            removeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy ( ){

        super.onDestroy();
        // Closes the instance obtained in onCreate, balancing that getDefaultInstance call.
        realm.close();
    }

    @Override
    public boolean onOptionsItemSelected ( MenuItem item ){

        // The toolbar's up arrow simply finishes this screen.
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
