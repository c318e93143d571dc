// Stand-in for Firebase Remote Config (not served on Maven Central): read-back of the settings in use.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {
    FirebaseRemoteConfigSettings getConfigSettings();
}
