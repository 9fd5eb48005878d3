// Stand-in for androidx.appcompat.app.ToolbarActionBar (appcompat): an action bar backed by a Toolbar.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;

public class ToolbarActionBar extends ActionBar {
    final Toolbar toolbar;
    /** mMenuCallback */
    public final Object c;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, AppCompatDelegateImpl.AppCompatWindowCallback windowCallback) {
        super(null);
        this.toolbar = toolbar;
        this.c = windowCallback;
        toolbar.setTitle(title);
    }
}
