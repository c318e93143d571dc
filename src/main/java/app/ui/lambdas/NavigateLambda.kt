// Copy of Navigation internals; it reads members that library keeps to itself, so their visibility checks are suppressed.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.lambdas

import android.os.Bundle

import kotlin.jvm.internal.Ref

import androidx.navigation.NavController as A_2
import androidx.navigation.NavDestination as J_2
import androidx.navigation.NavBackStackEntry as o_2

class NavigateLambda(
    val flag: Ref.BooleanRef,
    val navigator: A_2,
    val destination: J_2,
    val args: Bundle?,
) : (Any?) -> Any? {

    override fun invoke(response: Any?): Any? = run {
        val entry = response as o_2
        // The flag is set before navigating, so it stays true even if addEntryToBackStack throws.
        flag.element = true
        navigator.addEntryToBackStack(destination, args, entry, emptyList())
        Unit
    }
}
