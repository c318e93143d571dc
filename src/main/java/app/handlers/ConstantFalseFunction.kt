/*
 * Stateless function object that returns false every time it is invoked.
 */
package app.handlers

object ConstantFalseFunction : () -> Boolean{
    override fun invoke() = false
}
