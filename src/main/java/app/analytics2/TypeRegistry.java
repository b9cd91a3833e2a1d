/*
 * Maps classes to ResourceEncoder handlers and returns the first handler registered for a
 * supertype of the requested class, or null if none matches.
 */
package app.analytics2;

import java.util.ArrayList;

import com.bumptech.glide.load.ResourceEncoder;

public final class TypeRegistry {
    public final ArrayList entries = new ArrayList();

    public final synchronized <Z> ResourceEncoder<Z> findFor(Class<Z> condition) {
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            TypeEntry typeEntry = (TypeEntry) this.entries.get(i);
            // Entry order sets priority: with entries for Object and then String, a String query
            // gets the Object handler.
            if (typeEntry.type.isAssignableFrom(condition)) {
                return typeEntry.handler;
            }
        }
        return null;
    }

    public static final class TypeEntry<T> {
        public final Class<T> type;
        public final ResourceEncoder<T> handler;

        public TypeEntry(Class<T> type, ResourceEncoder<T> handler) {
            this.type = type;
            this.handler = handler;
        }
    }
}
