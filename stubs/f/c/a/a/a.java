// Stand-in for the ViewTooltip library (a hint bubble beside a view), which no registry serves.
package f.c.a.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class a {

    /** The anchor view the bubble points at. */
    public final View a_4;
    public final TooltipView b_3;

    public a(f_2 context, View view) {
        a_4 = view;
        b_3 = new TooltipView(context.activity);
    }

    public static class f_2 {
        public final Activity activity;

        public f_2(Activity activity) {
            this.activity = activity;
        }
    }

    public enum g_2 {
        LEFT
    }

    public static class TooltipView extends TextView {
        long duration;
        boolean autoHide;
        g_2 position = g_2.LEFT;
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

        public void setPosition(g_2 position) {
            this.position = position;
        }

        void remove() {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }
    }
}
