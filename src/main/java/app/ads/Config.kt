package app.ads

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Where the backend API is. The setting is the system property "appkwq.api.url" (runs and tests
 * point it at the backend stand-in on this machine); without it, the backend on this machine's
 * port 8089. Remote config "api_url" may move requests to another host (ApiUrlInterceptor).
 */
object Config {
    val apiUrl: HttpUrl
        get() = System.getProperty("appkwq.api.url", "http://localhost:8089/").toHttpUrl()
}
