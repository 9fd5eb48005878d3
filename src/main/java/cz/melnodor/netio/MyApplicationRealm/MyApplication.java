/*
 * Initializes Realm when the process starts and installs the default configuration that later
 * Realm.getDefaultInstance() calls open with. The configuration sets schema version 6, uses a
 * DefaultsProvider as the migration, and seeds four NetioType rows through an initial-data
 * transaction.
 */
package cz.melnodor.netio.MyApplicationRealm;

import android.app.Application;

import cz.melnodor.netio.R;

import device.store.DefaultsProvider;
import device.store.NetioType;

import io.realm.BaseRealm;
import io.realm.RealmConfiguration;
import io.realm.Realm;

public class MyApplication extends Application {

    @Override
    public void onCreate(){
        super.onCreate();
        Realm.init(this);

        //create initData (std profile device in database)
        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder(BaseRealm.applicationContext);
        configBuilder.migration = new DefaultsProvider(this);
        // Raising schemaVersion makes Realm run the DefaultsProvider migration on files written
        // with a lower version.
        configBuilder.schemaVersion = 6L;
        configBuilder.initialDataTransaction = new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Primary keys 0 to 3 are paired with order values 1 to 4, so a type's key
                        // is always one less than its display order. Realm runs this transaction
                        // only when the Realm file is first created.
                        NetioType device4 = realm.createObject(NetioType.class, 0);
                        device4.setName(getString(R.string.netio_4));
                        device4.setOutputCount(4);
                        device4.setOrder(1);
                        NetioType device4C = realm.createObject(NetioType.class, 1);
                        device4C.setName(getString(R.string.netio_4C));
                        device4C.setOutputCount(4);
                        device4C.setOrder(2);
                        NetioType device4All = realm.createObject(NetioType.class, 2);
                        device4All.setName(getString(R.string.netio_4All));
                        device4All.setOutputCount(4);
                        device4All.setOrder(3);
                        NetioType device230B = realm.createObject(NetioType.class, 3);
                        device230B.setName(getString(R.string.netio_230B));
                        device230B.setOutputCount(2);
                        device230B.setOrder(4);
                    }
                };
        // This must follow Realm.init above, because the configuration is built for the context
        // that init registers.
        Realm.setDefaultConfiguration(configBuilder.build());


    }
}
