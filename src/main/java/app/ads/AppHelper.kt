/*
 * Holds stateless helpers for screens: JSON and Base64 string conversion, a connectivity-guarded
 * runner that turns network and parse failures into ChannelState error codes, drawing those codes
 * onto a StateLayout, opening links, sharing the installed APK, and a dialog for detected
 * packages. runIfConnected, parseAPIResult and showErrorState share one set of codes: 0 means
 * offline, 1 means an unknown host or HTTP failure, and 2 means an I/O or parse failure.
 * findInstalledPackageIndex returns an index into Json.pkg, and showDetectedAppDialog uses that
 * same index on Json.names, so the two arrays must line up.
 */
package app.ads

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.util.Log
import androidx.core.content.FileProvider
import com.welvarel.appkwq.R
import app.handlers.PackageFlags
import app.statelayout.ImageResourceSetter
import app.ui.lambdas.DispatchLambda
import app.ui.lambdas.TextLambda
import com.dorredor.statelayout.StateLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonParseException
import com.welvarel.appkwq.models.Json
import retrofit2.HttpException as NetworkException
import app.state.ChannelState
import app.state.ChannelStateError
import app.state.ChannelStateSuccess
import views.updateChildView
import app.ads.DialogClickListener as ActivityDialogListener
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.UnknownHostException
import org.json.JSONObject

object AppHelper {

