/*
 * Limit value and active flag; deviceLimit starts at -1 and active at false.
 */
package app.model;

public class LimitState {

    public void setLimit(int limit) {
        this.deviceLimit = limit;
    }

    public int deviceLimit = -1;

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean active = false;

}
