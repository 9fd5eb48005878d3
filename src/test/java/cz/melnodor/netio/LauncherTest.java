/*
 * Finds the launcher activity the manifest declares and builds it from the package's own launch
 * intent. It then checks that this activity is the main screen in its first-start state: the
 * add-first-device hint visible and an empty devices list. Loading the class by name means the
 * test follows whatever launcher the manifest names.
 */
package cz.melnodor.netio;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherFromManifestShowsEmptyStateOnFirstStart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(NetioCore.class, activity.getClass());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add_first_netio_tv).getVisibility());
        assertEquals(0, ((NetioCore) activity).devices.size());
    }
}
