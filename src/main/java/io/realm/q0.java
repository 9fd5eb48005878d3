package io.realm;

import device.store.NetioDeviceRecord;

import java.util.Date;

/**
 * Accessors of the "NFCLogItem" table, one getter and one setter per column, implemented by the
 * model device.store.EnergyRecord and overridden by its proxy p0.
 */
public interface q0 {
    int v1();
    void k1(int value);
    Date t();
    void s(Date value);
    String A1();
    void z(String value);
    int D1();
    void U(int value);
    NetioDeviceRecord H0();
    void b0(NetioDeviceRecord value);
}
