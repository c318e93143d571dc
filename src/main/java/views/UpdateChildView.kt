package views

import android.view.View
import androidx.annotation.IdRes

/**
 * Runs action on the child with this id; a missing view or child is skipped.
 */
fun <T : View> View?.updateChildView(@IdRes id: Int, action: (T) -> Any?) {
    this?.findViewById<T>(id)?.let { action(it) }
}
