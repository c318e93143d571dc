// DispatchLambda and NavigateLambda read members that Navigation, Paging, concurrent-futures and
// kotlinx.coroutines keep private to the class. Kotlin cannot call a private member of a class
// compiled elsewhere, so they are read and written reflectively under the same names.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE")
package app.ui.lambdas

import android.os.Bundle
import android.os.Handler
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.paging.AccessorState
import androidx.paging.LoadState
import app.datastore.flow.privateField
import app.datastore.flow.privateMethod
import app.datastore.flow.setPrivateField
import kotlinx.coroutines.android.HandlerContext

/**
 * The NavOptions.Builder held by this NavOptionsBuilder. Only a getter is given, but the builder
 * it returns can be changed through enterAnim and the accessors after it.
 */
internal val NavOptionsBuilder.builder: NavOptions.Builder
    get() = privateField(NavOptionsBuilder::class.java, "builder")

/**
 * Read and written by name on NavOptionsBuilder's class.
 */
internal var NavOptionsBuilder.saveState: Boolean
    get() = privateField(NavOptionsBuilder::class.java, "saveState")
    set(value) = setPrivateField(NavOptionsBuilder::class.java, "saveState", value)

/**
 * pendingRequests, blockStates and errors are read by name on AccessorState and have no setters
 * here.
 */
internal val AccessorState<Any, Any>.pendingRequests: ArrayDeque<AccessorState.PendingRequest<Any, Any>>
    get() = privateField(AccessorState::class.java, "pendingRequests")

internal val AccessorState<Any, Any>.blockStates: Array<AccessorState.BlockState>
    get() = privateField(AccessorState::class.java, "blockStates")

/**
 * Holds one nullable LoadState.Error per slot. A slot without an error is null.
 */
internal val AccessorState<Any, Any>.errors: Array<LoadState.Error?>
    get() = privateField(AccessorState::class.java, "errors")

/**
 * Read by name on HandlerContext's class, with no setter.
 */
internal val HandlerContext.handler: Handler
    get() = privateField(HandlerContext::class.java, "handler")

internal fun NavController.addEntryToBackStack(
    node: NavDestination, finalArgs: Bundle?, backStackEntry: NavBackStackEntry, restoredEntries: List<NavBackStackEntry>,
) {
    // The lookup uses the declared parameter types, not the runtime classes of the arguments.
    // List::class.java matches whatever list is passed, and a null finalArgs is accepted by
    // invoke.
    privateMethod(NavController::class.java, "addEntryToBackStack",
        NavDestination::class.java, Bundle::class.java, NavBackStackEntry::class.java, List::class.java)
        .invoke(this, node, finalArgs, backStackEntry, restoredEntries)
}

/**
 * The class on which each Completer accessor below looks up its field.
 */
private val completerClass = CallbackToFutureAdapter.Completer::class.java

/**
 * attemptedSetting, tag and cancellationFuture are each read and written by name on the Completer
 * class.
 */
internal var CallbackToFutureAdapter.Completer<*>.attemptedSetting: Boolean
    get() = privateField(completerClass, "attemptedSetting")
    set(value) = setPrivateField(completerClass, "attemptedSetting", value)

internal var CallbackToFutureAdapter.Completer<*>.tag: Any?
    get() = privateField(completerClass, "tag")
    set(value) = setPrivateField(completerClass, "tag", value)

internal var CallbackToFutureAdapter.Completer<*>.cancellationFuture: Any?
    get() = privateField(completerClass, "cancellationFuture")
    set(value) = setPrivateField(completerClass, "cancellationFuture", value)

/**
 * The getter wraps the raw field value in CompleterFuture and gives null for null. The setter
 * stores the wrapped target back. So a get followed by a set leaves the same object in the field,
 * and setting null clears it.
 */
internal var CallbackToFutureAdapter.Completer<*>.future: CompleterFuture?
    get() = privateField<Any?>(completerClass, "future")?.let(::CompleterFuture)
    set(value) = setPrivateField(completerClass, "future", value?.target)

/** The completer's future: its class and its setters are kept to the library's package. */
internal class CompleterFuture(val target: Any) {
    // The lookup uses target's runtime class, and the result is cast to Boolean. Each method
    // called through this must therefore return a boolean.
    private fun call(name: String, type: Class<*>, value: Any?): Boolean =
        privateMethod(target.javaClass, name, type).invoke(target, value) as Boolean

    // Boolean's javaPrimitiveType is the primitive boolean class, which the declared parameter
    // needs. The boxed Boolean would not match.
    fun cancelWithoutNotifyingCompleter(mayInterruptIfRunning: Boolean) =
        call("cancelWithoutNotifyingCompleter", Boolean::class.javaPrimitiveType!!, mayInterruptIfRunning)

    // Any::class.java is Object, the declared parameter type of set, whatever the value is.
    fun set(value: Any?) = call("set", Any::class.java, value)

    // Throwable::class.java must match the declared parameter type, even when a subclass is
    // passed.
    fun setException(throwable: Throwable) = call("setException", Throwable::class.java, throwable)
}

/**
 * The getter reads the private field, while the setter goes through the builder's public
 * setEnterAnim. Reading and writing therefore take different paths.
 */
internal var NavOptions.Builder.enterAnim: Int
    get() = privateField(NavOptions.Builder::class.java, "enterAnim")
    set(value) { setEnterAnim(value) }

/**
 * exitAnim is read by name and set through setExitAnim.
 */
internal var NavOptions.Builder.exitAnim: Int
    get() = privateField(NavOptions.Builder::class.java, "exitAnim")
    set(value) { setExitAnim(value) }

/**
 * popEnterAnim is read by name and set through setPopEnterAnim.
 */
internal var NavOptions.Builder.popEnterAnim: Int
    get() = privateField(NavOptions.Builder::class.java, "popEnterAnim")
    set(value) { setPopEnterAnim(value) }

/**
 * popExitAnim is read by name and set through setPopExitAnim.
 */
internal var NavOptions.Builder.popExitAnim: Int
    get() = privateField(NavOptions.Builder::class.java, "popExitAnim")
    set(value) { setPopExitAnim(value) }
