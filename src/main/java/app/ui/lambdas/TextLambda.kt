/*
 * Wraps one string in a function object whose kind picks its use: testing equality with a string
 * or a pair's first element, setting and showing a TextView, or prefixing an accumulator string.
 */
package app.ui.lambdas

import android.widget.TextView

class TextLambda(
    val text: String,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as String?) == text
        1 -> {
            val entry = p1 as Pair<*, *>
            entry.first == text
        }
        2 -> {
            val view = p1 as TextView
            view.text = text
            view.visibility = 0
            Unit
        }
        3 -> {
            val view = p1 as TextView
            view.text = text
            view.visibility = 0
            Unit
        }
        else -> {
            val acc = p1 as String
            text + acc
        }
    }
}
