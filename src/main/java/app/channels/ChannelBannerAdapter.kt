/*
 * Binds channels as banners in either a grid or a list layout, chosen once by isGrid, and reports
 * a choice through onClick with the slug, sourceId and a format index. Each holder sends row
 * clicks to ClickHandler with this adapter, the number 2 and the holder. showFormatChooser either
 * calls onClick directly or shows a dialog of formats first.
 */
package app.channels

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBinding
import coil.load
import com.welvarel.appkwq.R
import com.welvarel.appkwq.databinding.CategoryBannerBinding
import com.welvarel.appkwq.databinding.CategoryBannerGridBinding
import com.welvarel.appkwq.models.Channel

class ChannelBannerAdapter(
    private val isGrid: Boolean = false,
    val sourceId: Int = 0,
    val onClick: (String, Int, Int) -> Unit
) : ListAdapter<Channel, ChannelBannerAdapter.BannerViewHolder>(ChannelDiffCallback) {

    /**
     * A null, empty or colon-free formats value calls onClick(slug, sourceId, 0) at once. With
     * "a:b:c" the dialog offers three items, and tapping the third passes index 2.
     */
    fun showFormatChooser(context: Context, channel: Channel) {
        val formats = channel.formats
        if (!formats.isNullOrEmpty() && formats.contains(":")) {
            val options = formats.split(":")
            val builder = AlertDialog.Builder(context)
            builder.setTitle("Multiple links available")
            builder.setItems(options.toTypedArray()) { _, which ->
                onClick(channel.slug, sourceId, which)
            }
            builder.create().show()
        } else {
            onClick(channel.slug, sourceId, 0)
        }
    }

    /**
     * Holds the binding as the ViewBinding supertype because its concrete class depends on isGrid.
     */
    inner class BannerViewHolder(val binding: ViewBinding) : ViewHolder(binding.root)
    {
        init {
            itemView.setOnClickListener(ClickHandler(this@ChannelBannerAdapter, 2, this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            if (isGrid) {
                CategoryBannerGridBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            } else {
                CategoryBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }
        )
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        val item = getItem(position)

        // This cast must match the type built in onCreateViewHolder. Both branches read the same
        // isGrid, which cannot change after construction, so they always agree.
        if (isGrid) {
            (holder.binding as CategoryBannerGridBinding).apply {
                // The error drawable also serves as the placeholder while the image loads.
                image.load(item.image) {
                    error(R.drawable.outline_error_24)
                    placeholder(R.drawable.outline_error_24)
                }
                title.text = item.title
            }
        } else {
            (holder.binding as CategoryBannerBinding).apply {
                image.load(item.image) {
                    error(R.drawable.outline_error_24)
                    placeholder(R.drawable.outline_error_24)
                }
                title.text = item.title
            }
        }

    }

    /** Public, so that ClickHandler can read the tapped channel. */
    public override fun getItem(position: Int): Channel = super.getItem(position)
}
