// Stand-in for Firebase Remote Config's internal ConfigContainer (not on Maven Central). The app
// only passes instances along, so it has no members.
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
