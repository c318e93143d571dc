/*
 * Shows Cat items as image-and-title banners, in a grid or list layout fixed by isGrid at
 * construction. onCreateViewHolder inflates the matching binding and wraps it in a
 * CategoryViewHolder with this adapter. onBindViewHolder casts that binding back to the same type,
 * so both methods must agree on isGrid. Items are diffed with DiffCallback(0), which treats them
 * as Cat.
 */
package app.channels

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.functions.Callback
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ListItemHolder
import coil.load
import com.welvarel.appkwq.R
import com.welvarel.appkwq.databinding.CategoryBannerBinding
import com.welvarel.appkwq.databinding.CategoryBannerGridBinding
import com.welvarel.appkwq.models.Cat

class CategoryAdapter(
    val onCategoryClick: Callback,
    val isGrid: Boolean,
) : ListAdapter<Any, ListItemHolder>(DiffCallback(0)) {
    override fun onBindViewHolder(holder: ListItemHolder, position: Int) {
        holder as CategoryViewHolder
        val cat = getItem(position) as Cat
        if (holder.adapter.isGrid) {
            val binding = holder.binding as CategoryBannerGridBinding
            // The placeholder drawable shows while the image loads and also if loading fails, so a
            // bad or missing image URL still leaves the slot filled.
            binding.image.load(cat.image) {
                placeholder(R.drawable.placeholder)
                error(R.drawable.placeholder)
            }
            binding.title.text = cat.title
        } else {
            val binding = holder.binding as CategoryBannerBinding
            binding.image.load(cat.image) {
                placeholder(R.drawable.placeholder)
                error(R.drawable.placeholder)
            }
            binding.title.text = cat.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemHolder {
        val binding = if (isGrid) {
            CategoryBannerGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            CategoryBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        return CategoryViewHolder(this, binding)
    }

    /** Public, so that ClickHandler can read the tapped category. */
    public override fun getItem(position: Int): Any = super.getItem(position)
}
