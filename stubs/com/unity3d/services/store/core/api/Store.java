// Stand-in for Unity Ads' internal com.unity3d.services.store.core.api.Store (not on Maven
// Central). It holds only the member the app calls: a is the name the app's R8 build gave the
// static body of one of its runnables. The stand-in does nothing.
package com.unity3d.services.store.core.api;

public class Store {
    public static void a(int operationId, String value) {
    }
}
