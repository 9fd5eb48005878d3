/*
 * Declares no methods; DeviceRequest keeps one in its context field.
 */
package app.cloud.network;

public interface DeviceContext {
}
