// Copy of DataStore internals; it reads members that library keeps to itself, so their visibility checks are suppressed.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.datastore.flow

import androidx.datastore.core.SingleProcessDataStore.Message
import androidx.datastore.core.SingleProcessDataStore.Message.Update as Reset
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

object ScopeCancelHandler : Lambda<Unit>(2), (Message<*>, Throwable?) -> Unit {
    override fun invoke(msg: Message<*>, cause: Throwable?) {
        if (msg is Reset<*>) {
            // Only Reset carries an ack. With a null cause it still completes exceptionally, so
            // the waiting updateData never hangs.
            msg.ack.completeExceptionally(cause
                ?: CancellationException("DataStore scope was cancelled before updateData could complete"))
        }
    }
}
