package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

public final class StringListOperator extends ManagedListOperator {
    @Override
    public void f(int i, Object obj) {
        OsList osList = this.b;
        // A non-String value throws ClassCastException at this cast.
        String str = (String) obj;
        OsList.nativeSetString(osList.b, i, str);
    }

    @Override
    public Object c(int i) {
        return (String) b.a(i);
    }

    public StringListOperator(BaseRealm baseRealm, OsList osList, Class cls) {
        super(baseRealm, osList, cls);
    }

    @Override
    public void a(Object obj) {
        OsList osList = this.b;
        String str = (String) obj;
        OsList.nativeAddString(osList.b, str);
    }

    @Override
    public void d(int i, Object obj) {
        OsList osList = this.b;
        String str = (String) obj;
        OsList.nativeInsertString(osList.b, i, str);
    }

    @Override
    public void b(final Object value) {
        // Only null or a String passes; any other type throws IllegalArgumentException naming both
        // classes. Locale.ENGLISH keeps the message text independent of the device locale.
        if (value != null && !(value instanceof String)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "java.lang.String", value.getClass().getName()));
        }
    }
}
