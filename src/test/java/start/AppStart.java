/*
 * Boots the app under Robolectric with native rendering and points it at local services on the
 * loopback address, then reports what the launcher activity shows. A socket device that answers
 * discovery is registered in a local cloud, and the scanner screen will return that cloud's QR
 * code. bindService for MqttService is routed to an instance that Robolectric builds. The loop
 * advances real time and the main looper together; afterwards the local services stop and the
 * discovery address is reset.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host does: Robolectric creates the application class of the manifest, then the launcher
 * activity runs its main loop for start.seconds (default 10); what the screen shows is printed and drawn to
 * target/screen.png. Run: mvn -B test -Dtest=AppStart -Dstart.seconds=10
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A stand-in device answers the add dialog's network search, which goes to this machine only.
        standin.PowerSocketDevice found = new standin.PowerSocketDevice("Lab socket", "24:A4:2C:39:12:34", "admin", "admin", 4);
        found.product = context.getString(cz.melnodor.netio.R.string.netio_4_value_in_discover);
        found.platformName = context.getString(cz.melnodor.netio.R.string.netio_4_value_in_discover_pretty_platform_name);
        found.startDiscovery();
        app.controllers.DiscoverDialog.discoverAddress = new byte[] {127, 0, 0, 1};
        // The stand-in cloud on this machine, with that device registered in it; the QR scan screen reads its code.
        standin.CloudStandIn cloud = standin.CloudStandIn.start(0, 0, true);
        cloud.addDevice(found, context.getString(cz.melnodor.netio.R.string.netio_4), 30);
        cz.melnodor.netio.QrCodeScanner.QrCodeScanner.scannedText = cloud.qrCode();
        standin.HiddenDigest.install();
        // Without a registered binder, Robolectric's bindService has no service to connect to;
        // this maps the MqttService component to the binder of a created service so the app's
        // binding reaches it.
        shadowOf((android.app.Application) context).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(context, org.eclipse.paho.android.service.MqttService.class),
                Robolectric.buildService(org.eclipse.paho.android.service.MqttService.class).create().get().onBind(new Intent()));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Reads the system property; if it is absent or not a number, Long.getLong returns the
        // default of 10.
        long seconds = Long.getLong("start.seconds", 10);
        // Each 100 ms step sleeps for real so that network threads can reply, then advances the
        // paused main looper's clock by the same 100 ms so that due posts run; 10 seconds make 100
        // steps.
        for (long ms = 0; ms < seconds * 1000; ms += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + launcher.getSimpleName() + " after " + seconds + " s ===");
        print(root, "");
        // The tree is measured and laid out at exactly 1080 by 1920 px, the size of the bitmap, so
        // all of it is drawn into the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        cloud.stop();
        found.stop();
        app.controllers.DiscoverDialog.discoverAddress = new byte[] {-1, -1, -1, -1};
    }

    /**
     * Walks the tree depth first and indents two spaces per level. A hidden or gone view is
     * skipped along with its whole subtree. Only text views with non-empty text are printed, and
     * checkable ones get [on] or [off].
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String state = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [on]" : " [off]") : "";
            System.out.println(indent + ((TextView) view).getText() + state);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
