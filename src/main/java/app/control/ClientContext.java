/*
 * Pairs a DeviceRequestManager with a Device in two public final fields set once by the
 * constructor.
 */
package app.control;

import device.store.Device;

public class ClientContext implements StatusCallbackMarker {

    public final DeviceRequestManager client;
    public final Device session;

    public ClientContext(final DeviceRequestManager client_,
                         final Device session_) {
        this.client = client_;
        this.session = session_;
    }
}
