/*
 * Holds a stored device type as four plain fields, each read and written by one getter/setter pair
 * that touches only that field.
 */
package device.store;

import io.realm.NetioTypeRealmProxyInterface;
import io.realm.RealmObject;

/**
 * Stored NETIO device type (Realm table "NetioType", primary key netioTypeID). The NetioTypeRealmProxyInterface methods read
 * and write the fields; the proxy NetioTypeRealmProxy overrides them.
 */
public class NetioType extends RealmObject implements NetioTypeRealmProxyInterface {

    /**
     * netioTypeID, name, outputCount and order have no checks in this class, so any value,
     * including zero, negatives or null, is stored as given.
     */
    public int netioTypeID;
    public String name;
    public int outputCount;
    public int order;

    /**
     * Fields keep their Java defaults: zero for the three ints and null for name.
     */
    public NetioType() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).B1();
        }
    }

    @Override
    public int getNetioTypeID() {
        return netioTypeID;
    }

    @Override
    public void setNetioTypeID(int value) {
        netioTypeID = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String value) {
        name = value;
    }

    @Override
    public int getOutputCount() {
        return outputCount;
    }

    @Override
    public void setOutputCount(int value) {
        outputCount = value;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public void setOrder(int value) {
        order = value;
    }
}
