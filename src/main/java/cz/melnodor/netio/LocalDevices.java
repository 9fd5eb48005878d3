/*
 * Lists every stored Device in a vertical RecyclerView. onCreate opens Realm, adds the
 * RecyclerView to the container layout, wires the add button and gives a LocalDeviceAdapter the
 * devices list; each onResume empties that list and refills it from an unsorted query over all
 * Device rows. The setup in onCreate runs only when an action bar exists, and onResume and
 * onDestroy use realm and adapter without checks, so both rely on that branch having run.
 */
package cz.melnodor.netio;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.netio.ui.DevicesClickListener;
import app.netio.ui.DevicesRef;
import app.adapter.LocalDeviceAdapter;
import device.store.Device;
import app.nfc.NfcUtils;

import io.realm.internal.SubscriptionAwareOsResults;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

import java.util.ArrayList;

/**
 * Displaying all local NETIO devices
 */
public class LocalDevices extends AppCompatActivity {

    /**
     * Refilled in place on every resume rather than replaced, because this same instance was
     * handed to the adapter.
     */
    public ArrayList<Device> devices = new ArrayList<>();

    public Realm realm;
    public LinearLayout containerLayout;
    public RecyclerView recyclerView;
    public LocalDeviceAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NfcUtils.lockPortrait(this);

        setContentView(R.layout.activity_local_devices);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Opened here, inside the action bar check, and closed in onDestroy.
            realm = Realm.getDefaultInstance();

            containerLayout = findViewById(R.id.netio_content_layout);

            /* Sets on click listener for add new local device action button */
            FloatingActionButton fabAddNewLocalDevice = findViewById(R.id.fab_add_new_netio_device_in_local_devices);
            fabAddNewLocalDevice.setOnClickListener(new DevicesClickListener(this));

            /* Create RecyclerView */
            recyclerView = new RecyclerView(this, null);
            containerLayout.addView(recyclerView);
            layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            DevicesRef ref = new DevicesRef(this);
            adapter = new LocalDeviceAdapter(this, devices, ref);
            recyclerView.setAdapter(adapter);

        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // Cleared first, so repeated resumes do not list a device twice.
        devices.clear();

        // Loads all stored devices
        realm.a();
        // An empty ordering applies no sort, so devices appear in the order the query yields them.
        DescriptorOrdering sortOrder = new DescriptorOrdering();
        TableQuery query = null;
        if (RealmModel.class.isAssignableFrom(Device.class)) {
            Table table = realm.l.f(Device.class).c_3;
            long nativeTablePointer = table.nativeWhere(table.b);
            query = new TableQuery(table.e, table, nativeTablePointer);
        }
        realm.a();
        io.realm.internal.sync.SubscriptionAction mode = io.realm.internal.sync.SubscriptionAction.NO_SUBSCRIPTION;
        OsResults osResults;
        if (mode.a != null) {
            osResults = SubscriptionAwareOsResults.createFromQuery(realm.sharedRealm, query, sortOrder, mode);
        } else {
            osResults = OsResults.createFromQuery(realm.sharedRealm, query, sortOrder);
        }
        RealmResults<Device> results = new RealmResults<>(realm, osResults, Device.class);
        // Loaded before the rows are copied into the list; the entries remain Realm objects tied
        // to this instance.
        results.load();
        devices.addAll(results);
        adapter.a_4.b();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the instance whose objects fill devices.
        realm.close();
    }
}
