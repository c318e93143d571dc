// Stand-in for IAB OMID's AdSessionStatePublisher as bundled by the Unity SDK
// (com.iab.omid.library.unity3d), which is not on Maven Central. It holds only the member the app
// calls: app.misc.DispatchRunnable captures the publisher's WebView to destroy it later.
package com.iab.omid.library.unity3d.publisher;

import android.webkit.WebView;

public class AdSessionStatePublisher {
    /** The ad WebView of this session; the stand-in never has one. */
    public WebView getWebView() {
        return null;
    }
}
