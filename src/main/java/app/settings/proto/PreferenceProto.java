package app.settings.proto;

import androidx.datastore.preferences.protobuf.f_2;

public final class PreferenceProto extends f_2 {
}
