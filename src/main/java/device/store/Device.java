/*
 * Holds one stored device as a Realm object. Each column has a public field, a short-named getter
 * and setter pair from NetioDeviceRealmProxyInterface, and readable aliases that only call that
 * pair. The constructor and every alias call the pair rather than the fields, so a subclass that
 * overrides the pair receives all reads and writes. Several aliases reach a column whose name
 * differs from the alias. Apart from the constructor, unlinkCloud is the only member that writes
 * more than one column.
 */
package device.store;

import io.realm.RealmObject;
import io.realm.NetioDeviceRealmProxyInterface;

import java.io.Serializable;
import java.util.Date;

/**
 * Stored NETIO device (Realm table "NetioDevice"). One field per column; the NetioDeviceRealmProxyInterface methods read and
 * write them (the proxy NetioDeviceRealmProxy overrides these), and every other accessor goes through a NetioDeviceRealmProxyInterface method.
 */
public class Device extends RealmObject implements NetioDeviceRealmProxyInterface, Serializable {

    /**
     * The fields are public, so code that reads or writes them directly bypasses the interface
     * methods and any subclass override of them. The accessors below are the path that reaches
     * both a plain and an overriding instance.
     */
    public int idNetioDevice;
    public Date dateOfCreation;
    public String name;
    public String macAdressNetio;
    public String ipAddress;
    public String port;
    public String usernameLogin;
    public String passwordLogin;
    /**
     * Unlike the other flags this is a boxed Boolean, so it can hold null; isHttps and
     * getLocalProtocol return that null unchanged.
     */
    public Boolean useHttps;
    public int positionInRecycleView;
    public NetioType netioType;
    public String sessionID;
    public int typeId;
    public boolean communicationAvailable;
    public String hashOldNetio230;
    public String serialNumber;
    public String uid;
    public boolean addedOverCloud;
    public boolean cloudCommunicationAvailable;
    public String deltaWh;
    public boolean localCommunicationLongTermAvailable;
    public int livenessPeriod;

