package app.tls

import adapters.AndroidTrustRootIndex
import adapters.ConscryptAdapter
import adapters.DelegatingSocketAdapter
import adapters.Jdk8SocketAdapterFactory
import adapters.Jdk9SocketAdapterFactory
import adapters.SocketFactoryHolder
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import certificates.BasicCertificateChainCleaner
import platform.PlatformCompanion
import trust.TrustRootIndex
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class AndroidPlatform private constructor() : Platform() {
    companion object {
        val platformCompanion = PlatformCompanion(22, 0)
        /**
         * True only on a Dalvik-named VM running API 29 or higher.
         */
        val isSupportedAndroid = "Dalvik" == System.getProperty("java.vm.name")
                && Build.VERSION.SDK_INT >= 29
    }


    /**
     * Order decides precedence, because the first adapter whose matchesSocket accepts a socket
     * wins. Absent Conscrypt and unsupported adapters are dropped once, at construction.
     */
    private val socketAdapters = listOf(
        if (ConscryptAdapter.isAvailable()) ConscryptAdapter() else null,
        DelegatingSocketAdapter(SocketFactoryHolder.factoryProvider),
        DelegatingSocketAdapter(
            when (Jdk9SocketAdapterFactory.apiLevel) {
                2 -> Jdk8SocketAdapterFactory.factory
                else -> Jdk9SocketAdapterFactory.factory
            }
        ),
        DelegatingSocketAdapter(
            when (Jdk8SocketAdapterFactory.apiLevel) {
                2 -> Jdk8SocketAdapterFactory.factory
                else -> Jdk9SocketAdapterFactory.factory
            }
        )
    ).filterNotNull().filter { it.isSupported() }

    override fun findTrustRootIndex(trustManager: X509TrustManager): TrustRootIndex {
        return try {
            // The extensions constructor throws IllegalArgumentException for trust managers it
            // cannot wrap. Those fall back to a chain cleaner built from the trust manager.
            val extensions = X509TrustManagerExtensions(trustManager)
            AndroidTrustRootIndex(trustManager, extensions)
        } catch (e: IllegalArgumentException) {
            BasicCertificateChainCleaner(buildCertificateFinder(trustManager))
        }
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // A socket no adapter matches gets no TLS extensions, and getSelectedProtocol returns null
        // for it.
        socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }
            ?.configureTlsExtensions(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }
            ?.getSelectedProtocol(sslSocket)
    }

    override fun isCleartextPermitted(hostname: String): Boolean {
        // Decided per hostname by the app's network security policy.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }
}
