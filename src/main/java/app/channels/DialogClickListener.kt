/*
 * Passes the chosen dialog row index to the banner adapter's onClick, together with the slug and
 * sourceId, then closes the dialog.
 */
package app.channels

import android.content.DialogInterface
import com.welvarel.appkwq.models.Channel

class DialogClickListener(
    val adapter: ChannelBannerAdapter,
    val old: Channel,
    val pos: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        adapter.onClick.invoke(old.slug, adapter.sourceId, which)
        dialog.dismiss()
    }
}
