package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welvarel.appkwq.R
import com.welvarel.appkwq.databinding.LoadingSeriesBinding
import com.welvarel.appkwq.databinding.MoviesLoaderBinding

/**
 * The header/footer row of a paged list: a progress bar while a page loads, an error row when it
 * failed. mode 0 is the movies grid row (its button retries), any other mode the episodes row
 * (a tap on the error row retries).
 */
class MediaLoadStateAdapter(private val retry: () -> Unit, private val mode: Int) :
    LoadStateAdapter<MediaLoadStateAdapter.LoadStateViewHolder>() {

    class LoadStateViewHolder(root: View, val progressBar: View, val errorLayout: View) :
        RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (mode == 0) {
            val binding = MoviesLoaderBinding.inflate(inflater, parent, false)
            binding.root.findViewById<View>(R.id.movie_title).setOnClickListener { retry() }
            LoadStateViewHolder(binding.root, binding.progressBar, binding.layout)
        } else {
            val binding = LoadingSeriesBinding.inflate(inflater, parent, false)
            binding.layout.setOnClickListener { retry() }
            LoadStateViewHolder(binding.root, binding.progressBar, binding.layout)
        }
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        holder.errorLayout.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
    }
}
