/*
 * Carries an IntentSender, an optional fill-in Intent and two int flag fields through a Parcel.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order: sender, fill-in
 * intent, flagsValues, then flagsMask.
 */
package app.intent

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable holder for an [IntentSender], an optional fill-in [Intent]
 * and two flag values.
 */
class IntentSenderRequest (
    @JvmField val intentSender: IntentSender,
    @JvmField val fillInIntent: Intent?,
    @JvmField val flagsValues: Int,
    @JvmField val flagsMask: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeParcelable accepts a null fillInIntent and records it, so the matching read gives null
     * back. The sender is read with a non-null assertion, so it must not be null here.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(fillInIntent, flags)
        dest.writeInt(flagsValues)
        dest.writeInt(flagsMask)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentSenderRequest> = object : Parcelable.Creator<IntentSenderRequest> {
            // Reads the fields back in the order writeToParcel wrote them.
            override fun createFromParcel(parcel: Parcel): IntentSenderRequest = IntentSenderRequest(
                parcel.readParcelable(IntentSender::class.java.classLoader)!!,
                parcel.readParcelable(Intent::class.java.classLoader),
                parcel.readInt(),
                parcel.readInt()
            )

            // The array starts with every slot null, for the Parcel code to fill.
            override fun newArray(size: Int): Array<IntentSenderRequest?> = arrayOfNulls(size)
        }
    }
}
