// Stand-in for Firebase Remote Config interop's RolloutsStateSubscriber (not on Maven Central). It
// holds only the member app.fragment.DeferredCall (kind 15) calls: a is the name the app's R8 build
// gave the no-argument method that the runnable invokes.
package com.google.firebase.remoteconfig.interop.rollouts;

public interface RolloutsStateSubscriber {
    void a();
}
