package io.realm;

import device.store.NFCitem;

import java.util.Date;

/**
 * Accessors of the "NFCLogItem" table, one getter and one setter per column, implemented by the
 * model device.store.NFCLogItem and overridden by its proxy NFCLogItemRealmProxy.
 */
public interface NFCLogItemRealmProxyInterface {
    int v1();
    void k1(int value);
    Date t();
    void s(Date value);
    String A1();
    void z(String value);
    int D1();
    void U(int value);
    NFCitem H0();
    void b0(NFCitem value);
}
