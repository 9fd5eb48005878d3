/*
 * A Runnable that sends a command for one output. When run, it builds a DeviceRequestManager for
 * the output's parent device and stores it in the shared core.refreshTask, replacing any earlier
 * one. It then calls processPendingCommand on it.
 */
package app.netio.ui;

import app.control.DeviceRequestManager;
import app.model.DeviceOutput;
import app.model.Thresholds;

import cz.melnodor.netio.NetioCore;

public class ScheduleOutputTask implements Runnable {
    public final NetioCoreRef ref;
    public final DeviceOutput output;
    public final Thresholds thresholds;


    public ScheduleOutputTask(NetioCoreRef ref, DeviceOutput output, Thresholds schedule) {
        this.ref = ref;
        this.output = output;
        this.thresholds = schedule;
    }

    @Override
    public void run() {
        NetioCore core = ref.core;
        // The command argument is thresholds.interval, taken from the schedule passed in, where
        // OutputAdapter passes fixed codes instead.
        core.refreshTask = new DeviceRequestManager(output.parentDevice, output, thresholds.interval, core, core.mqttManager);
        ref.core.refreshTask.processPendingCommand();
    }
}
