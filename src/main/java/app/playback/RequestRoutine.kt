/*
 * Fetches a body in one of three ways chosen by mode, sends it as the channel's single value, then
 * closes the channel. Mode 1 sends a token from createToken, and mode 4 sends a Dalvik-style user
 * agent. Any other mode sends decoded params and headers. Every mode except 4 passes the response
 * through rearrange, and any failure sends null instead.
 */
package app.playback

import android.os.Build

import app.ads.AppHelper

import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.ProducerScope

class RequestRoutine(private val mode: Int, private val helper: PlaybackHelper, private val key: String, private val params: String, private val headers: String) {
	suspend operator fun invoke(scope: ProducerScope<String?>) {
		try {
			val body = if(mode == 1) {
				val content = helper.createToken()
				val response = helper.clientString.fetchWithToken(key, content)
				// rearrange has only two patterns, so every mode other than 1 gets the second one.
				helper.rearrange(mode, response)
			} else if(mode == 4) {
				val userAgent = createUserAgent()
				helper.clientString.fetchWithAgent(key, userAgent, "exampleapp", "exampleapp")
			} else {
				// params and headers must be Base64 of JSON objects, which are turned into maps.
				val data = AppHelper.jsonToMap(AppHelper.decodeBase64(params))
				val additional = AppHelper.jsonToMap(AppHelper.decodeBase64(headers))
				val response = helper.clientString.fetchWithParams(key, data, additional)
				helper.rearrange(mode, response)
			}
			scope.send(body)
			scope.close(null)
		} catch(e: Exception) {
			// Coroutine cancellation is rethrown rather than answered with null on the channel.
			if(e is CancellationException) throw e
			scope.send(null)
			scope.close(null)
		}
	}
	/**
	 * Builds the agent from the device's release, model, build display id and manufacturer.
	 */
	private fun createUserAgent(): String {
		val ver = Build.VERSION.RELEASE
		val model = Build.MODEL
		val build = Build.DISPLAY
		val mfr = Build.MANUFACTURER
		return "Dalvik/2.1.0 (Linux; U; Android " + ver + "; " + model + " Build/" + build + "; " + mfr + ")"
	}
}
