/*
 * Adapts a native list of strings to the managed list operator: each write casts the value to
 * String and passes it, with the list's native pointer, to a static OsList call, and reads cast
 * the stored value back.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

public final class StringListOperator extends ManagedListOperator {
    @Override
    public void setValue(int i, Object obj) {
        OsList osList = this.osList;
        String str = (String) obj;
        OsList.nativeSetString(osList.nativePtr, i, str);
    }

    @Override
    public Object get(int i) {
        return (String) osList.getValue(i);
    }

    public StringListOperator(BaseRealm baseRealm, OsList osList, Class cls) {
        super(baseRealm, osList, cls);
    }

    @Override
    public void appendValue(Object obj) {
        OsList osList = this.osList;
        String str = (String) obj;
        OsList.nativeAddString(osList.nativePtr, str);
    }

    @Override
    public void insertValue(int i, Object obj) {
        OsList osList = this.osList;
        String str = (String) obj;
        OsList.nativeInsertString(osList.nativePtr, i, str);
    }

    @Override
    public void checkValidValue(final Object value) {
        // Null passes this check, so null elements are accepted; any other non-String type, such
        // as an Integer, throws IllegalArgumentException.
        if (value != null && !(value instanceof String)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "java.lang.String", value.getClass().getName()));
        }
    }
}
