// Copy of Kotlin stdlib (MapBuilder) and core (ViewCompat) internals; it reads members those libraries keep to themselves, so their visibility checks are suppressed.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.tag

import android.os.Build
import android.view.View
import androidx.core.view.AccessibilityDelegateCompat as DelegateCompat
import androidx.core.view.AccessibilityDelegateCompat.AccessibilityDelegateAdapter as DelegateAdapter
import app.tag.ViewCompatStatics as ViewAccessibility
import kotlin.collections.builders.MapBuilder
import java.io.Serializable
import java.util.ConcurrentModificationException

private typealias EntryMap = MapBuilder<*, *>

/**
 * Shared base for map iterators and view tag accessors; each use gives the fields its own meaning.
 */
abstract class TagIterator {
    // Map iteration: next index. Tag accessor: tag key.
    var index: Int = 0
    // Map iteration: the backing map. Tag accessor: the value type.
    val source: Serializable
    // Map iteration: last returned index. Tag accessor: SDK level from which the framework stores the value.
    var lastIndex: Int
    // Map iteration: expected modification count. Tag accessor: accessibility content change type.
    var expectedModCount: Int = 0

    /**
     * Throws if the map changed other than through this iterator, since expectedModCount is
     * resynced only here in remove and in the map constructor.
     */
    fun checkForComodification() {
        if ((this.source as EntryMap).modCount != this.expectedModCount) {
            throw ConcurrentModificationException()
        }
    }

    abstract fun areValuesEqual(a: Any?, b: Any?): Boolean

    abstract fun getValueFromView(v: View): Any?

    fun hasNext(): Boolean {
        return this.index < (this.source as EntryMap).length
    }

    fun remove() {
        checkForComodification()
        // A lastIndex of -1 means nothing was returned since construction or the last remove, so
        // remove needs a prior next.
        if (this.lastIndex == -1) {
            throw IllegalStateException("Call next() before removing element from the iterator.")
        } else {
            var map = this.source as EntryMap
            map.checkIsMutable()
            map.removeEntryAt(this.lastIndex)
            // Resetting makes a second remove without next throw, and resyncing the count keeps
            // this iterator's own removal from being seen as concurrent.
            this.lastIndex = -1
            this.expectedModCount = map.modCount
        }
    }

    abstract fun setValueOnView(v: View, data: Any?)

    constructor(tagKey: Int, type: Class<*>, dataChange: Int, recursiveApply: Int) {
        this.index = tagKey
        this.source = type
        this.expectedModCount = dataChange
        this.lastIndex = recursiveApply
    }

    constructor(map: EntryMap) {
        this.source = map
        this.lastIndex = -1
        this.expectedModCount = map.modCount
        // Moves index onto the first occupied slot so hasNext is right from the start.
        advanceToValid()
    }

    // Skips slots of the map that hold no entry.
    fun advanceToValid() {
        // A negative presenceArray entry marks an empty slot; the loop stops at length when none
        // remain.
        while (this.index < (this.source as EntryMap).length && (this.source as EntryMap).presenceArray[this.index] < 0) {
            this.index++
        }
    }

    fun getTag(view: View): Any? {
        // From the SDK level in lastIndex on, the framework accessor is used; below it the value
        // is kept as a view tag under the key in index.
        return if (Build.VERSION.SDK_INT >= this.lastIndex) {
            getValueFromView(view)
        } else {
            val tag = view.getTag(this.index)
            // A tag of any other type reads as null.
            if ((this.source as Class<*>).isInstance(tag)) tag else null
        }
    }

    fun setTag(view: View, value: Any?) {
        if (Build.VERSION.SDK_INT >= this.lastIndex) {
            setValueOnView(view, value)
        } else if (!areValuesEqual(getTag(view), value)) {
            // An existing delegate is kept: an adapter's compat is reused, any other delegate is
            // wrapped, and a plain DelegateCompat is installed when none is set.
            val delegate = ViewAccessibility.getAccessibilityDelegateInternal(view)
            val accessibilityDelegateCompat = when (delegate) {
                null -> null
                is DelegateAdapter -> delegate.mCompat
                else -> DelegateCompat(delegate)
            } ?: DelegateCompat()
            ViewAccessibility.setAccessibilityDelegate(view, accessibilityDelegateCompat)
            view.setTag(this.index, value)
            ViewAccessibility.notifyViewAccessibilityStateChangedIfNeeded(view, this.expectedModCount)
        }
    }
}
