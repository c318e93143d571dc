package app.ui.lambdas

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.activity.ComponentActivity

import adapter.EventAdapter
import channel.ChannelBannerArgs
import channel.FragmentAction
import com.dorredor.statelayout.StateLayout
import com.welvarel.appkwq.fragments.ChannelBannerFragment
import com.welvarel.appkwq.models.Home
import state.Failure
import state.Loading
import state.Resource
import state.Success
import util.StateViews

import java.util.concurrent.CancellationException

import app.ui.lambdas.A_2
import app.ui.lambdas.J_2
import app.ui.lambdas.L_2
import app.ui.lambdas.S_2
import app.ui.lambdas.b_2
import app.ui.lambdas.d_2
import app.ui.lambdas.e0_2
import app.ui.lambdas.h_2
import app.ui.lambdas.k_2
import s0.A1_2

// Shared function object: [kind] selects which callback body runs.
class DispatchLambda(
    val arg: Any?,
    val kind: Int,
    val ref: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> run {
            val builder = p1 as S_2
            val animBlock = b_2.g
            val anim = d_2()
            // -1 is the default for both values; animBlock may overwrite them before they are
            // copied. c and d are always -1.
            anim.a = -1
            anim.b = -1
            animBlock.invoke(anim)
            val options = builder.a
            options.a = anim.a
            options.b = anim.b
            options.c = -1
            options.d = -1
            val node = arg as J_2
            if (node is L_2) {
                val controller = ref as A_2
                // Pop up to the start destination only when no node of the hierarchy is the current destination's parent.
                val hierarchy = generateSequence<J_2>(node, b_2.i as (J_2) -> J_2?)
                // Compares each node from node up the b_2.i chain with the parent of the current
                // destination.
                if (hierarchy.none { it == controller.h()?.b }) {
                    val startId = k_2.c(controller.j()).h
                    val popUpToBlock = b_2.h
                    builder.d = startId
                    val popUpTo = e0_2()
                    popUpToBlock.invoke(popUpTo)
                    builder.e = popUpTo.a
                }
            }
            Unit
        }
        1 -> run {
            val page = p1 as s0.x_2
            (arg as s0.Y_2).p(page.b)
            (ref as s0.Y_2).p(page.c)
            Unit
        }
        2 -> {
            val data = p1 as s0.b_2
            val loadId = arg as s0.a0_2
            val state = ref as A1_2
            // An existing entry for this load type is updated in place, so this branch never
            // queues a second one.
            val entry = data.c.find { it.a == loadId }
            when {
                entry != null -> {
                    entry.b = state
                    false
                }
                // Returns true only when the branch below queues a new entry. Every other path
                // returns false.
                data.a[loadId.ordinal] == 3 && loadId != s0.a0_2.REFRESH -> {
                    data.c.addLast(s0.a_2(loadId, state))
                    false
                }
                data.a[loadId.ordinal] == 1 || loadId == s0.a0_2.REFRESH -> {
                    if (loadId == s0.a0_2.REFRESH) {
                        // REFRESH clears b[0] before the null check, whatever the previous slot
                        // contents.
                        data.b[0] = null
                    }
                    if (data.b[loadId.ordinal] == null) {
                        data.c.addLast(s0.a_2(loadId, state))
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
        5, 6 -> inflateBinding(p1 as ComponentActivity)
        7 -> run {
            val btn = p1 as Button
            btn.text = arg as String
            btn.setOnClickListener(f.b_2(this, 3))
            btn.visibility = View.VISIBLE
            Unit
        }
        8 -> run {
            val resource = p1 as Resource<*>
            // The refresh spinner stops on any non-Loading result, including Failure.
            if (resource !is Loading) {
                (arg as ChannelBannerFragment).getBinding7().swipeRefresh.isRefreshing = false
            }
            val fragment = arg as ChannelBannerFragment
            val stateLayout: StateLayout = fragment.getBinding7().stateLayout
            val navArgs = ref as h_2
            when {
                resource is Loading -> stateLayout.c()
                resource is Success<*> -> {
                    stateLayout.a()
                    val adapter = fragment.adapterLazy.value as EventAdapter
                    val args = navArgs.value as ChannelBannerArgs
                    val sportsTitle = fragment.l().getString(2132017482)
                    // The category is matched against a string resource, so sports events show
                    // only for that exact text.
                    val showSports = args.category == sportsTitle
                    adapter.p(if (showSports) (resource.data as Home).sports else (resource.data as Home).liveEvents)
                }
                resource is Failure -> StateViews.showError(stateLayout, resource.error, FragmentAction(fragment, 1))
            }
            Unit
        }
        else -> run {
            invoke(p1 as Throwable?)
            Unit
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun invoke(p1: Throwable?) {
        when (kind) {
            // Completes the future with the outcome of the finished job.
            4 -> if (p1 != null) {
                if (p1 is CancellationException) {
                    val completer = arg as s.h_2<Any?>
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.b.cancel(true)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                } else {
                    val completer = arg as s.h_2<Any?>
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.b.l(p1)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
            } else {
                val completer = arg as s.h_2<Any?>
                val value = (ref as B3.E_2<*>).d()
                completer.d = true
                val future = completer.b
                if (future != null && future.b.k(value)) {
                    completer.a = null
                    completer.b = null
                    completer.c = null
                }
            }
            // Drops the runnable if it is still pending on b's queue.
            9 -> (arg as C3.d_2).b.removeCallbacks(ref as Runnable)
            else -> (arg as I3.d_2).d(ref)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun inflateBinding(activity: ComponentActivity): N0.a_2 = when (kind) {
        5 -> {
            val bindingClass = arg as Class<*>
            val cache = h1.f_2.b
            // Caches h1.a_2 per binding class, so it is built once per class.
            var bind = cache[bindingClass]
            if (bind == null) {
                bind = h1.a_2(bindingClass)
                cache[bindingClass] = bind
            }
            val bindAfter = ref as (ComponentActivity) -> View
            val view = bindAfter(activity)
            (bind as h1.a_2).a.invoke(null, view) as N0.a_2
        }
        else -> {
            // Kind 6 ignores the activity argument and inflates with the layout inflater of ref.
            val inflate = h1.f_2.a(arg as Class<*>)
            val layoutInflater: LayoutInflater = (ref as ComponentActivity).layoutInflater
            inflate.a(layoutInflater)
        }
    }
}
