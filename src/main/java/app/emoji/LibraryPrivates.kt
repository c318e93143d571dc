// The emoji loader's kinds read Java fields that EmojiCompat keeps private to their classes; Kotlin
// cannot reach a private field of a class compiled elsewhere, so these read and write them
// reflectively under the same names.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")
package app.emoji

import android.content.Context
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import app.datastore.flow.privateField
import java.util.concurrent.Executor

/**
 * Each property here reuses privateField from app.datastore.flow, which searches only the class
 * passed in. So each one names the declaring class rather than the receiver's runtime class.
 */
internal val EmojiCompatInitializer.BackgroundDefaultLoader.mContext: Context
    get() = privateField(EmojiCompatInitializer.BackgroundDefaultLoader::class.java, "mContext")

internal val FontRequestEmojiCompatConfig.FontRequestMetadataLoader.mLock: Any
    get() = privateField(FontRequestEmojiCompatConfig.FontRequestMetadataLoader::class.java, "mLock")

/**
 * The setter repeats the field lookup inline instead of calling setPrivateField. Null is accepted
 * because the property type is nullable.
 */
internal var FontRequestEmojiCompatConfig.FontRequestMetadataLoader.mExecutor: Executor?
    get() = privateField(FontRequestEmojiCompatConfig.FontRequestMetadataLoader::class.java, "mExecutor")
    set(value) = FontRequestEmojiCompatConfig.FontRequestMetadataLoader::class.java.getDeclaredField("mExecutor").run {
        // Without this, set on the private field throws IllegalAccessException.
        isAccessible = true
        set(this@mExecutor, value)
    }

internal val androidx.emoji2.text.EmojiCompat.Config.mMetadataLoader: androidx.emoji2.text.EmojiCompat.MetadataRepoLoader
    get() = privateField(androidx.emoji2.text.EmojiCompat.Config::class.java, "mMetadataLoader")

/**
 * app.fragment declares a property with the same name and receiver. Callers in each package get
 * their own package's property unless they import the other one.
 */
internal val androidx.fragment.app.Fragment.mView: android.view.View?
    get() = privateField(androidx.fragment.app.Fragment::class.java, "mView")

/**
 * The nullable type lets a dispatcher whose listener field is null read as null instead of failing
 * the cast.
 */
internal val com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.listener: com.google.android.exoplayer2.audio.AudioRendererEventListener?
    get() = privateField(com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher::class.java, "listener")

internal val com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher.listener: com.google.android.exoplayer2.video.VideoRendererEventListener?
    get() = privateField(com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher::class.java, "listener")

/**
 * The cast is only to a star-projected Call, so the wrapped call's response type is not checked
 * here.
 */
internal val retrofit2.DefaultCallAdapterFactory.ExecutorCallbackCall<*>.delegate: retrofit2.Call<*>
    get() = privateField(retrofit2.DefaultCallAdapterFactory.ExecutorCallbackCall::class.java, "delegate")
