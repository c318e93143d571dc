/*
 * Adapts the always-false function object so that every instance reports it as the delegate,
 * equals any other instance and shares its hash code.
 */
package app.handlers

import kotlin.jvm.internal.FunctionAdapter

class ConstantFalseFunctionEquals :  FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = ConstantFalseFunction

    override fun equals(other: Any?) = other is ConstantFalseFunctionEquals && other is FunctionAdapter && ConstantFalseFunction == other.getFunctionDelegate()

    override fun hashCode() = ConstantFalseFunction.hashCode()

}
