package app.settings.proto;

import androidx.datastore.preferences.protobuf.f_2;

public final class EnumProto extends f_2 {

    public interface EnumMarker {
    }
}
