package device.store;

import app.credentials.CloudCredentialsFields;
import io.realm.RealmObject;

import java.util.Date;

/**
 * Stored measurement with a title, a unit, a value, a timestamp, a sequence number and a note.
 */
public class NetioCloudCredentials extends RealmObject implements CloudCredentialsFields {

    /**
     * description is filled from the constructor's tag argument via t1 and read back by d0,
     * getUniqueIdentificator and getClientId.
     */
    public String description;
    public String title;
    public String unit;
    public int value;
    public Date timestamp;
    public int sequence;
    public String note;

    /**
     * Fields keep their Java defaults here: null strings and timestamp, and zero for value and
     * sequence.
     */
    public NetioCloudCredentials() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).B1();
        }
    }

    /**
     * The tag argument ends up in description, and sequenceNumber in sequence. Writes go through
     * the u0 setters after B1.
     */
    public NetioCloudCredentials(int sequenceNumber, String title, String tag, String unit, int value, Date timestamp, String note) {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).B1();
        }
        // z1 takes the first argument, sequenceNumber, even though sequence is declared sixth.
        // Each setter writes a single field, so the call order does not affect the result.
        z1(sequenceNumber);
        T0(title);
        t1(tag);
        s0(unit);
        f0(value);
        b(timestamp);
        b1(note);
    }

    @Override
    public String I() {
        return getCommunicationToken();
    }

    @Override
    public String O() {
        return getServerPath();
    }

    @Override
    public void T0(String title) {
        this.title = title;
    }

    @Override
    public void b(Date timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void b1(String note) {
        this.note = note;
    }

    @Override
    public Date d() {
        return this.timestamp;
    }

    /**
     * d0 returns description via getUniqueIdentificator, and h returns title via
     * getUserIdentificator.
     */
    @Override
    public String d0() {
        return getUniqueIdentificator();
    }

    @Override
    public void f0(int value) {
        this.value = value;
    }

    @Override
    public String h() {
        return getUserIdentificator();
    }

    @Override
    public int n0() {
        return this.sequence;
    }

    @Override
    public void s0(String unit) {
        this.unit = unit;
    }

    /**
     * Writes the description field, which d0 reads back.
     */
    @Override
    public void t1(String tag) {
        this.description = tag;
    }

    /**
     * z0 returns value via getConnectionStatus, and the constructor fills this field through f0.
     */
    @Override
    public int z0() {
        return getConnectionStatus();
    }

    @Override
    public void z1(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public int getIdCloud() {
        return sequence;
    }

    @Override
    public void setIdCloud(int value) {
        sequence = value;
    }

    @Override
    public String getUserIdentificator() {
        return title;
    }

    @Override
    public void setUserIdentificator(String value) {
        title = value;
    }

    @Override
    public String getUniqueIdentificator() {
        return description;
    }

    @Override
    public void setUniqueIdentificator(String value) {
        description = value;
    }

    @Override
    public String getCommunicationToken() {
        return unit;
    }

    @Override
    public void setCommunicationToken(String value) {
        unit = value;
    }

    @Override
    public int getConnectionStatus() {
        return value;
    }

    /**
     * The parameter has the same name as the field, so the assignment needs this.value to reach
     * the field.
     */
    @Override
    public void setConnectionStatus(int value) {
        this.value = value;
    }

    @Override
    public Date getDateOfCreation() {
        return timestamp;
    }

    @Override
    public void setDateOfCreation(Date value) {
        timestamp = value;
    }

    @Override
    public String getServerPath() {
        return note;
    }

    @Override
    public void setServerPath(String value) {
        note = value;
    }

    // uniqueIdentificator
    public String getClientId() { return getUniqueIdentificator(); }

    // communicationToken
    public String getAccessToken() { return getCommunicationToken(); }
    /**
     * getAccessToken and getToken are identical, and both return unit through
     * getCommunicationToken.
     */
    public String getToken() { return getCommunicationToken(); }

    // serverPath
    public String getBaseUrl() { return getServerPath(); }
    public String getServerUrl() { return getServerPath(); }
}
