/*
 * Turns gestures on the player into actions. Single taps toggle the controller and double taps are
 * consumed. Vertical drags change brightness in mode 0 and volume in any other mode. A drag is
 * measured from its first touch to the current point and divided by the player view's height
 * before the activity receives it.
 */
package app.handlers

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.welvarel.appkwq.activites.PlayerActivity

class PlayerGestureListener(val activity: PlayerActivity,val player: Int) : GestureDetector.SimpleOnGestureListener() {
    var isTrackingGesture = false
    override fun onDown(e: MotionEvent): Boolean {
        isTrackingGesture = true
        return true
    }
    override fun onDoubleTap(e: MotionEvent) = true
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // Mode 0 adjusts the brightness, any other mode the volume
        if (player == 0) {
            try {
                @Suppress("UNUSED_VARIABLE")
                val startX = e1?.x
                // The value is positive when the finger moved up, and a missing first event counts
                // as y 0. For example, moving from y 800 to y 500 on a 1000-pixel view gives 300 /
                // 1000 = 0.3.
                val distanceY = (e1?.y ?: 0f) - e2.y
                val endX = e2.x
                if (isTrackingGesture) {
                    isTrackingGesture = false
                }
                val clientHeight = activity.binding.playerView.height
                val result = distanceY / clientHeight
                activity.playerBinding.volumeLayout.visibility = View.GONE
                // Only the brightness indicator is shown, so the two overlays never appear
                // together.
                activity.playerBinding.brightnessLayout.visibility = View.VISIBLE
                activity.changeBrightness(result)
            } catch (_: Exception) {
                val customControlView = activity.binding.playerView
                val view = activity.controlsBinding.root
                if (view.visibility == View.VISIBLE) {
                    customControlView.hideController()
                } else {
                    customControlView.showController()
                    customControlView.setControllerShowTimeoutMs(3000)
                }
            }
        } else {
            try {
                @Suppress("UNUSED_VARIABLE")
                val startX = e1?.x
                val distanceY = (e1?.y ?: 0f) - e2.y
                val endX = e2.x
                if (isTrackingGesture) {
                    isTrackingGesture = false
                }
                val viewHeight = activity.binding.playerView.height
                val result = distanceY / viewHeight
                activity.playerBinding.brightnessLayout.visibility = View.GONE
                activity.playerBinding.volumeLayout.visibility = View.VISIBLE
                activity.changeVolume(result)
            } catch (_: Exception) { }
        }
        // Scrolls are always consumed, whichever path ran and whether it failed.
        return true
    }
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val customControlView = activity.binding.playerView
        // No controller counts as hidden.
        if (customControlView.isControllerVisible()) {
            customControlView.hideController()
        } else {
            customControlView.showController()
        }
        return true
    }

}
