/*
 * Filters channels on a search screen as the user types into a SearchView. onTextChanged first
 * updates several SearchView members. When K is set and the text differs from W, it matches
 * channel titles from the loaded home data and sends the matches to the SearchFragment's adapter.
 * W is set to the text at the end of every call.
 */
package app.misc

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.SearchView
import com.welvarel.appkwq.fragments.SearchFragment
import com.welvarel.appkwq.fragments.searchError
import com.welvarel.appkwq.models.Channel
import com.welvarel.appkwq.models.Home
import handlers.SearchQueryListener as SearchHandler
import app.state.ChannelStateSuccess as Loaded

class SearchTextWatcher(val searchView: SearchView) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

        this.searchView.a0 = this.searchView.p.text
        val isEmpty = TextUtils.isEmpty(this.searchView.a0)
        this.searchView.x(!isEmpty)
        if (this.searchView.V && !this.searchView.O && isEmpty) {
            this.searchView.u.visibility = View.GONE
            this.searchView.w.visibility = View.VISIBLE
        } else {
            this.searchView.w.visibility = View.GONE
        }
        this.searchView.t()
        this.searchView.w()
        if (this.searchView.K != null && !TextUtils.equals(text, this.searchView.W)) {
            val handler = this.searchView.K as SearchHandler
            val query = text.toString()
            val activity = handler.activity
            // Only the nav host's first child fragment is checked. If it is not a SearchFragment,
            // no list changes, but W is still updated.
            val fragment = activity.navHostFragment.childFragmentManager.fragments.getOrNull(0)
            if (fragment != null && fragment is SearchFragment) {
                val viewModel = activity.viewModel
                val search = query.lowercase()
                var results: List<Channel> = emptyList()
                // Blank queries such as "   " match nothing, so the error view is shown.
                if (search.isNotEmpty() && !search.isBlank()) {
                    val state = viewModel.homeResult.value
                    if (state is Loaded<*>) {
                        val home = state.data as Home
                        // Channels from all sections whose title starts with or contains the query
                        results = home.sports.union(home.liveEvents).union(home.trending).filter {
                            // contains already covers startsWith. For example, "Foot" becomes
                            // "foot" and matches "Football Live". union drops a channel listed in
                            // two sections.
                            it.title.lowercase().startsWith(search) || it.title.lowercase().contains(search)
                        }
                    }
                }
                // The error view is also shown when home data is not loaded, since results stays
                // empty.
                fragment.binding.searchError.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
                fragment.adapter.submitList(results)
            }
        }
        // A null text is stored as the string "null".
        this.searchView.W = text.toString()
    }
}
