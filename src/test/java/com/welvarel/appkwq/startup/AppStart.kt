package com.welvarel.appkwq.startup

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import app.state.ChannelStateError
import app.state.ChannelStateSuccess
import backend.Backend
import com.welvarel.appkwq.activites.Splash
import com.welvarel.appkwq.player.app
import com.welvarel.appkwq.player.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * The README's start (`mvn -B -q test -Dtest=AppStart`; not a *Test, so `mvn test` leaves it out):
 * the app as its launcher starts it, against the backend stand-in on the port of the app's API
 * address. It prints what the splash shows and the signature check's answer, and saves the screen
 * as target/start.png. The check refuses here, so the app stays on its splash: that is the end.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    private fun View.texts(): List<String> = when {
        !isShown -> emptyList()
        this is TextView -> listOf(text.toString()).filter { it.isNotBlank() }
        this is ViewGroup -> children.flatMap { it.texts() }.toList()
        else -> emptyList()
    }

    @Test
    fun start() {
        val server = Backend.start()
        try {
            val launch = app().packageManager.getLaunchIntentForPackage(app().packageName)!!
            println("Launcher intent: $launch; backend stand-in on http://localhost:${server.address.port}/")
            @Suppress("UNCHECKED_CAST")
            val activity = Class.forName(launch.component!!.className) as Class<out Activity>
            val splash = Robolectric.buildActivity(activity, launch).setup().get() as Splash
            waitUntil(20_000) { splash.viewModel.state.value.let { it is ChannelStateSuccess<*> || it is ChannelStateError } }
            val state = splash.viewModel.state.value
            println(if (state is ChannelStateSuccess<*>) "App config loaded from the backend" else "App config not loaded: $state")
            fun answer() = ShadowLog.getLogsForTag("appkwq").lastOrNull { it.msg.startsWith("App not verified") }?.msg
            if (state is ChannelStateSuccess<*>) waitUntil { answer() != null }
            val root = splash.window.decorView
            println("The splash shows: ${root.texts()}")
            println("Signature check: ${answer() ?: "not reached"}")

            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val png = File("target", "start.png").absoluteFile
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen saved: $png")
        } finally {
            Backend.stop()
        }
    }
}
