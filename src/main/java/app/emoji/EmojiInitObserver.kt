package app.emoji

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle

/**
 * Lifecycle observer that, on its [onResume] callback, posts an EmojiCompat load task to the
 * main thread with a 500 ms delay and then passes itself to [lifecycle].
 */
class EmojiInitObserver(
    @JvmField val initializer: EmojiCompatInitializer,
    @JvmField val lifecycle: Lifecycle
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        // From API 28 the main-thread handler is created through AsyncHandlers.
        val handler = if (Build.VERSION.SDK_INT >= 28) {
            Handler.createAsync(Looper.getMainLooper())
        } else {
            Handler(Looper.getMainLooper())
        }
        val startInit = Runnable { if (EmojiCompat.isConfigured()) EmojiCompat.get().load() }
        // The task runs on a later main-loop turn, at least 500 ms after this callback returns.
        handler.postDelayed(startInit, 500L)

        lifecycle.removeObserver(this)
    }

    /**
     * The other callbacks do nothing.
     */
    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
}
