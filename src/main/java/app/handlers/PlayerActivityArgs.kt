/*
 * Holds the player screen's navigation arguments and converts them to and from a Bundle under the
 * keys slug, type, format and isStream. fromBundle reads back exactly the keys toBundle writes.
 */
package app.handlers

import android.os.Bundle
import androidx.navigation.NavArgs

data class PlayerActivityArgs(val slug: String, val type: Int = 0, val format: Int = 0, val isStream: Boolean = false) : NavArgs {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("slug", slug)
        bundle.putInt("type", type)
        bundle.putInt("format", format)
        bundle.putBoolean("isStream", isStream)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlayerActivityArgs {
            // The class loader is set before any value is read, so the bundle unpacks with this
            // class's loader.
            bundle.classLoader = PlayerActivityArgs::class.java.classLoader
            // Only slug is required; the others fall back to their defaults.
            val slug = requireNotNull(bundle.getString("slug")) { "Required argument \"slug\" is missing or null" }
            return PlayerActivityArgs(slug, bundle.getInt("type", 0), bundle.getInt("format", 0), bundle.getBoolean("isStream", false))
        }
    }
}
