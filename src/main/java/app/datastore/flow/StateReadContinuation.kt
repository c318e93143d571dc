package app.datastore.flow

class StateReadContinuation<T>(
    private val owner: Holder<T>,
) : suspend (Message<T>) -> Unit {

    override suspend fun invoke(message: Message<T>) {
        if (message is Msg) {
            when (val state = owner.state.value) {
                is SuccessResult<*> -> Unit
                is FailureResult<*> -> if (state === message.lastState) owner.readAndInit()
                ReadResult -> owner.readAndInit()
                is ErrorResult -> throw IllegalStateException("Can't read in final state.")
                else -> Unit
            }
        } else if (message is Reset) {
            owner.handleUpdate(message)
        }
    }
}
