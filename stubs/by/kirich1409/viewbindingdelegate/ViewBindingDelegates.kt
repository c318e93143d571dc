// Stand-in for ViewBindingPropertyDelegate (by.kirich1409, not served on Maven Central):
// `val binding by viewBinding(XBinding::class.java)` in an activity or fragment. Binding is lazy
// and goes through the binding class's static bind(View).
//  - Activity: binds the content view's first child (android.R.id.content's child 0); cached for
//    the activity (one delegate per activity instance).
//  - Fragment: binds requireView(); cached per view and dropped when the view lifecycle is
//    destroyed, so a recreated view gets a new binding.
package by.kirich1409.viewbindingdelegate

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <T : ViewBinding> ComponentActivity.viewBinding(viewBindingClass: Class<T>): ReadOnlyProperty<ComponentActivity, T> =
    ActivityViewBinding(viewBindingClass)

fun <T : ViewBinding> Fragment.viewBinding(viewBindingClass: Class<T>): ReadOnlyProperty<Fragment, T> =
    FragmentViewBinding(viewBindingClass)

private class ActivityViewBinding<T : ViewBinding>(private val bindingClass: Class<T>) :
    ReadOnlyProperty<ComponentActivity, T> {
    private var binding: T? = null

    override fun getValue(thisRef: ComponentActivity, property: KProperty<*>): T {
        binding?.let { return it }
        val root = thisRef.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
            ?: throw IllegalStateException("${property.name}: the activity has no content view yet")
        return bind(bindingClass, root).also { binding = it }
    }
}

private class FragmentViewBinding<T : ViewBinding>(private val bindingClass: Class<T>) :
    ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null
    private var boundView: View? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val view = thisRef.requireView()
        val cached = binding
        if (cached != null && boundView === view) return cached
        val fresh = bind(bindingClass, view)
        val lifecycle = thisRef.viewLifecycleOwner.lifecycle
        // Once the view lifecycle is destroyed (e.g. inside onDestroyView) nothing is cached.
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            binding = fresh
            boundView = view
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && boundView === view) {
                    binding = null
                    boundView = null
                }
            })
        }
        return fresh
    }
}

private fun <T : ViewBinding> bind(bindingClass: Class<T>, view: View): T {
    val bindMethod = bindingClass.getMethod("bind", View::class.java)
    try {
        return bindingClass.cast(bindMethod.invoke(null, view))!!
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }
}
