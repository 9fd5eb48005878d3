// Stand-in for androidx.core.app.Person (core): a notification person given by name and/or uri.
package androidx.core.app;

public class Person {
    CharSequence name;
    String uri;

    /** the legacy "people" string of a person */
    String resolveToLegacyUri() {
        if (uri != null) return uri;
        return name != null ? "name:" + name : "";
    }

    public static class a {
        /** toAndroidPerson */
        public static android.app.Person b(Person person) {
            return new android.app.Person.Builder().setName(person.name).setUri(person.uri).build();
        }
    }
}
