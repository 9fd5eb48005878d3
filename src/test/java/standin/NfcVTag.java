// Stand-in for a device's NFC tag (NfcV, ISO 15693, 512 blocks of 4 bytes): read, write and present-password.
package standin;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcV;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBasicTagTechnology;

/**
 * The memory holds the fields a device shows (MAC, name, firmware, IP, NFC version, brand, SSID), each as
 * [length, 1, data…, checksum]; the tag keeps what is written. Present it to a screen as foreground dispatch
 * does: {@code controller.newIntent(tag.intent())}. The NfcV shadow is registered in robolectric.properties.
 */
public class NfcVTag {
    private static final Map<String, NfcVTag> TAGS = new HashMap<>();

    public final byte[] memory = new byte[512 * 4];
    public byte[] password = {0, 0, 0, 0};
    public final Tag tag;

    public NfcVTag(byte[] mac) {
        tag = Tag.createMockTag(mac, new int[] {TagTechnology.NFC_V}, new Bundle[] {new Bundle()}, 0);
        TAGS.put(Arrays.toString(mac), this);
        field(0, 9, mac);
        field(0x0E, 6, new byte[] {3, 1, 4});
        field(36, 30, "NETIO 4All Lab".getBytes(StandardCharsets.UTF_8));
        field(0x42, 0x1B, "NETIO".getBytes(StandardCharsets.UTF_8));
        field(0x9D, 4, new byte[] {2});
        field(0xA1, 7, new byte[] {(byte) 192, (byte) 168, 1, 50});
        field(168, 35, "Lab-WiFi".getBytes(StandardCharsets.UTF_8));
    }

    public static NfcVTag device() {
        return new NfcVTag(new byte[] {0x24, (byte) 0xA4, 0x2C, 0x39, 0x10, 0x7F});
    }

    /** A field of the given length at the address: [data length, 1 (valid), data zero-padded, checksum]. */
    public void field(int address, int length, byte[] data) {
        byte[] f = new byte[length];
        f[0] = (byte) data.length;
        f[1] = 1;
        System.arraycopy(data, 0, f, 2, data.length);
        byte sum = 0x23;
        for (int i = 0; i < length - 1; i++) {
            sum += f[i];
        }
        f[length - 1] = sum;
        System.arraycopy(f, 0, memory, address, length);
    }

    public Intent intent() {
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    /** Answers a request [flags, command, …]; flag 0x08 means two address bytes. Reply [0] is ok, [1, code] an error. */
    byte[] answer(byte[] request) {
        int p = 2;
        int block = request[p++] & 0xff;
        if (request[1] != (byte) 0xB3 && (request[0] & 0x08) != 0) {
            block |= (request[p++] & 0xff) << 8;
        }
        switch (request[1]) {
            case 0x23: {
                int end = block + (request[p] & 0xff) + 1;
                if (end > 512) {
                    return new byte[] {1, 0x10};
                }
                byte[] reply = new byte[1 + (end - block) * 4];
                System.arraycopy(memory, block * 4, reply, 1, reply.length - 1);
                return reply;
            }
            case 0x21:
                if (block >= 512) {
                    return new byte[] {1, 0x10};
                }
                System.arraycopy(request, p, memory, block * 4, 4);
                return new byte[] {0};
            case (byte) 0xB3:
                if (request[3] < 1 || request[3] > 3) {
                    return new byte[] {1, 0x10};
                }
                return Arrays.equals(Arrays.copyOfRange(request, 4, 8), password) ? new byte[] {0} : new byte[] {1, 0x0F};
            default:
                return new byte[] {1, 0x01};
        }
    }

    /** NfcV answered by the stand-in of its tag (Robolectric has no NfcV shadow; connect/close are the base shadow's). */
    @Implements(NfcV.class)
    public static class ShadowNfcV extends ShadowBasicTagTechnology {
        @RealObject
        private NfcV real;

        @Implementation
        protected byte[] transceive(byte[] data) {
            return TAGS.get(Arrays.toString(real.getTag().getId())).answer(data);
        }
    }
}