    /**
     * getString turns each top-level value into its string form. HashMap keeps no key order, an
     * empty object gives an empty map, and malformed JSON throws JSONException.
     */
    fun jsonToMap(json: String): HashMap<String, String> {
        var map = HashMap<String, String>()
        val jsonObject = JSONObject(json)
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = jsonObject.getString(key)
            map[key] = value
        }
        return map
    }

    /**
     * Base64.DEFAULT accepts the wrapped output of encodeBase64. Invalid input throws
     * IllegalArgumentException, and the bytes are read as UTF-8.
     */
    fun decodeBase64(string: String): String = with(string) {
        val base64EncodedBytes = Base64.decode(this, Base64.DEFAULT)
        String(base64EncodedBytes, Charsets.UTF_8)
    }

    /**
     * DEFAULT wraps lines at 76 characters and adds a trailing newline, so even "a" encodes to
     * "YQ==\n". Callers comparing or embedding the result must allow for that.
     */
    fun encodeBase64(string: String): String {
        val base64EncodedBytes = Base64.encode( string.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        return String(base64EncodedBytes,Charsets.UTF_8)
    }

    /**
     * Returns error 0 before running block when offline. Otherwise it returns success wrapping
     * block's result, which may be null. A thrown exception maps to code 1 or 2, and any other
     * exception type propagates to the caller.
     */
    suspend fun runIfConnected(context: Context, block: suspend () -> Any?): ChannelState<Any?> {
        if (!isNetworkConnected(context)) {
            return ChannelStateError(0)
        }
        return try {
            ChannelStateSuccess(block.invoke())
        } catch (unknownHostException: UnknownHostException) {
            unknownHostException.printStackTrace()
            ChannelStateError(1)
        } catch (apiException: NetworkException) {
            apiException.printStackTrace()
            ChannelStateError(1)
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            ChannelStateError(2)
        }catch (parseException: JsonParseException){
            parseException.printStackTrace()
            ChannelStateError(2)
        }
    }

    /**
     * activeNetworkInfo is null when there is no active network, which yields false. A network
     * still connecting counts as connected, so block may still fail and end up as code 1 or 2.
     */
    fun isNetworkConnected(context: Context): Boolean = with(context) {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        activeNetwork?.isConnectedOrConnecting ?: false
    }


    /**
     * Checks Json.pkg in order and returns the first index whose app is installed and enabled. A
     * package that is not installed throws NameNotFoundException and is skipped, a disabled one is
     * passed over, and null means none matched.
     */
    fun findInstalledPackageIndex(packageManager: PackageManager): Int? = with(packageManager) {
        for (i in Json.pkg.indices) {
            try {
                // API 33 and above need the flags-object overload of getApplicationInfo, while
                // older releases take the int flag 0.
                val applicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getApplicationInfo(Json.pkg[i], PackageFlags.applicationInfoFlags())
                } else {
                    getApplicationInfo(Json.pkg[i], 0)
                }
                if (applicationInfo.enabled) {
                    return i
                }
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
        }
        null
    }

    /**
     * Picks the image by code: 1, 0, or anything else. It then sets a fixed title, a message
     * chosen by the same codes, and a retry button that carries onClick. For example, error 0 from
     * runIfConnected's offline check gets the second image and the second message.
     */
    fun showErrorState(layout: StateLayout, errorType: Int, onClick: () -> Any?) = with(layout) {
        Log.d("sheda", "showError: $errorType")
        val imageResId: Int
        when (errorType) {
            1 -> {
                imageResId = 2131231013
                this.c.updateChildView(R.id.ivEmpty, ImageResourceSetter(imageResId))
            }
            0 -> {
                imageResId = 2131231034
                this.c.updateChildView(R.id.ivEmpty, ImageResourceSetter(imageResId))
            }
            else -> {
                imageResId = 2131231032
                this.c.updateChildView(R.id.ivEmpty, ImageResourceSetter(imageResId))
            }
        }

        var resStr = resources.getString(2132017245)
        this.b()
        this.c.updateChildView(R.id.tvEmptyTitle, TextLambda(resStr, 3)) //  error com text de title

        // This mirrors the image mapping, so an unexpected code such as 5 shows the same image and
        // message as 2.
        resStr = when (errorType) {
            1 -> resources.getString(2132017242)
            0 -> resources.getString(2132017243)
            else -> resources.getString(2132017244)
        }


        this.b()
        this.c.updateChildView(R.id.tvEmptyMessage, TextLambda(resStr, 2)) // com text de mensagem de err

        resStr = resources.getString(2132017465)
        this.b()
        this.c.updateChildView(R.id.btnRetry, DispatchLambda(resStr, 7, onClick)) // com id de retry

        this.b()

        this.b()
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the viewer. When flag is false, or
     * the unpinned retry also finds no handler, ActivityNotFoundException reaches the caller.
     */
    fun openUrl(context: Context, url: String, flag: Boolean) = with(context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Pins the intent to one browser package, and the catch below drops that pin when the
        // package is absent.
        if (flag) {
            intent.setPackage("com.android.chrome")
        }
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            // Chrome not available, retry without a fixed package
            intent.setPackage(null)
            startActivity(intent)
        }

    }

    /**
     * Copies the APK from sourceDir to cache/ExtractedApk/<label without spaces>.apk and shares it
     * through FileProvider. The authority "<packageName>.provider" must be declared with a path
     * that covers that cache folder. If the folder or file cannot be created it returns with no
     * message, and an I/O failure is only logged.
     */
    fun shareApp(context: Context): Unit = with(context) {
        val applicationInfo = applicationInfo
        val srcFile = applicationInfo.sourceDir

        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "*/*"

        try {
            val file = File(srcFile)
            val dir = File(cacheDir.toString() + "/ExtractedApk")
            if (!dir.isDirectory) {
                if (!dir.mkdirs()) {
                    return
                }
            }
            val address = dir.path

            val path =  (address + "/" + resources.getString(applicationInfo.labelRes).replace(" ","") + ".apk")
            val destFile = File(path)
            // If the file already exists, FileOutputStream below truncates it, so each share
            // rewrites the copy.
            if (!destFile.exists()) {
                if (!destFile.createNewFile()) {
                    return
                }
            }
            FileInputStream(file).use { `in`: InputStream ->
                FileOutputStream(destFile).use { out: OutputStream ->
                    // Copy the file content in bytes
                    val buffer = ByteArray(1024)
                    var len: Int
                    // read returns -1 at end of stream, which ends the loop after the last chunk
                    // of up to 1024 bytes.
                    while (`in`.read(buffer).also { len = it } > 0) {
                        out.write(buffer, 0, len)
                    }
                }
            }
            println("File copied.")
            sendIntent.putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    applicationContext,
                    "$packageName.provider",
                    destFile
                )
            )
            startActivity(Intent.createChooser(sendIntent, "Share app via"))
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }


    /** Hands a finished load to its branch: success to onSuccess, an error to onFailure. */
    fun <T> parseAPIResult(res: ChannelState<T>, onSuccess: (ChannelStateSuccess<T>) -> Unit, onFailure: (ChannelStateError) -> Unit) {
        // Any other ChannelState subtype falls through to else, so neither callback runs.
        when (res) {
            is ChannelStateSuccess -> onSuccess(res)
            is ChannelStateError -> onFailure(res)
            else -> Unit
        }
    }

    /**
     * setCancelable(false) keeps back presses and outside taps from dismissing the dialog, so Exit
     * is its only button. appChecked indexes Json.names, usually from findInstalledPackageIndex,
     * and an out-of-range value throws.
     */
    fun showDetectedAppDialog(activity: Activity, appChecked: Int) {
        val alertDialogBuilder: MaterialAlertDialogBuilder =
            MaterialAlertDialogBuilder(activity)
        alertDialogBuilder.setTitle("Detected " + Json.names[appChecked])
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.setMessage(
            "Our app has detected that you'r are using ( ${Json.names[appChecked]} ) app in your device. if you want to continue to our app then uninstall it.")
        alertDialogBuilder.setPositiveButton(
            "Exit", ActivityDialogListener(activity, 0)
        )
        alertDialogBuilder.create().show()

    }

}
