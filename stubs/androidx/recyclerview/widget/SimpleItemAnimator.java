// Stand-in for androidx.recyclerview.widget.SimpleItemAnimator (recyclerview): rows change without animation here.
package androidx.recyclerview.widget;

public class SimpleItemAnimator {
    /** mSupportsChangeAnimations */
    public boolean g = true;
}
