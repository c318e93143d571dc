// Stand-in for Unity Ads' internal WebView (not on Maven Central). It holds only the member the
// app calls: a is the name the app's R8 build gave the static body of the runnable that runs
// evaluateJavascript on the UI thread.
package com.unity3d.services.core.webview;

import android.content.Context;
import android.webkit.ValueCallback;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public static void a(WebView webView, String script, ValueCallback<?> callback) {
        webView.evaluateJavascript(script, (ValueCallback<String>) callback);
    }
}
