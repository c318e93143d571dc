@file:JvmName("v_2")

package androidx.lifecycle

/** Returns the event that moves up out of [state], or null if there is none. */
fun b(state: Lifecycle.State): Lifecycle.Event? = when (state.ordinal) {
    // Ordinals follow Lifecycle.State order: 1 is INITIALIZED, 2 CREATED, 3 STARTED; RESUMED has
    // no upward event.
    1 -> Lifecycle.Event.ON_CREATE
    2 -> Lifecycle.Event.ON_START
    3 -> Lifecycle.Event.ON_RESUME
    else -> null
}

/** Returns the event that moves down out of [state], or null if there is none. */
fun a(state: Lifecycle.State): Lifecycle.Event? = when (state.ordinal) {
    // Here 2 is CREATED, 3 STARTED, 4 RESUMED; DESTROYED and INITIALIZED give null.
    2 -> Lifecycle.Event.ON_DESTROY
    3 -> Lifecycle.Event.ON_STOP
    4 -> Lifecycle.Event.ON_PAUSE
    else -> null
}
