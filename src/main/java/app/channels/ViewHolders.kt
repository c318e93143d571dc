package app.channels

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.welvarel.appkwq.databinding.EpisodeLayoutBinding
import com.welvarel.appkwq.databinding.MoviesItemsBinding
import com.welvarel.appkwq.databinding.MyAppItemBinding
import com.welvarel.appkwq.databinding.SliderItemsBinding

// The view holders of the adapters in this package. Each one hands a tap on its item to
// ClickHandler with its own id; ClickHandler reads the item at bindingAdapterPosition.

/** A MyApp row of ItemAdapter mode 0. */
class ItemViewHolder(val adapter: ItemAdapter, val binding: MyAppItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.setOnClickListener(ClickHandler(adapter, 0, this))
    }
}

/** A category card of CategoryAdapter: CategoryBannerGridBinding or CategoryBannerBinding. */
class CategoryViewHolder(val adapter: CategoryAdapter, val binding: ViewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.setOnClickListener(ClickHandler(adapter, 1, this))
    }
}

/** An episode row of MediaListAdapter. */
class EpisodeViewHolder(val adapter: MediaListAdapter, val binding: EpisodeLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.setOnClickListener(ClickHandler(adapter, 4, this))
    }
}

/** A movie card of MediaListAdapter. */
class MovieViewHolder(val adapter: MediaListAdapter, val binding: MoviesItemsBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.setOnClickListener(ClickHandler(adapter, 5, this))
    }
}

/** A slide (one ViewPager2 page) of ItemAdapter in any mode but 0. */
class SlideViewHolder(val adapter: ItemAdapter, val binding: SliderItemsBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.setOnClickListener(ClickHandler(adapter, 6, this))
    }
}
