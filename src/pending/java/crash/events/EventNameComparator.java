package crash.events;

import java.io.File;
import java.util.Comparator;

public final class EventNameComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {

        File file1 = (File) o1;
        File file2 = (File) o2;

        // Only the fixed-length "event" + counter part of the names is compared.
        String prefix1 = file1.getName().substring(0, EventStore.MAX_SESSION_EVENTS);
        String prefix2 = file2.getName().substring(0, EventStore.MAX_SESSION_EVENTS);
        return prefix1.compareTo(prefix2);
    }
}
