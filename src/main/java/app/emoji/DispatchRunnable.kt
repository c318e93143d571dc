// Copy of AndroidX emoji2/fragment, ExoPlayer and Retrofit internals; it reads members those libraries keep to themselves, so their visibility checks are suppressed.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.emoji

import android.graphics.Rect
import android.view.View
import android.webkit.ValueCallback
import android.graphics.RectF
import androidx.core.view.ViewCompat
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiCompatInitializer.BackgroundDefaultLoader as EmojiLoader
import androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback as LoaderCallback
import androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader as FontMetadataLoader
import androidx.emoji2.text.MetadataRepo
import androidx.fragment.app.DefaultSpecialEffectsController.AnimationInfo
import androidx.fragment.app.SpecialEffectsController.Operation as SpecialEffectOperation
import androidx.fragment.app.DefaultSpecialEffectsController as TransitionController
import androidx.fragment.app.FragmentTransitionImpl as TransitionSupport
import app.handlers.PlayerWebViewClient
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.unity3d.services.core.properties.SdkProperties
import com.unity3d.services.core.webview.WebView
import com.welvarel.appkwq.activites.PlayerActivity
import java.io.IOException
import java.util.concurrent.ThreadPoolExecutor
import retrofit2.DefaultCallAdapterFactory.ExecutorCallbackCall

