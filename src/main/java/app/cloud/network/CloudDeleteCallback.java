package app.cloud.network;

/**
 * Declares no methods; handlers cast it to a concrete callback type.
 */
public interface CloudDeleteCallback {
}
