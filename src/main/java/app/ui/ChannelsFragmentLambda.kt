/*
 * Zero-argument action for the channels screen. Type 0 builds a ChannelAdapter; any other type
 * reloads the view model and returns Unit.
 */
package app.ui

import app.channels.ChannelAdapter
import com.welvarel.appkwq.activites.MainActivity
import com.welvarel.appkwq.fragments.ChannelsFragment
import kotlin.jvm.internal.Lambda

class ChannelsFragmentLambda : Lambda<Any>, Function0<Any> {
    val fragment: ChannelsFragment
    val type: Int

    constructor(fragment: ChannelsFragment, type: Int) : super(0) {
        this.type = type
        this.fragment = fragment
    }

    override fun invoke(): Any {
        if (type != 0) {
            fragment.viewModel.value.load()
            return Unit
        } else {
            // Item clicks are routed to the hosting MainActivity's slugInvoker, and the cast
            // throws ClassCastException under any other activity.
            val requireActivity: Any = fragment.requireActivity()
            return ChannelAdapter((requireActivity as MainActivity).slugInvoker)
        }
    }
}
