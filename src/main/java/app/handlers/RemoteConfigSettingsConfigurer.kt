/*
 * Applies a minimum fetch interval to a Firebase Remote Config settings builder, reading the
 * interval from a shared LongRef when invoked. A negative value throws IllegalArgumentException
 * before the builder is touched.
 */
package app.handlers

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class RemoteConfigSettingsConfigurer(private val intervalHolder: kotlin.jvm.internal.Ref.LongRef) : (FirebaseRemoteConfigSettings.Builder) -> kotlin.Unit {

    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        val interval = intervalHolder.element
        if (interval < 0) {
            throw IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + interval + " is an invalid argument")
        }
        builder.setMinimumFetchIntervalInSeconds(interval)
    }
}
