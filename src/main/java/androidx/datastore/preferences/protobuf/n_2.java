package androidx.datastore.preferences.protobuf;

import java.io.File;
import java.util.Locale;

/**
 * R8 bag: marker type of the download singletons, and the workout downloader's file helpers.
 */
public interface n_2 {
    /** Where the main server's download of file is written: the file itself. */
    static File c(File file) {
        // The same file is returned, so the main download writes straight to the target path.
        return file;
    }

    /** Where the backup server's download of file is written, beside it. */
    static File b(File file) {
        // Example: /x/a.mp4 gives /x/backup_a.mp4. A file with no parent gives a relative
        // "backup_" name.
        return new File(file.getParentFile(), "backup_" + file.getName());
    }

    /** The locale named in download reports, e.g. "en_US". */
    static String e() {
        // This follows the current default locale and may be just a language, such as "en".
        return Locale.getDefault().toString();
    }
}
