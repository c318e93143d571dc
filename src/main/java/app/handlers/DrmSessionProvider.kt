/*
 * Builds ClearKey DRM session managers whose key requests are answered by the local callback given
 * at construction.
 */
package app.handlers

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.LocalMediaDrmCallback
import com.google.android.exoplayer2.drm.MediaDrmCallback

class DrmSessionProvider(
    drmCallback: LocalMediaDrmCallback
) : DrmSessionManagerProvider {
    val drmCallback: MediaDrmCallback = drmCallback

    /**
     * Each call builds a new manager and never looks at the media item. Multi-session lets one
     * manager open several sessions, and clear samples play before keys arrive.
     */
    override fun get(mediaItem: MediaItem): DrmSessionManager =
        DefaultDrmSessionManager.Builder()
            .setMultiSession(true)
            .setPlayClearSamplesWithoutKeys(true)
            .setUuidAndExoMediaDrmProvider(C.CLEARKEY_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
            .build(drmCallback)
}
