/*
 * Treats two channels as the same item when they are equal, and as having the same contents when
 * their slugs match.
 */
package app.channels

import androidx.recyclerview.widget.DiffUtil
import com.welvarel.appkwq.models.Channel

object ChannelDiffCallback : DiffUtil.ItemCallback<Channel>() {
    override fun areItemsTheSame(oldItem: Channel, newItem: Channel): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Channel, newItem: Channel): Boolean {
        return oldItem.slug == newItem.slug
    }

}
