// DeviceStatusChecker's adapt builds Retrofit's completable-future call and callback, whose classes
// Retrofit keeps to its package. Kotlin cannot call their constructors from here, so they are
// made reflectively.
package devicecheck

import retrofit2.Call
import retrofit2.Callback
import java.lang.reflect.Type
import java.util.concurrent.CompletableFuture

private fun retrofitClass(name: String) = Class.forName("retrofit2.CompletableFutureCallAdapterFactory\$$name")

/** A future that cancels [call] when it is cancelled itself. */
@Suppress("UNCHECKED_CAST")
internal fun newCallFuture(call: Call<Any?>): CompletableFuture<Any?> =
    retrofitClass("CallCancelCompletableFuture").getDeclaredConstructor(Call::class.java)
        .apply { isAccessible = true }.newInstance(call) as CompletableFuture<Any?>

/** A callback that completes [future] with the body of a successful response, else exceptionally. */
@Suppress("UNCHECKED_CAST")
internal fun newBodyCallback(responseType: Type, future: CompletableFuture<Any?>): Callback<Any?> {
    val adapterClass = retrofitClass("BodyCallAdapter")
    val adapter = adapterClass.getDeclaredConstructor(Type::class.java).apply { isAccessible = true }.newInstance(responseType)
    return retrofitClass("BodyCallAdapter\$BodyCallback").getDeclaredConstructor(adapterClass, CompletableFuture::class.java)
        .apply { isAccessible = true }.newInstance(adapter, future) as Callback<Any?>
}
