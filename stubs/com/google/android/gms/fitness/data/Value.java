// Stand-in for com.google.android.gms.fitness.data.Value (Google Fit, an outside service): one field's value
// in a data point.
package com.google.android.gms.fitness.data;

public final class Value {
    private final int format;
    private boolean isSet;
    /**
     * Holds floats only, unlike Google Fit's Value.
     */
    private float value;

    Value(int format) {
        this.format = format;
    }

    public int getFormat() {
        return format;
    }

    public float asFloat() {
        if (format != Field.FORMAT_FLOAT) {
            throw new IllegalStateException("Value is not in float format");
        }
        return value;
    }

    @Deprecated
    public void setFloat(float value) {
        if (format != Field.FORMAT_FLOAT) {
            throw new IllegalStateException("Attempting to set an float value to a field that is not in FLOAT format.  Please check the data type definition and use the right format.");
        }
        this.isSet = true;
        this.value = value;
    }
}
