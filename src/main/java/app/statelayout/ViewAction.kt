/*
 * Holds reusable view actions picked by kind. Kinds 0 and 1 run CLEAR on the loading or progress
 * child. Kind 2 stops the view's own animation, and kinds 3 and 4 do nothing.
 */
package app.statelayout

import com.welvarel.appkwq.R
import views.updateChildView

import android.view.View

class ViewAction(private val kind: Int) : (View) -> Unit {
	/**
	 * These are shared instances, so callers pass the same objects rather than building new ones.
	 */
	companion object {
		val SHOW_IN = ViewAction(0)
		val SHOW_OUT = ViewAction(1)
		val CLEAR = ViewAction(2)
		val REVEAL = ViewAction(3)
		val IDLE_SECOND = ViewAction(4)
	}

	override fun invoke(view: View) {
		when(kind) {
			0 -> view.updateChildView(R.id.loading_content, CLEAR)
			1 -> view.updateChildView(R.id.progress_content, CLEAR)
			2 -> view.clearAnimation()
			3 -> { }
			4 -> { }
		}
	}
}
