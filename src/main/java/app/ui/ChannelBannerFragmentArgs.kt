/*
 * Reads the banner screen's navigation argument from a Bundle. The "cat" key is optional and falls
 * back to "Sports" when absent, but a key that is present with a null value throws
 * IllegalArgumentException.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChannelBannerFragmentArgs(
    val cat: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChannelBannerFragmentArgs {
            bundle.classLoader = ChannelBannerFragmentArgs::class.java.classLoader
            val cat = if (bundle.containsKey("cat")) {
                bundle.getString("cat")
                    ?: throw IllegalArgumentException("Argument \"cat\" is marked as non-null but was passed a null value.")
            } else {
                "Sports"
            }
            return ChannelBannerFragmentArgs(cat)
        }
    }
}
