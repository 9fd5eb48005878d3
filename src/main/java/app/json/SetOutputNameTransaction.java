/*
 * Realm transaction that sets the given stored output's name to the given string; a null output
 * makes it do nothing, and the parser argument is ignored.
 */
package app.json;

import device.store.DeviceOutput;

import io.realm.Realm;

public class SetOutputNameTransaction implements Realm.Transaction {
    public final DeviceOutput output;
    public final String name;
    public SetOutputNameTransaction(StatusJsonParser statusJsonParser, DeviceOutput currentOutput, String outputName){
        this.output = currentOutput;
        this.name = outputName;
    }

    @Override
    public void execute(Realm realm) {
        if (output != null)
            output.setName(name);
    }
}
