/*
 * Watches a WebView's loads for URLs containing m3u8 and hands them to PlayerActivity.
 * onLoadResource passes a matching URL to onStreamFound. shouldInterceptRequest either dispatches
 * the URL through DispatchRunnable while the activity is resumed, or stores it in the view model
 * and tears the WebView down. A main-frame error is routed to DeferredCall, and each activity call
 * is posted with runOnUiThread.
 */
package app.handlers

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import app.fragment.DeferredCall
import callbacks.DispatchRunnable
import com.welvarel.appkwq.activites.PlayerActivity

class PlayerWebViewClient(private val webView: WebView, private val activity: PlayerActivity) : WebViewClient() {
    override fun onLoadResource(view: WebView, str: String?) {
        super.onLoadResource(view, str)
        // A null URL becomes the text "null", which contains no m3u8 and so is ignored.
        val url = str.toString()
        if (url.contains(".m3u8")) {
            activity.runOnUiThread { activity.onStreamFound(url, webView) }
        }
    }

    override fun onPageFinished(view: WebView, str: String) {
        super.onPageFinished(view, str)
    }

    override fun onReceivedError(view: WebView, webResourceRequest: WebResourceRequest, webResourceError: WebResourceError) {
        super.onReceivedError(view, webResourceRequest, webResourceError)
        // Only a failure of the page itself runs the error handler; a failed image or script does not.
        if (webResourceRequest.isForMainFrame) activity.runOnUiThread(DeferredCall(view, 3, activity))
    }

    override fun shouldInterceptRequest(view: WebView, webResourceRequest: WebResourceRequest): WebResourceResponse? {
        val url = webResourceRequest.url.toString()
        // Any URL containing m3u8 matches, since the first test is covered by the second.
        if (url.contains("video.m3u8") || url.contains("m3u8")) {
            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                activity.runOnUiThread(DispatchRunnable(activity, webResourceRequest, url, webView, 2))
            } else {
                // Not in the foreground: hand the stream URL over and stop the page, on the UI
                // thread as WebView requires.
                activity.runOnUiThread {
                    activity.viewModel.updateUrl(url)
                    webView.stopLoading()
                    webView.destroy()
                }
            }
        }
        // Requests are never blocked; the default response lets the WebView fetch the URL itself.
        return super.shouldInterceptRequest(view, webResourceRequest)
    }

    companion object {
        const val NO_ERROR_CODE = 0
    }
}
