/*
 * An OkHttp interceptor that sends calls aimed at the configured API host to the host held in
 * Firebase Remote Config under "api_url". It also turns every successful response body from Base64
 * into a JSON body. Calls to other hosts keep their URL, but their successful bodies are decoded
 * too.
 */
package app.ads

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

import java.io.IOException
import java.net.URL

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ApiUrlInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (request.url.host == Config.apiUrl.host) {
            // Подменяем хост API на адрес из Remote Config
            val baseUrl = Firebase.remoteConfig.getString("api_url")

            // Only the host is taken from the remote URL, so the request's scheme, path and query
            // stay unchanged.
            val host = URL(baseUrl).host
            if (host != null) {
                request = chain.request().newBuilder()
                    .url(chain.request().url.newBuilder().host(host).build())
                    .header("Cache-Control", "no-cache")
                    .build()
            }
        }
        val originalResponse = chain.proceed(request)

        if (!originalResponse.isSuccessful) return originalResponse

        // Тело ответа приходит в Base64
        originalResponse.body?.let {
            // string() consumes the body, so a new body has to be built from the decoded text.
            val finalContent = AppHelper.decodeBase64(it.string())
            val responseBody = finalContent.toResponseBody("application/json".toMediaType())

            return originalResponse.newBuilder().body(responseBody).build()
        }

        return originalResponse
    }
}
