/*
 * Shows channels as list rows with a title and a loaded image, and routes a chosen channel to the
 * onClick callback. Each holder sends row clicks to ClickHandler with this adapter, the number 3
 * and the holder. showFormatChooser either calls onClick directly or first asks the user to pick a
 * format in a dialog, whose FormatClickListener then makes the call.
 */
package app.channels

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import coil.load
import com.welvarel.appkwq.R
import com.welvarel.appkwq.databinding.ChannelItemBinding
import com.welvarel.appkwq.models.Channel

class ChannelAdapter(val onClick: (String, Int, Int) -> Unit) :
    ListAdapter<Channel, ChannelAdapter.ChannelViewHolder>(ChannelDiffCallback) {

    inner class ChannelViewHolder(val binding: ChannelItemBinding) :
        ViewHolder(binding.root)
    {
        init {
            itemView.setOnClickListener(ClickHandler(this@ChannelAdapter, 3, this))
        }
    }

    /**
     * A formats value such as "a:b" becomes two dialog items, and tapping the second calls
     * onClick(slug, 0, 1). A null value, or one without a colon, calls onClick(slug, 0, 0) at
     * once.
     */
    fun showFormatChooser(context: Context, channel: Channel) {
        val formats = channel.formats
        if (formats != null && formats.contains(":")) {
            val options = formats.split(":")
            val builder = AlertDialog.Builder(context)
            builder.setTitle("Multiple links available")
            builder.setItems(options.toTypedArray(), FormatClickListener(this, channel, 0))
            builder.create().show()
        } else {
            onClick(channel.slug, 0, 0)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        return ChannelViewHolder(
            ChannelItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            title.text = item.title
            title.isSelected = true // marquee (scrolling) the text
            image.load(item.image) {
                error(R.drawable.outline_error_24)
            }
        }
    }

    /** Public, so that ClickHandler can read the tapped channel. */
    public override fun getItem(position: Int): Channel = super.getItem(position)
}
