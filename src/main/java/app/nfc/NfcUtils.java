/*
 * Reads and writes the memory of an NfcV tag in 4-byte blocks, builds an encrypted command payload
 * to write to it, and holds the static tables the app looks up: memory layouts, tag fields,
 * command specs, device types and bulk output actions. readTag is the entry point. It picks a
 * MemoryLayout by id and connects to the tag's NfcV technology. Depending on mode, it either reads
 * and formats every text field, or reads the MAC field, presents a password, builds a payload with
 * buildPayload and writes it at byte 256 with writeBlocks. Status travels as NfcResult2 objects
 * that carry a string resource id as the code plus raw bytes. buildPayload reads the static login,
 * access key, hexConfig and pin strings, so those must be set before a write mode runs.
 */
package app.nfc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.control.CommandCallbackMarker;
import app.dialogs.DeviceFilter;
import app.model.DeviceOutput;
import app.model.DeviceType;
import app.model.EditFieldSpec;
import app.model.FieldSpec;
import app.model.Thresholds;
import device.store.NFCLogItem;
import device.store.MemoryLayout;
import device.store.NFCitem;
import device.store.SystemSettings;
import device.store.RealmCallbackAdapter;
import app.result.NfcResult;
import app.result.NfcResult2;
import cz.melnodor.netio.R;
import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class NfcUtils {

    /**
     * Bytes per tag memory block. Each byte address splits into a block index (address / 4) and an
     * offset inside that block (address % 4); for example, address 258 is block 64, offset 2.
     */
    private static final int BLOCK_SIZE = 4;

    /**
     * Static strings shared by every call. loginName, loginPassword and accessKey become command
     * text in buildPayload. hexConfig, when non-null, is decoded and appended unencrypted after
     * the commands. readTag passes pinPrefix + pinSuffix to buildPayload as the key source.
     */
    public static String loginName, loginPassword, accessKey, hexConfig, pinPrefix, pinSuffix;


    /**
     * Fields readTag mode 0 reads one after another; the static block fills it with macField first
     * and the SSID field last.
     */
    public static List<FieldSpec> textFields = new ArrayList<>();
    /**
     * The only field modes 1 and 2 read before writing; the same object is also the first entry of
     * textFields.
     */
    public static FieldSpec macField;
    /**
     * Command specs turned into records by buildPayload; readTag splits them into two lists by
     * their include_v_1 and include_v_2 flags.
     */
    public static List<EditFieldSpec> editFieldSpecs = new ArrayList<>();
    /**
     * Tag memory geometries that readTag matches by id; the static block registers ids 0 and 1.
     */
    public static List<MemoryLayout> memoryLayouts = new ArrayList<>();
    /**
     * Device types searched by typeId in findDeviceType; the first match in list order wins.
     */
    public static List<DeviceType> deviceTypes = new ArrayList<>();
    /**
     * The four bulk actions in the order on, off, scheduler on, scheduler off; the static block
     * adds them in that order.
     */
    public static List<Thresholds> toggleActions = new ArrayList<>();

    /**
     * Keeps outputs whose description matches and whose id is 1, that are available and currently
     * off, i.e. those a switch-on would change. filterByName returns a new list, so the in-place
     * removal in filterByEnabled never touches the caller's list.
     */
    public static final DeviceFilter filterOn = new DeviceFilter() {
        @Override
        public List<DeviceOutput> filterDevices(String deviceName, List<DeviceOutput>
                devices) {
            devices = filterByName(deviceName, devices);
            devices = filterByEnabled(devices, true);
            return devices;
        }
    };


    /**
     * Same as filterOn but keeps available matching outputs whose state is currently true.
     */
    public static final DeviceFilter filterOff = new DeviceFilter() {
        @Override
        public List<DeviceOutput> filterDevices(String deviceName,
                                                List<DeviceOutput> devices) {
            devices = filterByName(deviceName, devices);
            devices = filterByEnabled(devices, false);
            return devices;
        }
    };

    /**
     * Keeps matching outputs that are available, have limits.deviceLimit above 0 and limits.active
     * false; again only the copy made by filterByName is pruned.
     */
    public static final DeviceFilter filterSchedulerOn = new DeviceFilter() {
        @Override
        public List<DeviceOutput> filterDevices(String deviceName,
                                                List<DeviceOutput> devices) {
            devices = filterByName(deviceName, devices);
            devices = filterByOption(devices, true);
            return devices;
        }
    };

    /**
     * Same as filterSchedulerOn but keeps outputs whose limits.active is true.
     */
    public static final DeviceFilter filterSchedulerOff = new DeviceFilter() {
        @Override
        public List<DeviceOutput> filterDevices(String deviceName,
                                                List<DeviceOutput> devices) {
            devices = filterByName(deviceName, devices);
            devices = filterByOption(devices, false);
            return devices;
        }
    };

    /**
     * Each Thresholds pairs the confirmation and action string resources with the filter that
     * picks the affected outputs; the first argument 0 to 3 equals the action's index in
     * toggleActions.
     */
    public static final Thresholds switchOnAction =
            new Thresholds(0,
                    R.string.dialog_group_menu_confirm_outputs_switch_on_placeholder,
                    R.string.dialog_group_menu_confirm_action_text_all_outputs_ON,
                    R.string.action_switch_on,
                    11, filterOn);

    public static final Thresholds switchOffAction =
            new Thresholds(1,
                    R.string.dialog_group_menu_confirm_outputs_switch_off_placeholder,
                    R.string.dialog_group_menu_confirm_action_text_all_outputs_OFF,
                    R.string.action_switch_off,
                    12, filterOff);

    public static final Thresholds schedulerOnAction =
            new Thresholds(2,
                    R.string.dialog_group_menu_confirm_outputs_scheduler_on_placeholder,
                    R.string.dialog_group_menu_confirm_action_text_all_schdulers_ON,
                    R.string.action_enable,
                    13, filterSchedulerOn);

    public static final Thresholds schedulerOffAction =
            new Thresholds(3,
                    R.string.dialog_group_menu_confirm_outputs_scheduler_off_placeholder,
                    R.string.dialog_group_menu_confirm_action_text_all__schdulersOFF,
                    R.string.action_disable,
                    14, filterSchedulerOff);

    static {
        // First layout: 128 blocks of 4 bytes, i.e. 512 bytes. addressBytes 0 means readBlocks and
        // writeBlocks send only the low address byte, which is enough because block numbers stay
        // below 256. Reads are split into runs of at most 32 blocks.
        MemoryLayout memoryLayout = new MemoryLayout();
        memoryLayout.id = 0;
        memoryLayout.type = 2;

        memoryLayout.readMode = 2;
        memoryLayout.readCommand = 0x23;
        memoryLayout.writeMode = 2;
        memoryLayout.writeCommand = 0x21;
        memoryLayout.addressBytes = 0;
        memoryLayout.blockCount = 128;
        memoryLayout.blocksPerSector = 32;
        memoryLayouts.add(memoryLayout);

        // Second layout: 512 blocks, i.e. 2048 bytes. addressBytes 1 makes readBlocks and
        // writeBlocks also send the high address byte, since blocks 256 to 511 need it. readTag
        // mode 100 reads bytes 1536 to 1791 (blocks 384 to 447), which fits only this layout; with
        // layout 0, readBlocks returns the out-of-range error.
        memoryLayout = new MemoryLayout();
        memoryLayout.id = 1;
        memoryLayout.type = 2;

        memoryLayout.readMode = 10;
        memoryLayout.readCommand = 0x23;
        memoryLayout.writeMode = 10;
        memoryLayout.writeCommand = 0x21;
        memoryLayout.addressBytes = 1;
        memoryLayout.blockCount = 512;
        memoryLayout.blocksPerSector = 32;
        memoryLayouts.add(memoryLayout);

        // readBlocks reads fieldSpec.length bytes from byte fieldSpec.address for each of these
        // fields, and formatValue decodes them by fieldSpec.formatType and prefixes
        // fieldSpec.labelRes.
        macField = new FieldSpec(R.string.discover_edittext_mac, 0, 0, 9, 1, 1);
        textFields.add(macField);
        textFields.add(new FieldSpec(R.string.discover_edittext_device_name, 1, 36, 30, 7, 0));
        textFields.add(new FieldSpec(R.string.discover_edittext_firmware_ver, 2, 0x0E, 0x06, 3, 3));
        textFields.add(new FieldSpec(R.string.discover_edittext_ip_adress, 3, 0xA1, 0x07, 34, 3));
        textFields.add(new FieldSpec(R.string.discover_edittext_nfc_ver, 4, 0x9D, 0x04, 33, 2));
        textFields.add(new FieldSpec(R.string.discover_edittext_brand_name, 5, 0x42, 0x1B, 12, 0));
        textFields.add(new FieldSpec(R.string.discover_edittext_ssid, 6, 168, 35, 35, 0));

        // The two command specs buildPayload can emit; each spec's id becomes the first byte of
        // its record.
        editFieldSpecs.add(new EditFieldSpec(0, 8, "", 50, true, true));
        editFieldSpecs.add(new EditFieldSpec(1, 8, "", R.integer.edit_text_device_name_max_lenght, true, true));

        // one shared marker per communication type
        CommandCallbackMarker apiCallback = new CommandCallbackMarker() {};
        CommandCallbackMarker xmlPushCallback = new CommandCallbackMarker() {};
        CommandCallbackMarker netio230Callback = new CommandCallbackMarker() {};

        // The 27 entries below use each typeId from 0 to 26 exactly once, so findDeviceType's
        // first-match rule never has to choose between duplicates. Every type of one communication
        // kind gets the same marker object.
        DeviceType deviceType = new DeviceType(14, 3, R.string.power_box_3PE, R.string.power_box_3PE_value_in_discover, 0, 0, 0, R.string.json_communication_API, false, true, apiCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(13, 3, R.string.power_box_3PF, R.string.power_box_3PF_value_in_discover, 0, 0, 0, R.string.json_communication_API, false, true, apiCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(15, 3, R.string.power_box_3PG, R.string.power_box_3PG_value_in_discover, 0, 0, 0, R.string.json_communication_API, false, true, apiCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(21, 4, R.string.power_box_4KE, R.string.power_box_4KE_value_in_discover, 0, 0, 0, R.string.json_communication_API, false, true, apiCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(20, 4, R.string.power_box_4KF, R.string.power_box_4KF_value_in_discover, 0, 0, 0, R.string.json_communication_API, false, true, apiCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(22, 4, R.string.power_box_4KG, R.string.power_box_4KG_value_in_discover, 0, 0, 0, R.string.json_communication_API, false, true, apiCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(4, 1, R.string.power_cable_oem, R.string.power_cable_oem_value_in_discover, 0, 0, 0, R.string.json_communication_API, false, true, apiCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(5, 1, R.string.power_cable_101x, R.string.power_cable_101x_value_in_discover, 0, 0, 0, R.string.json_communication_API, false, true, apiCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(19, 1, R.string.power_cable_101Y, R.string.power_cable_101Y_value_in_discover, 0, 0, 0, R.string.json_communication_API, false, true, apiCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(6, 1, R.string.power_cable_101F, R.string.power_cable_101F_value_in_discover, 0, 0, 0, R.string.json_communication_API, false, true, apiCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(7, 1, R.string.power_cable_101E, R.string.power_cable_101E_value_in_discover, 0, 0, 0, R.string.json_communication_API, false, true, apiCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(8, 1, R.string.power_cable_101G, R.string.power_cable_101G_value_in_discover, 0, 0, 0, R.string.json_communication_API, false, true, apiCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(9, 1, R.string.power_cable_101J, R.string.power_cable_101J_value_in_discover, 0, 0, 0, R.string.json_communication_API, false, true, apiCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(10, 1, R.string.power_cable_101S, R.string.power_cable_101S_value_in_discover, 0, 0, 0, R.string.json_communication_API, false, true, apiCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(11, 1, R.string.power_cable_101B, R.string.power_cable_101B_value_in_discover, 0, 0, 0, R.string.json_communication_API, false, true, apiCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(25, 2, R.string.power_cable_2KZ, R.string.power_cable_2KZ_value_in_discover, 0, 0, 0, R.string.json_communication_API, false, true, apiCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(26, 2, R.string.power_cable_2PZ, R.string.power_cable_2PZ_value_in_discover, 0, 0, 0, R.string.json_communication_API, false, true, apiCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(16, 4, R.string.power_din_4PZ, R.string.power_din_4PZ_value_in_discover, 0, 2, 0, R.string.json_communication_API, false, true, apiCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(3, 4, R.string.power_pdu_4c, R.string.power_pdu_4c_value_in_discover, R.string.power_pdu_4c_value_in_discover_pretty_platform_name, 0, 0, R.string.json_communication_XML_PUSH, true, true, xmlPushCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(12, 4, R.string.power_pdu_4PS, R.string.power_pdu_4PS_value_in_discover, 0, 0, 0, R.string.json_communication_API, false, true, apiCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(24, 4, R.string.power_pdu_4KS, R.string.power_pdu_4KS_value_in_discover, 0, 1, 0, R.string.json_communication_API, false, true, apiCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(23, 8, R.string.power_pdu_8QS, R.string.power_pdu_8QS_value_in_discover, 0, 0, 0, R.string.json_communication_API, false, true, apiCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(0, 4, R.string.netio_4, R.string.netio_4_value_in_discover, R.string.netio_4_value_in_discover_pretty_platform_name, 0, 0, R.string.json_communication_XML_PUSH, true, true, xmlPushCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(1, 4, R.string.netio_4C, R.string.netio_4C_value_in_discover, R.string.netio_4C_value_in_discover_pretty_platform_name, 0, 0, R.string.json_communication_XML_PUSH, true, true, xmlPushCallback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(2, 4, R.string.netio_4All, R.string.netio_4All_value_in_discover, R.string.netio_4All_value_in_discover_pretty_platform_name, 0, 0, R.string.json_communication_XML_PUSH, true, true, xmlPushCallback);
        deviceTypes.add(deviceType);
        // These two types pass the same string resource for both name arguments and false for both
        // boolean flags, unlike all the other entries.
        deviceType = new DeviceType(17, 4, R.string.netio_230C, R.string.netio_230C, 0, 0, 0, R.string.json_communication_230B, false, false, netio230Callback);
        deviceTypes.add(deviceType);
        deviceType = new DeviceType(18, 4, R.string.netio_230B, R.string.netio_230B, 0, 0, 0, R.string.json_communication_230B, false, false, netio230Callback);
        deviceTypes.add(deviceType);


        // This order makes each action's list index equal the first argument it was built with.
        toggleActions.add(switchOnAction);
        toggleActions.add(switchOffAction);
        toggleActions.add(schedulerOnAction);
        toggleActions.add(schedulerOffAction);


    }


    public static boolean busy = false;
    /**
     * Four bytes passed as the password to presentPassword in readTag modes 1 and 2.
     */
    public static final byte[] emptyBytes = new byte[]{0, 0, 0, 0};


    /**
     * Only the read-OK and write-OK codes count as success; the present-password-OK and encrypt-OK
     * codes from the other methods return false here.
     */
    public static boolean isSuccessCode(int result) {
        boolean resultCode;
        switch (result) {
            case R.string.NFC_returned_data_read_OK:
            case R.string.NFC_returned_data_write_OK:
                resultCode = true;
                break;
            default:
                resultCode = false;
        }
        return resultCode;
    }

    /**
     * Only an exactly empty string fails, so whitespace-only text passes. The error is set on the
     * field when it fails and cleared otherwise, so a field fixed by the user loses its old error.
     */
    public static boolean validateNotEmpty(Context context, EditText editText) {
        String text = editText.getText().toString();
        if (text.contentEquals("")) {
            editText.setError(context.getString(R.string.error_nevyplnene_pole));
            return false;
        } else {
            editText.setError(null);
            return true;
        }
    }

    /**
     * Hashes the UTF-8 bytes of message with the MessageDigest named in the getInstance call and
     * hex-encodes the digest. OR-ing 0x100 before toHexString forces two digits: byte 0x0A gives
     * "10a", and substring(1, 3) keeps "0a". Returns null if the algorithm or charset lookup
     * fails.
     */
    public static String digestHex(String message) {
        try {
            MessageDigest md =
                    MessageDigest.getInstance("");
            byte[] hash = md.digest(message.getBytes("UTF-8"));
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < hash.length; i++) {
                String hex = Integer.toHexString(0xff & hash[i] | 0x100).substring(1, 3);
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends an 8-byte frame to the tag: three fixed bytes, passwordType, then the first four bytes
     * of password; extra bytes are ignored and a shorter array throws. An empty response or a
     * first byte of 0 counts as success. Any other response becomes an error result that carries
     * the raw response. An IOException yields the presenting-error code with no data.
     */
    public static NfcResult2 presentPassword(final byte passwordType, byte[] password, NfcV nfcv) {
        byte[] alternative = new byte[8];
        alternative[0] = 2;
        alternative[1] = (byte) 0xB3;
        alternative[2] = 2;
        alternative[3] = passwordType;
        alternative[4] = password[0];
        alternative[5] = password[1];
        alternative[6] = password[2];
        alternative[7] = password[3];
        try {
            byte[] receive = nfcv.transceive(alternative);
            if (receive.length > 0) {
                toHex(receive);
                if (receive[0] != 0) {
                    // The second response byte selects which of three error resources is returned.
                    if (receive[1] == 0x10) {
                        return new NfcResult2(R.string.error_NFC_present_password_number_is_not_correct, receive);
                    } else if (receive[1] == 0x0F) {
                        return new NfcResult2(R.string.error_NFC_present_password_is_not_correct, receive);
                    } else {
                        return new NfcResult2(R.string.error_NFC_present_password_unknown_error, receive);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("NFC", "Exception", e);
            return new NfcResult2(R.string.error_while_NFC_presenting_password, null);
        }
        return new NfcResult2(R.string.NFC_returned_present_password_OK, null);
    }

    /**
     * Builds the bytes readTag writes to the tag. Each spec becomes a record [id, 1, length,
     * command text, checksum], and the records are concatenated. The result is zero-padded to a
     * multiple of 8, encrypted in 8-byte blocks with a key digested from deviceKey, and placed
     * after an 8-byte header. Raw hexConfig bytes follow the encrypted part. The header's length
     * field counts the unpadded command bytes plus the config bytes. The returned code is the
     * encryption status unless an earlier check fails.
     */
    public static NfcResult2 buildPayload(List<EditFieldSpec> editTexts, NFCitem netioDeviceRecord, String deviceKey) throws IOException {
        ByteArrayOutputStream commandsStream = new ByteArrayOutputStream();

        ByteArrayOutputStream payloadStream = new ByteArrayOutputStream();

        for (final EditFieldSpec editFieldSpec : editTexts) {
            // Each iteration opens a default Realm and closes it on every path through the body:
            // the two continue branches and the normal end.
            BaseRealm realm = Realm.getDefaultInstance();
            ByteArrayOutputStream commandDataForEncryption = new ByteArrayOutputStream();
            // The record layout matches what formatValue checks on read data: byte 1 equal to 1
            // and a last byte equal to the 0x23-seeded sum of the bytes before it.
            commandDataForEncryption.write(editFieldSpec.id);
            commandDataForEncryption.write(1);
            try {
                // the command is recognised by its hash code first, then by its text
                String command = editFieldSpec.command;
                // commandKind 0 selects the login command, 1 the access-key command, and -1 any
                // other text. For -1 the switch does nothing, so the record is just id, 1 and the
                // checksum.
                int commandKind = 0;
                int hashCode = command.hashCode();
                // The hash code is only a quick pre-filter; the equals call decides which kind the
                // command is.
                if (hashCode != 113634) {
                    if (hashCode == 113725 && command.equals("")) {
                        commandKind = 1;
                    } else {
                        commandKind = -1;
                    }
                } else if (!command.equals("")) {
                    commandKind = -1;
                }
                switch (commandKind) {
                    case 0:
                        // The text is "command name password" joined by single spaces. Its length
                        // goes in as one byte, and write(int) keeps only the low 8 bits, so a
                        // 300-byte string records 44.
                        if (!loginName.equals("") || !loginPassword.equals("")) {
                            final byte[] userAndPass = (editFieldSpec.command + " " + loginName + " " + loginPassword).getBytes(StandardCharsets.UTF_8);
                            commandDataForEncryption.write(userAndPass.length);
                            commandDataForEncryption.write(userAndPass);
                        } else {
                            // With no credentials, the record is discarded and an empty array is
                            // written, so this spec adds no bytes and commandsLen does not count
                            // it.
                            commandDataForEncryption.reset();
                            commandsStream.write(commandDataForEncryption.toByteArray());
                            realm.close();
                            continue;
                        }
                        break;
                    case 1:
                        if (!accessKey.equals("")) {
                            // The access key is wrapped in double quotes after the command name.
                            final byte[] accesKey = (editFieldSpec.command + " " + "\"" + accessKey + "\"").getBytes(StandardCharsets.UTF_8);
                            commandDataForEncryption.write(accesKey.length);
                            commandDataForEncryption.write(accesKey);
                        } else {
                            commandDataForEncryption.reset();
                            commandsStream.write(commandDataForEncryption.toByteArray());
                            realm.close();
                            continue;
                        }
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The checksum covers id, marker, length and text, and becomes the record's last byte.
            byte checksum = checksum(commandDataForEncryption.toByteArray());
            commandDataForEncryption.write(checksum);
            realm.close();
            hexToText(commandDataForEncryption.toByteArray());
            toHex(commandDataForEncryption.toByteArray());
            commandsStream.write(commandDataForEncryption.toByteArray());
        }


        toHex(commandsStream.toByteArray());
        // Counts the unpadded command bytes; the decoded config length is added below, and the
        // 8-byte header is not included.
        int commandsLen = commandsStream.size();
        byte[] configData = new byte[0];
        // hexConfig must have an even length; an odd length returns the format error before
        // anything is encrypted. Each character pair becomes one byte, e.g. "1F" gives 1 * 16 + 15
        // = 31.
        if (hexConfig != null) {

            if (hexConfig.length() % 2 != 0) {
                return new NfcResult2(R.string.NFC_hex_config_conversion_throws_error_data_format, null);
            }
            int len = hexConfig.length();

            configData = new byte[len / 2];

            for (int i = 0; i < len; i += 2) {
                configData[i / 2] = (byte) ((Character.digit(hexConfig.charAt(i), 16) << 4)
                        + Character.digit(hexConfig.charAt(i + 1), 16));
            }


            commandsLen += configData.length;
            toHex(configData);
        }
        // Header layout: two fixed bytes, then commandsLen big-endian in bytes 2 and 3 (300 gives
        // 0x01, 0x2C), then fixed bytes. checksum runs while header[7] is still 0, so it covers
        // only bytes 0 to 6 before being stored in byte 7.
        byte[] header = new byte[8];
        header[0] = 0x20;
        header[1] = 0x01;
        header[2] = (byte) (commandsLen >>> 8);
        header[3] = (byte) (commandsLen);
        header[4] = 0x00;
        header[5] = 0x00;
        header[6] = 0x04;
        byte checksum = checksum(header);
        header[7] = checksum;

        toHex(header);
        payloadStream.write(header, 0, header.length);

        byte[] commands = commandsStream.toByteArray();


        byte[] key;
        NfcResult2 encrypt;

        // The key is the digest of deviceKey's UTF-8 bytes. If the algorithm is unavailable, the
        // key is null: the encrypt-error code is returned, and the payload holds only the header
        // and any config bytes.
        try {
            MessageDigest md = MessageDigest.getInstance("");
            key = md.digest(deviceKey.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            key = null;
        }

        if (key != null) {
            toHex(key);

            new BytesToInts(key);
            TeaCipher teaCipher = new TeaCipher(key, 96);
            byte[] input = commands;

            // Pads to the next multiple of 8 with zeros, e.g. 13 command bytes become 16. When no
            // padding is needed, input is the same array as commands and is encrypted in place.
            if (input.length % 8 != 0) {
                byte[] message = new byte[(8 - input.length % 8 + input.length)];
                Arrays.fill(message, (byte) 0x00);
                System.arraycopy(input, 0, message, 0, input.length);
                input = message;
            }


            toHex(input);

            // With no command bytes there is nothing to encrypt. The OK code carries null data, so
            // nothing is appended here, and the commandsLen check below decides whether the call
            // fails.
            if (input.length == 0) {
                encrypt = new NfcResult2(R.string.NFC_md5_encrypt_ok, null);
            } else {
                if ((input.length == 0) || (input.length & 1) != 0) {
                    throw new IllegalArgumentException();
                }


                // TEA-style encryption of each 8-byte block, in place
                for (int idx = 0; idx < input.length; idx += 8) {
                    // Each 8-byte block is read as two little-endian 32-bit words; bytes 01 02 03
                    // 04 give y = 0x04030201.
                    int y = (input[idx + 0] & 0xff) | (input[idx + 1] & 0xff) << 8 | (input[idx + 2] & 0xff) << 16 | (input[idx + 3] & 0xff) << 24;
                    int z = (input[idx + 4] & 0xff) | (input[idx + 5] & 0xff) << 8 | (input[idx + 6] & 0xff) << 16 | (input[idx + 7] & 0xff) << 24;
                    int _n = teaCipher.rounds;
                    int cur = 0;               // sum = 0 initially
                    // Runs teaCipher.rounds rounds. Each round mixes z into y with the state word
                    // picked by cur & 3, advances cur by teaCipher.delta, then mixes y into z with
                    // the state word picked by (cur >>> 11) & 3. Because + binds tighter than ^,
                    // each update is ((v << 4 ^ v >>> 5) + v) ^ (state word + cur). int overflow
                    // wraps modulo 2^32, as this arithmetic needs.
                    while (_n-- > 0) {
                        y += (z << 4 ^ z >>> 5) + z ^ teaCipher.state[cur & 3] + cur;
                        cur += teaCipher.delta;
                        z += (y << 4 ^ y >>> 5) + y ^ teaCipher.state[cur >>> 11 & 3] + cur;
                    }
                    // The words are stored back little-endian over the same eight bytes, so input
                    // ends up holding the ciphertext.
                    input[idx + 0] = (byte) (y & 0xff);
                    input[idx + 1] = (byte) ((y >>> 8) & 0xff);
                    input[idx + 2] = (byte) ((y >>> 16) & 0xff);
                    input[idx + 3] = (byte) ((y >>> 24) & 0xff);
                    input[idx + 4] = (byte) (z & 0xff);
                    input[idx + 5] = (byte) ((z >>> 8) & 0xff);
                    input[idx + 6] = (byte) ((z >>> 16) & 0xff);
                    input[idx + 7] = (byte) ((z >>> 24) & 0xff);

                }

                encrypt = new NfcResult2(R.string.NFC_md5_encrypt_ok, input);
            }
        } else {
            encrypt = new NfcResult2(R.string.NFC_md5_encrypt_throws_error, null);
        }

        if (encrypt.data != null) {
            payloadStream.write(encrypt.data);
        }

        if (hexConfig != null) {
            payloadStream.write(configData);
        }


        // The 512-byte cap covers header, ciphertext and config together, and is checked only
        // after the whole payload is built.
        if (payloadStream.toByteArray().length > 512) {
            return new NfcResult2(R.string.error_max_data_to_write_lenght, null);
        }
        // Zero here means no spec produced a record and no config was given, so there is nothing
        // worth writing.
        if (commandsLen == 0) {
            return new NfcResult2(R.string.error_no_data_to_send, null);
        }


        toHex(payloadStream.toByteArray());
        int resultCode = encrypt.code;
        byte[] data = payloadStream.toByteArray();

        return new NfcResult2(resultCode, data);
    }

    /**
     * Writes userData starting at byte dataStartAddress, one 4-byte block per transceive. The
     * bytes before the in-block offset and the padding after the data are zeros, so those tag
     * bytes are overwritten too. Example: address 258 with 5 bytes gives start block 64, offset 2
     * and padding 1, so 8 bytes go to blocks 64 and 65. readTag always calls this with false and
     * address 256.
     */
    public static NfcResult2 writeBlocks(final byte[] userData, byte[] dataFromImage, final boolean addBytesFrontExistingUserData, final
    int dataStartAddress, NfcV nfcv, MemoryLayout memoryLayout) {
        final int AUTO_INCREMENT_ADDR = 1;
        final int ADDR_LO = 2;
        final int NUM_PAGES = 2;

        // Example for readTag's address 256: start block 64, offset 0.
        int start = dataStartAddress / BLOCK_SIZE;
        int bytesBeforeUserData = dataStartAddress % BLOCK_SIZE;


        if (userData.length / BLOCK_SIZE + start > memoryLayout.blockCount) {
            return new NfcResult2(R.string.error_NFC_memory_out_of_range, null);
        }

        int paddingLen;
        // Padding tops the offset plus data up to whole blocks; 2 + 5 = 7 bytes needs 1, while a
        // multiple of 4 needs none.
        if ((bytesBeforeUserData + userData.length) % BLOCK_SIZE != 0) {
            paddingLen = BLOCK_SIZE - ((bytesBeforeUserData + userData.length) % BLOCK_SIZE);
        } else {
            paddingLen = 0;
        }
        int totalWriteStartAddress = dataStartAddress - bytesBeforeUserData;
        int totalBytesDataAfterUserData = 0;
        if (paddingLen != 0) {
            totalBytesDataAfterUserData = (dataStartAddress + userData.length) % BLOCK_SIZE;
        }
        String infoZapisu2 = String.valueOf(totalWriteStartAddress);


        byte[] dataToWrite = new byte[bytesBeforeUserData + userData.length + paddingLen];
        if (addBytesFrontExistingUserData) {
            byte[] existingUserData = Arrays.copyOfRange((byte[]) null, totalWriteStartAddress, totalWriteStartAddress + dataToWrite.length);
            toHex(existingUserData);
            dataToWrite = existingUserData;
        } else {
            // Zero-filled, so the leading offset bytes and trailing padding are written as zeros.
            Arrays.fill(dataToWrite, (byte) 0);
        }

        System.arraycopy(userData, 0, dataToWrite, bytesBeforeUserData, userData.length);
        toHex(dataToWrite);


        if (dataToWrite.length % BLOCK_SIZE != 0) {
            return new NfcResult2(R.string.error_requested_no_data_image_but_modulo_4_is_not_0, null);
        }

        try {
            ByteArrayOutputStream writeCommand = new ByteArrayOutputStream();

            // Each frame is writeMode, writeCommand, the low address byte, the high address byte
            // when addressBytes is 1, then the four data bytes: 7 or 8 bytes. writeResponse holds
            // the same bytes and is only passed to toHex.
            for (int i = 0; i < dataToWrite.length; i = i + BLOCK_SIZE) {
                writeCommand.reset();
                byte[] writeResponse = new byte[3 + 4 + memoryLayout.addressBytes];
                writeCommand.write((byte) memoryLayout.writeMode);
                writeResponse[0] = (byte) memoryLayout.writeMode;
                writeCommand.write((byte) memoryLayout.writeCommand);
                writeResponse[AUTO_INCREMENT_ADDR] = (byte) memoryLayout.writeCommand;

                // The block index is i / 4 + start; the cast keeps its low 8 bits, and the next
                // branch sends the rest, so block 300 goes out as 0x2C then 0x01.
                writeCommand.write((byte) (i / BLOCK_SIZE + start));
                writeResponse[ADDR_LO] = (byte) (i / BLOCK_SIZE + start);
                String addressLo = String.valueOf(writeResponse[ADDR_LO]);
                if (memoryLayout.addressBytes == 1) {
                    writeResponse[NUM_PAGES + 1] = (byte) ((i / BLOCK_SIZE + start) >>> 8);
                    writeCommand.write((byte) ((i / BLOCK_SIZE + start) >>> 8));
                    String addressHi = String.valueOf(writeResponse[NUM_PAGES + 1]);
                }
                writeCommand.write(dataToWrite[i]);
                writeCommand.write(dataToWrite[i + 1]);
                writeCommand.write(dataToWrite[i + 2]);
                writeCommand.write(dataToWrite[i + 3]);
                writeResponse[NUM_PAGES + 1 + memoryLayout.addressBytes] = dataToWrite[i];
                writeResponse[NUM_PAGES + 2 + memoryLayout.addressBytes] = dataToWrite[i + 1];
                writeResponse[NUM_PAGES + 3 + memoryLayout.addressBytes] = dataToWrite[i + 2];
                writeResponse[NUM_PAGES + 4 + memoryLayout.addressBytes] = dataToWrite[i + 3];

                toHex(writeResponse);

                byte[] receive = nfcv.transceive(writeCommand.toByteArray());
                toHex(receive);
                // An empty response or a first byte of 0 means the block was accepted. Otherwise
                // writing stops at that block, the blocks already written stay changed, and the
                // raw response is returned.
                if (receive.length == 0 || receive[0] == 0) {
                    // all good
                } else {
                    return new NfcResult2(R.string.NFC_returned_error, receive);
                }

            }
            writeCommand.close();
        } catch (IOException e) {
            Log.e("NFC", "Exception", e);
            return new NfcResult2(R.string.error_while_NFC_writing, null);
        }

        return new NfcResult2(R.string.NFC_returned_data_write_OK, null);
    }

    /**
     * Reads numberOfBytesToRead bytes starting at byte dataFirstByteAddress. It covers them with
     * whole blocks, reads those in chunks that never cross a sector boundary, drops each
     * response's status byte and crops the result. Example: 6 bytes at address 258 give start
     * block 64, offset 2 and 8 bytes in total, i.e. 2 blocks; the 8 bytes read are cropped to
     * indexes 2 through 7.
     */
    public static NfcResult2 readBlocks(MemoryLayout memoryLayout, NfcV nfcv, int numberOfBytesToRead, int dataFirstByteAddress) {
        final int blockSize = BLOCK_SIZE;
        byte readData[];


        ByteArrayOutputStream receivedData = new ByteArrayOutputStream();

        int startBlock = dataFirstByteAddress / blockSize;
        int bytesBeforeUserData = dataFirstByteAddress % blockSize;
        int totalBytesUserAndBeforeUserData = numberOfBytesToRead + bytesBeforeUserData;
        int end;
        // end is a block count here, rounded up: 9 bytes need 3 blocks, 8 need 2.
        if (totalBytesUserAndBeforeUserData % blockSize == 0) {
            end = totalBytesUserAndBeforeUserData / blockSize;
        } else {
            end = totalBytesUserAndBeforeUserData / blockSize + 1;
        }
        int blocksPerSector = memoryLayout.blocksPerSector;
        int totalMemoryBlocks = memoryLayout.blockCount;

        // Checked first because the loop takes startBlock % blocksPerSector, which would divide by
        // zero.
        if (blocksPerSector == 0) {
            return new NfcResult2(R.string.error_zero_blocks_in_sector_error, null);
        }

        // Rejects a range whose last block index plus one exceeds the layout's blockCount.
        if (end + startBlock > totalMemoryBlocks) {
            return new NfcResult2(R.string.error_NFC_memory_out_of_range, null);
        }

        try {
            ByteArrayOutputStream readCommand = new ByteArrayOutputStream();

            while (end != 0) {
                readCommand.reset();
                // Despite its name this counts blocks: those left before the next sector boundary,
                // capped at the blocks still to read. With 32 blocks per sector, starting at block
                // 30 with 5 left gives a chunk of 2, then a chunk of 3 from block 32.
                int bytesForSector = blocksPerSector - startBlock % blocksPerSector;
                if (bytesForSector >= end) {
                    bytesForSector = end;
                }
                int nextBlock = startBlock + bytesForSector;
                end = end - bytesForSector;
                readCommand.write((byte) memoryLayout.readMode);
                readCommand.write((byte) memoryLayout.readCommand);
                // The low address byte is always sent; the next branch adds the high byte for
                // two-byte layouts.
                readCommand.write((byte) startBlock);
                String aaa = String.valueOf(startBlock);
                if (memoryLayout.addressBytes == 1) {
                    readCommand.write((byte) (startBlock >>> 8));
                }

                // The tag gets the block count minus one, so a full 32-block chunk sends 31.
                readCommand.write((byte) (bytesForSector - 1));


                readData = nfcv.transceive(readCommand.toByteArray());

                toHex(readData);
                // An empty response or a first byte of 0 means success; any other response aborts
                // the whole read and returns the raw response.
                if (readData.length == 0 || readData[0] == 0) {
                    // all good
                } else {
                    return new NfcResult2(R.string.NFC_returned_error, readData);
                }

                // Byte 0 of each response is the status byte, so only the bytes after it are kept.
                receivedData.write(Arrays.copyOfRange(readData, 1, readData.length));
                startBlock = nextBlock;

            }


            readCommand.close();
        } catch (IOException e) {
            return new NfcResult2(R.string.error_while_NFC_reading, null);
        }

        byte[] totalReadedData = receivedData.toByteArray();
        toHex(totalReadedData);
        String aa= String.valueOf(totalReadedData.length);
        String bb= String.valueOf(numberOfBytesToRead);
        byte[] userData = new byte[numberOfBytesToRead];

        // On success the result is exactly the requested bytes, starting at the in-block offset
        // within the data read.
        if (numberOfBytesToRead <= totalReadedData.length) {

            userData = Arrays.copyOfRange(totalReadedData, bytesBeforeUserData, totalBytesUserAndBeforeUserData);
            return new NfcResult2(R.string.NFC_returned_data_read_OK, userData);
        } else {
            return new NfcResult2(R.string.error_crop_final_Data, null);
        }

    }

    /**
     * Returns null when no layout has the given id or its type isn't 2. Otherwise it handles every
     * NfcV entry in the tag's tech list. mode 0 reads all text fields; 1 and 2 read the MAC and
     * write a payload built from the include_v_1 or include_v_2 specs; 100 presents a password and
     * reads 256 bytes. An unknown mode leaves the code at 0. The result pairs the last status code
     * with the formatted values collected.
     */
    public static NfcResult readTag(Intent intent, Context context, int selectedMemoryLayoutId, int mode, NFCitem netioDeviceRecord) {

        MemoryLayout memoryLayout = null;

        for (MemoryLayout memoryLayout1 : memoryLayouts) {
            if (memoryLayout1.id == selectedMemoryLayoutId) {
                memoryLayout = memoryLayout1;
                break;
            }
        }
        if (memoryLayout == null || memoryLayout.type != 2) {
            return null;
        }

        int result = 0;
        boolean nfc_v_found = false;
        List<String> possibleValues = new ArrayList<>();


        // Mode 1 writes only the specs flagged include_v_1, and mode 2 only those flagged
        // include_v_2; a spec with both flags is in both lists.
        List<EditFieldSpec> eFS_v_1 = new ArrayList<>();
        List<EditFieldSpec> eFS_v_2 = new ArrayList<>();

        for (EditFieldSpec editFieldSpec : editFieldSpecs) {
            if (editFieldSpec.include_v_1) {
                eFS_v_1.add(editFieldSpec);
            }
            if (editFieldSpec.include_v_2) {
                eFS_v_2.add(editFieldSpec);
            }
        }

        // nfc_v_found is set for any NfcV entry, even when NfcV.get returns null and nothing was
        // read.
        Tag myTag = (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        for (String tech : myTag.getTechList()) {
            if (tech.equals(NfcV.class.getName())) {
                NfcV nfcv = NfcV.get(myTag);
                if (nfcv != null) {
                    try {
                        nfcv.connect();
                    } catch (IOException e) {
                        return new NfcResult(R.string.NFC_no_NfcV_connection, null);
                    }


                    switch (mode) {
                        case 0:
                            // Each formatted value goes in at index 0, so the list ends up in
                            // reverse textFields order, with the SSID first and the MAC last. The
                            // first failed read clears the list and stops the loop, and result
                            // keeps that failure code.
                            for (final FieldSpec fieldSpec : textFields) {
                                NfcResult2 nfcResult2 = readBlocks(memoryLayout, nfcv, fieldSpec.length, fieldSpec.address);
                                result = nfcResult2.code;
                                if (result == R.string.NFC_returned_data_read_OK) {
                                    String value = formatValue(fieldSpec, nfcResult2.data, context);
                                    possibleValues.add(0, value);
                                    String format = context.getString(nfcResult2.code);
                                    String VALUE2 = toHex(nfcResult2.data);
                                    result = nfcResult2.code;
                                } else {
                                    possibleValues.clear();
                                    break;
                                }
                            }
                            break;
                        case 1:
                            final FieldSpec mac1Field = macField;
                            NfcResult2 nfcResult22 = readBlocks(memoryLayout, nfcv, mac1Field.length, mac1Field.address);
                            if (nfcResult22.code == R.string.NFC_returned_data_read_OK) {
                                String value = formatValue(mac1Field, nfcResult22.data, context);
                                possibleValues.add(value);
                                // The password must be accepted before anything is built or
                                // written; a refusal becomes the result code and the MAC value
                                // stays in the list.
                                int passwordResult = presentPassword((byte) 1, emptyBytes, nfcv).code;
                                if (passwordResult == R.string.NFC_returned_present_password_OK) {

                                    try {
                                        // Only an encrypt-OK payload is written, at byte 256.
                                        // result then holds either the write status or the
                                        // builder's error code, and an IOException from
                                        // buildPayload leaves result at 0.
                                        nfcResult22 = buildPayload(eFS_v_1, netioDeviceRecord, pinPrefix + pinSuffix);

                                        if (nfcResult22.code == R.string.NFC_md5_encrypt_ok) {

                                            nfcResult22 = writeBlocks(nfcResult22.data, null, false, 256, nfcv, memoryLayout);
                                        }
                                        result = nfcResult22.code;


                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    result = passwordResult;
                                }
                            } else {
                                result = nfcResult22.code;
                            }
                            break;

                        case 2:
                            // Same sequence as mode 1, but the payload is built from the
                            // include_v_2 specs.
                            final FieldSpec mac0Field = macField;
                            NfcResult2 nfcResult2 = readBlocks(memoryLayout, nfcv, mac0Field.length, mac0Field.address);
                            if (nfcResult2.code == R.string.NFC_returned_data_read_OK) {
                                String value = formatValue(mac0Field, nfcResult2.data, context);
                                possibleValues.add(value);
                                int passwordResult = presentPassword((byte) 1, emptyBytes, nfcv).code;
                                if (passwordResult == R.string.NFC_returned_present_password_OK) {
                                    try {
                                        nfcResult2 = buildPayload(eFS_v_2, netioDeviceRecord, pinPrefix + pinSuffix);


                                        if (nfcResult2.code == R.string.NFC_md5_encrypt_ok) {
                                            nfcResult2 = writeBlocks(nfcResult2.data, null, false, 256, nfcv, memoryLayout);

                                        }
                                        result = nfcResult2.code;

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    result = passwordResult;
                                }
                            } else {
                                result = nfcResult2.code;
                            }
                            break;

                        // Mode 100 keeps only the status code; the 256 bytes read from byte 1536
                        // are not added to possibleValues.
                        case 100:
                            NfcResult2 nfcResult = presentPassword((byte) 1, new byte[]{0, 0, 0, 0}, nfcv);
                            result = nfcResult.code;
                            if (result == R.string.NFC_returned_present_password_OK) {
                                nfcResult = readBlocks(memoryLayout, nfcv, 256, 1536);
                                result = nfcResult.code;
                            }
                            break;

                    }
                    // The connection is closed after every mode; a close failure replaces the
                    // mode's result with the close-error code and drops the values.
                    try {
                        nfcv.close();
                    } catch (IOException e) {
                        return new NfcResult(R.string.NFC_error_closing_connection, null);
                    }
                }
                nfc_v_found = true;
            }
        }
        // A tag without any NfcV technology yields the no-tech code and an empty value list.
        if (!nfc_v_found) {
            result = R.string.NFC_no_tech_found;
        }

        if (result != 0) {
            String aa = context.getString(result);
        }

        return new NfcResult(result, possibleValues);
    }


    /**
     * Builds a new list holding the outputs whose description equals deviceName exactly and whose
     * id is 1; the caller's list is left as it was.
     */
    public static List filterByName(String deviceName, List devices) {
        List<DeviceOutput> result = new ArrayList<>();
        for (DeviceOutput output : (List<DeviceOutput>) devices) {
            if (output.description.contentEquals(deviceName) && output.id == 1) {
                result.add(output);
            }
        }
        return result;
    }

    /**
     * Removes entries in place through the iterator and returns the same list. It keeps only
     * available outputs whose state differs from the given state, so passing true keeps the
     * available outputs that are off.
     */
    public static List filterByEnabled(List devices, boolean state) {
        Iterator iter = devices.iterator();
        while (iter.hasNext()) {
            final DeviceOutput output = (DeviceOutput) iter.next();
            if (output.state == state || !output.available) {
                iter.remove();
            }
        }
        return devices;
    }

    /**
     * Removes in place outputs whose limits.active equals the given state, whose
     * limits.deviceLimit is 0 or less, or which are unavailable, and returns the same list.
     */
    public static List filterByOption(List devices, boolean state) {
        Iterator iter = devices.iterator();
        while (iter.hasNext()) {
            final DeviceOutput output = (DeviceOutput) iter.next();
            if (output.limits.active == state || output.limits.deviceLimit <= 0
                    || !output.available) {
                iter.remove();
            }
        }
        return devices;
    }

    /**
     * Returns the first SystemSettings record. When none exists, a default record is stored inside
     * a transaction and the query runs again, so the caller gets the stored record rather than the
     * local object.
     */
    public static SystemSettings getSettings(Realm realm) {

        realm.a();
        RealmQuery<SystemSettings> query = new RealmQuery<>(realm,
                SystemSettings.class);
        SystemSettings outputRecord = query.findFirst();

        if (outputRecord == null) {
            realm.executeTransaction(new RealmCallbackAdapter(
                    outputRecord = new SystemSettings(0, "", false,
                            false, false, false, true)));
            outputRecord = query.findFirst();
        }
        return outputRecord;
    }

    /**
     * Starts a 200 ms alpha animation from 0 to 1 and makes the view visible.
     */
    public static void fadeIn(RelativeLayout frame_progres) {

        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(200);
        frame_progres.setAnimation(fadeInAnimation);
        frame_progres.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a 200 ms alpha animation from 1 to 0 and sets the view to GONE at once, in the same
     * call.
     */
    public static void fadeOut(RelativeLayout frame_progres) {

        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(200);
        frame_progres.setAnimation(fadeOutAnimation);
        frame_progres.setVisibility(View.GONE);
    }

    /**
     * Returns 0 while no NFCLogItem exists, otherwise what app.Shortcuts.maxPlus returns for
     * logItemID with 1. The method opens its own default Realm and closes it before returning.
     */
    public static int getLogItemId() {
        Realm realm2 = Realm.getDefaultInstance();

        int IdItemLog;

        IdItemLog = (app.Shortcuts.max(realm2, realm2, NFCLogItem.class, "logItemID") == null) ? 0
                : app.Shortcuts.maxPlus(realm2, realm2, NFCLogItem.class, "logItemID", 1);

        realm2.close();

        return IdItemLog;
    }


    /**
     * A 0 title or message resource leaves that part out. The dialog has only an OK button wired
     * to DismissListener, and it can't be cancelled with back or an outside tap.
     */
    public static void showAlert(int title, int message, final String key,
                                 final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                context);
        if (title != 0) {
            builder.setTitle(context.getString(title));
        }
        if (message != 0) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(
                context.getString(R.string.action_ok),
                new DismissListener());

        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap. A drawable without an
     * intrinsic size reports -1, and Bitmap.createBitmap rejects that.
     */
    public static Bitmap drawableToBitmap(Context context, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * True for any device whose isTablet resource is true, whatever its orientation, and otherwise
     * only in landscape.
     */
    public static boolean isLandscapeOrientation(Activity activity) {
        return activity.getResources().getBoolean(R.bool.isTablet)
                || activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * FLAG_IMMUTABLE exists from API 23 (M), so it is added only there; older versions get
     * FLAG_UPDATE_CURRENT alone.
     */
    public static int getPendingIntentFlags() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        } else {
            return PendingIntent.FLAG_UPDATE_CURRENT;
        }
    }

    /**
     * Forces portrait only when the smallest screen width is 200 dp or less; otherwise the
     * requested orientation is left unchanged.
     */
    public static void lockPortrait(Activity activity) {
        if (activity.getResources().getConfiguration().smallestScreenWidthDp <= 200) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Only applies lockPortrait.
     */
    public static void prepareActivity(Activity activity) {
        lockPortrait(activity);
    }

    /**
     * Only applies lockPortrait; it does not look at the NFC adapter.
     */
    public static void checkNfcAvailability(Activity activity) {
        lockPortrait(activity);
    }

    /**
     * Uses the same test as isLandscapeOrientation.
     */
    public static boolean isMenuEnabled(Activity activity) {
        return isLandscapeOrientation(activity);
    }

    public static Bitmap getBitmapFromDrawable(Context context, int drawableRes) {
        return drawableToBitmap(context, drawableRes);
    }

    /**
     * Delegates to digestHex, so it also returns null when the digest can't be created.
     */
    public static String hash(String message) {
        return digestHex(message);
    }

    /**
     * Delegates to digestHex, the same as hash.
     */
    public static String md5Hex(String message) {
        return digestHex(message);
    }


    /**
     * formatValue uses this for formatType 1. Each byte goes to String.format with a ":" separator
     * argument for every byte except the last, and the results are concatenated.
     */
    public static String bytesToColonHex(byte[] byteData) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < byteData.length; i++) {
            sb.append(String.format("", byteData[i], (i < byteData.length - 1) ? ":"
                    : ""));
        }
        return sb.toString();
    }

    public static String bytesToDottedDecimal(byte[] byteData) {
        StringBuilder sb = new StringBuilder();
        for (byte byteCode : byteData) {
            sb.append(0xFF & byteCode);
            sb.append(".");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * formatValue uses this for formatType 2. It prints unsigned values with no separator, e.g.
     * bytes 1 and 23 give "123".
     */
    public static String bytesToDecimal(byte[] byteData) {
        StringBuilder sb = new StringBuilder();
        for (byte byteCode : byteData) {
            sb.append(0xFF & byteCode);
        }
        return sb.toString();
    }

    /**
     * Returns the field's label followed by the decoded value, or "" when the data is null. The
     * data counts as valid only when byte 1 is 1 and the last byte equals 0x23 plus the sum of all
     * earlier bytes, the same rule as checksum. Valid data is stripped of its first two bytes and
     * the checksum and decoded by formatType. Invalid data, or a formatType outside 0 to 3, yields
     * only the label.
     */
    public static String formatValue(FieldSpec fieldSpec, byte[] dataFromNFCTag, Context context) {

        StringBuilder result = new StringBuilder("");
        if (dataFromNFCTag != null) {
            result.append(context.getString(fieldSpec.labelRes));
            String output = "";
            int fieldType = fieldSpec.formatType;

            byte[] decryptedData1 = dataFromNFCTag;

            boolean decryptionOk = false;


            // byte 1 marks valid data, the last byte is its checksum
            if (dataFromNFCTag[1] == 1) {
                byte crcSum = 0x23;
                for (int i = 0; i < dataFromNFCTag.length - 1; i++) {
                    crcSum += dataFromNFCTag[i];
                }
                String encryptedData = toHex(dataFromNFCTag);
                if (crcSum == dataFromNFCTag[dataFromNFCTag.length - 1]) {
                    decryptionOk = true;
                }
            }


            if (decryptionOk) {
                decryptedData1 = Arrays.copyOfRange(dataFromNFCTag, 2, dataFromNFCTag.length - 1);
            } else {
                fieldType = 100;
            }

            switch (fieldType) {
                case 0:
                    output = hexToText(decryptedData1);
                    result.append(output);
                    break;
                case 1:
                    output = bytesToColonHex(decryptedData1);
                    result.append(output);
                    break;
                case 2:
                    output = bytesToDecimal(decryptedData1);
                    result.append(output);
                    break;
                case 3:
                    output = bytesToDottedDecimal(decryptedData1);
                    result.append(output);
                    break;
                case 100:
                    result.append(output);
                    break;
            }
        }
        return result.toString();
    }


    /**
     * Seeds the sum with 0x23 and adds every byte with byte wrap-around: bytes 0x01, 0x02 give
     * 0x26, while 0xFF, 0x01 give 0x23 again. buildPayload appends it to records and the header,
     * and formatValue checks read data the same way.
     */
    public static byte checksum(byte[] command) {
        byte crcSum = (byte) 0x23;
        byte[] test = command;
        for (byte aCommand1 : test) {
            crcSum += aCommand1;
        }
        crcSum &= 0xff;
        return crcSum;
    }

    /**
     * Lower-case two-digit hex joined by single spaces, e.g. bytes 0x0A, 0xFF give "0a ff"; an
     * empty array gives "".
     */
    public static String toHex(byte[] bytes) {
        int len = bytes.length;
        StringBuilder ret = new StringBuilder();

        for (int i = 0; i < len; i++) {
            if (i > 0) {
                ret.append(" ");
            }
            int b = bytes[i] & 0xff;

            if (b < 0x10) {
                ret.append('0');
            }
            ret.append(Integer.toHexString(b));
        }
        return ret.toString();
    }

    /**
     * Each byte becomes the char with its unsigned value 0 to 255. The loop reads every "xx "
     * group of the toHex string, stepping 3 characters and parsing the 2 hex digits.
     */
    public static String hexToText(byte[] inputHexBytes) {

        if (inputHexBytes.length == 0) {
            return "";
        }
        String hexStringValue = toHex(inputHexBytes);
        StringBuilder output = new StringBuilder("");
        for (int i = 0; i < hexStringValue.length(); i += 3) {
            String str = hexStringValue.substring(i, i + 2);
            output.append((char) Integer.parseInt(str, 16));
        }


        return output.toString();
    }

    /**
     * Scans deviceTypes in registration order and returns the first type with this typeId, or null
     * when none matches.
     */
    public static DeviceType findDeviceType(int typeId) {


        DeviceType deviceTypeToUse2 = null;
        for (DeviceType deviceType : deviceTypes) {
            if (deviceType.typeId == typeId) {
                deviceTypeToUse2 = deviceType;
                break;
            }
        }

        return deviceTypeToUse2;
    }
}
