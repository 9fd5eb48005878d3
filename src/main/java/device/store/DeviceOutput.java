/*
 * Holds one stored output of a device as a Realm object, built the same way as Device. Each column
 * has a public field and an interface getter and setter pair, and aliases only call that pair. The
 * constructor and every alias go through the pair, so an overriding subclass receives them. The
 * owning device is referenced by the int parentDeviceID rather than by an object. exists asks
 * Realm's static isValid about this object, and update does nothing.
 */
package device.store;

import io.realm.RealmObject;
import io.realm.NetioOutputRealmProxyInterface;

import java.io.Serializable;

/**
 * Stored output of a device (Realm table "NetioOutput"). One field per column; the NetioOutputRealmProxyInterface methods read
 * and write them (the proxy NetioOutputRealmProxy overrides these), and every other accessor goes through a NetioOutputRealmProxyInterface method.
 */
public class DeviceOutput extends RealmObject implements NetioOutputRealmProxyInterface, Serializable {

    public int outputID;
    /**
     * This is an int id, not a reference, so the owning device has to be looked up separately.
     */
    public int parentDeviceID;
    public String outputName;
    public int outputNumber;
    public boolean useThisOutputName;
    public int positionInRecyclerView;
    public String groupName;
    public boolean shouldShowGroup;
    public boolean cloudCommunicationAvailable;
    public boolean premium;
    public String permission;
    public String topic;
    public boolean alarm;
    public boolean energy;
    public boolean schedule;
    public boolean load;

