/*
 * Wraps another zero-argument provider and narrows its result by kind. Kind 0 expects a
 * ViewModelStoreOwner or null, and any other kind expects a list or null.
 */
package app.ui

import androidx.lifecycle.ViewModelStoreOwner
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda

class LazyProviderWrapper : Lambda<Any?>, Function0<Any?> {
    val provider: Function0<Any?>
    val kind: Int

    constructor(provider: Function0<Any?>, kind: Int) : super(0) {
        this.kind = kind
        this.provider = provider
    }

    override fun invoke(): Any? {
        if (kind == 0) {
            // A result of another type throws ClassCastException, and so does a non-list result
            // below. Only SSLPeerUnverifiedException is caught; every other exception propagates.
            return provider.invoke() as ViewModelStoreOwner?
        }
        // An unverified peer yields an empty list instead of an error.
        return try {
            val result = provider.invoke() as List<*>?
            result
        } catch (e: SSLPeerUnverifiedException) {
            emptyList<Any?>()
        }
    }
}
