/*
 * Holds the core and the cloud credentials record that CloudDisconnectListener and
 * CloudConnectedTransaction reach through their owner field.
 */
package app.netio.ui;

import cz.melnodor.netio.NetioCore;

import app.cloud.network.MqttConfigListener;
import device.store.NetioCloudCredentials;

public class CloudSessionHandler implements MqttConfigListener {

    public final NetioCore core;
    public final NetioCloudCredentials cloud;

    public CloudSessionHandler(NetioCore core, NetioCloudCredentials cloud) {
        this.core = core;
        this.cloud = cloud;
    }
}
