package com.welvarel.appkwq.util

import okhttp3.Interceptor
import java.util.concurrent.TimeUnit

/**
 * The time limit of one API call: the client's own connect, read and write timeouts, each capped
 * at [seconds].
 */
class RequestTimeout(private val client: okhttp3.OkHttpClient, private val seconds: Int) {
    fun apply(chain: Interceptor.Chain): Interceptor.Chain {
        val cap = TimeUnit.SECONDS.toMillis(seconds.toLong()).toInt()
        return chain
            .withConnectTimeout(minOf(client.connectTimeoutMillis, cap), TimeUnit.MILLISECONDS)
            .withReadTimeout(minOf(client.readTimeoutMillis, cap), TimeUnit.MILLISECONDS)
            .withWriteTimeout(minOf(client.writeTimeoutMillis, cap), TimeUnit.MILLISECONDS)
    }
}
