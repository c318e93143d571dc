// Stand-in for IAB OMID's AdSessionStatePublisher as bundled by the Unity SDK
// (com.iab.omid.library.unity3d), which is not on Maven Central. It holds only the members the app
// calls: app.misc.DispatchRunnable captures the publisher's WebView to destroy it later, and
// app.web.PageWebViewClient (kind 0, the native bridge's client) drops it when its renderer is gone.
package com.iab.omid.library.unity3d.publisher;

import android.webkit.WebView;

public class AdSessionStatePublisher {
    private WebView webView;

    /** The ad WebView of this session; the stand-in has one only when a(WebView) set it. */
    public WebView getWebView() {
        return webView;
    }

    /** Sets the session's ad WebView (OMID's a(WebView)); null drops it. */
    public void a(WebView webView) {
        this.webView = webView;
    }
}
