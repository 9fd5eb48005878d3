package app.model;

import app.control.CommandCallbackMarker;
import app.nfc.NfcUtils;

/**
 * One entry of the static device type table in NfcUtils. All fields are final. The callers read
 * the type id, the name string id and the HTTPS flag under several names, so each of these is
 * kept under every name used. The two layout numbers, the flag set only for the XML-push types
 * and the callback marker are not kept. The last flag is false only for the KShell types, whose
 * protocol has neither HTTPS nor an output reset.
 */
public class DeviceType {

    public final int typeId, id, type;
    public final int outputCount;
    public final int nameResId, nameRes, name, displayName, resourceTypeModelName;
    public final int productNameRes;
    public final int platformNameRes;
    public final int communicationType;
    public final boolean restartable;
    public final boolean httpsSupported, supportsHttps;

    public DeviceType(int typeId, int outputCount, int nameResId, int productNameRes, int platformNameRes,
                      int layoutA, int layoutB, int communicationType, boolean xmlPush,
                      boolean httpsSupported, CommandCallbackMarker callback) {
        this.typeId = this.id = this.type = typeId;
        this.outputCount = outputCount;
        this.nameResId = this.nameRes = this.name = this.displayName = this.resourceTypeModelName = nameResId;
        this.productNameRes = productNameRes;
        this.platformNameRes = platformNameRes;
        this.communicationType = communicationType;
        this.restartable = this.httpsSupported = this.supportsHttps = httpsSupported;
    }

    public static DeviceType findDeviceType(int typeId) {
        return NfcUtils.findDeviceType(typeId);
    }
}
