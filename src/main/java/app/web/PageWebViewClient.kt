/*
 * Routes WebView callbacks by kind: kind 0 handles a crashed renderer for an ad-session bridge
 * held in host, kind 1 shows a fragment's progress bar while a page loads, and any other kind
 * falls through to the default client. host must be the type its kind expects, or the cast throws
 * on the first callback.
 */
package app.web

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient

import com.welvarel.appkwq.fragments.WebFragment
import com.iab.omid.library.unity3d.publisher.AdSessionStatePublisher

class PageWebViewClient(
    val host: Any?,
    val kind: Int,
) : WebViewClient() {

    override fun onRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?,
    ): Boolean = run {
        when (kind) {
            0 -> {
                Log.w("NativeBridge", "WebView renderer gone: $detail" + "for WebView: $view")
                val bridge: AdSessionStatePublisher = host as AdSessionStatePublisher
                // Only a bridge bound to this very WebView, compared by reference, is detached;
                // other bridges keep their view.
                if (bridge.webView === view) {
                    Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.")
                    bridge.a(null)
                }
                // The view is destroyed and true returned either way, telling the system the crash
                // was handled so the app process is not killed.
                view?.destroy()
                true
            }
            else -> super.onRenderProcessGone(view, detail)
        }
    }

    override fun onPageFinished(
        view: WebView?,
        url: String?,
    ) {
        when (kind) {
            1 -> {
                super.onPageFinished(view, url)
                (host as WebFragment).binding.progressBar.visibility = View.GONE
            }
            else -> super.onPageFinished(view, url)
        }
    }

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?,
    ) {
        when (kind) {
            1 -> {
                super.onPageStarted(view, url, favicon)
                (host as WebFragment).binding.progressBar.visibility = View.VISIBLE
            }
            else -> super.onPageStarted(view, url, favicon)
        }
    }
}
