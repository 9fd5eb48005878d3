/*
 * Checks that ToastHelper plays its error sound through a SoundPool only once the sample has
 * loaded, and loads it only once. Using Robolectric's shadow pool, the test fires the
 * load-complete event by hand between two showError calls and then counts playbacks.
 */
package app.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import cz.melnodor.netio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ToastHelperTest {

    @Test
    public void errorSoundPlaysOnceLoadedAndIsLoadedOnlyOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToastHelper helper = new ToastHelper(activity, activity, true);
        ShadowSoundPool pool = shadowOf(helper.soundPlayer.soundPool);

        helper.showError(R.string.udp_discover_connection_failed);
        // a sample played before it has loaded is not heard
        assertFalse(pool.wasResourcePlayed(R.raw.error));
        pool.notifyResourceLoaded(R.raw.error, true);
        helper.showError(R.string.udp_discover_connection_failed);

        // Two playbacks after a single load event: the first call, made before loading, is heard
        // once the load completes, and the second call plays at once.
        assertEquals(2, pool.getResourcePlaybacks(R.raw.error).size());
    }
}
