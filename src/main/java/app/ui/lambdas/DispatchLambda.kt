// Copy of AndroidX Navigation/Paging/concurrent-futures and kotlinx.coroutines internals; it reads members those libraries keep to themselves, so their visibility checks are suppressed.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")
@file:OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
package app.ui.lambdas

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.activity.ComponentActivity

import app.channels.ChannelBannerAdapter as EventAdapter
import app.ui.ChannelBannerFragmentArgs as ChannelBannerArgs
import app.ui.ChannelBannerFragmentLambda as FragmentAction
import com.dorredor.statelayout.StateLayout
import com.welvarel.appkwq.R
import com.welvarel.appkwq.fragments.ChannelBannerFragment
import com.welvarel.appkwq.models.Home
import app.state.ChannelStateError as Failure
import app.state.ChannelStateLoading as Loading
import app.state.ChannelState as Resource
import app.state.ChannelStateSuccess as Success
import app.ads.AppHelper as StateViews

import java.util.concurrent.CancellationException
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.navigation.AnimBuilder
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadStateAdapter
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.sync.Mutex

import app.ui.lambdas.A_2
import app.ui.lambdas.J_2
import app.ui.lambdas.L_2
import app.ui.lambdas.S_2
import app.ui.lambdas.b_2
import app.ui.lambdas.d_2
import app.ui.lambdas.e0_2
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.paging.AccessorState

