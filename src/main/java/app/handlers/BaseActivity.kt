package app.handlers

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityComponent
import com.welvarel.appkwq.App
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Stands where Hilt's generated activity bases would (R8 merged them into one class; kind tells
 * which activity it serves): it holds the activity's component from the app's graph, so its
 * fragments find theirs, and hands out Hilt's view-model factory over that graph.
 */
open class BaseActivity(@LayoutRes layout: Int, val kind: Int) : AppCompatActivity(layout),
    GeneratedComponentManager<Any> {

    private val component by lazy { ActivityComponent((application as App).component, this) }

    override fun generatedComponent(): Any = component

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
