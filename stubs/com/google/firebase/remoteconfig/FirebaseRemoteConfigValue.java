// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig, not served here), an outside
// service: nothing is fetched; every key answers its static default (an empty string).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {

    FirebaseRemoteConfigValue() {
    }

    public String asString() {
        return "";
    }

    public int getSource() {
        return FirebaseRemoteConfig.VALUE_SOURCE_STATIC;
    }
}
