package app.handlers

import androidx.core.content.pm.PackageInfoCompat
import app.ui.UpdateFragment
import com.github.javiersantos.piracychecker.callbacks.AllowCallback
import com.google.android.gms.tasks.Tasks
import com.welvarel.appkwq.R
import com.welvarel.appkwq.activites.Splash
import com.welvarel.appkwq.models.AppData

/**
 * The signature and installer check's allow callback: a newer version from the backend shows the
 * update screen in the splash; otherwise startup goes on to the notifications permission and the
 * main screen.
 */
class ChannelSignatureHandler(private val splash: Splash, private val appData: AppData) : AllowCallback {
    override fun allow() {
        val installed = PackageInfoCompat.getLongVersionCode(splash.packageManager.getPackageInfo(splash.packageName, 0))
        if (appData.version > installed)
            splash.supportFragmentManager.beginTransaction()
                .replace(R.id.splash_fragment_container, UpdateFragment.newInstance(appData.size, appData.link))
                .commit()
        else
            SplashTaskListener(splash, 1).onComplete(Tasks.forResult(true))
    }
}
