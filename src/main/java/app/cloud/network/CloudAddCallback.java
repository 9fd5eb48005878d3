package app.cloud.network;

/**
 * Marks the request of a cloud add; the parser reaches the activity through the request.
 */
public interface CloudAddCallback {
}
