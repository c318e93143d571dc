/*
 * Sends the main activity to the player screen with the slug, channel ID and logo as arguments.
 * The target must be a MainActivity.
 */
package app.handlers

import com.welvarel.appkwq.R
import com.welvarel.appkwq.activites.MainActivity

class NavigateToSlugAction(val target: Any) : (String,Int,Int) -> Unit {
    override fun invoke(slug: String,channelID : Int,channelLogo: Int) {
        val activity = target as MainActivity
        activity.navController.navigate(R.id.playerActivity, PlayerActivityArgs(slug,channelID,channelLogo).toBundle())
    }
}
