/*
 * Completion listener for a Play services Task on Splash that does not look at whether the task
 * succeeded. Kind 0 starts the view model's loadData in its viewModelScope. Any other kind opens
 * the main activity, but on API 33 and above it first asks for notification permission when that
 * is not granted.
 */
package app.handlers

import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.welvarel.appkwq.activites.Splash
import kotlinx.coroutines.launch

class SplashTaskListener(private val splash: Splash, private val kind: Int) : OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        when (kind) {
            0 -> {
                val value = splash.viewModel
                value.viewModelScope.launch { value.loadData() }
            }
            else -> {
                if (Build.VERSION.SDK_INT < 33) {
                    splash.launchMainActivity()
                } else if (ContextCompat.checkSelfPermission(splash, "android.permission.POST_NOTIFICATIONS") != 0) {
                    // The request uses code 1001, and this branch does not launch the main
                    // activity itself.
                    ActivityCompat.requestPermissions(splash, arrayOf("android.permission.POST_NOTIFICATIONS"), 1001)
                } else {
                    splash.launchMainActivity()
                }
            }
        }
    }
}
