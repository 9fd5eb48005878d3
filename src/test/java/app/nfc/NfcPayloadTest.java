/*
 * Tests how NfcUtils builds the payload written to a tag and how it formats fields read back from
 * one. Form values live in static NfcUtils fields set before each test. buildPayload needs a
 * digest registered under a hidden name through HiddenDigest and returns an error code when it is
 * absent. When the digest is present it returns a header, then one 8-byte command block encrypted
 * with the digest of the password as key, then the hex config as raw bytes. A local XTEA decryptor
 * checks that block.
 */
package app.nfc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.model.FieldSpec;
import app.result.NfcResult2;
import cz.melnodor.netio.R;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.HiddenDigest;

/** The payload written at byte 256 (header, TEA block, hex config) and the rule a tag field is shown by. */
@RunWith(RobolectricTestRunner.class)
public class NfcPayloadTest {
    /**
     * The static form state is reset before each test because the size check below overwrites
     * hexConfig.
     */
    @Before
    public void form() {
        NfcUtils.loginName = "Lab-WiFi";
        NfcUtils.loginPassword = "secret12";
        NfcUtils.accessKey = "Desk";
        NfcUtils.hexConfig = "0a0b";
    }

    @After
    public void digestOff() {
        // Removing the digest after every test keeps the missing-digest case independent of test
        // order.
        HiddenDigest.remove();
    }

    @Test
    public void digestUnderTheHiddenNameMissingIsReportedAsEncryptError() throws Exception {
        assertEquals(R.string.NFC_md5_encrypt_throws_error, NfcUtils.buildPayload(NfcUtils.editFieldSpecs, null, "adminadmin").code);
    }

    @Test
    public void payloadIsHeaderThenTeaEncryptedCommandsThenHexConfig() throws Exception {
        HiddenDigest.install();
        NfcResult2 payload = NfcUtils.buildPayload(NfcUtils.editFieldSpecs, null, "adminadmin");

        assertEquals(R.string.NFC_md5_encrypt_ok, payload.code);
        byte[] data = payload.data;
        assertArrayEquals(new byte[] {0x20, 1, 0, 8, 0, 0, 4, 0x50}, Arrays.copyOf(data, 8));
        // Bytes 8 to 15 are the single encrypted block, and its key is the digest of the same
        // password passed to buildPayload.
        byte[] commands = decrypt(Arrays.copyOfRange(data, 8, 16), HiddenDigest.of("adminadmin".getBytes(StandardCharsets.UTF_8)));
        assertArrayEquals(new byte[] {0, 1, 0x24, 1, 1, 0x25, 0, 0}, commands);
        // The hex text "0a0b" becomes the two raw bytes 0x0a and 0x0b that follow the block.
        assertArrayEquals(new byte[] {0x0a, 0x0b}, Arrays.copyOfRange(data, 16, data.length));

        // 1010 hex characters decode to 505 bytes, which exceeds the writable size and yields the
        // max-length error code.
        NfcUtils.hexConfig = new String(new char[1010]).replace('\0', 'f');
        assertEquals(R.string.error_max_data_to_write_lenght, NfcUtils.buildPayload(NfcUtils.editFieldSpecs, null, "adminadmin").code);
    }

    /** XTEA decryption of 8-byte blocks, little-endian words, 96 rounds (the device's side). */
    private static byte[] decrypt(byte[] data, byte[] key) {
        // Packs the 16 key bytes into four 32-bit words, lowest byte first, so key[0..3] form k[0]
        // with key[0] as its low byte.
        int[] k = new int[4];
        for (int i = 0; i < 16; i++) {
            k[i / 4] |= (key[i] & 0xff) << (8 * (i % 4));
        }
        // The 8-byte block is read as two little-endian words: y from bytes 0 to 3 and z from
        // bytes 4 to 7.
        int y = 0;
        int z = 0;
        for (int i = 0; i < 4; i++) {
            y |= (data[i] & 0xff) << (8 * i);
            z |= (data[i + 4] & 0xff) << (8 * i);
        }
        int delta = 0x9e3779b9;
        // sum starts where 96 encryption rounds leave it and is wound back by one delta per round;
        // int overflow wraps, matching 32-bit arithmetic.
        int sum = delta * 96;
        for (int n = 0; n < 96; n++) {
            // Each round undoes z and then y, the reverse of the encryption order, picking the key
            // word from bits 11 and 12 of sum for z and from bits 0 and 1 of sum for y.
            z -= ((y << 4 ^ y >>> 5) + y) ^ (k[sum >>> 11 & 3] + sum);
            sum -= delta;
            y -= ((z << 4 ^ z >>> 5) + z) ^ (k[sum & 3] + sum);
        }
        byte[] plain = new byte[8];
        for (int i = 0; i < 4; i++) {
            plain[i] = (byte) (y >>> (8 * i));
            plain[i + 4] = (byte) (z >>> (8 * i));
        }
        return plain;
    }

    @Test
    public void fieldIsShownOnlyWhenMarkedValidWithItsChecksum() {
        Context context = RuntimeEnvironment.getApplication();
        // textFields index 4 is the field whose label is the NFC version string.
        FieldSpec nfcVersion = NfcUtils.textFields.get(4);
        String label = context.getString(R.string.discover_edittext_nfc_ver);
        // The checksum byte is 0x23 plus the three bytes before it. Only the first array shows the
        // value after the label. The second breaks the checksum, and the third sets the second
        // byte to 0 but keeps its checksum correct; both show only the label.
        assertEquals(label + "7", NfcUtils.formatValue(nfcVersion, new byte[] {1, 1, 7, 0x23 + 1 + 1 + 7}, context));
        assertEquals(label, NfcUtils.formatValue(nfcVersion, new byte[] {1, 1, 7, 0x23}, context));
        assertEquals(label, NfcUtils.formatValue(nfcVersion, new byte[] {1, 0, 7, 0x23 + 1 + 7}, context));
    }
}
