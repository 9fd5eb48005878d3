package io.realm;

/**
 * Accessors of the "NFCitem" table, implemented by the model device.store.NFCitem. The
 * proxy NFCitemRealmProxy overrides the named getters and setters; the short-named ones delegate to them.
 */
public interface NFCitemRealmProxyInterface {
    int getNfcItemID();
    void setNfcItemID(int value);
    String getNfcItemName();
    void setNfcItemName(String value);
    String getNfcItemSSID();
    void setNfcItemSSID(String value);
    String getNfcItempassword();
    void setNfcItempassword(String value);
    String getNfcDeviceName();
    void setNfcDeviceName(String value);
    String getNfcLoginPassword();
    void setNfcLoginPassword(String value);
    String getNfcLoginUserName();
    void setNfcLoginUserName(String value);
    String getNfcHexConfig();
    void setNfcHexConfig(String value);

    int B0();
    void C1(int value);
    String a0();
    void W0(String value);
    String R0();
    void Q0(String value);
    String C();
    void h0(String value);
    String p0();
    void J0(String value);
    String e0();
    void E1(String value);
    String o0();
    void F1(String value);
    String r();
    void k(String value);
}
