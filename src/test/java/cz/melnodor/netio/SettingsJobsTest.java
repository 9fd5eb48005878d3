/*
 * Flips each switch on the settings screen and checks where its effect shows up: on the main
 * device screen, in started or stopped services, in system intents, or on a real UDP port. The
 * long-press test adds a `PowerSocketDevice` through the add-device form and polls until the
 * output changes. The NTP tests talk to the service over loopback port 1234 with Apache Commons
 * Net. Helpers read the latest toast, fill the latest password dialog and find the first output
 * switch row. `stopPeers` destroys any service a test created and stops the device, so ports are
 * free for the next test.
 */
package cz.melnodor.netio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cz.melnodor.netio.NTPServer.NtpService;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.time.Duration;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeInfo;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import standin.PowerSocketDevice;

/** The settings switches as a user flips them, and where the app applies each one. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<NtpService> service;
    private PowerSocketDevice device;

    @After
    public void stopPeers() {
        // `NtpService.instance` is checked because the NTP test destroys the service itself, and
        // destroying it twice is avoided.
        if (service != null && NtpService.instance != null) service.destroy();
        if (device != null) device.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static TimeInfo askTime(int timeoutMs) throws Exception {
        NTPUDPClient client = new NTPUDPClient();
        // The timeout turns a missing answer into a `SocketTimeoutException` instead of a hang.
        // The socket binds to an ephemeral loopback port and is closed even on failure.
        client.setDefaultTimeout(Duration.ofMillis(timeoutMs));
        try {
            client.open(0, InetAddress.getLoopbackAddress());
            return client.getTime(InetAddress.getLoopbackAddress(), 1234);
        } finally {
            client.close();
        }
    }

    private static View firstOutputSwitch(NetioCore core) {
        // Only rows that were laid out count. The first one with an output switch is returned, and
        // the error fires when the list has none.
        for (int i = 0; i < core.recyclerView.getChildCount(); i++) {
            View view = core.recyclerView.getChildAt(i).findViewById(R.id.output_switcher);
            if (view != null) return view;
        }
        throw new AssertionError("no output row");
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null after `ShadowToast.reset()` when nothing new was shown, so tests can assert
        // that no toast appeared.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }

    private static Dialog passwordDialog(String entry) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edittext_simple_control_mode_verification)).setText(entry);
        return dialog;
    }

    @Test
    public void longPressSettingDecidesWhetherATapSwitchesAnOutput() throws Exception {
        device = new PowerSocketDevice("Desk", "24:A4:2C:00:00:09", "admin", "secret", 4);
        AddNewDeviceActivity add = Robolectric.buildActivity(AddNewDeviceActivity.class).setup().get();
        add.nameInput.setText("Desk");
        add.typeInput.setId(0);
        add.addressInput.setText("127.0.0.1");
        // `start(0)` lets the device bind any free port and returns the one it got, which the form
        // then saves.
        add.portInput.setText(String.valueOf(device.start(0)));
        add.usernameInput.setText("admin");
        add.passwordInput.setText("secret");
        add.saveButton.performClick();
        // Long touch starts out enabled on a fresh settings screen.
        assertTrue(settings().longTouchSwitch.isChecked());

        NetioCore core = Robolectric.buildActivity(NetioCore.class).setup().get();
        firstOutputSwitch(core).performClick();
        assertEquals(core.getString(R.string.toast_change_output_state_click_long), toastText());
        // With long touch required, a short tap only shows the hint and starts no refresh task of
        // command type 2.
        assertFalse(core.refreshTask != null && core.refreshTask.commandType == 2);

        settings().longTouchSwitch.performClick();
        assertFalse(settings().longTouchSwitch.isChecked());
        ShadowToast.reset();
        NetioCore next = Robolectric.buildActivity(NetioCore.class).setup().get();
        firstOutputSwitch(next).performClick();
        // Polls for at most 100 × 50 ms = 5 s. The sleep lets the real network request run, and
        // the looper idle delivers its result to the main thread.
        for (int i = 0; i < 100 && !device.output(1).on; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(device.output(1).on);
        assertNull(toastText());
    }

    @Test
    public void hintOnAShortTapIsShownOnceExceptInSimpleControlMode() {
        NetioCore core = Robolectric.buildActivity(NetioCore.class).setup().get();
        // With the third argument true the hint is shown; with false it is not, unless simple
        // control is on. All three calls return false.
        assertFalse(NetioCore.showToastMessage(core, false, true, R.string.toast_reset_output_click_long));
        assertEquals(core.getString(R.string.toast_reset_output_click_long), toastText());
        ShadowToast.reset();
        assertFalse(NetioCore.showToastMessage(core, false, false, R.string.toast_reset_output_click_long));
        assertNull(toastText());

        core.realm.executeTransaction(realm -> core.appSettings.setSimpleControlEnabled(true));
        assertFalse(NetioCore.showToastMessage(core, false, false, R.string.toast_reset_output_click_long));
        assertEquals(core.getString(R.string.toast_reset_output_click_long), toastText());
    }

    @Test
    public void simpleControlModeNeedsAPasswordAndLocksTheMainScreen() {
        SettingsActivity settings = settings();
        settings.simpleControlSwitch.performClick();
        idle();
        // Cancelling the password dialog must leave both the switch and the stored setting off.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_button).performClick();
        idle();
        assertFalse(settings.simpleControlSwitch.isChecked());
        assertFalse(settings.settings.isSimpleControlMode());

        settings.simpleControlSwitch.performClick();
        idle();
        Dialog create = passwordDialog("");
        create.findViewById(R.id.dialog_ok_button).performClick();
        EditText entry = create.findViewById(R.id.dialog_edittext_simple_control_mode_verification);
        // An empty password is refused with a field error and the dialog stays open.
        assertEquals(settings.getString(R.string.error_nevyplnene_pole_new), entry.getError().toString());
        entry.setText("1234");
        create.findViewById(R.id.dialog_ok_button).performClick();
        idle();
        assertTrue(settings.settings.isSimpleControlMode());
        assertEquals("1234", settings.settings.getSimpleControlModePassword());

        NetioCore core = Robolectric.buildActivity(NetioCore.class).setup().get();
        idle();
        assertEquals(View.GONE, core.addDeviceButton.getVisibility());
        // In simple control mode drawer rows 1 to 3 are hidden and only row 4, the settings entry,
        // stays visible. The add-device button is gone and Back does not close the screen.
        for (int row = 1; row <= 4; row++) {
            int shown = core.drawerList.getChildAt(row).findViewById(R.id.itemLayout).getVisibility();
            assertEquals(row == 4 ? View.VISIBLE : View.GONE, shown);
        }
        core.onBackPressed();
        assertFalse(core.isFinishing());

        core.drawerList.performItemClick(core.drawerList.getChildAt(4), 4, 4);
        idle();
        Dialog verify = passwordDialog("4321");
        verify.findViewById(R.id.dialog_ok_button).performClick();
        idle();
        // A wrong password keeps the dialog open and starts no activity. Only "1234" opens the
        // settings.
        assertTrue(verify.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        passwordDialog("1234").findViewById(R.id.dialog_ok_button).performClick();
        idle();
        assertEquals(SettingsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // off, on again, and the new password dialog left: the kept password does not turn it on
        settings.simpleControlSwitch.performClick();
        // Off and on again in a row: the second tap reopens the password dialog even though "1234"
        // is still stored.
        settings.simpleControlSwitch.performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel_button).performClick();
        idle();
        assertFalse(settings.simpleControlSwitch.isChecked() || settings.settings.isSimpleControlMode());
    }

    @Test
    public void immersiveModeIsAppliedWhenTheMainScreenGetsFocus() {
        settings().immersiveSwitch.performClick();
        NetioCore core = Robolectric.buildActivity(NetioCore.class).setup().get();
        // Focus is delivered by hand because the flags are applied in the focus callback. Both the
        // window flags and the immersive system UI flag must be set.
        core.onWindowFocusChanged(true);
        int immersive = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        assertEquals(immersive, core.getWindow().getAttributes().flags & immersive);
        assertTrue((core.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE) != 0);

        settings().immersiveSwitch.performClick();
        core.onWindowFocusChanged(true);
        assertEquals(0, core.getWindow().getAttributes().flags & immersive);
        // When switched off, the flags are cleared and only `SYSTEM_UI_FLAG_LAYOUT_STABLE` remains
        // in the visibility.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE, core.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void autostartAsksForTheOverlayPermissionOnlyWhileNotGranted() {
        SettingsActivity settings = settings();
        settings.autostartSwitch.performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        // Without overlay permission, turning autostart on opens the system overlay page for this
        // package and still saves the setting.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, page.getAction());
        assertEquals("package:" + app.getPackageName(), page.getDataString());
        assertTrue(settings.settings.isAutostart());

        ShadowSettings.setCanDrawOverlays(true);
        settings.autostartSwitch.performClick();
        settings.autostartSwitch.performClick();
        // Once the permission is granted, turning the switch off and on opens no page, and a new
        // settings screen shows it still on.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(settings().autostartSwitch.isChecked());
    }

    @Test
    public void ntpSwitchServesTimeOnPort1234UntilTheMainScreenSeesItOff() throws Exception {
        // The main screen is built first so that its resume can later be checked for restarting or
        // stopping the service.
        ActivityController<NetioCore> main = Robolectric.buildActivity(NetioCore.class).setup();
        SettingsActivity settings = settings();
        settings.ntpSwitch.performClick();
        assertEquals(View.GONE, settings.ntpErrorView.getVisibility());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NtpService.class.getName(), started.getComponent().getClassName());
        // the host creates the service the app asked for
        service = Robolectric.buildService(NtpService.class, started).create().startCommand(0, 1);
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(app.getString(R.string.server_running), shown.extras.getCharSequence(Notification.EXTRA_TITLE));
        // A reply in server mode proves the service is really answering on port 1234.
        assertEquals(NtpV3Packet.MODE_SERVER, askTime(5000).getMessage().getMode());

        main.pause().resume();
        // While the setting is on, resuming the main screen asks for the service again.
        assertEquals(NtpService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        settings.ntpSwitch.performClick();
        assertFalse(settings.settings.isNtpServer());
        assertEquals(NtpService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        main.pause().resume();
        // After the setting is turned off, resuming the main screen makes the running service stop
        // itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        try {
            // With the service destroyed, a one-second query must time out rather than get an
            // answer.
            askTime(1000);
            fail("answered while switched off");
        } catch (SocketTimeoutException expected) {
            // no answer
        }
    }

    @Test
    public void ntpSwitchIsRefusedWhilePort1234IsTaken() throws Exception {
        // Binding loopback port 1234 first makes the switch fail. The socket is released when the
        // try block ends.
        try (DatagramSocket other = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 1234))) {
            SettingsActivity settings = settings();
            settings.ntpSwitch.performClick();
            assertFalse(settings.ntpSwitch.isChecked());
            assertEquals(View.VISIBLE, settings.ntpErrorView.getVisibility());
            assertFalse(settings.settings.isNtpServer());
            // A refused switch stays off, shows its error view, saves nothing and starts no
            // service.
            assertNull(shadowOf(app).getNextStartedService());
        }
    }
}