    /**
     * On a plain instance every field keeps its Java default; B1 is called only when the instance
     * is a RealmObjectProxy.
     */
    public DeviceOutput() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).B1();
        }
    }

    public DeviceOutput(int outputID, int parentDeviceID, String outputName, int outputNumber, boolean useThisOutputName, int positionInRecyclerView, String groupName, boolean shouldShowGroup, boolean cloudCommunicationAvailable, boolean premium, String permission, String topic, boolean featureAlarm, boolean featureEnergy, boolean featureSchedule, boolean featureLoad) {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).B1();
        }
        // Values go through the interface setters so an overriding subclass receives them. The
        // four feature parameters map, in order, to alarm, energy, schedule and load.
        U0(outputID);
        E0(parentDeviceID);
        R(outputName);
        X(outputNumber);
        s1(useThisOutputName);
        J(positionInRecyclerView);
        F0(groupName);
        P(shouldShowGroup);
        a(cloudCommunicationAvailable);
        y1(premium);
        w1(permission);
        j(topic);
        S(featureAlarm);
        L(featureEnergy);
        A(featureSchedule);
        W(featureLoad);
    }

    /**
     * Each pair from here on stores or returns its field unchanged, so null strings and any int
     * are kept as given.
     */
    @Override
    public int f() {
        return outputID;
    }

    @Override
    public void U0(int value) {
        outputID = value;
    }

    @Override
    public int I0() {
        return parentDeviceID;
    }

    @Override
    public void E0(int value) {
        parentDeviceID = value;
    }

    @Override
    public String a1() {
        return outputName;
    }

    @Override
    public void R(String value) {
        outputName = value;
    }

    @Override
    public int r0() {
        return outputNumber;
    }

    @Override
    public void X(int value) {
        outputNumber = value;
    }

    @Override
    public boolean i0() {
        return useThisOutputName;
    }

    @Override
    public void s1(boolean value) {
        useThisOutputName = value;
    }

    @Override
    public int t0() {
        return positionInRecyclerView;
    }

    @Override
    public void J(int value) {
        positionInRecyclerView = value;
    }

    @Override
    public String M() {
        return groupName;
    }

    @Override
    public void F0(String value) {
        groupName = value;
    }

    @Override
    public boolean q1() {
        return shouldShowGroup;
    }

    @Override
    public void P(boolean value) {
        shouldShowGroup = value;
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
    public boolean Z0() {
        return premium;
    }

    @Override
    public void y1(boolean value) {
        premium = value;
    }

    @Override
    public String o1() {
        return permission;
    }

    @Override
    public void w1(String value) {
        permission = value;
    }

    @Override
    public String y0() {
        return topic;
    }

    @Override
    public void j(String value) {
        topic = value;
    }

    @Override
    public boolean c0() {
        return alarm;
    }

    @Override
    public void S(boolean value) {
        alarm = value;
    }

    @Override
    public boolean g1() {
        return energy;
    }

    @Override
    public void L(boolean value) {
        energy = value;
    }

    @Override
    public boolean l1() {
        return schedule;
    }

    @Override
    public void A(boolean value) {
        schedule = value;
    }

    @Override
    public boolean y() {
        return load;
    }

    @Override
    public void W(boolean value) {
        load = value;
    }

    // outputID
    public int getId() { return f(); }
    public void setOutputId(int value) { U0(value); }

    // parentDeviceID
    public int getParentDeviceId() { return I0(); }
    /**
     * getDeviceId returns parentDeviceID, not outputID; on Device, the method of the same name
     * returns the device's own id.
     */
    public int getDeviceId() { return I0(); }
    public void setParentDeviceId(int value) { E0(value); }

    // outputName
    public String getName() { return a1(); }
    public String getCustomName() { return a1(); }
    public void setName(String value) { R(value); }
    public void setLabel(String value) { R(value); }

    // outputNumber
    public int getOutputNumber() { return r0(); }

    // useThisOutputName
    public boolean hasCustomName() { return i0(); }
    /**
     * isNfcWriteEnabled reads useThisOutputName, just as hasCustomName does. setModified and
     * setDefault both write that column.
     */
    public boolean isNfcWriteEnabled() { return i0(); }
    public void setModified(boolean value) { s1(value); }
    public void setDefault(boolean value) { s1(value); }

    // positionInRecyclerView
    public int getPositionInRecyclerView() { return t0(); }
    public void setPosition(int value) { J(value); }

    // groupName
    public String getGroupName() { return M(); }
    /**
     * getDescription and all three setters in this group use groupName.
     */
    public String getDescription() { return M(); }
    public void setDescription(String value) { F0(value); }
    public void setGroup(String value) { F0(value); }
    public void setParentName(String value) { F0(value); }

    // shouldShowGroup
    public boolean isInCloudRecyclerView() { return q1(); }
    public void setInRecycler(boolean value) { P(value); }
    /**
     * setVisible writes shouldShowGroup, the column that isInCloudRecyclerView reads.
     */
    public void setVisible(boolean value) { P(value); }

    // cloudCommunicationAvailable
    public boolean isProtected() { return c(); }
    /**
     * isProtected, setCloudOnline and setEnabled all use cloudCommunicationAvailable.
     */
    public void setCloudOnline(boolean value) { a(value); }
    public void setEnabled(boolean value) { a(value); }

    // premium
    public boolean isNotificationSent() { return Z0(); }
    /**
     * Both methods use the premium column.
     */
    public void setNotificationSent(boolean value) { y1(value); }

    // permission
    public String getLinkedDeviceUuid() { return o1(); }
    /**
     * Both methods use the permission column.
     */
    public void setLinkedDeviceUuid(String value) { w1(value); }

    // topic: the cloud device uid, root of the output's MQTT topics
    public String getProtectedPassword() { return y0(); }
    /**
     * getProtectedPassword and setProtectedPassword both read and write the topic column.
     */
    public void setProtectedPassword(String value) { j(value); }

    // featureAlarm
    public boolean hasCloudControl() { return c0(); }
    /**
     * Both methods use the alarm column, which the constructor fills from featureAlarm.
     */
    public void setCloudControl(boolean value) { S(value); }

    // featureEnergy
    public boolean hasCloudState() { return g1(); }
    /**
     * The three getters read energy, and setCloudState writes it.
     */
    public boolean hasConsumption() { return g1(); }
    public boolean supportsConsumption() { return g1(); }
    public void setCloudState(boolean value) { L(value); }

    // featureLoad
    public boolean hasCloudMeasure() { return y(); }
    public boolean hasLoad() { return y(); }
    /**
     * The three getters read load, and setCloudMeasure writes it.
     */
    public boolean supportsLoad() { return y(); }
    public void setCloudMeasure(boolean value) { W(value); }

    // featureSchedule
    public boolean hasCloudSchedule() { return l1(); }
    /**
     * Both methods use the schedule column, which the constructor fills from featureSchedule.
     */
    public void setCloudSchedule(boolean value) { A(value); }

    /**
     * Returns true for an unmanaged object. For a managed one, it returns false once the object is
     * deleted or its Realm is closed.
     */
    public boolean exists() { return isValid(this); }

    /**
     * Nothing to do: a stored output's setters write through at once.
     */
    public void update() {
    }
}
