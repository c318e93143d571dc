package com.welvarel.appkwq.api

import com.welvarel.appkwq.util.RequestTimeout
import okhttp3.Interceptor
import okhttp3.Response

/**
 * First interceptor of the app's client: it asks for JSON and runs the call within the limits of
 * [clientCallback], which the client sets once it is built.
 */
class AuthInterceptor : Interceptor {
    var clientCallback: RequestTimeout? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().header("Accept", "application/json").build()
        return (clientCallback?.apply(chain) ?: chain).proceed(request)
    }
}
