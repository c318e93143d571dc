// ActionCallback's library kinds read members that their libraries keep private to the class. Kotlin
// cannot call a private member of a class compiled elsewhere (it would need an accessor inside
// that class), so these read and write them reflectively under the same names.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE")
package app.datastore.flow

import androidx.datastore.core.SingleProcessDataStore
import androidx.paging.ActiveFlowTracker
import androidx.paging.CachedPageEventFlow
import androidx.paging.MulticastedPagingData
import androidx.paging.PageEvent
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.fragment.FragmentNavigator
import androidx.lifecycle.LifecycleEventObserver
import androidx.work.JobListenableFuture
import androidx.work.impl.utils.futures.SettableFuture
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.internal.cache.DiskLruCache

/**
 * Looks the field up only on owner, not on the receiver's own class, because getDeclaredField
 * ignores inherited fields; a wrong name throws NoSuchFieldException. Generic erasure leaves the
 * cast to T unchecked, so a type mismatch surfaces as a ClassCastException where the caller uses
 * the value.
 */
internal fun <T> Any.privateField(owner: Class<*>, name: String): T =
    owner.getDeclaredField(name).apply { isAccessible = true }.get(this) as T

/**
 * Uses the same lookup as privateField. For a primitive field, set unboxes the boxed value and
 * throws IllegalArgumentException if the value's type does not fit.
 */
internal fun Any.setPrivateField(owner: Class<*>, name: String, value: Any?) =
    owner.getDeclaredField(name).apply { isAccessible = true }.set(this, value)

/**
 * For getDeclaredMethod to find the method, types must match the declared parameter types exactly,
 * primitives included. Like privateField, it searches owner alone.
 */
internal fun privateMethod(owner: Class<*>, name: String, vararg types: Class<*>): java.lang.reflect.Method =
    owner.getDeclaredMethod(name, *types).apply { isAccessible = true }

/**
 * Unlike privateField, this searches the receiver's runtime class, so it finds only a method
 * declared by that exact class, not one that class inherits.
 */
private fun <T> Any.privateGetter(name: String): T = privateMethod(javaClass, name).invoke(this) as T

internal val NavDeepLink.queryArgsMap: Map<String, NavDeepLink.ParamQuery>
    get() = privateGetter("getQueryArgsMap")

internal val NavDeepLink.fragArgs: List<String>
    get() = privateGetter("getFragArgs")

/**
 * Read as a field, unlike the two properties above, which go through getter methods.
 */
internal val NavDeepLink.pathArgs: List<String>
    get() = privateField(NavDeepLink::class.java, "pathArgs")

internal val FragmentNavigator.fragmentViewObserver: (NavBackStackEntry) -> LifecycleEventObserver
    get() = privateField(FragmentNavigator::class.java, "fragmentViewObserver")

internal var DiskLruCache.hasJournalErrors: Boolean
    get() = privateField(DiskLruCache::class.java, "hasJournalErrors")
    set(value) = DiskLruCache::class.java.getDeclaredField("hasJournalErrors").run {
        // Needed before setBoolean; otherwise writing the private field throws
        // IllegalAccessException.
        isAccessible = true
        // setBoolean writes the primitive field directly, while the getter above boxes it through
        // get and casts it back to Boolean.
        setBoolean(this@hasJournalErrors, value)
    }

internal val SingleProcessDataStore<*>.downstreamFlow: MutableStateFlow<Any?>
    get() = privateField(SingleProcessDataStore::class.java, "downstreamFlow")

internal val JobListenableFuture<*>.underlying: SettableFuture<*>
    get() = privateField(JobListenableFuture::class.java, "underlying")

internal val SingleProcessDataStore<*>.file: java.io.File
    get() = privateGetter("getFile")

/**
 * With no arguments, callPrivate passes only the continuation. If the private method suspends, it
 * returns the suspension marker and resumes this caller later; otherwise its result returns at
 * once.
 */
internal suspend fun SingleProcessDataStore<*>.readAndInit(): Unit = callPrivate("readAndInit")

internal suspend fun <T> SingleProcessDataStore<T>.handleUpdate(update: SingleProcessDataStore.Message.Update<T>): Unit =
    callPrivate("handleUpdate", update)

/** A private suspend member: its Java form takes the continuation last. */
private suspend fun Any.callPrivate(name: String, vararg args: Any?): Unit = suspendCoroutineUninterceptedOrReturn { continuation ->
    javaClass.declaredMethods.first { it.name == name }.apply { isAccessible = true }.invoke(this, *args, continuation)
}

internal val MulticastedPagingData<*>.accumulated: CachedPageEventFlow<Any>
    get() = privateField(MulticastedPagingData::class.java, "accumulated")

internal val MulticastedPagingData<*>.parent: PagingData<Any>
    get() = privateField(MulticastedPagingData::class.java, "parent")

internal val MulticastedPagingData<*>.tracker: ActiveFlowTracker?
    get() = privateField(MulticastedPagingData::class.java, "tracker")

/**
 * Shares its name with the SingleProcessDataStore property above; Kotlin chooses between them by
 * the receiver's type.
 */
internal val CachedPageEventFlow<*>.downstreamFlow: Flow<PageEvent<Any>>
    get() = privateField(CachedPageEventFlow::class.java, "downstreamFlow")
