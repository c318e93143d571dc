/*
 * Combines several roles, chosen by variant and by what target holds. getState builds view-state
 * JSON with a noOutputDevice flag that comes from the UI mode. iterateRoots passes each visible
 * root from collectRootViews to a walker, with target as the processor. adapt enqueues a Retrofit
 * call typed by target, removeRoute and lookup treat target as a set or a map, and j opens it as a
 * file channel. Each method casts target to the type it needs, so the constructor decides which
 * methods work.
 */
package devicecheck

import adprocessor.RootProcessor
import adprocessor.TreeVisitor
import adregistry.SessionTracker
import adsession.TrackedSession
import adviewjson.CategorySwitch
import adviewjson.ViewState
import adwalker.TreeWalker
import android.app.UiModeManager
import android.os.ParcelFileDescriptor
import android.view.View
import device.CategoryCodes
import enums.Ordinals
import okhttp3.Route as ConnectionRoute
import org.json.JSONException
import org.json.JSONObject
import platform.DeviceTypes
import registry.SessionRegistry
import session.Session
import support.Provider
import util.Globals
import viewjson.CategoryTable
import viewjson.ViewJson
import walker.ViewWalker
import java.io.IOException
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.IdentityHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap

private typealias ResultAdapter = retrofit2.CallAdapter<Any?, Any>
private typealias PendingCall = retrofit2.Call<Any?>

class DeviceStatusChecker : StateProcessor, RootProcessor, Provider, org.chromium.net.c_2, ResultAdapter {

    // Selects which of the combined behaviours this instance provides
    val variant: Int
    @JvmField
    var target: Any? = null

    // Variant 6 leaves target null, 8 gets an insertion-ordered set that suits removeRoute, and
    // any other value gets a concurrent map that suits lookup.
    constructor(variant: Int) {
        this.variant = variant
        if (variant != 6) {
            target = if (variant != 8) ConcurrentHashMap<Any, Any>() else LinkedHashSet<Any>()
        }
    }

    // Stores a given object, such as a Type for responseType, a ParcelFileDescriptor for j or a
    // processor for iterateRoots.
    constructor(target: Any?, variant: Int) {
        this.variant = variant
        this.target = target
    }

    override fun getState(view: View): JSONObject {
        var category = 2
        var noOutputDevice = true
        // Only variant 0 takes the first branch. Every other variant uses the optional
        // UiModeManager and the second JSON factory and category table.
        return when (variant) {
            0 -> {
                val state = ViewJson.create(0, 0, 0, 0)
                val currentModeType = Globals.uiModeManager.currentModeType
                // The first test is implied by the second, so only mode type 4 switches to TV.
                // Otherwise category stays 2.
                val resolved = if (currentModeType != 1 && currentModeType == 4) CategoryCodes.TV else category
                // noOutputDevice stays true only when the table maps the category's ordinal to 1.
                // Any other entry clears it.
                when (CategoryTable.values[Ordinals.of(resolved)]) {
                    1 -> {}
                    else -> noOutputDevice = false
                }
                // A JSONException is logged, and the state is returned without the key.
                try {
                    state.put("noOutputDevice", noOutputDevice)
                } catch (e: JSONException) {
                    Globals.logError("Error with setting output device status", e)
                }
                state
            }
            else -> {
                val state = ViewState.create(0, 0, 0, 0)
                val uiModeManager: UiModeManager? = Globals.optionalUiModeManager
                // Without a UiModeManager the category stays 2, as it does for a non-TV mode.
                if (uiModeManager != null) {
                    val currentModeType = uiModeManager.currentModeType
                    if (currentModeType != 1 && currentModeType == 4) {
                        category = DeviceTypes.TV
                    }
                }
                when (CategorySwitch.values[Ordinals.of(category)]) {
                    1 -> {}
                    else -> noOutputDevice = false
                }
                try {
                    state.put("noOutputDevice", noOutputDevice)
                } catch (e: JSONException) {
                    Globals.reportError("Error with setting output device status", e)
                }
                state
            }
        }
    }

    // Returns the future at once and hands it to a callback built with responseType, so target
    // must be a Type here.
    override fun adapt(call: PendingCall): Any {
        val future = newCallFuture(call)
        call.enqueue(newBodyCallback(responseType(), future))
        return future
    }

    override fun iterateRoots(view: View, state: JSONObject, visitor: TreeVisitor, deep: Boolean) {
        // Roots arrive in ascending elevation. Casting target to RootProcessor, or the visitor to
        // TreeWalker, throws ClassCastException when either is another type.
        for (root in collectRootViews()) {
            val processor = target as RootProcessor
            (visitor as TreeWalker).visit(root, processor, state)
        }
    }

