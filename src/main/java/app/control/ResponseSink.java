/*
 * Declares no methods; response handlers cast it to DeviceRequestManager before use.
 */
package app.control;

public interface ResponseSink {
}
