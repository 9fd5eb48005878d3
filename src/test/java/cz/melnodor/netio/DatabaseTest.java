package cz.melnodor.netio;

import static org.junit.Assert.assertEquals;

import device.store.NetioType;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The database as the app sets it up in MyApplication, read again from its file on the next start. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /** A new start of the app: it sets the database up again, and the data is read from its file. */
    private static Realm restart() {
        RuntimeEnvironment.getApplication().onCreate();
        return Realm.getDefaultInstance();
    }

    private static AddNewDeviceActivity editScreen(Realm realm, int netioId) {
        AddNewDeviceActivity activity = Robolectric.buildActivity(AddNewDeviceActivity.class).get();
        activity.realm = realm;
        activity.netioId = netioId;
        return activity;
    }

    @Test
    public void firstStartWritesTheFourDeviceTypesOnlyOnce() {
        Realm realm = Realm.getDefaultInstance();
        assertEquals(4, app.Shortcuts.query(realm, realm, NetioType.class).findAll().size());

        realm = restart();
        assertEquals(4, app.Shortcuts.query(realm, realm, NetioType.class).findAll().size());
        AddNewDeviceActivity screen = editScreen(realm, 0);
        assertEquals(2, screen.findNetioType(3).getOutputCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.netio_4C), screen.findNetioType(1).getName());
    }
}
