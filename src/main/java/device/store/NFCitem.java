/*
 * Holds one stored device record of eight fields and reaches each field through several accessor
 * layers. The short interface methods such as a0 or W0 and the getNfc/setNfc methods read and
 * write the fields directly. The alias methods at the end delegate to the getNfc/setNfc ones, so
 * several names reach one field: getName, getProfileName, getNfcItemName and a0 all return
 * serialNumber. The eight-argument constructor fills every field through the short setters.
 */
package device.store;

import io.realm.RealmObject;
import io.realm.NFCitemRealmProxyInterface;

/**
 * Stored device identity. The NFCitemRealmProxyInterface methods read and write these fields, and r returns token.
 */
public class NFCitem extends RealmObject implements NFCitemRealmProxyInterface {

    /**
     * deviceId is read by B0, getNfcItemID, getItemId and getNfcItemId, and the constructor's
     * first argument reaches it through C1.
     */
    public int deviceId;
    public String serialNumber;
    public String ipAddress;
    public String macAddress;
    public String model;
    public String firmware;
    public String hardwareVersion;

    /**
     * r and getNfcHexConfig both return token, which is filled from the constructor's last
     * argument, accessToken.
     */
    @Override
    public String r() {
        return token;
    }

    public String token;

    /**
     * All fields keep their Java defaults here: zero for deviceId and null for the seven strings.
     */
    public NFCitem() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).B1();
        }
    }

    /**
     * Argument order differs from field order: firmware comes before macAddress, and accessToken
     * ends up in token. Callers must match by position.
     */
    public NFCitem(int deviceId, String serialNumber, String ipAddress, String firmware, String macAddress, String model, String hardwareVersion, String accessToken) {
        // B1 runs only for io.realm.internal.n instances, and always before the setters below.
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).B1();
        }
        // Fields are filled through the NFCitemRealmProxyInterface setters, so an overriding subclass sees each write.
        C1(deviceId);
        // In this class each setter writes only its own field and reads none, so the order of
        // these eight calls does not change the stored values.
        W0(serialNumber);
        Q0(ipAddress);
        h0(firmware);
        J0(macAddress);
        E1(model);
        F1(hardwareVersion);
        k(accessToken);
    }

    @Override
    public int B0() {
        return deviceId;
    }

    @Override
    public String C() {
        return this.firmware;
    }

    @Override
    public void C1(int deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public void E1(String model) {
        this.model = model;
    }

    @Override
    public void F1(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    @Override
    public void J0(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public void Q0(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @Override
    public String R0() {
        return ipAddress;
    }

    @Override
    public void W0(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public String a0() {
        return this.serialNumber;
    }

    @Override
    public String e0() {
        return this.model;
    }

    @Override
    public void h0(String firmware) {
        this.firmware = firmware;
    }

    @Override
    public void k(String token) {
        this.token = token;
    }

    @Override
    public String o0() {
        return this.hardwareVersion;
    }

    @Override
    public String p0() {
        return this.macAddress;
    }

    /**
     * getNfcItemID returns the same field as B0, while setNfcItemID writes deviceId directly
     * rather than through C1.
     */
    @Override
    public int getNfcItemID() {
        return deviceId;
    }

    @Override
    public void setNfcItemID(int value) {
        deviceId = value;
    }

    @Override
    public String getNfcItemName() {
        return serialNumber;
    }

    @Override
    public void setNfcItemName(String value) {
        serialNumber = value;
    }

    @Override
    public String getNfcItemSSID() {
        return ipAddress;
    }

    @Override
    public void setNfcItemSSID(String value) {
        ipAddress = value;
    }

    /**
     * getNfcItempassword returns firmware, the same field C returns, and getWifiPassword and
     * getPassword read it through this method.
     */
    @Override
    public String getNfcItempassword() {
        return firmware;
    }

    @Override
    public void setNfcItempassword(String value) {
        firmware = value;
    }

    @Override
    public String getNfcDeviceName() {
        return macAddress;
    }

    @Override
    public void setNfcDeviceName(String value) {
        macAddress = value;
    }

    /**
     * getNfcLoginPassword returns model, the same field as e0, and getLoginPassword and
     * getPinSuffix read it through this method.
     */
    @Override
    public String getNfcLoginPassword() {
        return model;
    }

    @Override
    public void setNfcLoginPassword(String value) {
        model = value;
    }

    /**
     * getNfcLoginUserName returns hardwareVersion, the same field as o0, and getLoginUsername and
     * getPinPrefix read it through this method.
     */
    @Override
    public String getNfcLoginUserName() {
        return hardwareVersion;
    }

    @Override
    public void setNfcLoginUserName(String value) {
        hardwareVersion = value;
    }

    @Override
    public String getNfcHexConfig() {
        return token;
    }

    @Override
    public void setNfcHexConfig(String value) {
        token = value;
    }

    // nfcItemID
    public int getItemId() { return getNfcItemID(); }
    /**
     * getItemId and getNfcItemId are identical, and both call getNfcItemID, so a subclass override
     * of that getter changes both.
     */
    public int getNfcItemId() { return getNfcItemID(); }

    // nfcItemName
    public String getName() { return getNfcItemName(); }
    public String getProfileName() { return getNfcItemName(); }
    public void setName(String value) { setNfcItemName(value); }

    // nfcItemSSID
    public String getSsid() { return getNfcItemSSID(); }
    public void setSsid(String value) { setNfcItemSSID(value); }

    // nfcItempassword (Wi-Fi password)
    public String getWifiPassword() { return getNfcItempassword(); }
    public String getPassword() { return getNfcItempassword(); }
    public void setWifiPassword(String value) { setNfcItempassword(value); }

    // nfcDeviceName
    public String getDeviceName() { return getNfcDeviceName(); }
    public void setDeviceName(String value) { setNfcDeviceName(value); }

    // nfcLoginPassword
    public String getLoginPassword() { return getNfcLoginPassword(); }
    public String getPinSuffix() { return getNfcLoginPassword(); }
    public void setLoginPassword(String value) { setNfcLoginPassword(value); }

    // nfcLoginUserName
    public String getLoginUsername() { return getNfcLoginUserName(); }
    public String getPinPrefix() { return getNfcLoginUserName(); }
    public void setLoginUsername(String value) { setNfcLoginUserName(value); }

    // nfcHexConfig
    public String getHexConfig() { return getNfcHexConfig(); }
    /**
     * setHexConfig writes token through setNfcHexConfig, after which r, getNfcHexConfig and
     * getHexConfig all return the new value.
     */
    public void setHexConfig(String value) { setNfcHexConfig(value); }
}
