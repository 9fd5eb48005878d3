// Stand-in for androidx.appcompat.app.ActionBar (appcompat): forwards to the window's platform action bar when there is one.
package androidx.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar platform;

    ActionBar(android.app.ActionBar platform) {
        this.platform = platform;
    }

    /** setDisplayHomeAsUpEnabled */
    public void m(boolean showHomeAsUp) {
        setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        if (platform != null) platform.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** onDestroy */
    public void h() {
    }
}
