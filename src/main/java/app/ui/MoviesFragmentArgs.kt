/*
 * Reads the movies screen's navigation argument from a Bundle. The "cat" string is required, so
 * both a missing key and a null value throw IllegalArgumentException; there is no fallback to a
 * default.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class MoviesFragmentArgs(
    val cat: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoviesFragmentArgs {
            // The loader is set before any read so that values in the bundle unmarshal with this
            // class's loader.
            bundle.classLoader = MoviesFragmentArgs::class.java.classLoader
            return if (bundle.containsKey("cat")) {
                val cat = bundle.getString("cat")
                    ?: throw IllegalArgumentException("Argument \"cat\" is marked as non-null but was passed a null value.")
                MoviesFragmentArgs(cat)
            } else {
                throw IllegalArgumentException(
                    "Required argument \"cat\" is missing and does not have an android:defaultValue"
                )
            }
        }
    }
}
