package crash.events;

import java.io.File;
import java.util.Comparator;

public final class ReverseNameComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {

        File file1 = (File) o1;
        File file2 = (File) o2;
        return file2.getName().compareTo(file1.getName());
    }
}
