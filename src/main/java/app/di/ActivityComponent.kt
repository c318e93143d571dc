package app.di

import android.app.Activity
import androidx.fragment.app.Fragment
import app.ui.CatsFragmentInjector
import app.ui.ChannelBannerFragmentInjector
import app.ui.ChannelsFragmentInjector
import app.ui.HomeFragmentInjector
import app.ui.MovCatFragmentInjector
import app.ui.MoviesFragmentInjector
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent

/**
 * One activity's component, standing where Hilt's generated one would: BaseActivity holds it, its
 * fragments' components come from it, and both hand out Hilt's view-model factory over this
 * graph's view models.
 */
class ActivityComponent(private val component: AppComponent, val activity: Activity) :
    dagger.hilt.android.components.ActivityComponent, GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint {

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            ViewModelComponent.VIEW_MODEL_IDS.keys, ViewModelComponent.Builder(component)
        )

    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        private var fragment: Fragment? = null

        override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }

        override fun build() = FragmentComponent(this@ActivityComponent, checkNotNull(fragment))
    }

    /** A fragment's component; the fragments of this app have nothing to inject from it. */
    class FragmentComponent(private val activityComponent: ActivityComponent, val fragment: Fragment) :
        dagger.hilt.android.components.FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        CatsFragmentInjector, ChannelBannerFragmentInjector, ChannelsFragmentInjector,
        HomeFragmentInjector, MovCatFragmentInjector, MoviesFragmentInjector {

        override fun getHiltInternalFactoryFactory() = activityComponent.getHiltInternalFactoryFactory()
    }
}
