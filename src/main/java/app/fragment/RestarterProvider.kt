/*
 * Supplies saved state for one of two owners, chosen by which constructor ran. Kind 0 writes an
 * activity's result registry into a fresh Bundle. Kind 1 registers itself with the given registry
 * under the Restarter key and saves its string set as the classes_to_restore list. The registry
 * calls saveState whenever state is saved.
 */
package app.fragment

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry.SavedStateProvider as StateProvider
import androidx.savedstate.SavedStateRegistry as StateRegistry
import java.util.ArrayList
import java.util.LinkedHashSet
import androidx.activity.ComponentActivity as StateOwner

class RestarterProvider : StateProvider {
    val kind: Int
    val state: Any?

    constructor(registry: StateRegistry) {
        this.kind = 1
        this.state = LinkedHashSet<String>()
        // Registering inside the constructor means this provider is already in place before any
        // class name is put in the set, so an empty set still gets saved.
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    constructor(state: StateOwner?) {
        this.kind = 0
        this.state = state
    }

    override fun saveState(): Bundle {
        when (this.kind) {
            0 -> {
                val bundle: Bundle = Bundle()
                (this.state as StateOwner?)!!.activityResultRegistry.onSaveInstanceState(bundle)
                return bundle
            }
            else -> {
                val bundle2: Bundle = Bundle()
                // The set is copied into an ArrayList because a Bundle stores string lists, not
                // sets; the LinkedHashSet keeps insertion order, so a set holding A then B is
                // saved as [A, B].
                bundle2.putStringArrayList("classes_to_restore", ArrayList(this.state as Set<String>))
                return bundle2
            }
        }
    }
}
