/*
 * Links the search action view to navigation. Expanding it navigates to the search destination,
 * and collapsing pops the back stack up to and including that destination. Both calls always allow
 * the expand or collapse.
 */
package app.handlers

import android.view.MenuItem
import com.welvarel.appkwq.R
import com.welvarel.appkwq.activites.MainActivity

class SearchViewCollapseListener(val activity: MainActivity) : MenuItem.OnActionExpandListener {
    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        activity.navController.navigate(R.id.search)
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        val controller = activity.navController
        controller.popBackStack(R.id.search, true)
        return true
    }

}
