// Stand-in for androidx.core.app.NotificationCompatBuilder (core): its static people-list helpers.
package androidx.core.app;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class NotificationCompatBuilder {
    /** combineLists: both lists in order, without duplicates */
    public static List<String> a(List<String> first, List<String> second) {
        if (first == null) return second;
        if (second == null) return first;
        // Keeps first-seen order through LinkedHashSet; the library collects into an ArraySet,
        // whose order follows hash codes.
        LinkedHashSet<String> people = new LinkedHashSet<>(first);
        people.addAll(second);
        return new ArrayList<>(people);
    }

    /** getPeople */
    public static List<String> b(List<Person> people) {
        if (people == null) return null;
        List<String> result = new ArrayList<>(people.size());
        for (Person person : people) result.add(person.resolveToLegacyUri());
        return result;
    }
}
