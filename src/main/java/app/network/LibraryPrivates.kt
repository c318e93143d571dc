// initExchange reads and sets RealCall's private state; Kotlin cannot reach a private member of a
// class compiled elsewhere, so it goes through reflection under the same names.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.network

import app.datastore.flow.privateField
import app.datastore.flow.setPrivateField
import okhttp3.internal.connection.Exchange
import okhttp3.internal.connection.ExchangeFinder
import okhttp3.internal.connection.RealCall

/**
 * The class on which every accessor below looks up its field. Keeping it in one value lets each
 * getter and setter name only the field.
 */
private val realCall = RealCall::class.java

/**
 * Only a getter is given here, so these accessors never change this flag.
 */
internal val RealCall.expectMoreExchanges: Boolean
    get() = privateField(realCall, "expectMoreExchanges")

/**
 * The name strings must match RealCall's field names exactly. A name the library no longer has
 * fails only when the accessor runs, not at compile time.
 */
internal var RealCall.requestBodyOpen: Boolean
    get() = privateField(realCall, "requestBodyOpen")
    set(value) = setPrivateField(realCall, "requestBodyOpen", value)

internal var RealCall.responseBodyOpen: Boolean
    get() = privateField(realCall, "responseBodyOpen")
    set(value) = setPrivateField(realCall, "responseBodyOpen", value)

/**
 * Nullable, so the getter passes through whatever the field holds, null included.
 */
internal val RealCall.exchangeFinder: ExchangeFinder?
    get() = privateField(realCall, "exchangeFinder")

/**
 * Both exchange properties here can be set to null as well as to an Exchange.
 */
internal var RealCall.exchange: Exchange?
    get() = privateField(realCall, "exchange")
    set(value) = setPrivateField(realCall, "exchange", value)

internal var RealCall.interceptorScopedExchange: Exchange?
    get() = privateField(realCall, "interceptorScopedExchange")
    set(value) = setPrivateField(realCall, "interceptorScopedExchange", value)

/**
 * Read-only, like expectMoreExchanges. initExchange can check it but not set it through this file.
 */
internal val RealCall.canceled: Boolean
    get() = privateField(realCall, "canceled")
