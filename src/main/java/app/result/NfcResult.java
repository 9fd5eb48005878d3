package app.result;

import java.util.List;

/**
 * Result of NfcUtils.readTag: a string resource code and the values read, or null.
 */
public class NfcResult {
    public final int code;
    public final List<String> values;

    public NfcResult(int code, List<String> values) {
        this.code = code;
        this.values = values;
    }
}
