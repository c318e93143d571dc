package app.datastore.flow

import E3.FlowCollector
import E3.t_2
import E3.v_2
import g0.UnknownResult
import h3.g_2
import s0.CollectRequest
import s0.DataStoreState
import s0.FlowHandler
import s0.FlowMapper

/**
 * Forwards values to [delegate]; [stage] selects how each incoming value is
 * unwrapped or transformed before it is passed on.
 */
class DataStoreFlowGuard(
    @JvmField val delegate: FlowCollector<Any?>,
    @JvmField val stage: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (stage == 0) {
            // Only a success is forwarded; failure and error results rethrow their exception. A
            // value that is not a ReadResult fails the cast.
            when (val rawResult = value as ReadResult) {
                is FailureResult -> throw rawResult.exception
                is ErrorResult -> throw rawResult.exception
                is SuccessResult -> delegate.emit(rawResult.value)
                is BugResult -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                else -> throw UnknownResult()
            }
            // Without this return, a successful read would reach the final else branch below and
            // be emitted a second time.
            return
        }
        if (stage == 1) {
            val dataStoreState = value as DataStoreState
            delegate.emit(
                CollectRequest(
                    reads = t_2(
                        v_2(
                            FlowMapper(dataStoreState, null),
                            dataStoreState.source.holder
                        ),
                        FlowHandler(1, dataStoreState, null)
                    ),
                    writeSpec = dataStoreState.request.dataSpec,
                    readSpec = dataStoreState.request.fieldSpec,
                    collector = ActionLambda(dataStoreState, 5)
                )
            )
        } else if (stage == 2) {
            val holder = value as g_2<*>
            // A holder whose b is null emits nothing.
            if (holder.b != null) {
                delegate.emit(holder.b)
            }
        } else if (value != null) {
            delegate.emit(value)
        }
    }
}
