// ReceiverRegistration reads Java fields that their classes keep to their own package; Kotlin
// cannot reach them from here, so they are read reflectively under the same names.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")
package app.fragment

import app.datastore.flow.privateMethod
import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.fragment.app.Fragment
import app.datastore.flow.privateField
import app.datastore.flow.setPrivateField

internal val Fragment.mView: View?
    get() = privateField(Fragment::class.java, "mView")

internal val AppCompatDelegateImpl.mContext: Context
    get() = privateField(AppCompatDelegateImpl::class.java, "mContext")

/** DefaultAudioSink's private static release state, which DeferredCall's release kind updates. */
internal object AudioSinkStatics {
    // Held as a Class; each property below looks its field up again on every access through field.
    private val sink = com.google.android.exoplayer2.audio.DefaultAudioSink::class.java

    private fun field(name: String) = sink.getDeclaredField(name).apply { isAccessible = true }

    // Static fields are read with a null receiver. The !! turns a null lock into a
    // NullPointerException at the read.
    val releaseExecutorLock: Any
        get() = field("releaseExecutorLock").get(null)!!

    var releaseExecutor: java.util.concurrent.ExecutorService?
        get() = field("releaseExecutor").get(null) as java.util.concurrent.ExecutorService?
        set(value) = field("releaseExecutor").set(null, value)

    // getInt and setInt work on the primitive int field without boxing. An increment through this
    // property is a separate read and write, so it is atomic only inside a block synchronized on
    // releaseExecutorLock.
    var pendingReleaseCount: Int
        get() = field("pendingReleaseCount").getInt(null)
        set(value) = field("pendingReleaseCount").setInt(null, value)
}

/**
 * get returns the int field boxed, and the cast to Int unboxes it.
 */
internal val com.google.android.exoplayer2.util.NetworkTypeObserver.networkType: Int
    get() = privateField(com.google.android.exoplayer2.util.NetworkTypeObserver::class.java, "networkType")

private val spherical = com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView::class.java

internal val com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView.videoSurfaceListeners: Any
    get() = privateField(spherical, "videoSurfaceListeners")

/**
 * The getter and setter use the same declared field of SphericalGLSurfaceView, which spherical
 * names once for the whole file.
 */
internal var com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView.surfaceTexture: android.graphics.SurfaceTexture?
    get() = privateField(spherical, "surfaceTexture")
    set(value) = setPrivateField(spherical, "surfaceTexture", value)

internal var com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView.surface: android.view.Surface?
    get() = privateField(spherical, "surface")
    set(value) = setPrivateField(spherical, "surface", value)

/** Guava's Callables.trySetName, private to that class. */
internal object CallablesStatics {
    // A null receiver calls the static method. invoke boxes its boolean result, which the cast
    // unboxes, and any exception the method throws arrives wrapped in InvocationTargetException.
    fun trySetName(name: String?, thread: Thread): Boolean =
        privateMethod(com.google.common.util.concurrent.Callables::class.java, "trySetName", String::class.java, Thread::class.java)
            .invoke(null, name, thread) as Boolean
}

/** ProfileInstallerInitializer.writeInBackground, private to that class. */
internal fun writeProfileInBackground(context: Context) {
    privateMethod(androidx.profileinstaller.ProfileInstallerInitializer::class.java, "writeInBackground", Context::class.java)
        .invoke(null, context)
}

/**
 * Field.get returns the set object itself, so adding to or removing from the result changes the
 * operation's own signals.
 */
internal val androidx.fragment.app.SpecialEffectsController.Operation.specialEffectsSignals: MutableSet<androidx.core.os.CancellationSignal>
    get() = privateField(androidx.fragment.app.SpecialEffectsController.Operation::class.java, "specialEffectsSignals")
