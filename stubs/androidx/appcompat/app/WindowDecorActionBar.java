// Stand-in for androidx.appcompat.app.WindowDecorActionBar (appcompat): the action bar a theme's window decor supplies.
package androidx.appcompat.app;

public class WindowDecorActionBar extends ActionBar {
    WindowDecorActionBar(android.app.ActionBar platform) {
        super(platform);
    }
}
