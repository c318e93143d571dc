/*
 * Holds the app-wide dependency graph. Each field is a memoized provider that builds its instance
 * through ServiceProvider, using a numeric id, on the first get and returns that same instance on
 * later calls. ServiceProvider reads the other fields of this component to wire up dependencies;
 * for example, the Retrofit at id 1 pulls okHttpClient. Shared preferences come from the
 * application object through providePreferences.
 */
package app.di

import android.content.SharedPreferences
import com.google.gson.Gson
import com.welvarel.appkwq.App
import javax.inject.Provider
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.GeneratedComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import app.ads.AdManager
import com.welvarel.appkwq.api.ApiClient
import com.welvarel.appkwq.api.EndpointClient

class AppComponent(
    val appModule: ApplicationContextModule
) : FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {
    /**
     * Passed to each ServiceProvider while the fields are being initialized. The providers only
     * store it and read the fields later, when get is called.
     */
    private val self: AppComponent = this

    val okHttpClient: Provider<OkHttpClient> = DoubleCheck.provider(ServiceProvider<OkHttpClient>(self, 2))

    val retrofit: Provider<Retrofit> = DoubleCheck.provider(ServiceProvider<Retrofit>(self, 1))

    val apiService: Provider<ApiClient> =
        DoubleCheck.provider(ServiceProvider<Any?>(self, 0)) as Provider<ApiClient>

    val gson: Provider<Gson> = DoubleCheck.provider(ServiceProvider<Gson>(self, 4))

    val repository: Provider<AdManager> =
        DoubleCheck.provider(ServiceProvider<Any?>(self, 3)) as Provider<AdManager>

    val interceptedRetrofit: Provider<Retrofit> =
        DoubleCheck.provider(ServiceProvider<Retrofit>(self, 6))

    val playerService: Provider<EndpointClient> =
        DoubleCheck.provider(ServiceProvider<Any?>(self, 5)) as Provider<EndpointClient>

    /** No module disables the fix, so Hilt's fragments keep their default. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    companion object {
        @JvmStatic
        fun providePreferences(appComponent: AppComponent): SharedPreferences {
            // Throws NullPointerException if the module yields no context, and ClassCastException
            // if the context is not App.
            val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule)
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            return (context as App).preferences
        }
    }
}
