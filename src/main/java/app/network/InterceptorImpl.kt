// Copy of OkHttp internals; it reads members that library keeps to itself, so their visibility checks are suppressed.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.connection.Exchange
import okhttp3.internal.connection.RealCall
import okhttp3.internal.http.RealInterceptorChain
import java.io.IOException

internal object InterceptorImpl : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Only OkHttp's own chain type is accepted; any other Chain implementation makes this cast
        // throw.
        val realChain = chain as RealInterceptorChain
        val exchange = realChain.call.initExchange(chain)
        // The copy carries the new exchange, so the interceptors after this one run on a connected
        // call.
        val connectedChain = realChain.copy(exchange = exchange)
        return connectedChain.proceed(realChain.request)
    }
}

/**
 * Refuses to start if the call is released or a body is still open. Otherwise it finds a codec
 * through the call's exchange finder, stores the exchange on the call and marks both bodies open.
 */
internal fun RealCall.initExchange(chain: RealInterceptorChain): Exchange {
    synchronized(this) {
        check(expectMoreExchanges) { "released" }
        check(!responseBodyOpen)
        check(!requestBodyOpen)
    }

    val exchangeFinder = this.exchangeFinder
    val codec = exchangeFinder!!.find(client, chain)
    val result = Exchange(this, eventListener, exchangeFinder, codec)
    this.interceptorScopedExchange = result
    this.exchange = result
    synchronized(this) {
        this.requestBodyOpen = true
        this.responseBodyOpen = true
    }

    if (canceled) throw IOException("Canceled")
    return result
}
