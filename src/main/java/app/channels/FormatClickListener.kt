/*
 * Passes the channel slug, the fixed index and the tapped item's position to the adapter's
 * onClick, then dismisses the dialog.
 */
package app.channels

import android.content.DialogInterface
import com.welvarel.appkwq.models.Channel

class FormatClickListener(private val adapter: ChannelAdapter, private val channel: Channel, private val index: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        adapter.onClick(channel.slug, index, which)
        dialog?.dismiss()
    }
}
