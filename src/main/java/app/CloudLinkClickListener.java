package app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cz.melnodor.netio.AddNewCloudActivity;

/**
 * Opens the cloud web page (the activity's cloudUrl) in a browser when the link is clicked.
 */
public class CloudLinkClickListener implements View.OnClickListener {

    public final AddNewCloudActivity activity;

    public CloudLinkClickListener(AddNewCloudActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.cloudUrl));
        activity.startActivity(browserIntent);
    }
}
