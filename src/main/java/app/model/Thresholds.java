/*
 * Immutable set of low and high values, their limits, an interval and a DeviceFilter, all fixed by
 * the constructor, which checks no ordering between them.
 */
package app.model;

import app.dialogs.DeviceFilter;

public class Thresholds {

    public final int low;
    public final int high;
    public final int lowLimit;
    public final int highLimit;
    public final int interval;
    public final DeviceFilter limitState;

    public Thresholds(int low, int high, int lowLimit, int highLimit, int interval, DeviceFilter limitState) {
        this.low = low;
        this.high = high;
        this.lowLimit = lowLimit;
        this.highLimit = highLimit;
        this.interval = interval;
        this.limitState = limitState;
    }
}
