// Copy of AndroidX core/fragment/profileinstaller, ExoPlayer and Guava internals; it reads members those libraries keep to themselves, so their visibility checks are suppressed.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.fragment

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.AudioTrack
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Surface
import android.webkit.WebView
import androidx.profileinstaller.ProfileInstallerInitializer
import app.handlers.PlayerWebViewClient
import androidx.profileinstaller.ProfileInstallerInitializer.Handler28Impl
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import app.emoji.listener
import app.fragment.AudioSinkStatics as DefaultAudioSink
import com.google.android.exoplayer2.util.ConditionVariable
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.common.base.Supplier
import app.fragment.CallablesStatics as Callables
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.UnityAdsSDK
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.store.core.api.Store
import com.welvarel.appkwq.activites.PlayerActivity
import androidx.core.content.res.ResourcesCompat.FontCallback
import androidx.fragment.app.SpecialEffectsController.Operation as FragmentOperation
import androidx.fragment.app.DefaultSpecialEffectsController.TransitionInfo as TransitionEffect
import java.util.Random
import java.util.concurrent.CopyOnWriteArrayList
import androidx.room.TransactionExecutor as BugResult

// Runs one of several deferred actions, chosen by baseValue.
class DeferredCall(
    val host: Any,
    val baseValue: Int,
    val data: Any
) : Runnable {
    /**
     * Each branch first casts host and data to the types it expects, so a baseValue paired with
     * objects of other types fails with ClassCastException before any work is done. Values not
     * listed, including 3 and 4, fall into the final branch.
     */
    override fun run() {
        val i = this.baseValue
        val host: Any? = this.host
        when (i) {
            0 -> {
                val bugResult: BugResult = host as BugResult
                val runnable: Runnable = this.data as Runnable
                // The finally block calls scheduleNext on the BugResult host even when the task
                // throws, so the next queued task is still scheduled; the exception itself still
                // propagates out of run.
                try {
                    runnable.run()
                } finally {
                    bugResult.scheduleNext()
                }
            }
            1 -> {
                (host as FontCallback).onFontRetrieved(this.data as Typeface)
            }
            2 -> {
                val transitionEffect: TransitionEffect = host as TransitionEffect
                val operation: FragmentOperation = this.data as FragmentOperation
                // The effect is completed before any logging, and the message string is only built
                // when the FragmentManager tag is loggable at level 2, which is Log.VERBOSE.
                transitionEffect.completeSpecialEffect()
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed")
                }
            }
            5 -> {
                val profileInstallerInitializer: ProfileInstallerInitializer =
                    host as ProfileInstallerInitializer
                val context: Context = this.data as Context
                // On API 28 and above the handler comes from Handler28Impl.createAsync on the main
                // looper, otherwise a plain Handler on the main looper is used; either way the
                // posted task runs on the main thread.
                val handler =
                    if (Build.VERSION.SDK_INT >= 28) Handler28Impl.createAsync(
                        Looper.getMainLooper()
                    ) else Handler(Looper.getMainLooper())
                // The delay is 5000 ms plus Random().nextInt(1000), since Math.max(1000, 1) is
                // 1000, so the task fires 5000 to 5999 ms later; a draw of 372, for example, gives
                // 5372 ms.
                handler.postDelayed(
                    ContextRunnable(
                        context,
                        1
                    ), (Random().nextInt(
                        Math.max(1000, 1)
                    ) + 5000).toLong()
                )
            }
            6 -> {
                val jobService: JobService = host as JobInfoSchedulerService
                val jobParameters: JobParameters = this.data as JobParameters
                JobInfoSchedulerService.a
                // Reports the job as finished with wantsReschedule set to false, so JobScheduler
                // is not asked to run these parameters again.
                jobService.jobFinished(jobParameters, false)
            }
            7 -> {
                val eventDispatcher: AudioRendererEventListener.EventDispatcher =
                    host as AudioRendererEventListener.EventDispatcher
                val str: String = this.data as String
                // Forwards the released audio decoder's name to the dispatcher's listener, which
                // Util.castNonNull casts to a non-null type first.
                Util.castNonNull(eventDispatcher.listener).onAudioDecoderReleased(str)
            }
            8 -> {
                val audioTrack: AudioTrack = host as AudioTrack
                val conditionVariable: ConditionVariable = this.data as ConditionVariable
                val obj: Any = DefaultAudioSink.releaseExecutorLock
                // The track is flushed, then released, and only then is the ConditionVariable
                // opened, so a thread blocked on it resumes after the track is gone.
                try {
                    audioTrack.flush()
                    audioTrack.release()
                    conditionVariable.open()
                    // pendingReleaseCount only changes while holding releaseExecutorLock, and the
                    // release that brings it to 0 shuts the shared executor down and clears it.
                    // With two releases pending, the first drops the count to 1 and leaves the
                    // executor running, and the second drops it to 0 and shuts it down. The !!
                    // requires the executor to still be set at that point.
                    synchronized(obj) {
                        DefaultAudioSink.pendingReleaseCount--
                        if (DefaultAudioSink.pendingReleaseCount == 0) {
                            DefaultAudioSink.releaseExecutor!!.shutdown()
                            DefaultAudioSink.releaseExecutor = null
                        }
                    }
                } catch (th2: Throwable) {
                    // If flush or release throws, the same open and decrement steps run so waiters
                    // are not left blocked and the count stays in step, and then the error is
                    // rethrown.
                    conditionVariable.open()
                    synchronized(obj) {
                        DefaultAudioSink.pendingReleaseCount--
                        if (DefaultAudioSink.pendingReleaseCount == 0) {
                            DefaultAudioSink.releaseExecutor!!.shutdown()
                            DefaultAudioSink.releaseExecutor = null
                        }
                    }
                    throw th2
                }
            }
            9 -> {
                val networkTypeObserver: NetworkTypeObserver = host as NetworkTypeObserver
                val listener: NetworkTypeObserver.Listener =
                    this.data as NetworkTypeObserver.Listener
                // Gives this one listener the observer's network type as read when the task runs,
                // not when it was posted.
                listener.onNetworkTypeChanged(networkTypeObserver.networkType)
            }
            10 -> {
                val eventDispatcher2: VideoRendererEventListener.EventDispatcher =
                    host as VideoRendererEventListener.EventDispatcher
                val videoSize: VideoSize = this.data as VideoSize
                // Same pattern as the audio case: the listener is cast to non-null and receives
                // the new video size.
                Util.castNonNull(eventDispatcher2.listener).onVideoSizeChanged(videoSize)
            }
            11 -> {
                val eventDispatcher3: VideoRendererEventListener.EventDispatcher =
                    host as VideoRendererEventListener.EventDispatcher
                val str2: String = this.data as String
                Util.castNonNull(eventDispatcher3.listener).onVideoDecoderReleased(str2)
            }
            12 -> {
                val eventDispatcher4: VideoRendererEventListener.EventDispatcher =
                    host as VideoRendererEventListener.EventDispatcher
                val exc: Exception = this.data as Exception
                // The codec exception is handed to the listener as is; this branch neither logs
                // nor rethrows it.
                Util.castNonNull(eventDispatcher4.listener).onVideoCodecError(exc)
            }
            13 -> {
                val sphericalGLSurfaceView: SphericalGLSurfaceView = host as SphericalGLSurfaceView
                val surfaceTexture: SurfaceTexture = this.data as SurfaceTexture
                // The old texture and surface are kept aside before the new ones are installed,
                // and they are released only after every listener has been given surface2.
                val surfaceTexture2: SurfaceTexture? = sphericalGLSurfaceView.surfaceTexture
                val surface: Surface? = sphericalGLSurfaceView.surface
                val surface2 = Surface(surfaceTexture)
                sphericalGLSurfaceView.surfaceTexture = surfaceTexture
                sphericalGLSurfaceView.surface = surface2
                // The listeners are iterated as a CopyOnWriteArrayList, whose iterator walks a
                // snapshot, so listeners added or removed during the loop do not disturb it.
                val it = (sphericalGLSurfaceView.videoSurfaceListeners as CopyOnWriteArrayList<*>).iterator()
                while (it.hasNext()) {
                    (it.next() as SphericalGLSurfaceView.VideoSurfaceListener).onVideoSurfaceCreated(surface2)
                }
                // Either old object may be null, and in that case its release is skipped.
                surfaceTexture2?.release()
                surface?.release()
            }
            14 -> {
                val supplier: Supplier<*> = host as Supplier<*>
                val runnable2: Runnable = this.data as Runnable
                var z: Boolean
                val currentThread: Thread = Thread.currentThread()
                val name: String = currentThread.getName()
                // The thread is renamed to the supplier's value for the length of the task. z
                // records whether trySetName succeeded, and the old name is restored only in that
                // case, on both the normal and the throwing path.
                z =
                    Callables.trySetName(supplier.get() as String?, currentThread as Thread)
                try {
                    runnable2.run()
                    if (z) {
                        Callables.trySetName(name, currentThread)
                    }
                    return
                } catch (th3: Throwable) {
                    if (z) {
                        Callables.trySetName(name, currentThread)
                    }
                    throw th3
                }
            }
            15 -> {
                (host as RolloutsStateSubscriber).a()
            }
            16 -> {
                // Cases 16 to 21 each pass host and data, cast to the types shown, straight to one
                // static call; for case 21 host must be a boxed Int.
                UnityAdsSDK.a(host as IUnityAdsTokenListener, this.data as String)
            }
            17 -> {
                BiddingBaseManager.a(host as BiddingBaseManager, this.data as BiddingSignals)
            }
            18 -> {
                BiddingBaseManager.b(host as BiddingBaseManager, this.data as String)
            }
            19 -> {
                ShowOperationState.b(host as ShowOperationState, this.data as String)
            }
            20 -> {
                ShowOperationState.d(
                    host as ShowOperationState,
                    this.data as UnityAds.UnityAdsShowCompletionState
                )
            }
            21 -> {
                Store.a(host as Int, this.data as String)
            }
            else -> {
                // Reached for every baseValue not matched above, so host must be a WebView and
                // data a PlayerActivity.
                val webView: WebView = host as WebView
                val playerActivity: PlayerActivity = this.data as PlayerActivity
                val unused = PlayerWebViewClient.NO_ERROR_CODE
                webView.destroy()
                // The WebView is destroyed before the player plays what it found, or shows the error view.
                playerActivity.onPageFailed()
            }
        }
    }
}

// ProfileInstallerInitializer's installAfterDelay lambda (kind 5): R8 merged it into an app class
// this tree does not have; it runs the initializer's private writeInBackground(context).
private class ContextRunnable(val context: Context, val kind: Int) : Runnable {
    /**
     * Runs when the delayed post from case 5 fires on the main looper, passing only the stored
     * context; the kind field is not read.
     */
    override fun run() {
        writeProfileInBackground(context)
    }
}
