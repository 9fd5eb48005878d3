package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import cz.melnodor.netio.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ControlModeVerificationDialogTest {
    @Test
    public void onlyTheStoredPasswordPassesAndClosesTheDialog() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        ControlModeVerificationDialog dialog = new ControlModeVerificationDialog();
        dialog.currentPassword = "1234";
        dialog.titleResId = R.string.dialog_simple_control_mode_password_validation_title;
        dialog.descriptionResId = R.string.dialog_simple_control_mode_password_validation_description;
        dialog.listener = new ControlModeVerificationDialog.VerificationListener() {
            public void onPasswordVerified() { calls.add("verified"); }
            public void onPasswordCreated(String password) { calls.add("created " + password); }
            public void onDismissed() { calls.add("dismissed"); }
        };
        dialog.C0(activity.t(), "systemSettings_dialog");
        Dialog shown = dialog.k0_2;
        EditText entry = shown.findViewById(R.id.dialog_edittext_simple_control_mode_verification);

        entry.setText("4321");
        shown.findViewById(R.id.dialog_ok_button).performClick();
        assertTrue(shown.isShowing());
        assertNotNull(entry.getError());

        entry.setText("1234");
        shown.findViewById(R.id.dialog_ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(shown.isShowing());
        assertEquals(List.of("verified", "dismissed"), calls);
        assertTrue(activity.t().K().isEmpty());
    }
}
