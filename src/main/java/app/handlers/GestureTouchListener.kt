/*
 * Feeds each touch to the gesture detector. If the detector does not consume it and the touch is
 * an up, cancel or outside event, the activity's pending jobs are cancelled.
 */
package app.handlers

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.welvarel.appkwq.activites.PlayerActivity

class GestureTouchListener(val gestureDetector: GestureDetector,val activity: PlayerActivity,val player: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (!gestureDetector.onTouchEvent(event)) {
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                    activity.cancelPendingJobs()
                }
            }
        }
        // Always consumes the event, so the touched view never handles the touch itself.
        return true
    }
}
