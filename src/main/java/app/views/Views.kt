package app.views

import android.view.View

object Views {
    /** Hides the view, if there is one, without keeping its space. */
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }
}
