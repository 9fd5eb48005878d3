package app.cloud.network;

/**
 * Told when the cloud has removed this app.
 */
public interface CloudDeleteCallback {
    void onSuccess(int statusCode);
}
