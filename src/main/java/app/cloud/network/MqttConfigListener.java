package app.cloud.network;

/**
 * Marks the object that parseMqttConfig receives; it is the CloudSessionHandler.
 */
public interface MqttConfigListener {
}
