/*
 * Handles clicks on home screen views by switching MainActivity's bottom navigation or navigating
 * within the fragment. Failures are printed instead of rethrown, so a click that cannot act does
 * nothing.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.welvarel.appkwq.R
import com.welvarel.appkwq.activites.MainActivity
import com.welvarel.appkwq.fragments.HomeFragment

// 0/2/3 set selected tab id · 1 navigates to cat screen
internal class HomeClickListener(private val fragment: HomeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Only NullPointerException is caught. A ClassCastException from the activity
                // cast, or an IllegalStateException from requireActivity on a detached fragment,
                // would still propagate.
                try {
                    val mainActivity = fragment.requireActivity() as MainActivity
                    mainActivity.binding.bottomNavigation.setSelectedItemId(R.id.channels)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val findNavController = try {
                    fragment.findNavController()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                    // Returning here skips navigation entirely when getting the controller throws
                    // a NullPointerException.
                    return
                }

                // The bundle stays empty, so the target destination receives no arguments.
                val arguments = Bundle()
                try {
                    val currentDestination = findNavController.currentDestination
                    // Navigation happens only when the current destination defines an action with
                    // the catFragment id; otherwise the click is ignored.
                    if (currentDestination != null && currentDestination.getAction(R.id.catFragment) != null) {
                        findNavController.navigate(R.id.catFragment, arguments, null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                try {
                    val mainActivity = fragment.requireActivity() as MainActivity
                    mainActivity.binding.bottomNavigation.setSelectedItemId(R.id.channels)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Any kind other than 0, 1 and 2 lands here and behaves exactly like kinds 0 and
                // 2.
                try {
                    val mainActivity = fragment.requireActivity() as MainActivity
                    mainActivity.binding.bottomNavigation.setSelectedItemId(R.id.channels)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
