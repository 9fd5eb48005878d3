/*
 * Holds one stored settings row of an int, a String and five booleans. Each field is reached by
 * short interface names, by named getters and setters, and by alias methods that delegate to the
 * named ones. Several names therefore share one field: w0, getPassword and
 * getSimpleControlModePassword all read label, and v0, isSimpleControlMode and isReadOnly all read
 * favorite. The seven-argument constructor writes every field through the short setters.
 */
package device.store;

import app.credentials.SystemSettingsInterface;
import io.realm.RealmObject;

/**
 * Stored output with a number, a label and flags. The c1 methods read or write these fields one to
 * one.
 */
public class SystemSettings extends RealmObject implements SystemSettingsInterface {

    public int number;
    public String label;
    public boolean enabled;
    public boolean visible;
    public boolean favorite;
    public boolean dirty;
    public boolean locked;

    /**
     * Fields keep their Java defaults: number is zero, label is null and all five flags are false.
     */
    public SystemSettings() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).B1();
        }
    }

    /**
     * Arguments map in order to number, label, enabled, visible, favorite, dirty and locked, with
     * isFavorite reaching favorite through n1.
     */
    public SystemSettings(int number, String label, boolean enabled, boolean visible, boolean isFavorite, boolean dirty, boolean locked) {
        // B1 runs only for instances that are also io.realm.internal.n, and always before the setters below.
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).B1();
        }
        // Values go through the c1 setters rather than straight into the fields, so an overriding
        // subclass sees each write.
        o(number);
        V(label);
        m(enabled);
        p1(visible);
        n1(isFavorite);
        i(dirty);
        B(locked);
    }

    /**
     * B writes locked, which M0, getLongTouchforControl, isLongTouchForControl, isToastEnabled and
     * isScheduleEnabled all read.
     */
    @Override
    public void B(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean M0() {
        return locked;
    }

    /**
     * Q reads dirty, the same field that getNtpServer, isNtpServer and isNtpServerEnabled return.
     */
    @Override
    public boolean Q() {
        return dirty;
    }

    @Override
    public void V(String label) {
        this.label = label;
    }

    @Override
    public boolean Z() {
        return visible;
    }

    @Override
    public int c1() {
        return number;
    }

    @Override
    public void i(boolean dirty) {
        this.dirty = dirty;
    }

    @Override
    public boolean j1() {
        return enabled;
    }

    @Override
    public void m(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void n1(boolean isFavorite) {
        this.favorite = isFavorite;
    }

    @Override
    public void o(int number) {
        this.number = number;
    }

    @Override
    public void p1(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean v0() {
        return favorite;
    }

    @Override
    public String w0() {
        return label;
    }

    @Override
    public int getId() {
        return number;
    }

    @Override
    public void setId(int value) {
        number = value;
    }

    @Override
    public String getPassword() {
        return label;
    }

    /**
     * setPassword stores label directly rather than through V, and setControlPassword reaches it
     * through this method.
     */
    @Override
    public void setPassword(String value) {
        label = value;
    }

    @Override
    public boolean getAutoStart() {
        return enabled;
    }

    @Override
    public void setAutoStart(boolean value) {
        enabled = value;
    }

    @Override
    public boolean getImmersiveMode() {
        return visible;
    }

    @Override
    public void setImmersiveMode(boolean value) {
        visible = value;
    }

    @Override
    public boolean getSimpleControlMode() {
        return favorite;
    }

    @Override
    public void setSimpleControlMode(boolean value) {
        favorite = value;
    }

    @Override
    public boolean getNtpServer() {
        return dirty;
    }

    @Override
    public void setNtpServer(boolean value) {
        dirty = value;
    }

    @Override
    public boolean getLongTouchforControl() {
        return locked;
    }

    @Override
    public void setLongTouchforControl(boolean value) {
        locked = value;
    }

    // password
    public String getSimpleControlModePassword() { return getPassword(); }
    public void setControlPassword(String value) { setPassword(value); }
    /**
     * null or a zero-length label gives false. A label made only of spaces gives true, because
     * nothing is trimmed. getPassword is called twice, so a subclass override sees both calls.
     */
    public boolean hasControlPassword() { return getPassword() != null && !getPassword().isEmpty(); }

    // autoStart
    public boolean isAutostart() { return getAutoStart(); }

    // immersiveMode
    public boolean isImmersiveMode() { return getImmersiveMode(); }
    /**
     * setSwitchSetting writes visible through setImmersiveMode, the same field Z and
     * isImmersiveMode read.
     */
    public void setSwitchSetting(boolean value) { setImmersiveMode(value); }

    // simpleControlMode
    public boolean isSimpleControlMode() { return getSimpleControlMode(); }
    public boolean isReadOnly() { return getSimpleControlMode(); }
    public void setSimpleControlEnabled(boolean value) { setSimpleControlMode(value); }

    // ntpServer
    public boolean isNtpServer() { return getNtpServer(); }
    /**
     * isNtpServer and isNtpServerEnabled are identical, and setNtpEnabled writes the same dirty
     * field.
     */
    public boolean isNtpServerEnabled() { return getNtpServer(); }
    public void setNtpEnabled(boolean value) { setNtpServer(value); }

    // longTouchforControl
    public boolean isLongTouchForControl() { return getLongTouchforControl(); }
    /**
     * All three getters return locked, and setCheckedSetting writes it through
     * setLongTouchforControl.
     */
    public boolean isToastEnabled() { return getLongTouchforControl(); }
    public boolean isScheduleEnabled() { return getLongTouchforControl(); }
    public void setCheckedSetting(boolean value) { setLongTouchforControl(value); }
}
