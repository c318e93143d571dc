// Copy of OkHttp internals; it reads members that library keeps to itself, so their visibility checks are suppressed.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tls

import okhttp3.internal.platform.android.Android10SocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter as DelegatingSocketAdapter
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.AndroidSocketAdapter
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner
import okhttp3.internal.tls.BasicCertificateChainCleaner
import okhttp3.internal.tls.CertificateChainCleaner
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class AndroidPlatform private constructor() : Platform() {
    companion object {
        /**
         * True only on the Android runtime at API level 29 or newer. It is the gate for using this
         * platform.
         */
        val isSupportedAndroid = "Dalvik" == System.getProperty("java.vm.name")
                && Build.VERSION.SDK_INT >= 29
    }


    /**
     * Adapters are listed in priority order. buildIfSupported returns null when unsupported,
     * filterNotNull drops that null, and isSupported drops providers that are absent. The first
     * adapter whose matchesSocket is true serves each socket below.
     */
    private val socketAdapters = listOf(
        Android10SocketAdapter.buildIfSupported(),
        DelegatingSocketAdapter(AndroidSocketAdapter.playProviderFactory),
        DelegatingSocketAdapter(
            ConscryptSocketAdapter.factory
        ),
        DelegatingSocketAdapter(
            BouncyCastleSocketAdapter.factory
        )
    ).filterNotNull().filter { it.isSupported() }

    /**
     * X509TrustManagerExtensions rejects trust managers that are not the platform's with
     * IllegalArgumentException. The fallback then builds chains from an index of trusted roots.
     */
    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        return try {
            val extensions = X509TrustManagerExtensions(trustManager)
            AndroidCertificateChainCleaner(trustManager, extensions)
        } catch (e: IllegalArgumentException) {
            BasicCertificateChainCleaner(buildTrustRootIndex(trustManager))
        }
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // When no adapter matches the socket, no TLS extensions are configured and no error is
        // raised.
        socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }
            ?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    /**
     * Null means no adapter matched, or no protocol was negotiated on this socket.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }
            ?.getSelectedProtocol(sslSocket)
    }

    /**
     * Defers to the app's network security policy for each host.
     */
    override fun isCleartextTrafficPermitted(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }
}
