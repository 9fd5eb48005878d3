// Stand-in for ViewTooltip's show step (no registry serves the library): puts the bubble on the decor view beside its anchor.
package com.github.florent37.viewtooltip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ShowTooltip implements Runnable {

    private final ViewTooltip tooltip;
    private final ViewGroup decorView;

    public ShowTooltip(ViewTooltip tooltip, ViewGroup decorView) {
        this.tooltip = tooltip;
        this.decorView = decorView;
    }

    @Override
    public void run() {
        final ViewTooltip.TooltipView view = tooltip.tooltipView;
        int[] anchor = new int[2];
        int[] decor = new int[2];
        tooltip.view.getLocationInWindow(anchor);
        decorView.getLocationInWindow(decor);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // LEFT: to the left of the anchor, centred on it vertically.
        params.leftMargin = Math.max(0, anchor[0] - decor[0] - view.getMeasuredWidth());
        params.topMargin = anchor[1] - decor[1] + (tooltip.view.getHeight() - view.getMeasuredHeight()) / 2;
        decorView.addView(view, params);
        if (view.autoHide) {
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.remove();
                }
            }, view.duration);
        }
    }
}
