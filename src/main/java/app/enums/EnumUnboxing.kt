package app.enums

/**
 * StateLayout's states are kept as plain ints (R8 unboxed its state enum): a state is its
 * ordinal plus one.
 */
object EnumUnboxing {
    /** The states of an enum with [count] values, in order. */
    fun values(count: Int) = IntArray(count) { it + 1 }

    fun ordinal(state: Int) = state - 1
}
