// Stand-in for the Realm library class io.realm.internal.SubscriptionAwareOsResults.
package i.a.d1;

import io.realm.internal.OsResults;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

public class r extends OsResults {
    private r(OsSharedRealm sharedRealm, TableQuery query, DescriptorOrdering ordering) {
        super(sharedRealm, query, ordering);
    }

    public static r g(OsSharedRealm sharedRealm, TableQuery query, DescriptorOrdering ordering, i.a.d1.w.a action) {
        return new r(sharedRealm, query, ordering);
    }
}