    /**
     * On a plain instance every field keeps its Java default of 0, false or null; B1 is called
     * only when the instance is a RealmObjectProxy.
     */
    public Device() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).B1();
        }
    }

    public Device(int idNetioDevice, Date dateOfCreation, String nameNetioDevice, String macAdressNetio, String iPAdress, String port, String usernameLogin, String passwordLogin, Boolean useHttps, int positionInRecycleView, NetioType netioType, String sessionID, int netioTypeStaticID, boolean communicationAvailable, String hashOldNetio230, String serialNumberNetio, String cloudUid, boolean addedOverCloud, boolean cloudCommunicationAvailable, String deltaWh, boolean localCommunicationLongTermAvailable, int livenessPeriod) {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).B1();
        }
        // Values go through the interface setters, not the fields, so an overriding subclass
        // receives them. Several parameters map to differently named columns: nameNetioDevice goes
        // to name, iPAdress to ipAddress, netioTypeStaticID to typeId, serialNumberNetio to
        // serialNumber and cloudUid to uid.
        p(idNetioDevice);
        b(dateOfCreation);
        w(nameNetioDevice);
        V0(macAdressNetio);
        N(iPAdress);
        Y(port);
        u0(usernameLogin);
        X0(passwordLogin);
        // r1 takes a Boolean, so a null useHttps argument is stored as null.
        r1(useHttps);
        g(positionInRecycleView);
        l(netioType);
        q0(sessionID);
        T(netioTypeStaticID);
        K(communicationAvailable);
        m0(hashOldNetio230);
        k0(serialNumberNetio);
        n(cloudUid);
        x0(addedOverCloud);
        a(cloudCommunicationAvailable);
        G(deltaWh);
        G0(localCommunicationLongTermAvailable);
        N0(livenessPeriod);
    }

    /**
     * Each pair from here on maps one interface getter and setter to one field with no check or
     * conversion, so null strings and any int are stored as given.
     */
    @Override
    public int E() {
        return idNetioDevice;
    }

    @Override
    public void p(int value) {
        idNetioDevice = value;
    }

    @Override
    public Date d() {
        return dateOfCreation;
    }

    @Override
    public void b(Date value) {
        dateOfCreation = value;
    }

    @Override
    public String K0() {
        return name;
    }

    @Override
    public void w(String value) {
        name = value;
    }

    @Override
    public String l0() {
        return macAdressNetio;
    }

    @Override
    public void V0(String value) {
        macAdressNetio = value;
    }

    @Override
    public String j0() {
        return ipAddress;
    }

    @Override
    public void N(String value) {
        ipAddress = value;
    }

    @Override
    public String x() {
        return port;
    }

    @Override
    public void Y(String value) {
        port = value;
    }

    @Override
    public String A0() {
        return usernameLogin;
    }

    @Override
    public void u0(String value) {
        usernameLogin = value;
    }

    @Override
    public String u1() {
        return passwordLogin;
    }

    @Override
    public void X0(String value) {
        passwordLogin = value;
    }

    @Override
    public Boolean g0() {
        return useHttps;
    }

    @Override
    public void r1(Boolean value) {
        useHttps = value;
    }

    @Override
    public int S0() {
        return positionInRecycleView;
    }

    @Override
    public void g(int value) {
        positionInRecycleView = value;
    }

    @Override
    public NetioType m1() {
        return netioType;
    }

    @Override
    public void l(NetioType value) {
        netioType = value;
    }

    @Override
    public String F() {
        return sessionID;
    }

    @Override
    public void q0(String value) {
        sessionID = value;
    }

    @Override
    public int e1() {
        return typeId;
    }

    @Override
    public void T(int value) {
        typeId = value;
    }

    @Override
    public boolean P0() {
        return communicationAvailable;
    }

    @Override
    public void K(boolean value) {
        communicationAvailable = value;
    }

    @Override
    public String Y0() {
        return hashOldNetio230;
    }

    @Override
    public void m0(String value) {
        hashOldNetio230 = value;
    }

    @Override
    public String H() {
        return serialNumber;
    }

    @Override
    public void k0(String value) {
        serialNumber = value;
    }

    @Override
    public String h1() {
        return uid;
    }

    @Override
    public void n(String value) {
        uid = value;
    }

    @Override
    public boolean D0() {
        return addedOverCloud;
    }

    @Override
    public void x0(boolean value) {
        addedOverCloud = value;
    }

    @Override
    public boolean c() {
        return cloudCommunicationAvailable;
    }

    @Override
    public void a(boolean value) {
        cloudCommunicationAvailable = value;
    }

    @Override
    public String q() {
        return deltaWh;
    }

    @Override
    public void G(String value) {
        deltaWh = value;
    }

    @Override
    public boolean u() {
        return localCommunicationLongTermAvailable;
    }

    @Override
    public void G0(boolean value) {
        localCommunicationLongTermAvailable = value;
    }

    @Override
    public int L0() {
        return livenessPeriod;
    }

    @Override
    public void N0(int value) {
        livenessPeriod = value;
    }

    // idNetioDevice
    public int getIdNetioDevice() { return E(); }
    /**
     * getId and getDeviceId both return idNetioDevice, and setNetioId writes it. On DeviceOutput,
     * by contrast, getDeviceId returns the parent device id.
     */
    public int getId() { return E(); }
    public int getDeviceId() { return E(); }
    public void setNetioId(int value) { p(value); }

    // dateOfCreation
    public void setCreated(Date value) { b(value); }

    // nameNetioDevice
    public String getName() { return K0(); }
    public String getDeviceName() { return K0(); }
    public String getDisplayName() { return K0(); }
    public void setName(String value) { w(value); }

    // macAdressNetio
    public String getMacAddress() { return l0(); }
    public String getMac() { return l0(); }
    public void setMacAddress(String value) { V0(value); }

    // iPAdress
    public String getHost() { return j0(); }
    /**
     * All four getters and both setters here read and write the same ipAddress column, so
     * setAddress and setLocalAddress are interchangeable.
     */
    public String getAddress() { return j0(); }
    public String getIpAddress() { return j0(); }
    public String getLocalAddress() { return j0(); }
    public void setAddress(String value) { N(value); }
    public void setLocalAddress(String value) { N(value); }

    // port
    public String getPort() { return x(); }
    public String getLocalPort() { return x(); }
    public void setPort(String value) { Y(value); }
    public void setLocalPort(String value) { Y(value); }

    // usernameLogin
    public String getUsername() { return A0(); }
    public String getLocalUser() { return A0(); }
    public void setUsername(String value) { u0(value); }
    public void setLocalUser(String value) { u0(value); }

    // passwordLogin
    public String getPassword() { return u1(); }
    public String getLocalPassword() { return u1(); }
    public void setPassword(String value) { X0(value); }
    public void setLocalPassword(String value) { X0(value); }

    // useHttps
    public Boolean isHttps() { return g0(); }
    /**
     * Returns a primitive, so it unboxes the Boolean from g0 and throws NullPointerException when
     * useHttps is null.
     */
    public boolean isSsl() { return g0(); }
    public Boolean getLocalProtocol() { return g0(); }
    /**
     * Takes a primitive boolean, so it never stores null; setLocalProtocol passes a Boolean
     * through and can store null.
     */
    public void setHttps(boolean value) { r1(value); }
    public void setLocalProtocol(Boolean value) { r1(value); }

    // positionInRecycleView
    public void setStatus(int value) { g(value); }

    // netioType
    public void setNetioType(NetioType value) { l(value); }

    // sessionID
    public String getSessionId() { return F(); }
    /**
     * setPath writes sessionID, the column that getSessionId reads.
     */
    public void setPath(String value) { q0(value); }

    // netioTypeStaticID
    public int getModel() { return e1(); }
    public int getTypeCode() { return e1(); }
    public int getDeviceType() { return e1(); }
    public void setTypeId(int value) { T(value); }

    // communicationAvailable
    public boolean isReady() { return P0(); }
    /**
     * Unboxes its Boolean to call K, so passing null throws NullPointerException.
     */
    public void setReady(Boolean value) { K(value); }

    // hashOldNetio230
    public String getSessionHash() { return Y0(); }
    public String getSessionToken() { return Y0(); }
    /**
     * setQuery writes hashOldNetio230, the column that getSessionHash and getSessionToken read.
     */
    public void setQuery(String value) { m0(value); }

    // serialNumberNetio
    public String getSerialNumber() { return H(); }
    /**
     * Both setters write serialNumber, the column that getSerialNumber reads.
     */
    public void setCommand(String value) { k0(value); }
    public void setLastCommand(String value) { k0(value); }

    // cloudUid
    public String getCloudId() { return h1(); }
    public void setCloudId(String value) { n(value); }

    // addedOverCloud
    public boolean isAddedOverCloud() { return D0(); }
    public boolean isCloud() { return D0(); }
    public boolean isCloudDevice() { return D0(); }
    public boolean isCloudOnly() { return D0(); }
    public boolean isOnlyCloud() { return D0(); }
    public void setAddedOverCloud(boolean value) { x0(value); }
    /**
     * setVisible writes addedOverCloud, so it changes what isCloud, isCloudOnly and
     * isLocalAndCloud return.
     */
    public void setVisible(boolean value) { x0(value); }

    // cloudCommunicationAvailable
    public boolean isCloudEnabled() { return c(); }
    public void setCloudOnline(boolean value) { a(value); }

    /**
     * True only for a device not added over the cloud whose cloud communication is available. For
     * example, addedOverCloud false with cloudCommunicationAvailable true gives true, while
     * addedOverCloud true gives false whatever the other flag holds. c() is not called when D0()
     * returns true.
     */
    public boolean isLocalAndCloud() { return !D0() && c(); }

    // deltaWh
    public String getCloudName() { return q(); }
    /**
     * Both methods use the deltaWh column, which unlinkCloud also clears.
     */
    public void setCloudName(String value) { G(value); }

    // localCommunicationLongTermAvailable
    public boolean isInLocalNetwork() { return u(); }
    public boolean isLocalOnline() { return u(); }
    public boolean isOnline() { return u(); }
    /**
     * setOnline unboxes its Boolean to call G0, so null throws NullPointerException.
     * setLocalOnline, setLocalAccess and setDirty write the same column.
     */
    public void setOnline(Boolean value) { G0(value); }
    public void setLocalOnline(boolean value) { G0(value); }
    public void setLocalAccess(boolean value) { G0(value); }
    public void setDirty(boolean value) { G0(value); }

    // livenessPeriod
    public int getCloudVersion() { return L0(); }
    /**
     * Both getters read livenessPeriod, the column that setCloudVersion writes.
     */
    public int getKeepAliveInterval() { return L0(); }
    public void setCloudVersion(int value) { N0(value); }

    /**
     * Clears the cloud binding: cloud uid, cloud name and cloud availability.
     */
    public void unlinkCloud() {
        // addedOverCloud is left as it was, so isCloud keeps its value after the unlink.
        // isLocalAndCloud becomes false because cloudCommunicationAvailable is cleared.
        n("");
        G("");
        a(false);
    }
}
