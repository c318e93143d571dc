package app.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.welvarel.appkwq.api.ApiClient
import com.welvarel.appkwq.models.Channel

/**
 * The movies (or series) of category [cat], page by page from 1; the backend's "hnp" says whether
 * a next page exists.
 */
class MoviesSource(private val client: ApiClient, private val cat: String) : PagingSource<Int, Channel>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Channel> {
        val page = params.key ?: 1
        return try {
            val data = client.fetchMovies(cat, page)
            LoadResult.Page(data.cat, if (page > 1) page - 1 else null, if (data.hnp) page + 1 else null)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Channel>): Int? =
        state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey?.plus(1) }
}
