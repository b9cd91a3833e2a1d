package app.settings.proto;

import androidx.datastore.preferences.protobuf.f_2;

public final class PreferenceProtoBuilder extends f_2 {

    public interface FieldMarker {
    }

    public static final class DefaultValueHolder {
        public final String value;

        public DefaultValueHolder() {

            value = "";
        }
    }
}
