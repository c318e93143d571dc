/*
 * Fetches the text file named after a query through the service's apiClient, cast to ApiClient.
 */
package app.playback

import com.welvarel.appkwq.api.ApiClient
import app.service.StreamService

import java.util.Locale

class FetchTextRoutine(private val service: StreamService, private val query: String) {
	suspend operator fun invoke(): Any? {
		// This uses the same naming as FetchNamedTextRoutine, so "News HD" gives "news-hd.txt".
		// Locale.ROOT keeps the lowercasing the same whatever the device language.
		val fileName = query.lowercase(Locale.ROOT).replace(" ", "-") + ".txt"
		return (service.apiClient as ApiClient).fetchText(fileName)
	}
}
