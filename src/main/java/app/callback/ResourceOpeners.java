/*
 * Groups an empty marker interface with an interface that opens a resource by path and may throw
 * IOException.
 */
package app.callback;

import java.io.IOException;

public interface ResourceOpeners {

    interface Marker {
    }

    interface ResourceOpener {
        OpenedResource open(String resourcePath) throws IOException;
    }
}
