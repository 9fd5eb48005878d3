package app.control;

/**
 * Holds the request manager it was created for.
 */
public class ClientHolder {

    /**
     * Final, so a holder never switches to another manager.
     */
    public final DeviceRequestManager client;

    public ClientHolder(final DeviceRequestManager client_) {

        this.client = client_;
    }
}
