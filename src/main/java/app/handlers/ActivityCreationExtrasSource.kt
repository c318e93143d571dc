/*
 * Returns the owning activity's default view model creation extras each time it is invoked,
 * whatever the mode.
 */
package app.handlers

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasSource(val owner: ComponentActivity, val mode: Int) : () -> CreationExtras {

    override fun invoke() = owner.defaultViewModelCreationExtras

}
