// Stand-in for the Realm library class io.realm.internal.sync.SubscriptionAction.
package io.realm.internal.sync;

public class SubscriptionAction {
    public static final SubscriptionAction NO_SUBSCRIPTION = new SubscriptionAction(null);

    public String a;

    public SubscriptionAction(String name) {
        this.a = name;
    }
}
