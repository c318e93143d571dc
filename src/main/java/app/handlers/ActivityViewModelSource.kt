package app.handlers

import androidx.activity.ComponentActivity

/**
 * The return type is Any, so callers must cast according to the mode they passed.
 */
class ActivityViewModelSource(val owner: ComponentActivity, val mode: Int) : () -> Any {

    // Modes 0, 2 and 4 supply the view model factory, all others the view model store
    override fun invoke(): Any = when (mode) {
        0, 2, 4 -> owner.defaultViewModelProviderFactory
        else -> owner.viewModelStore
    }

}
