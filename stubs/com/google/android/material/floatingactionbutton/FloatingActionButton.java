// Stand-in for com.google.android.material.floatingactionbutton.FloatingActionButton (material): an image button that hides and shows.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** hide */
    public void i(OnVisibilityChangedListener listener, boolean fromUser) {
        // Hides at once with no animation, unlike the library, which animates the button out
        // before the listener runs.
        setVisibility(fromUser ? GONE : INVISIBLE);
        if (listener != null) listener.onHidden(this);
    }

    /** show */
    public void o(OnVisibilityChangedListener listener, boolean fromUser) {
        setVisibility(VISIBLE);
        if (listener != null) listener.onShown(this);
    }

    public abstract static class OnVisibilityChangedListener {
        public void onShown(FloatingActionButton fab) {
        }

        public void onHidden(FloatingActionButton fab) {
        }
    }
}
