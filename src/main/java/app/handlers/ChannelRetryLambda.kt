package app.handlers

import com.welvarel.appkwq.activites.PlayerActivity

/**
 * The retry of the player's error view: loads the channel again. kind numbers the merged lambda;
 * 2 is the one built (PlayerStateObserver).
 */
class ChannelRetryLambda(private val activity: PlayerActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.viewModel.load()
    }
}
