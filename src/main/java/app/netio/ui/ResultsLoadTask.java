package app.netio.ui;

import device.store.EnergyRecord;

import cz.melnodor.netio.NFClog;

import i.a.d1.r;
import i.a.d1.w.a;

import i.a.y;
import i.a.j0;
import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

/**
 * Loads every stored EnergyRecord inside a transaction.
 */
public class ResultsLoadTask implements y.a {
    /**
     * activity is not kept.
     */
    public ResultsLoadTask(NFClog activity) {}

    /* Query all stored energy records */
    @Override
    public void a(y realm) {
        realm.a();
        // An empty ordering means records are neither sorted nor filtered.
        DescriptorOrdering descriptorOrdering = new DescriptorOrdering();
        boolean isAssignable = i.a.f0.class.isAssignableFrom(EnergyRecord.class);
        TableQuery query;
        // query stays null when EnergyRecord is not assignable to i.a.f0.
        if (!isAssignable) {
            query = null;
        } else {
            Table table = realm.l.f(EnergyRecord.class).c_3;
            long nativeWhere = table.nativeWhere(table.b);
            query = new TableQuery(table.e, table, nativeWhere);
        }
        realm.a();
        a config = a.d;
        boolean loadResultsAsync = config.a != null;
        // Which of the two builders runs depends only on whether config.a is set.
        OsResults osResults = loadResultsAsync
                ? r.g(realm.g, query, descriptorOrdering, config)
                : OsResults.a(realm.g, query, descriptorOrdering);
        j0<EnergyRecord> dataCache = new j0<>(realm, osResults, EnergyRecord.class);
        dataCache.d();
        dataCache.b();
    }
}
