package app.nfc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import device.store.OutputRecord;
import i.a.y;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings row NfcUtils.getSettings creates on the first start takes later changes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    @Test
    public void firstSettingsAreStoredWithTheirDefaultsAndKeepChanges() {
        y realm = y.z();
        final OutputRecord settings = NfcUtils.getSettings(realm);
        assertTrue(settings.isLongTouchForControl());
        assertFalse(settings.isNtpServer());

        realm.y(new y.a() {
            @Override
            public void a(y realm) {
                settings.setNtpEnabled(true);
            }
        });

        assertTrue(NfcUtils.getSettings(realm).isNtpServer());
        realm.close();
    }
}
