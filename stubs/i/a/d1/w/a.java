// Stand-in for the Realm library class io.realm.internal.sync.SubscriptionAction.
package i.a.d1.w;

public class a {
    public static final a d = new a(null);

    public String a;

    public a(String name) {
        this.a = name;
    }
}
