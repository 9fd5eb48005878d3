package app.result;

/**
 * Result of one NFC step: a string resource code and the bytes it produced, or null.
 */
public class NfcResult2 {
    public final int code;
    public final byte[] data;

    public NfcResult2(int code, byte[] data) {
        this.code = code;
        this.data = data;
    }
}
