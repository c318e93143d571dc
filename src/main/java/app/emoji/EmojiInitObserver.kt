package app.emoji

import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.lifecycle.G_2
import androidx.lifecycle.m_2
import androidx.lifecycle.z_2

/**
 * Lifecycle observer that, on its [a] callback, posts a [DeferredTask] to the
 * main thread with a 500 ms delay and then passes itself to [lifecycle].
 */
class EmojiInitObserver(
    @JvmField val initializer: EmojiCompatInitializer,
    @JvmField val lifecycle: z_2
) : m_2 {

    override fun a(owner: G_2) {
        // From API 28 the main-thread handler is created through AsyncHandlers.
        val handler = if (Build.VERSION.SDK_INT >= 28) {
            AsyncHandlers.create(Looper.getMainLooper())
        } else {
            Handler(Looper.getMainLooper())
        }
        val startInit = DeferredTask(0)
        // The task runs on a later main-loop turn, at least 500 ms after this callback returns.
        handler.postDelayed(startInit, 500L)

        lifecycle.c(this)
    }

    /**
     * The other callbacks do nothing.
     */
    override fun b(owner: G_2) {}

    override fun c(owner: G_2) {}

    override fun e(owner: G_2) {}

    override fun g(owner: G_2) {}

    override fun h(owner: G_2) {}
}
