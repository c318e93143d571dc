package app.datastore.flow

import androidx.lifecycle.viewModelScope
import com.welvarel.appkwq.activites.Splash
import kotlinx.coroutines.launch

/**
 * A retry handed to an error view; kind 9 loads the splash's app config again.
 */
class ActionLambda(private val target: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        9 -> {
            val viewModel = (target as Splash).viewModel
            viewModel.viewModelScope.launch { viewModel.loadData() }
        }
        else -> Unit
    }
}
