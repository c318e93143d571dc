/*
 * Each call supplies a new PlaybackSource for the given index. It is built on the service's
 * apiClient, cast to ApiClient, so a client of another type throws.
 */
package app.playback

import com.welvarel.appkwq.api.ApiClient
import app.service.StreamService
import app.source.PlaybackSource

class SourceFactory(private val service: StreamService, private val index: Int) : () -> PlaybackSource {
	override fun invoke(): PlaybackSource {
		val client = service.apiClient as ApiClient
		return PlaybackSource(client, index)
	}
}
