/*
 * When a channel's button becomes checked, it stores that position as the selected channel,
 * releases the current player and then streams the channel. Unchecking does nothing.
 */
package app.handlers

import android.widget.CompoundButton
import com.welvarel.appkwq.activites.PlayerActivity
import com.welvarel.appkwq.models.PlayerChannel

class ChannelCheckedListener(val activity: PlayerActivity,val position: Int,val channel: PlayerChannel) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            activity.viewModel.selectedChannelIndex = position
            activity.releasePlayer()
            activity.playChannelStream(channel)
        }
    }

}
