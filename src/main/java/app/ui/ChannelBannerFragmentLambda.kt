/*
 * Zero-argument action for the channel-banner screen. Type 0 builds a ChannelBannerAdapter; any
 * other type reloads the view model and returns Unit.
 */
package app.ui

import app.channels.ChannelBannerAdapter
import com.welvarel.appkwq.activites.MainActivity
import com.welvarel.appkwq.fragments.ChannelBannerFragment
import kotlin.jvm.internal.Lambda

class ChannelBannerFragmentLambda : Lambda<Any>, Function0<Any> {
    val fragment: ChannelBannerFragment
    val type: Int

    constructor(fragment: ChannelBannerFragment, type: Int) : super(0) {
        this.type = type
        this.fragment = fragment
    }

    override fun invoke(): Any {
        if (type != 0) {
            fragment.viewModel.value.load()
            return Unit
        } else {
            // The hosting activity must be MainActivity, or the cast throws ClassCastException.
            // Its slugInvoker becomes the adapter's click handler, so banner taps are handled by
            // the activity.
            val requireActivity: Any = fragment.requireActivity()
            // The second constructor argument keeps its default value.
            return ChannelBannerAdapter(true, onClick = (requireActivity as MainActivity).slugInvoker)
        }
    }
}
