/*
 * Sets a fixed drawable on an ImageView and makes the view visible, so it shows once it has
 * content.
 */
package app.statelayout

import android.view.View
import android.widget.ImageView

class ImageResourceSetter(private val resId: Int) : (ImageView) -> Unit {
	override fun invoke(view: ImageView) {
		view.setImageResource(resId)
		view.visibility = View.VISIBLE
	}
}
