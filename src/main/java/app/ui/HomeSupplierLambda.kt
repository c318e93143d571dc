package app.ui

import app.channels.CategoryAdapter
import app.channels.ChannelBannerAdapter
import com.welvarel.appkwq.activites.MainActivity
import com.welvarel.appkwq.fragments.HomeFragment
import com.welvarel.appkwq.viewmodels.ViewModelHome

// 0: category adapter factory · 1/3/else: channel adapter factories · 2: reloads the home data
internal class HomeSupplierLambda(
    private val fragment: HomeFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // Each call builds a new adapter. Tapping a category runs HomeLambda kind 0.
        0 -> CategoryAdapter(HomeLambda(fragment, 0), false)
        2 -> {
            fragment.viewModel.load()
            // Unit is returned because this function type must yield Any.
            Unit
        }
        else -> createAdapter()
    }

    private fun createAdapter(): ChannelBannerAdapter = when (kind) {
        // Kinds 1 and 3 build identical adapters. Any other kind gets sourceId 1 in place of 0.
        1, 3 -> ChannelBannerAdapter(false, 0, (fragment.requireActivity() as MainActivity).slugInvoker)
        else -> ChannelBannerAdapter(false, 1, (fragment.requireActivity() as MainActivity).slugInvoker)
    }
}
