// Copy of DataStore and Paging internals; it reads members those libraries keep to themselves, so their visibility checks are suppressed.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlin.NoWhenBranchMatchedException as UnknownResult
import androidx.paging.ActiveFlowTracker.FlowType.PAGE_EVENT_FLOW
import androidx.paging.PagingData as CollectRequest
import androidx.paging.MulticastedPagingData
import androidx.datastore.core.ReadException as FailureResult
import androidx.datastore.core.Final as ErrorResult
import androidx.datastore.core.Data as SuccessResult
import androidx.datastore.core.UnInitialized as BugResult

private typealias ReadResult = androidx.datastore.core.State<*>
private typealias DataStoreState = MulticastedPagingData<Any>

/**
 * Forwards values to [delegate]; [stage] selects how each incoming value is
 * unwrapped or transformed before it is passed on.
 */
class DataStoreFlowGuard(
    @JvmField val delegate: FlowCollector<Any?>,
    @JvmField val stage: Int
) : FlowCollector<Any?> {
    // Stage 0 unwraps a DataStore state, stage 1 rebuilds paging data, stage 2 forwards a pair's
    // second and any other stage forwards non-null values; a value of the wrong type for its stage
    // fails the cast with ClassCastException.
    override suspend fun emit(value: Any?) {
        if (stage == 0) {
            // Only a SuccessResult reaches the delegate; the two failure kinds rethrow their
            // stored exception to the collector, and any unmatched subtype throws UnknownResult.
            when (val rawResult = value as ReadResult) {
                is FailureResult -> throw rawResult.readException
                is ErrorResult -> throw rawResult.finalException
                is SuccessResult -> delegate.emit(rawResult.value)
                is BugResult -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                else -> throw UnknownResult()
            }
            // Without this return, stage 0 would fall through to the final non-null branch and
            // emit the raw state a second time.
            return
        }
        if (stage == 1) {
            val dataStoreState = value as DataStoreState
            // The tracker, when present, is told each time the page event flow starts and
            // completes; cachedPageEvent reads the accumulated cache on every call, not once here.
            delegate.emit(
                CollectRequest(
                    flow = dataStoreState.accumulated.downstreamFlow
                        .onStart { dataStoreState.tracker?.onStart(PAGE_EVENT_FLOW) }
                        .onCompletion { dataStoreState.tracker?.onComplete(PAGE_EVENT_FLOW) },
                    uiReceiver = dataStoreState.parent.uiReceiver,
                    hintReceiver = dataStoreState.parent.hintReceiver,
                    cachedPageEvent = { dataStoreState.accumulated.getCachedEvent() }
                )
            )
        } else if (stage == 2) {
            // Only the second component is used; the first is ignored.
            val holder = value as Pair<*, *>
            // A holder whose second is null emits nothing.
            if (holder.second != null) {
                delegate.emit(holder.second)
            }
        } else if (value != null) {
            // Any stage other than 0, 1 or 2, negative ones included, drops nulls and forwards
            // everything else unchanged.
            delegate.emit(value)
        }
    }
}
