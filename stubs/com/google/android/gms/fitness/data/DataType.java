// Stand-in for com.google.android.gms.fitness.data.DataType (Google Fit, an outside service): the data types
// the app reads and writes, with their fields.
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DataType {
    public static final DataType TYPE_HEIGHT = new DataType("com.google.height", Field.FIELD_HEIGHT);
    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight", Field.FIELD_WEIGHT);
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended", Field.FIELD_CALORIES);
    public static final DataType TYPE_ACTIVITY_SEGMENT = new DataType("com.google.activity.segment", Field.FIELD_ACTIVITY);

    private final String name;
    private final List<Field> fields;

    DataType(String name, Field... fields) {
        this.name = name;
        this.fields = Collections.unmodifiableList(Arrays.asList(fields));
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }

    public int indexOf(Field field) {
        int index = fields.indexOf(field);
        if (index < 0) {
            throw new IllegalArgumentException(field + " not a field of " + this);
        }
        return index;
    }

    @Override
    public String toString() {
        return "DataType{" + name + fields + "}";
    }
}
