// Stand-in for the Realm library class io.realm.internal.SubscriptionAwareOsResults.
package io.realm.internal;

import io.realm.internal.OsResults;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

public class SubscriptionAwareOsResults extends OsResults {
    private SubscriptionAwareOsResults(OsSharedRealm sharedRealm, TableQuery query, DescriptorOrdering ordering) {
        super(sharedRealm, query, ordering);
    }

    /**
     * The action is ignored here; Realm creates a sync subscription from it.
     */
    public static SubscriptionAwareOsResults createFromQuery(OsSharedRealm sharedRealm, TableQuery query, DescriptorOrdering ordering, io.realm.internal.sync.SubscriptionAction action) {
        return new SubscriptionAwareOsResults(sharedRealm, query, ordering);
    }
}
