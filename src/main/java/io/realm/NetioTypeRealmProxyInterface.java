package io.realm;

/**
 * Accessors of the "NetioType" table, one getter and one setter per column, implemented by the
 * model device.store.NetioType and overridden by its proxy NetioTypeRealmProxy.
 */
public interface NetioTypeRealmProxyInterface {
    int getNetioTypeID();
    void setNetioTypeID(int value);
    String getName();
    void setName(String value);
    int getOutputCount();
    void setOutputCount(int value);
    int getOrder();
    void setOrder(int value);
}
