package androidx.lifecycle.helper.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;clazz&gt;, for Gson to read a JSON array into a list of clazz.
 */
public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class<?> clazz;

    public ParameterizedTypeImpl(Class<?> clazz) {
        this.clazz = clazz;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{clazz};
    }

    @Override
    public Type getRawType() {
        // The raw type is List whatever clazz is; Gson fills the list with one clazz element per
        // array item.
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        // A top-level type has no owner.
        return null;
    }
}
