/*
 * Builds each AppComponent dependency selected by the id the component passes in; the component
 * wraps every result in DoubleCheck, so each branch normally runs once. Branches reach back into
 * the component for their inputs, forming chains such as 0→1→2 (ApiClient, Retrofit, OkHttpClient)
 * and 5→6→2 (EndpointClient, scalars Retrofit, same OkHttpClient). The result is cast unchecked to
 * T, so a mismatched type fails only where the value is used.
 */
package app.di

import com.google.gson.Gson
import javax.inject.Provider
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import java.security.KeyStore
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.ads.AdManager
import app.ads.ApiUrlInterceptor
import app.ads.Config
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import com.welvarel.appkwq.api.ApiClient
import com.welvarel.appkwq.api.AuthInterceptor
import com.welvarel.appkwq.api.EndpointClient
import com.welvarel.appkwq.api.PinnedTrustManager
import com.welvarel.appkwq.util.RequestTimeout

@Suppress("UNCHECKED_CAST")
internal class ServiceProvider<T>(
    private val component: AppComponent,
    private val providerId: Int,
) : Provider<T> {

    override fun get(): T = with(component) {
        when (providerId) {
            0 -> retrofit.get().create(ApiClient::class.java)

            // Creates a new Gson here instead of using the gson provider at id 4.
            1 -> Retrofit.Builder()
                .baseUrl(Config.apiUrl)
                .client(okHttpClient.get())
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .build()

            2 -> {
                val tmFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the factory use the platform's default trusted
                // certificates. Only the first trust manager is taken, cast to X509TrustManager.
                tmFactory.init(null as KeyStore?)
                val trustManager = tmFactory.trustManagers[0] as X509TrustManager
                val pinnedTrustManager = PinnedTrustManager(trustManager)

                val sslContext: SSLContext = SSLContext.getInstance("SSL")
                sslContext.init(null, arrayOf<TrustManager>(pinnedTrustManager), null)

                val interceptor1 = AuthInterceptor()

                val builder = OkHttpClient().newBuilder()
                val sslSocketFactory = sslContext.socketFactory

                builder.sslSocketFactory(sslSocketFactory, pinnedTrustManager)
                builder.followRedirects(true)
                builder.followSslRedirects(true)

                // Interceptors run in the order they are added, so AuthInterceptor sees each
                // request before ApiUrlInterceptor.
                builder.addInterceptor(interceptor1)
                builder.addInterceptor(ApiUrlInterceptor())

                // RequestTimeout needs the finished client, so it is attached to the interceptor
                // only after build.
                builder.build().also {
                    interceptor1.clientCallback = RequestTimeout(it, 10)
                }
            }

            3 -> AdManager(
                gson.get(),
                ApplicationContextModule_ProvideContextFactory.provideContext(appModule)
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method"),
                AppComponent.providePreferences(component)
            )

            4 -> Gson()

            5 -> interceptedRetrofit.get().create(EndpointClient::class.java)

            // The scalars converter lets EndpointClient methods return raw strings or primitives
            // instead of parsed JSON.
            6 -> Retrofit.Builder()
                .baseUrl(Config.apiUrl).addConverterFactory(ScalarsConverterFactory.create()).client(okHttpClient.get())
                .build()

            else -> throw AssertionError(providerId)
        } as T
    }
}
