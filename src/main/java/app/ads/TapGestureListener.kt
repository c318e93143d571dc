/*
 * Gesture listener that marks every single tap-up as handled by returning true.
 */
package app.ads

import android.view.GestureDetector
import android.view.MotionEvent

class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }
}
