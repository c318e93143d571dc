package app.misc

import app.datastore.flow.privateMethod
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException

// SearchView's own members under the R8 names that SearchTextWatcher (a copy of SearchView's
// private text watcher) reads. Appcompat keeps them private or package-private, so they are
// reached by reflection.

private fun field(name: String): Field =
    SearchView::class.java.getDeclaredField(name).apply { isAccessible = true }

private fun SearchView.call(name: String, vararg args: Any) {
    val types = args.map { if (it is Boolean) java.lang.Boolean.TYPE else it.javaClass }.toTypedArray()
    val method = privateMethod(SearchView::class.java, name, *types)
    try {
        method.invoke(this, *args)
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }
}

/** mUserQuery */
internal var SearchView.a0: CharSequence?
    get() = field("mUserQuery").get(this) as CharSequence?
    set(value) = field("mUserQuery").set(this, value)

/** mSearchSrcTextView, the text field. */
internal val SearchView.p: SearchView.SearchAutoComplete
    get() = field("mSearchSrcTextView").get(this) as SearchView.SearchAutoComplete

/** updateSubmitButton(hasText) */
internal fun SearchView.x(hasText: Boolean) = call("updateSubmitButton", hasText)

/** mVoiceButtonEnabled */
internal val SearchView.V: Boolean get() = field("mVoiceButtonEnabled").getBoolean(this)

/** mIconified */
internal val SearchView.O: Boolean get() = field("mIconified").getBoolean(this)

/** mGoButton */
internal val SearchView.u: ImageView get() = field("mGoButton").get(this) as ImageView

/** mVoiceButton */
internal val SearchView.w: ImageView get() = field("mVoiceButton").get(this) as ImageView

/** updateCloseButton() */
internal fun SearchView.t() = call("updateCloseButton")

/** updateSubmitArea() */
internal fun SearchView.w() = call("updateSubmitArea")

/** mOnQueryChangeListener */
internal val SearchView.K: SearchView.OnQueryTextListener?
    get() = field("mOnQueryChangeListener").get(this) as SearchView.OnQueryTextListener?

/** mOldQueryText */
internal var SearchView.W: CharSequence?
    get() = field("mOldQueryText").get(this) as CharSequence?
    set(value) = field("mOldQueryText").set(this, value)
