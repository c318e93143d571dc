/*
 * Shows a fixed list either as app entries (mode 0) or as slides (any other mode), and one mode
 * applies to every row. onCreateViewHolder and onBindViewHolder branch on the same mode, so the
 * holder created always matches the cast at bind time. Items must match the mode, MyApp for 0 and
 * Slide otherwise, or the cast fails. ClickHandler reads items directly through the public field.
 */
package app.channels

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.functions.Callback
import androidx.recyclerview.widget.RecyclerView.Adapter as ItemAdapterBase
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ListItemHolder
import coil.load
import com.welvarel.appkwq.R
import com.welvarel.appkwq.databinding.MyAppItemBinding
import com.welvarel.appkwq.databinding.SliderItemsBinding
import com.welvarel.appkwq.models.MyApp
import com.welvarel.appkwq.models.Slide

class ItemAdapter(
    val items: List<Any>,
    val onItemClick: Callback,
    val mode: Int
) : ItemAdapterBase<ListItemHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemHolder {
        return when (mode) {
            0 -> {
                val binding =
                    MyAppItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemViewHolder(this, binding)
            }
            else -> {
                val binding =
                    SliderItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SlideViewHolder(this, binding)
            }
        }
    }

    override fun onBindViewHolder(holder: ListItemHolder, position: Int) {
        when(mode) {
            0 -> {
                holder as ItemViewHolder
                val item = items[position] as MyApp
                val binding = holder.binding
                binding.title.text = item.title
                binding.icon.load(item.image)
            }
            else -> {
                holder as SlideViewHolder
                val item = items[position] as Slide
                holder.binding.image.load(item.image) {
                    // Slides use a color placeholder while loading, while app icons load with no
                    // placeholder.
                    placeholder(R.color.slide_placeholder)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
