/*
 * Groups TypeTransform entries under string keys and lists the target types reachable from a
 * source type. Callers add entries to the live list that entriesFor returns, and findMatching
 * scans the keys in the order they were first requested. Both methods lock on the registry.
 */
package app.analytics2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public final class ListenerRegistry {

    public final ArrayList keys = new ArrayList();
    public final HashMap entriesByKey = new HashMap();

    public final synchronized List<TypeTransform<?, ?>> entriesFor(String key) {
        ArrayList arrayList = this.keys;

        if (!arrayList.contains(key))
            arrayList.add(key);

        List list = (List) this.entriesByKey.get(key);
        if (list == null) {
            list = new ArrayList();
            this.entriesByKey.put(key, list);
        }
        return list;
    }

    public final synchronized ArrayList findMatching(Class source, Class target) {
        ArrayList result = new ArrayList();
        Iterator it = this.keys.iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            List list = (List) this.entriesByKey.get(key);
            if (list != null) {
                for (TypeTransform entry : (List<TypeTransform>) list) {
                    // An entry matches when its sourceType is a supertype of source and target is
                    // a supertype of its targetType. For example, an entry (Object, String)
                    // queried with source Integer and target CharSequence adds String, and a
                    // second match on String is skipped.
                    boolean match = entry.sourceType.isAssignableFrom(source)
                            && target.isAssignableFrom(entry.targetType);
                    if (match && !result.contains(entry.targetType))
                        result.add(entry.targetType);
                }
            }
        }
        return result;
    }

    public static final class TypeTransform<T,R> {
        public final Class<T> sourceType;
        public final Class<R> targetType;
        public final ModelLoaderFactory<T, R> transform;

        public TypeTransform(Class<T> sourceType, Class<R> targetType, ModelLoaderFactory<T, R> transform) {
            this.sourceType = sourceType;
            this.targetType = targetType;
            this.transform = transform;
        }
    }
}
