/*
 * Finds the trusted certificate that issued a given certificate by reflectively calling a lookup
 * method on the trust manager. It serves OkHttp's chain cleaning.
 */
package app.tls

import okhttp3.internal.tls.TrustRootIndex as CertificateFinder
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

data class CustomTrustRootIndex(
        private val trustManager: X509TrustManager,
        private val findByIssuerAndSignatureMethod: Method
) : CertificateFinder {

    /**
     * If the lookup method throws, this returns null, meaning no issuer was found. If reflection
     * is denied, it throws AssertionError.
     */
    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        return try {
            val trustAnchor = findByIssuerAndSignatureMethod.invoke(trustManager, cert) as TrustAnchor
            return trustAnchor.trustedCert
        } catch (e: IllegalAccessException) {
            throw AssertionError("unable to get issues and signature", e)
        } catch (ignored: InvocationTargetException) {
            null
        }
    }

}
