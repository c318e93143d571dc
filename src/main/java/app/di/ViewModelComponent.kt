package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.playback.PlaybackHelper
import app.service.StreamService
import com.welvarel.appkwq.api.FileClient
import com.welvarel.appkwq.viewmodels.ViewModelChannels
import com.welvarel.appkwq.viewmodels.ViewModelHome
import com.welvarel.appkwq.viewmodels.ViewModelPlayer
import com.welvarel.appkwq.viewmodels.ViewModelSearch
import com.welvarel.appkwq.viewmodels.ViewModelSplash
import com.welvarel.appkwq.viewmodels.ViewModelWeb
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * One view model's component, as Hilt would generate it: the saved state of that view model and
 * the bindings that live as long as it. Hilt's HiltViewModelFactory reads its view-model map.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelComponent(
    private val component: AppComponent,
    val handle: SavedStateHandle,
) : dagger.hilt.android.components.ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    val playbackHelper: Provider<PlaybackHelper> =
        DoubleCheck.provider(ViewModelFactory(component, this, 3)) as Provider<PlaybackHelper>

    val fileClient: Provider<FileClient> =
        DoubleCheck.provider(ViewModelFactory(component, this, 4)) as Provider<FileClient>

    fun streamService() = StreamService(
        ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule),
        component.apiService.get()
    )

    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> =
        VIEW_MODEL_IDS.mapValues { (_, id) -> ViewModelFactory(component, this, id) as Provider<ViewModel> }

    /** What HiltViewModelFactory calls to build a ViewModelComponent for one view model. */
    class Builder(private val component: AppComponent) : ViewModelComponentBuilder {
        private var handle: SavedStateHandle? = null

        override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }

        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this

        override fun build() = ViewModelComponent(component, checkNotNull(handle))
    }

    companion object {
        /** The view models the graph builds, by class name, with their ViewModelFactory ids. */
        val VIEW_MODEL_IDS = mapOf(
            ViewModelChannels::class.java.name to 0,
            ViewModelHome::class.java.name to 1,
            ViewModelPlayer::class.java.name to 2,
            ViewModelSearch::class.java.name to 5,
            ViewModelSplash::class.java.name to 6,
            ViewModelWeb::class.java.name to 7,
        )
    }
}
