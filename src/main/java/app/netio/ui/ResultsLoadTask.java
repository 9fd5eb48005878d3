/*
 * Deletes every stored NFCLogItem row inside the caller's Realm transaction. It builds a query
 * over the whole NFCLogItem table with an empty DescriptorOrdering and wraps the native results in
 * RealmResults. It then loads them and calls deleteAllFromRealm. Nothing is returned.
 */
package app.netio.ui;

import device.store.NFCLogItem;

import cz.melnodor.netio.NFClog;

import io.realm.internal.SubscriptionAwareOsResults;
import io.realm.internal.sync.SubscriptionAction;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

/**
 * Loads every stored NFCLogItem inside a transaction.
 */
public class ResultsLoadTask implements Realm.Transaction {
    public ResultsLoadTask(NFClog activity) {}

    /* Query all stored energy records */
    @Override
    public void execute(Realm realm) {
        realm.a();
        DescriptorOrdering descriptorOrdering = new DescriptorOrdering();
        boolean isAssignable = io.realm.RealmModel.class.isAssignableFrom(NFCLogItem.class);
        TableQuery query;
        // query stays null when NFCLogItem is not assignable to RealmModel.
        if (!isAssignable) {
            query = null;
        } else {
            Table table = realm.l.f(NFCLogItem.class).c_3;
            // No conditions are added to this query, so it covers every row of the table.
            long nativeWhere = table.nativeWhere(table.b);
            query = new TableQuery(table.e, table, nativeWhere);
        }
        realm.a();
        SubscriptionAction config = SubscriptionAction.NO_SUBSCRIPTION;
        // The choice of factory depends on whether NO_SUBSCRIPTION's field a is non-null. Non-null
        // selects SubscriptionAwareOsResults; null selects the plain OsResults.
        boolean loadResultsAsync = config.a != null;
        OsResults osResults = loadResultsAsync
                ? SubscriptionAwareOsResults.createFromQuery(realm.sharedRealm, query, descriptorOrdering, config)
                : OsResults.createFromQuery(realm.sharedRealm, query, descriptorOrdering);
        RealmResults<NFCLogItem> dataCache = new RealmResults<>(realm, osResults, NFCLogItem.class);
        dataCache.load();
        // This runs inside the transaction passed to execute, so the deletes commit or roll back
        // with it.
        dataCache.deleteAllFromRealm();
    }
}
