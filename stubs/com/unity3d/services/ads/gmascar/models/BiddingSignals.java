// Stand-in for Unity Ads' internal BiddingSignals (not on Maven Central). The app only passes
// instances along, so it has no members.
package com.unity3d.services.ads.gmascar.models;

public class BiddingSignals {
}
