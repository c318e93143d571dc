package com.welvarel.appkwq.api

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * Wraps the platform's trust manager: a server chain is trusted only when the platform trusts it,
 * and only the platform's accepted issuers are offered.
 */
class PinnedTrustManager(private val platform: X509TrustManager) : X509TrustManager {
    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) =
        platform.checkClientTrusted(chain, authType)

    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) =
        platform.checkServerTrusted(chain, authType)

    override fun getAcceptedIssuers(): Array<X509Certificate> = platform.acceptedIssuers
}
