package io.realm;

/**
 * Accessors of the "NetioOutput" table, one getter and one setter per column, implemented by the
 * model device.store.DeviceOutput and overridden by its proxy NetioOutputRealmProxy.
 */
public interface NetioOutputRealmProxyInterface {
    int f();
    void U0(int value);
    int I0();
    void E0(int value);
    String a1();
    void R(String value);
    int r0();
    void X(int value);
    boolean i0();
    void s1(boolean value);
    int t0();
    void J(int value);
    String M();
    void F0(String value);
    boolean q1();
    void P(boolean value);
    boolean c();
    void a(boolean value);
    boolean Z0();
    void y1(boolean value);
    String o1();
    void w1(String value);
    String y0();
    void j(String value);
    boolean c0();
    void S(boolean value);
    boolean g1();
    void L(boolean value);
    boolean l1();
    void A(boolean value);
    boolean y();
    void W(boolean value);
}
