// Copy of AndroidX DataStore/Navigation/WorkManager and OkHttp internals; it reads members those libraries keep to themselves, so their visibility checks are suppressed.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.datastore.flow

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.util.Base64
import android.view.View
import android.view.animation.Animation
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.findNavController
import app.ads.AppHelper
import okhttp3.internal.cache.DiskLruCache
import app.state.ChannelState
import app.state.ChannelStateError
import app.state.ChannelStateLoading
import app.state.ChannelStateSuccess
import app.handlers.ChannelSignatureHandler
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink as DeepLinkPattern
import app.navigation.JobOwner
import androidx.navigation.fragment.FragmentNavigator
import kotlinx.coroutines.DisposableHandle as Disposable
import app.statelayout.ImageResourceSetter
import app.tasks.TaskHandle
import app.ui.ChannelsFragmentLambda
import app.ui.TrendingFragmentLambda
import views.updateChildView
import app.work.WorkItem
import app.work.WorkOwner
import app.work.WorkRunner
import com.github.javiersantos.piracychecker.PiracyChecker
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError
import com.welvarel.appkwq.R
import com.welvarel.appkwq.activites.MainActivity
import com.welvarel.appkwq.activites.Splash
import com.welvarel.appkwq.activites.WebActivity
import com.welvarel.appkwq.fragments.ChannelsFragment
import com.welvarel.appkwq.fragments.TrendingFragment
import com.welvarel.appkwq.fragments.WebFragment
import com.welvarel.appkwq.models.AppData
import com.welvarel.appkwq.models.Home
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import unnamed.PiracyDeniedCallback
import androidx.datastore.core.Final
import androidx.datastore.core.SingleProcessDataStore as Holder
import androidx.work.JobListenableFuture

/**
 * Behaves as a one-argument function whose behaviour is picked by kind, with target cast to
 * whatever that kind expects; a target of the wrong type for its kind fails with
 * ClassCastException at the first cast. invoke(Any?) routes state kinds 12, 14 and 15 to onResult,
 * back-press kinds 13 and 16 to onBackPressed, and Throwable kinds 0, 5, 6, 8 and every unlisted
 * kind to invoke(Throwable?).
 */
