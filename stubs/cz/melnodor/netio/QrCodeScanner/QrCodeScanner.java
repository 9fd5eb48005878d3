// Stand-in for the camera QR scanner: no camera is read; it returns the text set in scannedText.
package cz.melnodor.netio.QrCodeScanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Returns its scan as the QRCODE_RESULT extra (JSON with token and endpoint). scannedText is what
 * the scan would have read; a test or the start sets it. While it is null the scan is cancelled.
 */
public class QrCodeScanner extends Activity {

    public static String scannedText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (scannedText == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra("QRCODE_RESULT", scannedText);
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
