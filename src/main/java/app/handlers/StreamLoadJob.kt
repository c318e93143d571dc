/*
 * Fetches a stream through the player's view model using the given header and body, and passes
 * each emitted result to handleStreamResult. collectLatest cancels an unfinished handler when a
 * newer result arrives, and load suspends until the flow completes.
 */
package app.handlers

import com.welvarel.appkwq.activites.PlayerActivity
import com.welvarel.appkwq.models.StreamUrl
import kotlinx.coroutines.flow.collectLatest

class StreamLoadJob(private val activity: PlayerActivity, private val streamUrl: StreamUrl, private val header: String, private val body: String) {
    suspend fun load() {
        activity.viewModel
                .fetchStream(
                        this.streamUrl.type,
                        this.streamUrl.url,
                        this.header,
                        this.body
                )
                .collectLatest { result -> activity.handleStreamResult(streamUrl, result) }
    }
}
