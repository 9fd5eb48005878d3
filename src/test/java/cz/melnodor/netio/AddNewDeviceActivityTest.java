package cz.melnodor.netio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AddNewDeviceActivityTest {
    @Test
    public void pickingATypeInTheChooserFillsTheTypeField() {
        AddNewDeviceActivity activity = Robolectric.buildActivity(AddNewDeviceActivity.class).setup().get();

        activity.typeInput.performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.power_box_3PF), chooser.getListView().getAdapter().getItem(1).toString());
        shadowOf(chooser).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.power_box_3PF), activity.typeInput.getText().toString());
        assertEquals(13, activity.typeInput.getId());
        assertFalse(chooser.isShowing());
    }
}
