package app.state

/**
 * The state of one load: Loading, then Success with its data or Error with its code (0 no
 * network, 1 host not found or an HTTP error, 2 any other I/O or parse failure; see
 * AppHelper.runIfConnected).
 */
sealed class ChannelState<out T>

object ChannelStateLoading : ChannelState<Nothing>()

data class ChannelStateSuccess<out T>(val data: T) : ChannelState<T>()

data class ChannelStateError(val error: Int) : ChannelState<Nothing>()
