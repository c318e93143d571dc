// Stand-in for Unity Ads' internal BiddingBaseManager (not on Maven Central). It holds only the
// members the app calls: a and b are the names the app's R8 build gave the static bodies of two
// of its signal-callback runnables. The stand-in does nothing.
package com.unity3d.services.ads.gmascar.managers;

import com.unity3d.services.ads.gmascar.models.BiddingSignals;

public class BiddingBaseManager {
    public static void a(BiddingBaseManager manager, BiddingSignals signals) {
    }

    public static void b(BiddingBaseManager manager, String message) {
    }
}
