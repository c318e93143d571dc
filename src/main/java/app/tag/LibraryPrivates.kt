// StateObserver reads Java fields that MenuHostHelper keeps private; Kotlin cannot reach a private
// field of a class compiled elsewhere, so they are read reflectively under the same names.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")
package app.tag

import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider
import app.datastore.flow.privateField
import java.util.concurrent.CopyOnWriteArrayList

internal val MenuHostHelper.mOnInvalidateMenuCallback: Runnable
    get() = privateField(MenuHostHelper::class.java, "mOnInvalidateMenuCallback")

internal val MenuHostHelper.mMenuProviders: CopyOnWriteArrayList<MenuProvider>
    get() = privateField(MenuHostHelper::class.java, "mMenuProviders")

internal val androidx.core.view.AccessibilityDelegateCompat.AccessibilityDelegateAdapter.mCompat: androidx.core.view.AccessibilityDelegateCompat
    get() = privateField(androidx.core.view.AccessibilityDelegateCompat.AccessibilityDelegateAdapter::class.java, "mCompat")
