/*
 * Sends every touch to the activity's root view and always reports it as consumed, so the touched
 * view never handles it.
 */
package app.handlers

import android.view.MotionEvent
import android.view.View
import com.welvarel.appkwq.activites.PlayerActivity

class PlayerTouchListener(val activity: PlayerActivity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent) : Boolean {
        activity.binding.root.onTouchEvent(event)
        return true
    }
}