/**
 * Runnable that performs one of several small tasks selected by [kind],
 * using up to three captured arguments.
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val argument1: Any?,
    @JvmField val argument2: Any?,
    @JvmField val argument3: Any?
) : Runnable {

    /**
     * Each kind casts the three arguments to fixed types in a fixed order. A runnable built with
     * other types fails with ClassCastException only when run, not when built. Kinds 0 to 13 each
     * have a branch, and every other value takes the last branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val emojiCompat = argument1 as EmojiLoader
                val initResult = argument2 as LoaderCallback
                val threadPoolExecutor = argument3 as ThreadPoolExecutor
                try {
                    // For kind 0, a null config means no font provider was found. That case is
                    // turned into a thrown exception so the same catch reports it through the
                    // callback.
                    val providerInfo = DefaultEmojiCompatConfig.create(emojiCompat.mContext)
                    if (providerInfo != null) {
                        val requester = providerInfo.mMetadataLoader as FontMetadataLoader
                        // The executor is assigned under the loader's own lock, so the loader's
                        // later work reads this pool.
                        synchronized(requester.mLock) { requester.mExecutor = threadPoolExecutor }
                        val loader = providerInfo.mMetadataLoader
                        // LoadCallback shuts the pool down after passing on either outcome, so a
                        // successful load also releases it.
                        loader.load(LoadCallback(initResult, threadPoolExecutor))
                    } else {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                } catch (t: Throwable) {
                    // The pool is shut down here too, so a failure before or during load does not
                    // leave it running.
                    initResult.onFailed(t)
                    threadPoolExecutor.shutdown()
                }
            }
            1 -> {
                val pendingContainerTransitions = argument1 as MutableList<Any?>
                val beginViewTransition = argument2 as SpecialEffectOperation
                val viewTransitionImpl = argument3 as TransitionController
                // For kind 1, the final state is applied only while the operation is still in the
                // pending list. Removing it first means a later run with the same operation does
                // nothing.
                if (pendingContainerTransitions.contains(beginViewTransition)) {
                    pendingContainerTransitions.remove(beginViewTransition)
                    val view = beginViewTransition.fragment.mView
                    val finalState = beginViewTransition.finalState
                    finalState.applyState(view)
                }
            }
            2 -> {
                val awaitTouch = argument1 as TransitionSupport
                val target = argument2 as View
                val ev = argument3 as Rect
                // For kind 2, the target's screen bounds are written into the Rect argument in
                // place.
                boundsOnScreen(target, ev)
            }
            3 -> {
                val equals = argument1 as TransitionController
                val nonConfigInstances = argument2 as View
                val animationListener = argument3 as AnimationInfo
                // For kind 3, the container ends the view transition first, and the animation
                // info's special effect is completed after it.
                equals.container.endViewTransition(nonConfigInstances)
                animationListener.completeSpecialEffect()
            }
            4 -> {
                val format = argument1 as AudioRendererEventListener.EventDispatcher
                val format2 = argument2 as Format
                val decoderReuseEvaluation = argument3 as DecoderReuseEvaluation
                // Kinds 4 and 7 follow the same steps for audio and video. castNonNull adds no
                // null check, so a null listener fails at the call on the next line.
                val handler = Util.castNonNull(format.listener)
                handler.onAudioInputFormatChanged(format2, decoderReuseEvaluation)
            }
            5 -> {
                val formatSupported = argument1 as DrmSessionEventListener.EventDispatcher
                val emptyDataSource = argument2 as DrmSessionEventListener
                val exception = argument3 as Exception
                // For kind 5, the error is passed on with the dispatcher's window index and media
                // period id, which tell the listener which period it belongs to.
                emptyDataSource.onDrmSessionManagerError(formatSupported.windowIndex, formatSupported.mediaPeriodId, exception)
            }
            6 -> {
                val format = argument1 as MediaSourceEventListener.EventDispatcher
                val format2 = argument2 as MediaSourceEventListener
                val decoderReuseEvaluation = argument3 as MediaLoadData
                // Kind 6 follows the same pattern for a downstream format change.
                format2.onDownstreamFormatChanged(format.windowIndex, format.mediaPeriodId, decoderReuseEvaluation)
            }
            7 -> {
                val format = argument1 as VideoRendererEventListener.EventDispatcher
                val format2 = argument2 as Format
                val decoderReuseEvaluation = argument3 as DecoderReuseEvaluation
                val handler = Util.castNonNull(format.listener)
                handler.onVideoInputFormatChanged(format2, decoderReuseEvaluation)
            }
            8 -> {
                val consumer = argument1 as BiConsumer<String, ConfigContainer>
                val rawValue = argument2 as String?
                val configContainer = argument3 as ConfigContainer
                val getter = ConfigGetParameterHandler.e
                // For kind 8, the key may be null and is passed to the consumer unchanged along
                // with the container.
                consumer.accept(rawValue, configContainer)
            }
            9 -> {
                // Kinds 9, 10 and 11 only cast their three values and pass them, the string
                // possibly null, to a static helper in the same order.
                val loadOperationState = argument1 as LoadOperationState
                val unityAdsLoadError = argument2 as UnityAds.UnityAdsLoadError
                val o = argument3 as String?
                LoadOperationState.b(loadOperationState, unityAdsLoadError, o)
            }
            10 -> {
                val w = argument1 as IUnityAdsInitializationListener
                val x = argument2 as UnityAds.UnityAdsInitializationError
                val y = argument3 as String?
                SdkProperties.a(w, x, y)
            }
            11 -> {
                val webView = argument1 as WebView
                val str = argument2 as String?
                val callback = argument3 as ValueCallback<*>
                WebView.a(webView, str, callback)
            }
            12 -> {
                val setupDrmSession = argument1 as PlayerActivity
                val isVisible = argument2 as String
                val wv = argument3 as android.webkit.WebView
                val NO_ERROR_CODE = PlayerWebViewClient.NO_ERROR_CODE
                // For kind 12, the URL is stored first, then the WebView is stopped and destroyed.
                // preparePlayer runs only after both steps.
                setupDrmSession.viewModel.updateUrl(isVisible)
                wv.stopLoading()
                wv.destroy()
                setupDrmSession.preparePlayer()
            }
            13 -> {
                val callWrapper = argument1 as Call
                val responseCallback = argument2 as Callback
                val response = argument3 as Response
                // For kind 13, argument1 is the anonymous callback. Its enclosing
                // ExecutorCallbackCall is what the user callback receives, not the inner delegate
                // call.
                val weakRef = enclosingCall(callWrapper) as ExecutorCallbackCall<Any?>
                // Even when a response has arrived, a canceled delegate turns it into a failure
                // with IOException("Canceled"), and the response is dropped.
                if (weakRef.delegate.isCanceled()) {
                    responseCallback.onFailure(weakRef, IOException("Canceled"))
                } else {
                    responseCallback.onResponse(weakRef, response)
                }
            }
            else -> {
                val callWrapper = argument1 as Call
                val responseCallback = argument2 as Callback
                val call = argument3 as Throwable
                val weakRef = enclosingCall(callWrapper) as ExecutorCallbackCall<Any?>
                // The failure is passed on with the same wrapper call as kind 13, so callers
                // always see one call object.
                responseCallback.onFailure(weakRef, call)
            }
        }
    }
}

// Retrofit's DefaultCallAdapterFactory types used by kind 13 and the else branch: Call is the
// anonymous Callback that ExecutorCallbackCall.enqueue hands to its delegate call.
private typealias Call = retrofit2.Callback<Any?>
/**
 * Call and Callback alias the same type. Kind 13 and the else branch use the first name for the
 * inner anonymous callback and the second for the user's callback.
 */
