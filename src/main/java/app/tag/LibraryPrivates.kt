// StateObserver reads Java fields that MenuHostHelper keeps private; Kotlin cannot reach a private
// field of a class compiled elsewhere, so they are read reflectively under the same names.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")
package app.tag

import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider
import app.datastore.flow.privateField
import app.datastore.flow.privateMethod
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Looked up by name on MenuHostHelper's class. Only a getter is given, so these two accessors
 * never change the helper.
 */
internal val MenuHostHelper.mOnInvalidateMenuCallback: Runnable
    get() = privateField(MenuHostHelper::class.java, "mOnInvalidateMenuCallback")

/**
 * Typed as CopyOnWriteArrayList, so iterating over it while providers are added or removed does
 * not throw.
 */
internal val MenuHostHelper.mMenuProviders: CopyOnWriteArrayList<MenuProvider>
    get() = privateField(MenuHostHelper::class.java, "mMenuProviders")

/**
 * mCompat is looked up on the adapter class itself. The receiver must therefore be that adapter,
 * not a plain AccessibilityDelegateCompat.
 */
internal val androidx.core.view.AccessibilityDelegateCompat.AccessibilityDelegateAdapter.mCompat: androidx.core.view.AccessibilityDelegateCompat
    get() = privateField(androidx.core.view.AccessibilityDelegateCompat.AccessibilityDelegateAdapter::class.java, "mCompat")

/** ViewCompat's statics as TagIterator calls them; the two it keeps to its package are reached reflectively. */
internal object ViewCompatStatics {
    // Finds a ViewCompat method by its name and exact parameter types. If a type differs from the
    // declaration, the lookup fails.
    private fun staticMethod(name: String, vararg types: Class<*>) =
        privateMethod(androidx.core.view.ViewCompat::class.java, name, *types)

    // The method is static, so invoke gets null as its receiver. A null result stays null, as the
    // nullable return type allows.
    fun getAccessibilityDelegateInternal(view: android.view.View): android.view.View.AccessibilityDelegate? =
        staticMethod("getAccessibilityDelegateInternal", android.view.View::class.java).invoke(null, view)
            as android.view.View.AccessibilityDelegate?

    fun setAccessibilityDelegate(view: android.view.View, delegate: androidx.core.view.AccessibilityDelegateCompat?) =
        androidx.core.view.ViewCompat.setAccessibilityDelegate(view, delegate)

    // Returns Unit, so whatever the invoked method returns is dropped.
    fun notifyViewAccessibilityStateChangedIfNeeded(view: android.view.View, changeType: Int) {
        // javaPrimitiveType gives the primitive int class to match the declared parameter. The
        // boxed Integer class would not match it.
        staticMethod("notifyViewAccessibilityStateChangedIfNeeded", android.view.View::class.java, Int::class.javaPrimitiveType!!)
            .invoke(null, view, changeType)
    }
}

/**
 * The class on which the MapBuilder accessors below look up their members.
 */
private val mapBuilder = kotlin.collections.builders.MapBuilder::class.java

/**
 * modCount, length and presenceArray have only getters. In this file only removeEntryAt changes
 * the builder.
 */
internal val kotlin.collections.builders.MapBuilder<*, *>.modCount: Int
    get() = privateField(mapBuilder, "modCount")

internal val kotlin.collections.builders.MapBuilder<*, *>.length: Int
    get() = privateField(mapBuilder, "length")

/**
 * The array itself is returned. Nothing here copies it.
 */
internal val kotlin.collections.builders.MapBuilder<*, *>.presenceArray: IntArray
    get() = privateField(mapBuilder, "presenceArray")

internal fun kotlin.collections.builders.MapBuilder<*, *>.removeEntryAt(index: Int) {
    // The parameter type is primitive int, as in notifyViewAccessibilityStateChangedIfNeeded.
    // Reflection unboxes the index when invoking.
    privateMethod(mapBuilder, "removeEntryAt", Int::class.javaPrimitiveType!!).invoke(this, index)
}
