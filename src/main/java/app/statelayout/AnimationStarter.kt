/*
 * Applies an animation stored in a StateLayout slot to a child of the given view. Direction 0
 * applies slot i to loading_content, and any other direction applies slot j to progress_content.
 */
package app.statelayout

import app.datastore.flow.ActionCallback
import com.welvarel.appkwq.R
import views.updateChildView

import android.view.View

import com.dorredor.statelayout.StateLayout

class AnimationStarter(private val layout: StateLayout, private val direction: Int) : (View) -> Unit {
	override fun invoke(view: View) {
		if(direction == 0) {
			// If the slot is still null, for example before AnimationLoader has filled it, nothing
			// happens.
			layout.i?.let {
				view.updateChildView(R.id.loading_content, ActionCallback(it, 10))
			}
		} else {
			layout.j?.let {
				view.updateChildView(R.id.progress_content, ActionCallback(it, 10))
			}
		}
	}
}
