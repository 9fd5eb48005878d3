package device.store;

import io.realm.RealmObject;
import io.realm.NFCLogItemRealmProxyInterface;

import java.util.Date;

/**
 * Stored energy sample with an id, a timestamp, a label and a value, linked to one
 * NFCitem. There is no all-fields constructor, so values go in through the NFCLogItemRealmProxyInterface setters.
 */
public class NFCLogItem extends RealmObject implements NFCLogItemRealmProxyInterface {
    public int recordId;

    @Override
    public int v1() {
        return recordId;
    }

    public Date timestamp;

    @Override
    public Date t() {
        return timestamp;
    }

    public String label;
    public int value;
    public NFCitem device;

    /**
     * B1 runs only when the instance is also an io.realm.internal.n.
     */
    public NFCLogItem() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).B1();
        }
    }

    @Override
    public String A1() {
        return this.label;
    }

    @Override
    public int D1() {
        return this.value;
    }

    @Override
    public NFCitem H0() {
        return this.device;
    }

    @Override
    public void U(int value) {
        this.value = value;
    }

    @Override
    public void b0(NFCitem device) {
        this.device = device;
    }

    @Override
    public void k1(int recordId) {
        this.recordId = recordId;
    }

    @Override
    public void s(Date timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void z(String label) {
        this.label = label;
    }

    // logItemID
    public void setLogItemId(int value) { k1(value); }

    // dateOfInsert
    public Date getTimestamp() { return t(); }
    public void setTimestamp(Date value) { s(value); }
    public void setDate(Date value) { s(value); }

    // dataAction
    public String getData() { return A1(); }
    public void setMessage(String value) { z(value); }

    // action
    public int getActionType() { return D1(); }
    public void setType(int value) { U(value); }

    // parentProfile
    public void setParentProfile(NFCitem value) { b0(value); }
}
