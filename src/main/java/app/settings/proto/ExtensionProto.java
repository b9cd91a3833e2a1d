package app.settings.proto;

import androidx.datastore.preferences.protobuf.f_2;

public final class ExtensionProto extends f_2 {

    public interface ExtensionMarker {
    }
}
