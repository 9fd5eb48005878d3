package io.realm;

import device.store.NetioType;

import java.util.Date;

/**
 * Accessors of the "NetioDevice" table, one getter and one setter per column, implemented by the
 * model device.store.Device and overridden by its proxy NetioDeviceRealmProxy.
 */
public interface NetioDeviceRealmProxyInterface {
    int E();
    void p(int value);
    Date d();
    void b(Date value);
    String K0();
    void w(String value);
    String l0();
    void V0(String value);
    String j0();
    void N(String value);
    String x();
    void Y(String value);
    String A0();
    void u0(String value);
    String u1();
    void X0(String value);
    Boolean g0();
    void r1(Boolean value);
    int S0();
    void g(int value);
    NetioType m1();
    void l(NetioType value);
    String F();
    void q0(String value);
    int e1();
    void T(int value);
    boolean P0();
    void K(boolean value);
    String Y0();
    void m0(String value);
    String H();
    void k0(String value);
    String h1();
    void n(String value);
    boolean D0();
    void x0(boolean value);
    boolean c();
    void a(boolean value);
    String q();
    void G(String value);
    boolean u();
    void G0(boolean value);
    int L0();
    void N0(int value);
}
