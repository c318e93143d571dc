// Copy of AppCompat and Fragment internals; it reads members those libraries keep to themselves, so their visibility checks are suppressed.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.app.AppCompatDelegateImpl as ContextHost
import androidx.core.os.CancellationSignal as EffectSignal
import androidx.fragment.app.SpecialEffectsController.Operation as FragmentOperation
import androidx.fragment.app.SpecialEffectsController.Operation.State.Companion.asOperationState
import androidx.fragment.app.SpecialEffectsController.Operation.State.VISIBLE

/**
 * The constructor picks one of two roles: a broadcast registration holding a ContextHost, or an
 * operation effect holding a signal. Calling a method from the other role fails its cast.
 */
abstract class ReceiverRegistration {
    // The context host when registering receivers, or the signal for an operation.
    val host: Any?
    // The registered broadcast receiver, or the operation this effect belongs to.
    var receiver: Any? = null

    constructor(operation: FragmentOperation, signal: EffectSignal) {
        receiver = operation
        host = signal
    }

    constructor(contextHost: ContextHost) {
        host = contextHost
    }

    fun isVisibilityMatching(): Boolean {
        val view = (receiver as FragmentOperation?)!!.fragment.mView
        val viewState = view?.asOperationState()
        val state = (receiver as FragmentOperation?)!!.finalState
        // Equal states match, and so do any two states when neither is VISIBLE. Only a mismatch
        // involving VISIBLE fails.
        return viewState == state || (viewState != VISIBLE && state != VISIBLE)
    }

    abstract fun getVisibility(): Int

    fun register() {
        // Unregisters first, so repeated register calls never leave an earlier receiver
        // registered.
        unregister()
        val intentFilter = getIntentFilter()
        // An empty filter registers nothing and leaves receiver null.
        if (intentFilter.countActions() == 0) return
        if (receiver == null) receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = onChanged()
        }
        (host as ContextHost?)!!.mContext.registerReceiver(receiver as BroadcastReceiver?, intentFilter)
    }

    abstract fun getIntentFilter(): IntentFilter

    fun unregister() {
        val broadcastReceiver = receiver as BroadcastReceiver?
        if (broadcastReceiver == null) return
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That is ignored, so unregister can run more than once.
        try {
            (host as ContextHost?)!!.mContext.unregisterReceiver(broadcastReceiver)
        } catch (_: IllegalArgumentException) {
        }
        receiver = null
    }

    fun onEvent() {
        val operation = receiver as FragmentOperation?
        val signal = host as EffectSignal
        val set = operation!!.specialEffectsSignals
        // Completes only when this call removed the last pending signal. A repeated event removes
        // nothing.
        if (set.remove(signal) && set.isEmpty()) operation.complete()
    }

    abstract fun onChanged()
}
