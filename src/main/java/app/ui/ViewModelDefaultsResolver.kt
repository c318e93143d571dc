/*
 * Resolves view-model defaults lazily, with kind choosing what comes back. Kind 0 returns
 * CreationExtras, and any other kind returns a ViewModelProvider.Factory. Both paths read the lazy
 * owner and use its defaults only when it implements HasDefaultViewModelProviderFactory.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelDefaultsResolver : Lambda<Any?>, Function0<Any?> {
    val kind: Int
    val target: Any?
    val owner: Lazy<ViewModelStoreOwner>

    constructor(target: Any?, owner: Lazy<ViewModelStoreOwner>, kind: Int) : super(0) {
        this.kind = kind
        this.target = target
        this.owner = owner
    }

    override fun invoke(): Any? {
        if (kind == 0) {
            // Kind 0: target is an optional extras producer.
            val fn1 = target as Function0<CreationExtras?>?
            if (fn1 != null) {
                val result: CreationExtras? = fn1.invoke()
                // A non-null producer result wins, and in that case the lazy owner is never
                // resolved. A missing producer or a null result falls through to the owner, and an
                // owner without defaults gives CreationExtras.Empty.
                if (result != null) return result
            }
            val inspected = owner.value
            val factoryOwner = inspected as? HasDefaultViewModelProviderFactory
            val result = if (factoryOwner != null) {
                factoryOwner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
            return result
        }

        // Otherwise target is the fragment whose factory is the fallback.
        val factoryPromise = owner.value
        val factoryOwner = factoryPromise as? HasDefaultViewModelProviderFactory
        if (factoryOwner != null) {
            val result: ViewModelProvider.Factory? = factoryOwner.defaultViewModelProviderFactory
            // When the owner has no factory to offer, the target fragment's own default factory is
            // used, so target must be a Fragment for this kind.
            if (result != null) return result
        }
        return (target as Fragment).defaultViewModelProviderFactory
    }
}
