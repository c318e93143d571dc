/*
 * Zero-argument action for the categories screen. Type 0 builds a CategoryAdapter whose item
 * clicks go to CatsStateHandler type 0; any other type reloads the view model and returns Unit.
 */
package app.ui

import app.channels.CategoryAdapter
import com.welvarel.appkwq.fragments.CatsFragment
import kotlin.jvm.internal.Lambda

class CatsFragmentLambda : Lambda<Any>, Function0<Any> {
    val fragment: CatsFragment
    val type: Int

    constructor(fragment: CatsFragment, type: Int) : super(0) {
        this.type = type
        this.fragment = fragment
    }

    override fun invoke(): Any {
        if (type != 0) {
            fragment.viewModel.value.load()
            return Unit
        } else {
            return CategoryAdapter(CatsStateHandler(fragment, 0), true)
        }
    }
}