private typealias Callback = retrofit2.Callback<Any?>
private typealias Response = retrofit2.Response<Any?>

// The ExecutorCallbackCall that created the anonymous Callback: javac's synthetic this$0 field,
// which Kotlin cannot name.
private fun enclosingCall(callback: Any): Any? =
    callback.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(callback)

// EmojiCompatInitializer.BackgroundDefaultLoader's anonymous MetadataRepoLoaderCallback (kind 0):
// it hands the result to the initializer's callback, then shuts the loading executor down.
private class LoadCallback(
    val loaderCallback: EmojiCompat.MetadataRepoLoaderCallback,
    val executor: ThreadPoolExecutor
) : EmojiCompat.MetadataRepoLoaderCallback() {
    // Shutdown sits in finally, so the pool is released even if the wrapped callback throws.
    // onFailed below does the same.
    override fun onLoaded(metadataRepo: MetadataRepo) {
        try {
            loaderCallback.onLoaded(metadataRepo)
        } finally {
            executor.shutdown()
        }
    }

    override fun onFailed(throwable: Throwable?) {
        try {
            loaderCallback.onFailed(throwable)
        } finally {
            executor.shutdown()
        }
    }
}

// FragmentTransitionImpl.getBoundsOnScreen(view, epicenter) (kind 2) is protected, so it is not
// called on the impl from here; this is the same computation: the view's bounds after its own and
// its ancestors' transforms, in screen coordinates.
private fun boundsOnScreen(view: View, epicenter: Rect) {
    // A view that is not attached to a window leaves the epicenter unchanged.
    if (!ViewCompat.isAttachedToWindow(view)) {
        return
    }
    val rect = RectF()
    rect.set(0f, 0f, view.width.toFloat(), view.height.toFloat())
    view.matrix.mapRect(rect)
    // The view's box is transformed by its own matrix and then shifted into parent coordinates.
    // For example, a 100x50 view at left 10, top 20 with an identity matrix gives (10, 20, 110,
    // 70).
    rect.offset(view.left.toFloat(), view.top.toFloat())
    var parent = view.parent
    while (parent is View) {
        // For each ancestor, its scroll is subtracted, its matrix applied, and its position added.
        // With parent scrollY 30, a top of 20 becomes -10. The loop stops at the first parent that
        // is not a View.
        rect.offset(-parent.scrollX.toFloat(), -parent.scrollY.toFloat())
        parent.matrix.mapRect(rect)
        rect.offset(parent.left.toFloat(), parent.top.toFloat())
        parent = parent.parent
    }
    val loc = IntArray(2)
    view.rootView.getLocationOnScreen(loc)
    // Adding the root view's screen position turns window-relative coordinates into screen
    // coordinates.
    rect.offset(loc[0].toFloat(), loc[1].toFloat())
    // Math.round on a float rounds halves up, so 10.5 becomes 11 and -10.5 becomes -10.
    epicenter.set(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom))
}
