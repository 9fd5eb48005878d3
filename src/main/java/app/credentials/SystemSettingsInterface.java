package app.credentials;

/**
 * Accessors of the "SystemSettings" table, implemented by the model device.store.SystemSettings. The
 * proxy SystemSettingsRealmProxy overrides the named getters and setters; the short-named ones
 * delegate to them.
 */
public interface SystemSettingsInterface {
    int getId();
    void setId(int value);
    String getPassword();
    void setPassword(String value);
    boolean getAutoStart();
    void setAutoStart(boolean value);
    boolean getImmersiveMode();
    void setImmersiveMode(boolean value);
    boolean getSimpleControlMode();
    void setSimpleControlMode(boolean value);
    boolean getNtpServer();
    void setNtpServer(boolean value);
    boolean getLongTouchforControl();
    void setLongTouchforControl(boolean value);

    int c1();
    void o(int value);
    String w0();
    void V(String value);
    boolean j1();
    void m(boolean value);
    boolean Z();
    void p1(boolean value);
    boolean v0();
    void n1(boolean value);
    boolean Q();
    void i(boolean value);
    boolean M0();
    void B(boolean value);
}