// Shared function object: [kind] selects which callback body runs.
class DispatchLambda(
    val arg: Any?,
    val kind: Int,
    val ref: Any?,
) : (Any?) -> Any? {

    /**
     * Every branch casts arg, ref and p1 to what its kind expects, so a mismatched construction
     * fails with ClassCastException on first call. Kinds 0, 1, 7 and 8 return Unit, kind 2 a
     * Boolean, kinds 5 and 6 a ViewBinding; kind 4 and every unlisted kind hand p1 to the
     * Throwable overload.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0 fills the NavOptionsBuilder in p1; arg is the destination being navigated to and
        // ref the NavController.
        0 -> run {
            val builder = p1 as S_2
            // The anim builder starts at -1 for enter and exit, then b_2.g overwrites both, so
            // only the pop animations keep -1.
            val animBlock = b_2.g
            val anim = d_2()
            anim.enter = -1
            anim.exit = -1
            animBlock.invoke(anim)
            val options = builder.builder
            options.enterAnim = anim.enter
            options.exitAnim = anim.exit
            options.popEnterAnim = -1
            options.popExitAnim = -1
            val node = arg as J_2
            // A destination that is not a graph leaves popUpTo untouched.
            if (node is L_2) {
                val controller = ref as A_2
                // Pop up to the start destination only when no node of the hierarchy is the current destination's parent.
                val hierarchy = generateSequence<J_2>(node, b_2.i as (J_2) -> J_2?)
                // Example: if the current destination's parent is node or one of its ancestors,
                // nothing is popped. A null currentDestination gives a null parent, which no
                // element of the non-null sequence equals, so the pop is applied.
                if (hierarchy.none { it == controller.currentDestination?.parent }) {
                    val startId = controller.graph.findStartDestination().id
                    val popUpToBlock = b_2.h
                    builder.popUpToId = startId
                    // saveState is copied back right after b_2.h sets it, so the popped entries
                    // keep their state.
                    val popUpTo = e0_2()
                    popUpToBlock.invoke(popUpTo)
                    builder.saveState = popUpTo.saveState
                }
            }
            Unit
        }
        // Kind 1 forwards a combined load-state update: the adapter in arg gets the prepend state
        // and the one in ref the append state.
        1 -> run {
            val loadStates = p1 as CombinedLoadStates
            (arg as LoadStateAdapter<*>).loadState = loadStates.prepend
            (ref as LoadStateAdapter<*>).loadState = loadStates.append
            Unit
        }
        // Kind 2 decides whether a load of type arg with paging state ref may start now; it
        // returns true only when it queued a new request on the unblocked path.
        2 -> {
            val data = p1 as AccessorState<Any, Any>
            val loadType = arg as LoadType
            val state = ref as A1_2
            // An existing request of the same type just takes the newer state, so this branch
            // never queues a duplicate.
            val entry = data.pendingRequests.find { it.loadType == loadType }
            when {
                entry != null -> {
                    entry.pagingState = state
                    false
                }
                // A prepend or append waiting for refresh is queued for later but reported as not
                // startable now.
                data.blockStates[loadType.ordinal] == AccessorState.BlockState.REQUIRES_REFRESH && loadType != LoadType.REFRESH -> {
                    data.pendingRequests.addLast(AccessorState.PendingRequest(loadType, state))
                    false
                }
                // REFRESH passes whatever its block state; errors[0] is the REFRESH ordinal's
                // slot, so clearing it keeps an old refresh error from vetoing a new refresh. A
                // blocked prepend or append falls to the else and returns false.
                data.blockStates[loadType.ordinal] == AccessorState.BlockState.UNBLOCKED || loadType == LoadType.REFRESH -> {
                    if (loadType == LoadType.REFRESH) {
                        data.errors[0] = null
                    }
                    // A stored error stops the load: an APPEND with a non-null errors[2] returns
                    // false and queues nothing.
                    if (data.errors[loadType.ordinal] == null) {
                        data.pendingRequests.addLast(AccessorState.PendingRequest(loadType, state))
                        true
                    } else {
                        false
                    }
                }
                else -> false
            }
        }
        4 -> run {
            invoke(p1 as Throwable?)
            Unit
        }
        // Kind 6 takes its activity from ref rather than from p1.
        5, 6 -> inflateBinding(p1 as ComponentActivity)
        // Kind 7 labels the button with arg, wires ref as its click action and makes it visible.
        7 -> run {
            val btn = p1 as Button
            btn.text = arg as String
            btn.setOnClickListener { (ref as () -> Any?)() }
            btn.visibility = View.VISIBLE
            Unit
        }
        8 -> run {
            val resource = p1 as Resource<*>
            // Any non-loading state stops the swipe-refresh spinner, success and failure alike.
            if (resource !is Loading) {
                (arg as ChannelBannerFragment).binding.swipeRefresh.isRefreshing = false
            }
            val fragment = arg as ChannelBannerFragment
            val stateLayout: StateLayout = fragment.binding.root
            // The navigation arguments are resolved only on the Success path.
            val navArgs = ref as Lazy<*>
            when {
                resource is Loading -> stateLayout.c()
                resource is Success<*> -> {
                    stateLayout.a()
                    val adapter = fragment.adapterLazy.value as EventAdapter
                    val args = navArgs.value as ChannelBannerArgs
                    val sportsTitle = fragment.resources.getString(R.string.sports)
                    // A cat that differs from the localized sports string in any way, even by
                    // case, shows live events instead.
                    val showSports = args.cat == sportsTitle
                    adapter.submitList(if (showSports) (resource.data as Home).sports else (resource.data as Home).liveEvents)
                }
                resource is Failure -> StateViews.showErrorState(stateLayout, resource.error, FragmentAction(fragment, 1))
            }
            Unit
        }
        else -> run {
            invoke(p1 as Throwable?)
            Unit
        }
    }

    /**
     * Serves kind 4, kind 9 and every other kind: kind 4 settles a CallbackToFutureAdapter future,
     * kind 9 removes the Runnable in ref from the handler, and the rest unlock the Mutex in arg
     * with ref as owner.
     */
    @Suppress("UNCHECKED_CAST")
    fun invoke(p1: Throwable?) {
        when (kind) {
            // Completes the future with the outcome of the finished job.
            4 -> if (p1 != null) {
                // A cancelled job cancels the future without calling back into the completer.
                if (p1 is CancellationException) {
                    val completer = arg as CallbackToFutureAdapter.Completer<Any?>
                    // attemptedSetting is set on every path before the future is touched, even if
                    // the future is already gone.
                    completer.attemptedSetting = true
                    val future = completer.future
                    // The completer drops its tag and futures only when the future accepted the
                    // outcome; if it was already done, they are kept.
                    if (future != null && future.cancelWithoutNotifyingCompleter(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                } else {
                    val completer = arg as CallbackToFutureAdapter.Completer<Any?>
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null && future.setException(p1)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                }
            } else {
                val completer = arg as CallbackToFutureAdapter.Completer<Any?>
                // A null p1 means normal completion, so getCompleted returns the job's value; it
                // throws if the Deferred in ref has not completed.
                val value = (ref as Deferred<*>).getCompleted()
                completer.attemptedSetting = true
                val future = completer.future
                if (future != null && future.set(value)) {
                    completer.tag = null
                    completer.future = null
                    completer.cancellationFuture = null
                }
            }
            9 -> (arg as HandlerContext).handler.removeCallbacks(ref as Runnable)
            else -> (arg as Mutex).unlock(ref)
        }
    }

    /**
     * Kind 5 binds the view produced by ref from the activity; any other kind inflates via the
     * class in arg with the layoutInflater of the activity in ref, ignoring the activity
     * parameter.
     */
    @Suppress("UNCHECKED_CAST")
    fun inflateBinding(activity: ComponentActivity): ViewBinding = when (kind) {
        5 -> {
            val bindingClass = arg as Class<*>
            val cache = h1.f_2.b
            var bind = cache[bindingClass]
            // A cache miss builds the entry once and stores it under its class, so later calls
            // with the same class reuse it.
            if (bind == null) {
                bind = h1.a_2(bindingClass)
                cache[bindingClass] = bind
            }
            val bindAfter = ref as (ComponentActivity) -> View
            val view = bindAfter(activity)
            (bind as h1.a_2).a.invoke(null, view) as ViewBinding
        }
        else -> {
            val inflate = h1.f_2.a(arg as Class<*>)
            val layoutInflater: LayoutInflater = (ref as ComponentActivity).layoutInflater
            inflate.a(layoutInflater)
        }
    }
}

// Navigation and Paging classes that R8 renamed into this package (and into s0) for the library
// copies above.
private typealias A_2 = NavController
/**
 * Kind 0 uses the destination, graph, options, anim and popUpTo aliases; kind 2 queues A1_2 as the
 * paging state of each request.
 */
private typealias J_2 = NavDestination
private typealias L_2 = NavGraph
private typealias S_2 = NavOptionsBuilder
private typealias d_2 = AnimBuilder
private typealias e0_2 = PopUpToBuilder
private typealias A1_2 = PagingState<Any, Any>

// Lambdas of NavController.handleDeepLink and NavDestination.hierarchy (kind 0) that R8 kept as
// singletons in an app class this tree does not have: g sets the deep link's enter and exit
// animations to 0, h saves the state of the graph popped to its start destination, i steps from a
// destination to its parent.
private object b_2 {
    val g: (d_2) -> Unit = { it.enter = 0; it.exit = 0 }
    // Kind 0 reads saveState back right after h runs, so popping to the start destination always
    // saves state.
    val h: (e0_2) -> Unit = { it.saveState = true }
    // Returns null at the root graph, which ends the generateSequence walk in kind 0.
    val i: (J_2) -> J_2? = { it.parent }
}
