// Stand-in for the ViewTooltip library (a hint bubble beside a view), which no registry serves.
package com.github.florent37.viewtooltip;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewTooltip {

    /** The anchor view the bubble points at. */
    public final View view;
    public final TooltipView tooltipView;

    public ViewTooltip(MyContext context, View view) {
        this.view = view;
        tooltipView = new TooltipView(context.activity);
    }

    public static class MyContext {
        public final Activity activity;

        public MyContext(Activity activity) {
            this.activity = activity;
        }
    }

    /**
     * Only LEFT exists here; the library also offers other sides, such as RIGHT, TOP and BOTTOM.
     */
    public enum Position {
        LEFT
    }

    public static class TooltipView extends TextView {
        long duration;
        boolean autoHide;
        Position position = Position.LEFT;
        private final GradientDrawable background = new GradientDrawable();

        public TooltipView(Context context) {
            super(context);
            setPadding(30, 20, 30, 20);
            setBackground(background);
        }

        public void setAutoHide(boolean autoHide) {
            this.autoHide = autoHide;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setClickToHide(boolean clickToHide) {
            setOnClickListener(clickToHide ? new OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove();
                }
            } : null);
        }

        public void setCorner(int corner) {
            background.setCornerRadius(corner);
        }

        public void setColor(int color) {
            background.setColor(color);
        }

        public void setWithShadow(boolean withShadow) {
            setElevation(withShadow ? 8f : 0f);
        }

        /**
         * Only stored; ShowTooltip always places the bubble on the left.
         */
        public void setPosition(Position position) {
            this.position = position;
        }

        void remove() {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }
    }
}
