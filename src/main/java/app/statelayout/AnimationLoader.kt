/*
 * Loads an animation resource into one of two StateLayout slots. Direction 0 fills i, and any
 * other value fills j. AnimationStarter later reads these slots.
 */
package app.statelayout

import android.content.Context
import android.view.animation.AnimationUtils

import com.dorredor.statelayout.StateLayout

class AnimationLoader(private val layout: StateLayout, private val context: Context, private val direction: Int) : (Int) -> Unit {
	override fun invoke(value: Int) {
		if(direction == 0) {
			// value is an animation resource id, and an unknown id makes loadAnimation throw.
			layout.i = AnimationUtils.loadAnimation(context, value)
		} else {
			layout.j = AnimationUtils.loadAnimation(context, value)
		}
	}
}
