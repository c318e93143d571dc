/*
 * Zero-argument action for the trending screen. Type 0 builds a ChannelBannerAdapter; any other
 * type reloads the view model and returns Unit.
 */
package app.ui

import app.channels.ChannelBannerAdapter
import com.welvarel.appkwq.activites.MainActivity
import com.welvarel.appkwq.fragments.TrendingFragment
import kotlin.jvm.internal.Lambda

class TrendingFragmentLambda : Lambda<Any>, Function0<Any> {
    val fragment: TrendingFragment
    val type: Int

    constructor(fragment: TrendingFragment, type: Int) : super(0) {
        this.type = type
        this.fragment = fragment
    }

    override fun invoke(): Any {
        if (type != 0) {
            fragment.viewModel.value.load()
            return Unit
        } else {
            // All three adapter arguments are passed explicitly here. Item clicks go to the
            // hosting MainActivity's slugInvoker, and any other activity makes the cast throw.
            val requireActivity: Any = fragment.requireActivity()
            return ChannelBannerAdapter(true, 1, (requireActivity as MainActivity).slugInvoker)
        }
    }
}
