/*
 * Rebuilds the episodes screen's navigation arguments from a Bundle. It requires an Int "id" and a
 * non-null String "series", and throws IllegalArgumentException when either is missing.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class EpisodesFragmentArgs(
    val id: Int,
    val series: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EpisodesFragmentArgs {
            bundle.classLoader = EpisodesFragmentArgs::class.java.classLoader
            return EpisodesFragmentArgs(
                if (bundle.containsKey("id")) {
                    // The containsKey check is needed because getInt returns 0 for a missing key,
                    // and that could not be told apart from a real id of 0.
                    bundle.getInt("id")
                } else {
                    throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
                },
                if (bundle.containsKey("series")) {
                    // A present "series" key holding null is rejected separately from an absent
                    // key.
                    bundle.getString("series") ?: throw IllegalArgumentException("Argument \"series\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"series\" is missing and does not have an android:defaultValue")
                },
            )
        }
    }
}
