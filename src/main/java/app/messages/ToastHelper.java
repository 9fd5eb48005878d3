package app.messages;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.audio.SoundPlayer;

import cz.melnodor.netio.R;

/**
 * Shows the app's custom toasts for error, success and info messages. Error and success also play
 * a sound when soundEnabled is set.
 */
public class ToastHelper {
    public SoundPlayer soundPlayer;
    public Context context;
    public Activity activity;
    public boolean soundEnabled;
    /** Sample ids of the error and success sounds, 0 until the first call loads them. */
    public int errorSoundId, successSoundId;

    public ToastHelper(Context mAppContext, Activity activity, boolean soundEnabled) {
        this.context = mAppContext;
        this.activity = activity;
        this.soundEnabled = soundEnabled;
        // The sound player is built from the activity's application context, not from the context
        // passed in.
        soundPlayer = new SoundPlayer(activity.getApplicationContext());
    }

    /**
     * Error with sound signalization
     *
     * @param message string resource id
     */
    public void showError(int message) {
        makeToast(message, R.drawable.ic_error_toast, R.drawable.toast_bg_error).show();
        if(soundEnabled) {
            // The first call loads the sound, which the pool plays once it has loaded. Later calls
            // play the loaded sound: full volume on both channels, no loop, normal rate.
            if (errorSoundId == 0) {
                errorSoundId = soundPlayer.soundPool.load(soundPlayer.context, R.raw.error, 1);
            } else {
                soundPlayer.soundPool.play(errorSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
            }
        }
    }

    /**
     * Success with sound signalization
     *
     * @param message string resource id
     */
    public void showSuccess(int message) {
        makeToast(message, R.drawable.ic_correct, R.drawable.toast_bg_success).show();
        if(soundEnabled) {
            if (successSoundId == 0) {
                successSoundId = soundPlayer.soundPool.load(soundPlayer.context, R.raw.success, 1);
            } else {
                soundPlayer.soundPool.play(successSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
            }
        }
    }

    /**
     * Info without sound signalization
     *
     * @param message string resource id
     */
    public void showInfo(int message) {
        makeToast(message, R.drawable.ic_info, R.drawable.toast_bg_info).show();
    }

    public void showMessage(int message) {
        showInfo(message);
    }

    public final Toast makeToast(int message, int icon, int bgr) {
        // A resource id of 0 is replaced by a fallback string, so setText never receives id 0.
        if (message == 0) {
            message = R.string.input_xml_string_with_id_0_in_custom_toast;
        }

        LayoutInflater inflater = activity.getLayoutInflater();
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.toast_layout_root);

        View v = inflater.inflate(R.layout.custom_toast, container);

        v.setBackground(context.getResources().getDrawable(bgr));
        ((ImageView) v.findViewById(R.id.image)).setImageResource(icon);
        ((TextView) v.findViewById(R.id.text)).setText(message);


        Toast t = new Toast(context);
        // Anchored to the bottom edge, 50 px up, shown for the long duration.
        t.setGravity(Gravity.BOTTOM, 0,50);
        t.setDuration(Toast.LENGTH_LONG);
        t.setView(v);

        // Returned without being shown; the show methods above call show() themselves.
        return t;
    }

}
