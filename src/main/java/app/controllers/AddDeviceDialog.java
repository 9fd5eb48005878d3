/*
 * A dialog fragment offering three ways to add a device. The manual button opens
 * AddNewDeviceActivity, and the discover button starts a DiscoverDialog's UDP DiscoverTask. The
 * cloud button either opens AddNewCloudActivity or loads the account's devices for a
 * CloudDevicesDialog. SetupDialogLauncher must set activity and listener before the buttons are
 * used, because the handlers cast listener to DiscoverListenerImpl to reach the launcher's
 * activity, progress overlay and fragment manager. Each handler ends by calling z0(false, false)
 * when g0 is set.
 */
package app.controllers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import cz.melnodor.netio.AddNewCloudActivity;
import cz.melnodor.netio.AddNewDeviceActivity;
import cz.melnodor.netio.R;

import app.cloud.network.DeviceRequest;
import app.dialogs.cloud.CloudDevicesDialog;
import app.nfc.NfcUtils;

import androidx.fragment.app.DialogFragment;

import device.store.NetioCloudCredentials;

import io.realm.Realm;

import io.realm.RealmQuery;

public class AddDeviceDialog extends DialogFragment {

   public DiscoverListener listener;
   public Activity activity;

   @Override
   public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.custom_dialog_add_new_device, container);
   }

   @Override
   public void h0(View view, Bundle savedInstanceState) {
      Button useManuallyButton = (Button)view.findViewById(R.id.dialog_button_use_manually);
      Button useDiscoverButton = (Button)view.findViewById(R.id.dialog_button_use_discover);
      Button useCloudButton = (Button)view.findViewById(R.id.dialog_button_use_cloud);
      useManuallyButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // This handler reads listener without the null check the other two make, so listener
            // must already be assigned.
            DiscoverListenerImpl listenerImpl = (DiscoverListenerImpl)AddDeviceDialog.this.listener;
            Intent intent = new Intent(listenerImpl.controller.activity, AddNewDeviceActivity.class);
            listenerImpl.controller.activity.startActivity(intent);
            if (AddDeviceDialog.this.g0) {
               AddDeviceDialog.this.z0(false, false);
            }

         }
      });
      useDiscoverButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (AddDeviceDialog.this.listener != null) {
               // The DiscoverDialog is not shown here; DiscoverTask.onPostExecute shows it only
               // once the scan has returned devices. Its progressHolder is the activity's
               // progressBarHolder, which the task fades in and out.
               DiscoverDialog dialog = new DiscoverDialog(AddDeviceDialog.this.activity, AddDeviceDialog.this.listener);
               dialog.progressHolder = (RelativeLayout)dialog.activity.findViewById(R.id.progressBarHolder);
               // Passing null works because the DiscoverTask constructor ignores its argument.
               dialog.new DiscoverTask((DiscoverSelectListener)null).execute(new Void[0]);
            }

            if (AddDeviceDialog.this.g0) {
               AddDeviceDialog.this.z0(false, false);
            }

         }
      });
      useCloudButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (AddDeviceDialog.this.listener != null) {
               DiscoverListenerImpl listenerImpl = (DiscoverListenerImpl)AddDeviceDialog.this.listener;
               Realm realm = Realm.getDefaultInstance();
               realm.a();
               // If no NetioCloudCredentials is stored, AddNewCloudActivity opens instead. Otherwise
               // that record is used to load the cloud devices.
               NetioCloudCredentials cloudRecord = (NetioCloudCredentials)new RealmQuery<>(realm, NetioCloudCredentials.class).findFirst();
               SetupDialogLauncher controller = listenerImpl.controller;
               if (cloudRecord == null) {
                  Intent intent = new Intent(controller.activity, AddNewCloudActivity.class);
                  controller.activity.startActivity(intent);
               } else {
                  CloudDevicesDialog fragment = new CloudDevicesDialog();
                  fragment.listener = new CloudPickerCallbackImpl(controller, fragment);
                  // The overlay stays up until DeviceSearchResultHandler fades it out on either
                  // success or failure.
                  NfcUtils.fadeIn(controller.progressHolder = (RelativeLayout)controller.activity.findViewById(R.id.progressBarHolder));
                  new DeviceRequest(controller.activity).loadDevices(cloudRecord, new DeviceSearchResultHandler(controller, fragment));
               }
               realm.close();
            }

            if (AddDeviceDialog.this.g0) {
               AddDeviceDialog.this.z0(false, false);
            }

         }
      });
   }
}
