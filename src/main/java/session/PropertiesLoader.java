package session;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The device's build properties, read from /system/build.prop; reading fails where there is none. */
public final class PropertiesLoader {
    public final Properties properties = new Properties();

    public PropertiesLoader() throws IOException {
        // Throws IOException when the file is missing or unreadable; the stream is closed either
        // way.
        try (InputStream in = new FileInputStream("/system/build.prop")) {
            properties.load(in);
        }
    }
}
