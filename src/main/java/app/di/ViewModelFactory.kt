/*
 * Creates view models and helpers, chosen by id. It mixes inputs from viewModelComponent (stream
 * service, handle, playback helper, file client) with app-wide singletons from AppComponent. Every
 * get builds a new object; only the AppComponent providers it reads return shared instances. An
 * unknown id raises AssertionError.
 */
package app.di

import javax.inject.Provider
import com.welvarel.appkwq.viewmodels.ViewModelChannels
import com.welvarel.appkwq.viewmodels.ViewModelHome
import com.welvarel.appkwq.viewmodels.ViewModelPlayer
import com.welvarel.appkwq.viewmodels.ViewModelSearch
import com.welvarel.appkwq.viewmodels.ViewModelSplash
import com.welvarel.appkwq.viewmodels.ViewModelWeb
import com.welvarel.appkwq.api.FileClient
import app.playback.PlaybackHelper
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

@Suppress("UNCHECKED_CAST")
internal class ViewModelFactory(
    private val component: AppComponent,
    private val viewModelComponent: ViewModelComponent,
    private val providerId: Int,
) : Provider<Any> {

    override fun get(): Any {
        return when (providerId) {
            0 -> ViewModelChannels(
                viewModelComponent.streamService(),
                viewModelComponent.handle
            )

            1 -> ViewModelHome(
                viewModelComponent.streamService(),
                component.repository.get(),
                AppComponent.providePreferences(component)
            )

            // This OkHttpClient is the same pinned, intercepted client that the app's Retrofit
            // instances use.
            2 -> ViewModelPlayer(
                viewModelComponent.playbackHelper.get(),
                component.repository.get(),
                viewModelComponent.handle,
                AppComponent.providePreferences(component),
                component.okHttpClient.get()
            )
            3 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
                    // Receives the EndpointClient built on the scalars Retrofit, so its calls
                    // return raw strings or primitives.
                    PlaybackHelper(
                    context,
                    viewModelComponent.fileClient.get(),
                    component.playerService.get(),
                    AppComponent.providePreferences(component)
                )
            }

            4 -> {
                // Shares the Gson-converting Retrofit with ApiClient, so FileClient requests go
                // through the same OkHttpClient.
                component.retrofit.get().create(FileClient::class.java)
            }

            5 -> {
                viewModelComponent.streamService()
                val search = ViewModelSearch()
                search
            }
            // Gets the shared Gson from AppComponent, unlike the Retrofit at ServiceProvider id 1,
            // which creates its own.
            6 -> ViewModelSplash(
                viewModelComponent.streamService(),
                AppComponent.providePreferences(component), component.gson.get()
            )

            7 -> ViewModelWeb(AppComponent.providePreferences(component))

            else -> throw AssertionError(providerId)
        }
    }
}
