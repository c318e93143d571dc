/*
 * Shows paged items in one of two row layouts, chosen for the whole adapter by the viewType
 * constructor argument rather than per item. With Episode the rows show only a title; with any
 * other value they show a title and an image from Channel items. Both holder types receive this
 * adapter.
 */
package app.channels

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import coil.load
import com.welvarel.appkwq.R
import com.welvarel.appkwq.databinding.EpisodeLayoutBinding
import com.welvarel.appkwq.databinding.MoviesItemsBinding
import com.welvarel.appkwq.models.Channel
import com.welvarel.appkwq.models.Episode
import app.channels.DiffCallback as MediaListDiffCallback

/**
 * Inside this class, Episode and Channel name the companion constants 0 and 1, not the model
 * classes. So the diff callback gets 3 for Channel and 2 for any other value.
 */
class MediaListAdapter(
    private val viewType: Int,
    val onItemClick: (Any) -> Unit
) : PagingDataAdapter<Any, ViewHolder>(
    MediaListDiffCallback(if (viewType == Channel) 3 else 2)
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The per-row viewType parameter is ignored; only the adapter-wide value decides the
        // layout.
        return when (this.viewType) {
            Episode -> EpisodeViewHolder(
                this,
                EpisodeLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> MovieViewHolder(
                this,
                MoviesItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (viewType) {
            Episode -> {
                // getItem can return null for a paged placeholder. In that case the row is left
                // unbound and keeps whatever it last showed.
                val item = getItem(position) as Episode?
                (holder as EpisodeViewHolder).apply {
                    if (item != null) {
                        binding.apply {
                            text.text = item.title
                            text.isSelected = true
                        }
                    }
                }
            }

            else -> {
                val item = getItem(position) as Channel?
                (holder as MovieViewHolder).apply {
                    if (item != null)
                        binding.apply {
                            title.text = item.title
                            title.isSelected = true

                            image.load(item.image) {
                                error(R.drawable.outline_error_24)
                            }
                        }
                }
            }

        }
    }

    companion object {
        const val Episode = 0
        const val Channel = 1
    }
}
