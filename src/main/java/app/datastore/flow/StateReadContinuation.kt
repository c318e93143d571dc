// Copy of DataStore internals; it reads members that library keeps to itself, so their visibility checks are suppressed.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.datastore.flow

import androidx.datastore.core.SingleProcessDataStore as Holder
import androidx.datastore.core.SingleProcessDataStore.Message
import androidx.datastore.core.SingleProcessDataStore.Message.Read as Msg
import androidx.datastore.core.SingleProcessDataStore.Message.Update as Reset
import androidx.datastore.core.Data as SuccessResult
import androidx.datastore.core.ReadException as FailureResult
import androidx.datastore.core.UnInitialized as ReadResult
import androidx.datastore.core.Final as ErrorResult

/**
 * Handles one queued message against owner: Read messages may trigger a load, Update messages go
 * to the owner's update handling, and any other message is ignored.
 */
class StateReadContinuation<T>(
    private val owner: Holder<T>,
) : suspend (Message<T>) -> Unit {

    override suspend fun invoke(message: Message<T>) {
        if (message is Msg) {
            // Loaded data needs no work; a ReadException is retried only when it is the same
            // instance the message recorded as lastState, so an old message does not repeat a
            // newer failure; a Final state throws IllegalStateException.
            when (val state = owner.downstreamFlow.value) {
                is SuccessResult<*> -> Unit
                is FailureResult<*> -> if (state === message.lastState) owner.readAndInit()
                // UnInitialized is matched by equality rather than by a type check.
                ReadResult -> owner.readAndInit()
                is ErrorResult<*> -> throw IllegalStateException("Can't read in final state.")
                else -> Unit
            }
        } else if (message is Reset) {
            owner.handleUpdate(message)
        }
    }
}
