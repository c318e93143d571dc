/*
 * Rebuilds the channels screen's navigation arguments from a Bundle. It requires a non-null "cat"
 * string and throws IllegalArgumentException when the key is absent or holds null.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChannelsFragmentArgs(
    val cat: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChannelsFragmentArgs {
            bundle.classLoader = ChannelsFragmentArgs::class.java.classLoader
            // A missing key and a key present with a null value fail with different messages.
            return ChannelsFragmentArgs(
                if (bundle.containsKey("cat"))
                    bundle.getString("cat") ?: throw IllegalArgumentException("Argument \"cat\" is marked as non-null but was passed a null value.")
                else throw IllegalArgumentException("Required argument \"cat\" is missing and does not have an android:defaultValue"),
            )
        }
    }

}
