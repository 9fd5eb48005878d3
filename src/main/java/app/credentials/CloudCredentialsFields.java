package app.credentials;

import java.util.Date;

/**
 * Accessors of the "NetioCloudCredentials" table, implemented by the model
 * device.store.NetioCloudCredentials. The proxy CloudCredentialsProxy overrides the named getters and
 * setters; the short-named ones delegate to them.
 */
public interface CloudCredentialsFields {
    int getIdCloud();
    void setIdCloud(int value);
    String getUserIdentificator();
    void setUserIdentificator(String value);
    String getUniqueIdentificator();
    void setUniqueIdentificator(String value);
    String getCommunicationToken();
    void setCommunicationToken(String value);
    int getConnectionStatus();
    void setConnectionStatus(int value);
    Date getDateOfCreation();
    void setDateOfCreation(Date value);
    String getServerPath();
    void setServerPath(String value);

    int n0();
    void z1(int value);
    String h();
    void T0(String value);
    String d0();
    void t1(String value);
    String I();
    void s0(String value);
    int z0();
    void f0(int value);
    Date d();
    void b(Date value);
    String O();
    void b1(String value);
}
