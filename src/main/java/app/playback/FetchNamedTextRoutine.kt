/*
 * Turns a name into a text file name and fetches that file through the helper's FileClient.
 */
package app.playback

import java.util.Locale

class FetchNamedTextRoutine(private val helper: PlaybackHelper, private val name: String) {
	suspend operator fun invoke(): Any? {
		// Example: "Sports One" becomes "sports-one.txt". Only spaces are replaced, and other
		// characters stay.
		val fileName = name.lowercase(Locale.ROOT).replace(" ", "-") + ".txt"
		return helper.client.fetchText(fileName)
	}
}
