package cz.melnodor.netio;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.netio.ui.ResultsLoadTask;
import app.adapter.NfcLogAdapter;
import device.store.NFCLogItem;
import app.nfc.NfcUtils;

import io.realm.internal.SubscriptionAwareOsResults;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.Realm;

import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

import java.util.ArrayList;

/**
 * Screen listing the NFC log entries. The realm is opened in onCreate and closed in onDestroy, so
 * realm is only usable between them.
 */
public class NFClog extends AppCompatActivity {

    public RecyclerView logList;
    public RecyclerView.LayoutManager logLayoutManager;
    public NfcLogAdapter logAdapter;
    public LinearLayout logLayout;
    public Realm realm;
    public ArrayList<NFCLogItem> logItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set layout from xml resource
        NfcUtils.prepareActivity(this);
        setContentView(R.layout.activity_nfclog);

        // Get db reference
        realm = Realm.getDefaultInstance();

        // Enable Up Navigation
        if (y() != null) {
            y().m(true);
        }

        // get elements from layout
        logLayout = (LinearLayout) findViewById(R.id.nfc_log_layout);

        // query all log items, sorted by id descending
        realm.a();
        DescriptorOrdering ordering = new DescriptorOrdering();
        TableQuery query;
        // Builds a query over every row of the NFCLogItem table. When NFCLogItem is not a RealmModel
        // type, the query stays null.
        if (!RealmModel.class.isAssignableFrom(NFCLogItem.class)) {
            query = null;
        } else {
            Table table = realm.l.f(NFCLogItem.class).c_3;
            long nativeWhere = table.nativeWhere(table.b);
            query = new TableQuery(table.e, table, nativeWhere);
        }
        realm.a();
        io.realm.internal.sync.SubscriptionAction action = io.realm.internal.sync.SubscriptionAction.NO_SUBSCRIPTION;
        OsResults osResults = action.a != null ? SubscriptionAwareOsResults.createFromQuery(realm.sharedRealm, query, ordering, action)
                : OsResults.createFromQuery(realm.sharedRealm, query, ordering);
        RealmResults<NFCLogItem> results = new RealmResults<>(realm, osResults, NFCLogItem.class);
        results.load();
        // Sorted by logItemID, highest id first. The adapter gets this same list object, so
        // clearing it later also clears what the adapter holds.
        logItems = new ArrayList<>(realm.copyFromRealm(results.sort("logItemID", Sort.DESCENDING)));


        // init list
        logList = new RecyclerView(this, null);
        logLayout.addView(logList);

        // use linear layout manager
        logLayoutManager = new LinearLayoutManager(1, false);
        logList.setLayoutManager(logLayoutManager);

        // pass data into adapter
        logAdapter = new NfcLogAdapter(this, logItems);
        logList.setAdapter(logAdapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to menu item
        int id = item.getItemId();
        // This branch does not return true, so handling falls through to the home check and the
        // super call.
        if (id == R.id.menu_action_delete_all_logs) {
            realm.executeTransaction(new ResultsLoadTask(this));
            // The list is emptied right after the delete task is handed to realm.y, so the screen
            // does not keep showing removed entries.
            logItems.clear();
            logAdapter.a_4.b();
        }
        // Respond to the action bar's Up/Home button
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // inflate menu
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_nfc_log, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the Realm.getDefaultInstance() call in onCreate. Any callback that touches realm after this point
        // would use a closed instance.
        realm.close();
    }
}
