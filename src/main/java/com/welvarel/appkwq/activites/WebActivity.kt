/*
 * Opens the link held by ViewModelWeb in a WebView with JavaScript, script-opened windows and DOM
 * storage on, and dark rendering requested where the WebView supports it. The back button walks
 * the page history and finishes the activity only when no earlier page is left. Pause, resume and
 * destroy are forwarded to the WebView so its work stops and is freed along with the activity.
 */
package com.welvarel.appkwq.activites

import by.kirich1409.viewbindingdelegate.viewBinding
import app.handlers.BaseActivity
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.welvarel.appkwq.R
import com.welvarel.appkwq.databinding.ActivityWebBinding
import com.welvarel.appkwq.viewmodels.ViewModelWeb

class WebActivity : BaseActivity(R.layout.activity_web, 3) {

    val binding by viewBinding(ActivityWebBinding::class.java)
    private val viewModel: ViewModelWeb by viewModels()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SENSOR lets the device's orientation sensor turn the page to any of the four
        // orientations.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        onBackPressedDispatcher.addCallback {
            binding.webView.apply {
                if (canGoBack())
                    goBack()
                else {
                    finish()
                }
            }
        }

        binding.webView.apply {
            // Both dark branches sit under this FORCE_DARK check, so from TIRAMISU on, algorithmic
            // darkening is set only when FORCE_DARK is also supported.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                        WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)
                    }
                } else if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(
                        settings,
                        WebSettingsCompat.FORCE_DARK_ON
                    )
                }
            }
            settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
            }
            // The page is the web link that Splash stored, loaded once the settings are on.
            loadUrl(viewModel.link)
        }
    }

    override fun onDestroy() {
        // Destroying the WebView first releases the page's resources before the activity itself is
        // torn down.
        binding.webView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        // Pausing before super and resuming after it keeps the WebView stopped for the whole time
        // the activity is out of the foreground.
        binding.webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }
}
