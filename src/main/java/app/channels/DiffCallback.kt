/*
 * Compares list items for ListAdapter diffing, casting both items to Cat, Channel or Episode
 * according to id. Any id other than 0 to 2 is treated as Channel. Item identity uses full
 * equality, while content checks compare only the title or the slug.
 */
package app.channels

import androidx.recyclerview.widget.DiffUtil.ItemCallback as ItemDiffCallback
import com.welvarel.appkwq.models.Cat
import com.welvarel.appkwq.models.Channel
import com.welvarel.appkwq.models.Episode

class DiffCallback(val id: Int) : ItemDiffCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (id) {
            0 -> oldItem as Cat == newItem as Cat
            1 -> oldItem as Channel == newItem as Channel
            2 -> oldItem as Episode == newItem as Episode
            else -> oldItem as Channel == newItem as Channel
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (id) {
            0 -> (oldItem as Cat).title == (newItem as Cat).title
            1 -> hasSameSlug(oldItem as Channel, newItem as Channel)
            2 -> (oldItem as Episode).slug == (newItem as Episode).slug
            else -> hasSameSlug(oldItem as Channel, newItem as Channel)
        }
    }

    fun hasSameSlug(oldItem: Channel, newItem: Channel): Boolean {
        return oldItem.slug == newItem.slug
    }
}
