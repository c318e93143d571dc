/*
 * Holds the context, clients and preferences that the playback routines share. getStream fetches a
 * channel file through AppHelper.runIfConnected. createToken builds the request token, and
 * rearrange removes fixed characters from responses. RequestRoutine calls the last two around
 * fetchWithToken and fetchWithParams.
 */
package app.playback

import app.ads.AppHelper
import app.state.ChannelState

import com.welvarel.appkwq.api.EndpointClient
import com.welvarel.appkwq.api.FileClient

import android.content.Context
import android.content.SharedPreferences

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Random

import org.json.JSONObject

class PlaybackHelper(val context: Context, val client: FileClient, val clientString: EndpointClient, val prefs: SharedPreferences) {
	/**
	 * The channel file named after slug ("<slug>.txt"), as a ChannelState. type and format do not
	 * change the file: the format picks the first server later (ViewModelPlayer).
	 */
	suspend fun getStream(slug: String, type: Int, format: Int): ChannelState<Any?> =
		AppHelper.runIfConnected(context) { FetchNamedTextRoutine(this, slug)() }

	/**
	 * Returns Base64 of a JSON object with the fields data, hash and method_name, where
	 * method_name is "token_data".
	 */
	fun createToken(): String {
		val json = JSONObject()
		// data is a random integer from 0 to 899. It is sent as text and also mixed into the hash.
		val data = Random().nextInt(900).toString()
		json.put("data", data)
		// MD5 over the stored value followed by the random data
		val builder = StringBuilder()
		val base = prefs.getString("cgahfl", null)
		// If nothing is stored under the key, StringBuilder appends the word "null" before data.
		// The hash is then taken over that text.
		builder.append(if(base != null) AppHelper.decodeBase64(base) else null).append(data)
		val hash = try {
			val md = MessageDigest.getInstance("MD5")
			md.update(builder.toString().toByteArray(Charsets.UTF_8))
			// Each digest byte becomes two lowercase hex digits, which gives a 32-character
			// string.
			md.digest().joinToString("") {
				String.format("%02x", it)
			}
		} catch(e: NoSuchAlgorithmException) {
			e.printStackTrace()
			// A null hash makes JSONObject.put remove the key, so the token then has no hash
			// field.
			null
		}
		json.put("hash", hash)
		json.put("method_name", "token_data")
		val st = json.toString()
		return AppHelper.encodeBase64(st)
	}
	// Drops single characters at fixed offsets of the reversed input
	fun rearrange(mode: Int, input: String): String {
		// Working on the reversed string means the offsets count from the end of input. The final
		// reverse restores the original order.
		val reversed = StringBuilder(input).reverse().toString()
		val builder = StringBuilder()
		// Mode 1 drops reversed indices 10, 22, 34, 46 and 58. Every other mode drops 33, 42, 51
		// and 58.
		if(mode == 1) {
			try {
				builder.append(reversed.substring(0, 10))
				builder.append(reversed.substring(11, 22))
				builder.append(reversed.substring(23, 34))
				builder.append(reversed.substring(35, 46))
				builder.append(reversed.substring(47, 58))
				builder.append(reversed.substring(59))
			} catch(e: Exception) {
				e.printStackTrace()
				return input
			}
		} else {
			try {
				builder.append(reversed.substring(0, 33))
				builder.append(reversed.substring(34, 42))
				builder.append(reversed.substring(43, 51))
				builder.append(reversed.substring(52, 58))
				builder.append(reversed.substring(59))
			} catch(e: Exception) {
				e.printStackTrace()
				return input
			}
		}
		return try {
			builder.reverse().toString()
		} catch(e: Exception) {
			e.printStackTrace()
			input
		}
	}
}
