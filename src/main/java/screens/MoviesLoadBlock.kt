package screens

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.channels.MediaListAdapter
import app.source.MoviesSource
import com.welvarel.appkwq.viewmodels.ViewModelHome
import kotlinx.coroutines.flow.collectLatest

/**
 * MoviesFragment's loader: pages of 20 movies of category [cat] from the backend, each new
 * PagingData handed to the movies adapter.
 */
class MoviesLoadBlock(
    private val adapter: MediaListAdapter,
    private val viewModel: ViewModelHome,
    private val cat: String,
) : suspend () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() {
        Pager(PagingConfig(pageSize = 20)) { MoviesSource(viewModel.streamService.apiClient, cat) }
            .flow
            .collectLatest { adapter.submitData(it as PagingData<Any>) }
    }
}