class ActionCallback(
    val target: Any?,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Kind 12 drives the Splash screen, kind 14 the ChannelsFragment, and every other kind (15
     * through invoke) the TrendingFragment.
     */
    fun onResult(state: ChannelState<*>) {
        when (kind) {
            12 -> {
                // Runs for loading and success states alike; only an error state skips it.
                if (state !is ChannelStateError) {
                    (target as Splash).binding.root.a()
                }
                val splash = target as Splash
                // The labelled run lets each failed or passed check leave with return@verify while
                // still reaching the error branch after it.
                run verify@{
                    if (state is ChannelStateSuccess<*>) {
                        val appData = state.data as AppData
                        val checker = PiracyChecker(splash)
                        // Holds exactly one expected value, so the match count below has to reach
                        // 1.
                        val signatures = arrayOf(appData.signature)
                        checker.a = true
                        checker.d = ChannelSignatureHandler(splash, appData)
                        // This object is the one called with SIGNATURE_NOT_VALID or
                        // INVALID_INSTALLER_ID when a check below fails.
                        checker.e = PiracyDeniedCallback()
                        // Every expected signature must match one of the installed package's signers.
                        if (checker.a) {
                            val context = checker.f
                            // Stays false when there is no context, so a missing context counts as
                            // a failed signature check.
                            var signatureValid = false
                            if (context != null) {
                                var matched = 0
                                for (expected in signatures) {
                                    // A null expected entry is skipped but still counts in
                                    // signatures.size; with the single entry here, a null
                                    // signature gives matched 0 < 1, so the check fails.
                                    if (expected != null) {
                                        val current = ArrayList<String>()
                                        // From API 28 the signers come from signingInfo
                                        // (apkContentsSigners when there are several signers,
                                        // otherwise the certificate history); older releases read
                                        // signatures. Any exception, including a null signingInfo
                                        // hitting !!, gives an empty array, so nothing can match.
                                        val signers: Array<Signature> = try {
                                            val packageManager = context.packageManager
                                            val packageName = context.packageName
                                            val sdk = Build.VERSION.SDK_INT
                                            val packageInfo = packageManager.getPackageInfo(
                                                packageName,
                                                if (sdk >= 28) PackageManager.GET_SIGNING_CERTIFICATES else PackageManager.GET_SIGNATURES
                                            )
                                            if (sdk >= 28) {
                                                if (packageInfo.signingInfo!!.hasMultipleSigners()) {
                                                    packageInfo.signingInfo!!.apkContentsSigners
                                                } else {
                                                    packageInfo.signingInfo!!.signingCertificateHistory
                                                }
                                            } else {
                                                packageInfo.signatures!!
                                            }
                                        } catch (e: Exception) {
                                            emptyArray()
                                        }
                                        for (signature in signers) {
                                            // "SHA" names SHA-1 in the Java security providers;
                                            // the Base64 text of each signer's digest is what gets
                                            // compared with the expected value.
                                            val digest = MessageDigest.getInstance("SHA")
                                            digest.update(signature.toByteArray())
                                            try {
                                                val encoded = Base64.encodeToString(digest.digest(), Base64.DEFAULT)
                                                // Base64.DEFAULT ends its output with a newline,
                                                // which trim() removes so the text can equal the
                                                // expected string exactly.
                                                current.add(encoded.trim())
                                            } catch (e: Exception) {
                                            }
                                        }
                                        val valid = current.filter { it.isNotEmpty() && !it.isBlank() }.toTypedArray()
                                        for (candidate in valid) {
                                            // The break stops one expected value from being
                                            // counted twice when several signers share its digest;
                                            // for example, two signers that both hash to the
                                            // expected value still give matched = 1.
                                            if (candidate == expected) {
                                                matched++
                                                break
                                            }
                                        }
                                    }
                                }
                                signatureValid = matched >= signatures.size
                            }
                            if (!signatureValid) {
                                checker.e?.e(PiracyCheckerError.SIGNATURE_NOT_VALID, null)
                                return@verify
                            }
                        }
                        // The installing store has to be one of the allowed installer ids.
                        val installerIds = checker.b
                        // With no installer ids configured, the installer is not checked and the
                        // same call as a successful match follows.
                        if (installerIds.isNotEmpty()) {
                            val context = checker.f
                            if (context != null) {
                                val allowed = ArrayList<CharSequence>()
                                // The installer name can be null, for example for an app not
                                // installed from a store; a null name never matches below.
                                val installer = context.packageManager.getInstallerPackageName(context.packageName)
                                for (id in installerIds) {
                                    val text = id.a
                                    // An id containing "|" holds several allowed names: "a|b|"
                                    // splits to "a" and "b" because trailing empty pieces are
                                    // dropped, while "a||b" keeps an empty middle entry.
                                    val ids = if (text.contains("|")) {
                                        val parts = Regex("\\|").split(text, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                                        ArrayList<CharSequence>(listOf(*parts))
                                    } else {
                                        ArrayList<CharSequence>(listOf(text))
                                    }
                                    allowed.addAll(ids)
                                }
                                if (installer != null && allowed.contains(installer)) {
                                    checker.a(true)
                                    return@verify
                                }
                            }
                            // Reached when there is no context or the installer is not in the
                            // allowed list.
                            checker.e?.e(PiracyCheckerError.INVALID_INSTALLER_ID, null)
                        } else {
                            checker.a(true)
                        }
                    }
                }
                if (state is ChannelStateError) {
                    // Errors show the error state on the splash root, with an ActionLambda of kind
                    // 9 on the same splash as its handler.
                    AppHelper.showErrorState(splash.binding.root, state.error, ActionLambda(
                        splash,
                        9
                    ))
                }
            }
            14 -> {
                val loading = state is ChannelStateLoading
                // Every state except loading ends the pull-to-refresh spinner.
                if (!loading) {
                    (target as ChannelsFragment).binding.swipeRefresh.isRefreshing = false
                }
                val fragment = target as ChannelsFragment
                val e2 = fragment.binding.root
                if (loading) {
                    e2.c()
                } else if (state is ChannelStateSuccess<*>) {
                    // The list goes to the adapter before the emptiness check, so an empty result
                    // also clears the rows shown before.
                    fragment.adapter.submitList(state.data as List<Nothing>)
                    if ((state.data as Collection<*>).isNotEmpty()) {
                        e2.a()
                    } else {
                        // An empty list puts the ic_empty_list drawable into the ivEmpty view
                        // before the empty layout is shown.
                        e2.c.updateChildView(R.id.ivEmpty, ImageResourceSetter(R.drawable.ic_empty_list))
                        e2.b()
                    }
                } else if (state is ChannelStateError) {
                    AppHelper.showErrorState(e2, state.error, ChannelsFragmentLambda(fragment, 1))
                }
            }
            else -> {
                // The Trending screen leaves the refresh state alone and, on success, shows only
                // the trending part of the Home data.
                val fragment = target as TrendingFragment
                val e2 = fragment.binding.root
                if (state is ChannelStateLoading) {
                    e2.c()
                } else if (state is ChannelStateSuccess<*>) {
                    e2.a()
                    fragment.adapter.submitList((state.data as Home).trending)
                } else if (state is ChannelStateError) {
                    AppHelper.showErrorState(e2, state.error, TrendingFragmentLambda(fragment, 1))
                }
            }
        }
    }

    fun onBackPressed(callback: OnBackPressedCallback) {
        when (kind) {
            13 -> {
                // WebView history is walked back first; the activity finishes only when there is
                // nothing left to go back to.
                if ((target as WebActivity).binding.webView.canGoBack()) {
                    (target as WebActivity).binding.webView.goBack()
                } else {
                    (target as WebActivity).finish()
                }
            }
            else -> {
                // The same rule as kind 13, except that leaving means navigating up in the
                // fragment's navigation graph.
                if ((target as WebFragment).binding.webView.canGoBack()) {
                    (target as WebFragment).binding.webView.goBack()
                } else
                    (target as WebFragment).findNavController().navigateUp()
            }
        }

    }

    override fun invoke(message: Any?): Any? {
        return when (kind) {
            // Returns Unit, since invoke(Throwable?) returns nothing.
            0 -> invoke(message as Throwable?)
            1 -> {
                // True when the entry's view, which must be a View, has a transition name found in
                // the target collection.
                val element = message as Map.Entry<*, *>
                (target as Collection<Any?>).contains(ViewCompat.getTransitionName(element.value as View))
            }
            // True only when key names none of the deep link's fragment, query or path arguments;
            // with path argument "id" and query argument "q", key "id" gives false and key "extra"
            // gives true.
            2 -> {
                val key = message as String
                val deepLink = target as DeepLinkPattern
                val queryArguments = ArrayList<String>()
                for (param in deepLink.queryArgsMap.values) {
                    queryArguments.addAll(param.arguments)
                }
                !(deepLink.fragArgs + (queryArguments + deepLink.pathArgs)).contains(key)
            }
            // Passes the back stack entry to the navigator's fragmentViewObserver and returns its
            // result.
            3 -> (target as FragmentNavigator).fragmentViewObserver.invoke(message as NavBackStackEntry)
            // Compares by identity, so an equal but different owner object does not match.
            4 -> (message as WorkItem).owner === target as WorkOwner
            5 -> invoke(message as Throwable?)
            6 -> invoke(message as Throwable?)
            8 -> invoke(message as Throwable?)
            // The IOException is not inspected; any journal failure sets hasJournalErrors to true.
            9 -> {
                val exception = message as IOException
                (target as DiskLruCache).hasJournalErrors = true
                Unit
            }
            10 -> {
                val view = message as View
                // Clearing first makes the animation start over even if one is already running on
                // the view.
                view.clearAnimation()
                view.startAnimation(target as Animation)
                Unit
            }
            11 -> {
                AppHelper.openUrl(target as MainActivity, message as String, false)
                Unit
            }
            12 -> onResult(message as ChannelState<*>)
            13 -> onBackPressed(message as OnBackPressedCallback)
            14 -> onResult(message as ChannelState<*>)
            15 -> onResult(message as ChannelState<*>)
            16 -> onBackPressed(message as OnBackPressedCallback)
            // A collection that contains itself prints the marker text here instead of recursing
            // forever.
            17 -> if (message === target) "(this Collection)" else message.toString()
            18 -> {
                (target as ArrayList<String>).add(message as String)
                Unit
            }
            // The range is inclusive at both ends: "hello" with 1..3 gives "ell".
            19 -> (target as CharSequence).substring(message as IntRange)
            20 -> {
                // Keeps the copied exception only when it carries the original message.
                val th = message as Throwable
                (target as Function1<Throwable, Throwable>).runCatching {
                    val copy = this.invoke(th)
                    // With th = IOException("boom"), a copy with message "boom" or
                    // "java.io.IOException: boom" is kept, any other message gives null, and any
                    // exception thrown by target also gives null through runCatching.
                    if (th.message != copy.message && copy.message != th.toString()) null else copy
                }.getOrNull()
            }
            else -> invoke(message as Throwable?)
        }
    }

    fun invoke(th: Throwable?) {
        when (kind) {
            // A non-null cause is published as a Final state; the file path is removed from
            // activeFiles whether or not a cause is given.
            0 -> {
                if (th != null) {
                    (target as Holder<Any?>).downstreamFlow.value = Final<Any?>(th)
                }
                val holder = target as Holder<*>
                // The path set is shared by every holder, so the removal runs under its lock.
                synchronized(Holder.activeFilesLock) { Holder.activeFiles.remove(holder.file.absolutePath) }
            }
            // Cancels the owner's job as a TaskHandle, passing no cause.
            5 -> ((target as JobOwner).job as TaskHandle).cancel(null)
            6 -> (target as WorkRunner).complete(null)
            // Mirrors how the job ended onto the underlying future: normal completion requires the
            // future to be done (otherwise IllegalArgumentException), cancellation cancels it with
            // interruption, and any other failure is set as its exception, unwrapped one level to
            // its cause when it has one.
            8 -> {
                val tag = target as FutureHolder
                if (th == null) {
                    require(tag.underlying.isDone)
                } else if (th is CancellationException)
                    tag.underlying.cancel(true)
                else
                    tag.underlying.setException(th.cause ?: th)
            }
            else -> (target as Disposable).dispose()
        }
    }
}

// WorkManager's JobListenableFuture as kind 8 uses it (its result type is not known here).
private typealias FutureHolder = JobListenableFuture<*>
