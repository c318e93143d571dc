/*
 * Requests a JSON body from baseUrl plus the path, sends its playback_url into the producer
 * channel, then closes the channel. Any failure, including a missing field, sends the unchanged
 * path instead.
 */
package app.playback

import kotlinx.coroutines.channels.ProducerScope

import org.json.JSONObject

class PlaybackUrlFetcher(private val path: String, private val baseUrl: String, private val helper: PlaybackHelper) {
	suspend operator fun invoke(scope: ProducerScope<String?>) {
		try {
			// Only one trailing slash is removed, so "a/b/" gives "a/b".
			val playbackPath = path.removeSuffix("/")
			val url = baseUrl + playbackPath
			val body = helper.clientString.fetchEndpoint(url)
			val playbackUrl = JSONObject(body).getString("playback_url")
			scope.send(playbackUrl)
		} catch(e: Exception) {
			e.printStackTrace()
			scope.send(path)
		}
		scope.close(null)
	}
}
