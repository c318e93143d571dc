/*
 * Supplies view-model creation extras from the activity hosting the fragment, on demand. Every
 * type value, listed or not, gives the same result, and requireActivity throws if the fragment is
 * not attached when this is invoked.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ActivityExtrasProvider : Lambda<CreationExtras>, Function0<CreationExtras> {
    val fragment: Fragment
    val type: Int

    constructor(fragment: Fragment, type: Int) : super(0) {
        this.type = type
        this.fragment = fragment
    }

    override fun invoke(): CreationExtras {
        return when (type) {
            0, 1, 2, 3, 4, 5 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
