/*
 * Shows the page given by the navigation argument `link` in a WebView, with dark rendering,
 * JavaScript and DOM storage enabled. The WebView's pause and resume follow the fragment's, and it
 * is destroyed with the view. Back presses go to a callback that is registered only for the view's
 * lifetime.
 */
package com.welvarel.appkwq.fragments

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.welvarel.appkwq.R
import com.welvarel.appkwq.databinding.FragmentWebBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import app.datastore.flow.ActionCallback
import app.ui.WebFragmentArgs
import app.web.PageWebViewClient

class WebFragment : Fragment(R.layout.fragment_web) {

  val binding by viewBinding(FragmentWebBinding::class.java)
  private val args by navArgs<WebFragmentArgs>()

  override fun onDestroyView() {
    // Called before super, while the binding still refers to this view's WebView.
    binding.c.destroy()
    super.onDestroyView()
  }

   override fun onPause() {
    binding.c.onPause()
    super.onPause()
  }

   override fun onResume() {
    binding.c.onResume()
    super.onResume()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
    // registered again for the next view.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressed = ActionCallback(this, 16)::onBackPressed)
    val webView = binding.c;
    // force dark mode
    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
      // From API 33, algorithmic darkening takes over from force dark and is enabled only where
      // the WebView supports it. Older versions fall back to the deprecated force-dark setting.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
          WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.settings, true)
        }
      }
      else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
        @Suppress("DEPRECATION")
        WebSettingsCompat.setForceDark(webView.settings, WebSettingsCompat.FORCE_DARK_ON)
      }
    }
    // Set before loadUrl so the first page load already runs with these settings.
    with(webView.settings) {
      javaScriptEnabled = true
      javaScriptCanOpenWindowsAutomatically = true
      domStorageEnabled = true
    }
    webView.webChromeClient = WebChromeClient()
    webView.webViewClient = PageWebViewClient(this, 1)
    webView.loadUrl(args.link)
  }
}
