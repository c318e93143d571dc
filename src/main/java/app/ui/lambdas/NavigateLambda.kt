package app.ui.lambdas

import android.os.Bundle

import kotlin.jvm.internal.Ref

import app.ui.lambdas.A_2
import app.ui.lambdas.J_2
import app.ui.lambdas.o_2

class NavigateLambda(
    val flag: Ref.BooleanRef,
    val navigator: A_2,
    val destination: J_2,
    val args: Bundle?,
) : (Any?) -> Any? {

    override fun invoke(response: Any?): Any? = run {
        val entry = response as o_2
        // The flag is set before navigating, so it stays true even if a(...) throws.
        flag.element = true
        navigator.a(destination, args, entry, i3.q_2.a)
        Unit
    }
}