    override fun iterateRoots(view: View, state: JSONObject, visitor: ChildVisitor, deep: Boolean, firstPass: Boolean) {
        // Same walk for the ChildVisitor path: it passes firstPass to ViewWalker and target as a
        // StateProcessor.
        for (root in collectRootViews()) {
            val processor = target as StateProcessor
            (visitor as ViewWalker).visit(root, processor, state, firstPass)
        }
    }

    // Visible, non-transparent root views of the tracked sessions, ordered by elevation
    fun collectRootViews(): ArrayList<View> {
        // Variant 0 reads sessions from SessionRegistry and any other from SessionTracker, and
        // both filter and order the same way. A null instance yields an empty list.
        when (variant) {
            0 -> {
                val list = ArrayList<View>()
                val registry = SessionRegistry.instance
                if (registry != null) {
                    val collection: Collection<Session> = Collections.unmodifiableCollection(registry.sessions)
                    // Sized from the session count, e.g. 5 sessions give an expected size of 13.
                    val capacity = collection.size * 2 + 3
                    // Identity, not equals, decides whether a root was seen, so several sessions
                    // in one window add it once.
                    val seen = IdentityHashMap<View, View>(capacity)
                    sessions@ for (session in collection) {
                        val view = session.viewRef.get() as View?
                        if (view != null && view.isAttachedToWindow && view.isShown) {
                            var current: View? = view
                            // The session is skipped when the view or any ancestor has an alpha of
                            // exactly 0, even if isShown is true.
                            while (current != null) {
                                if (current.alpha == 0.0f) {
                                    continue@sessions
                                }
                                val parent = current.parent
                                current = if (parent is View) parent else null
                            }
                            val rootView = view.rootView
                            if (rootView != null && !seen.containsKey(rootView)) {
                                seen[rootView] = rootView
                                val z = rootView.z
                                var size = list.size
                                // This is an insertion sort by z: it steps back past larger
                                // elevations, and equal z keeps arrival order. For example, roots
                                // with z [0, 4] plus a new root with z 2 give [0, 2, 4].
                                while (size > 0 && list[size - 1].z > z) {
                                    size--
                                }
                                list.add(size, rootView)
                            }
                        }
                    }
                }
                return list
            }
            else -> {
                val list = ArrayList<View>()
                val tracker = SessionTracker.instance
                if (tracker != null) {
                    val collection: Collection<TrackedSession> = Collections.unmodifiableCollection(tracker.sessions)
                    val capacity = collection.size * 2 + 3
                    val seen = IdentityHashMap<View, View>(capacity)
                    sessions@ for (session in collection) {
                        val view = session.viewRef.get() as View?
                        if (view != null && view.isAttachedToWindow && view.isShown) {
                            var current: View? = view
                            while (current != null) {
                                if (current.alpha == 0.0f) {
                                    continue@sessions
                                }
                                val parent = current.parent
                                current = if (parent is View) parent else null
                            }
                            val rootView = view.rootView
                            if (rootView != null && !seen.containsKey(rootView)) {
                                seen[rootView] = rootView
                                val z = rootView.z
                                var size = list.size
                                while (size > 0 && list[size - 1].z > z) {
                                    size--
                                }
                                list.add(size, rootView)
                            }
                        }
                    }
                }
                return list
            }
        }
    }

    override fun responseType(): Type {
        // Works only when target was passed in as a Type. Otherwise the cast throws.
        return target as Type
    }

    // Locks this instance around the set, e.g. the LinkedHashSet made for variant 8, which does no
    // locking of its own.
    @Synchronized
    fun removeRoute(route: ConnectionRoute) {
        @Suppress("UNCHECKED_CAST")
        (target as MutableSet<ConnectionRoute>).remove(route)
    }

    fun lookup(key: String): Any? {
        // Reads target as a map. A missing key gives null.
        return (target as Map<*, *>)[key]
    }

    @Throws(IOException::class)
    override fun j(): FileChannel {
        // A statSize of -1 means the descriptor is not a regular file. It is closed before the
        // throw, so no open descriptor is left behind.
        if ((target as ParcelFileDescriptor).statSize == -1L) {
            (target as ParcelFileDescriptor).close()
            throw IllegalArgumentException("Not a file: " + (target as ParcelFileDescriptor))
        }
        // AutoCloseInputStream closes the descriptor when its stream closes, so closing the
        // returned channel releases it.
        return ParcelFileDescriptor.AutoCloseInputStream(target as ParcelFileDescriptor).channel
    }
}
