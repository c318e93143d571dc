// Stand-in for the Firebase common ktx entry point (com.google.firebase:firebase-common-ktx is not
// served on Maven Central): the receiver object for the `Firebase.remoteConfig` and
// `Firebase.messaging` extension properties.
package com.google.firebase.ktx

object Firebase
