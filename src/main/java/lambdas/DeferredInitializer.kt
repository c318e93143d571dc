package lambdas

import androidx.fragment.app.Fragment
import app.channels.ChannelAdapter
import com.welvarel.appkwq.activites.MainActivity

/**
 * Builds a fragment's channel adapter when it is first needed (kind 13: SearchFragment's results);
 * a tapped channel goes to MainActivity's slug invoker, which opens the player.
 */
class DeferredInitializer(val fragment: Fragment, val kind: Int) : () -> ChannelAdapter {

    override fun invoke() = ChannelAdapter((fragment.requireActivity() as MainActivity).slugInvoker)
}
