/*
 * Reads the web screen's two required navigation arguments, title and link, from a Bundle. Neither
 * has a default, so a missing key or a null value throws IllegalArgumentException.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebFragmentArgs(
    val title: String,
    val link: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebFragmentArgs {
            // The class loader is set before any value is read, so values in the bundle unmarshal
            // with this class's loader.
            bundle.classLoader = WebFragmentArgs::class.java.classLoader
            // Title is checked before link, so when both keys are missing the error names title. A
            // present but null title also throws before link is looked at.
            return if (bundle.containsKey("title")) {
                val title = bundle.getString("title")
                    ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                if (bundle.containsKey("link")) {
                    val link = bundle.getString("link")
                        ?: throw IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.")
                    WebFragmentArgs(title, link)
                } else {
                    throw IllegalArgumentException(
                        "Required argument \"link\" is missing and does not have an android:defaultValue"
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"title\" is missing and does not have an android:defaultValue"
                )
            }
        }
    }
}
