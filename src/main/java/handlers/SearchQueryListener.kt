package handlers

import androidx.appcompat.widget.SearchView
import app.misc.SearchTextWatcher
import com.welvarel.appkwq.activites.MainActivity

/**
 * The query listener that MainActivity sets on the toolbar's SearchView. R8 inlined its
 * text-change body into app.misc.SearchTextWatcher, a copy of SearchView's own text watcher, so a
 * changed text runs that copy on the activity's SearchView: it brings the view's buttons up to date
 * as SearchView does and then searches the channels for the text.
 */
class SearchQueryListener(val activity: MainActivity) : SearchView.OnQueryTextListener {

    // false leaves the submit to SearchView, which hides the keyboard.
    override fun onQueryTextSubmit(query: String?): Boolean = false

    override fun onQueryTextChange(newText: String?): Boolean {
        SearchTextWatcher(activity.menuItem.actionView as SearchView).onTextChanged(newText, 0, 0, 0)
        return true
    }
}
