/*
 * Routes clicks from several adapters, a fragment and an activity through one listener. The id
 * picks a branch, and owner and data are cast to the types that branch expects, so a mismatched
 * set throws ClassCastException at click time. Adapter branches find the tapped item from the
 * holder's bindingAdapterPosition when the click happens, then pass it to the owner's callback or
 * open a format chooser. Channel branches show a picker dialog when formatsNew has more than one
 * entry. The choice then goes through DialogClickListener or FormatClickListener.
 */
package app.channels

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import app.ads.AppHelper
import app.ui.UpdateFragment
import app.channels.ChannelAdapter.ChannelViewHolder
import app.channels.ChannelBannerAdapter.BannerViewHolder
import com.welvarel.appkwq.R
import com.welvarel.appkwq.models.Ads
import com.welvarel.appkwq.models.Channel
import com.welvarel.appkwq.models.Episode
import com.welvarel.appkwq.models.MyApp
import com.welvarel.appkwq.models.Cat
import java.io.File

class ClickHandler(val owner: Any, val id: Int, val data: Any) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            7 -> {
                val fragment = owner as UpdateFragment
                val file = data as File
                // The downloaded flag is read again from the "PREFERENCE" preferences on every
                // click. Install only goes ahead when the flag is set and the file exists on disk;
                // in every other case a download starts.
                fragment.isDownloaded =
                    fragment.requireContext().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE)
                        .getBoolean("\u00efsDownloaded", false)
                if (fragment.isDownloaded && file.exists()) {
                    fragment.binding.updateButton.setText(R.string.install)
                    fragment.checkInstallPermission()
                } else {
                    fragment.startDownload()
                }
            }
            0 -> {
                val adapter = owner as ItemAdapter
                val holder = data as ItemViewHolder
                val pos = holder.bindingAdapterPosition
                // Mode 0 passes only the app's link to the callback, whereas branch 6 passes the
                // whole slide item.
                val app = adapter.items[pos] as MyApp
                val url = app.link
                adapter.onItemClick.invoke(url)
            }
            6 -> {
                val adapter = owner as ItemAdapter
                val holder = data as SlideViewHolder
                val pos = holder.bindingAdapterPosition
                val item = adapter.items[pos]
                adapter.onItemClick.invoke(item)
            }
            1 -> {
                val adapter = owner as CategoryAdapter
                val holder = data as CategoryViewHolder
                val old = adapter.getItem(holder.bindingAdapterPosition) as Cat
                adapter.onCategoryClick.invoke(old)

            }
            2 -> {
                val adapter = owner as ChannelBannerAdapter
                val holder = data as BannerViewHolder
                val old = adapter.getItem(holder.bindingAdapterPosition) as Channel
                val formats = old.formatsNew
                val ctx = holder.binding.root.context

                // A null formatsNew, or one with at most one entry, skips the dialog and goes
                // straight to showFormatChooser.
                if (formats != null) {
                    if (formats.size > 1) {
                        val builder = AlertDialog.Builder(ctx)
                        builder.setTitle("Multiple links available")
                        builder.setItems(
                            formats.toTypedArray(),
                            DialogClickListener(adapter, old, 1)
                        )
                        builder.create().show()
                    } else {
                        adapter.showFormatChooser(ctx, old)
                    }
                } else {
                    adapter.showFormatChooser(ctx, old)
                }
            }
            3 -> {
                val adapter = owner as ChannelAdapter
                val holder = data as ChannelViewHolder
                val old = adapter.getItem(holder.bindingAdapterPosition) as Channel

                val formats = old.formatsNew
                val ctx = holder.binding.root.context

                if (formats != null) {
                    if (formats.size > 1) {
                        val builder = AlertDialog.Builder(ctx)
                        builder.setTitle("Multiple links available")
                        builder.setItems(
                            formats.toTypedArray(),
                            FormatClickListener(adapter, old, 0)
                        )
                        builder.create().show()
                    } else {
                        val formatString = old.formats
                        // With exactly one entry in formatsNew and a non-null formats string that
                        // has no colon, onClick is called with the slug and 0, 0. In every other
                        // case, including an empty formatsNew, the chooser is shown.
                        if (formatString != null && !formatString.contains(":") && formats.size == 1) {
                            adapter.onClick.invoke(old.slug, 0, 0)
                        } else {
                            adapter.showFormatChooser(ctx, old)
                        }
                    }
                } else {
                    adapter.showFormatChooser(ctx, old)
                }
            }
            4 -> {
                val adapter = owner as MediaListAdapter
                val holder = data as EpisodeViewHolder
                // If no item is present at that position, the tap is ignored.
                val item = adapter.peek(holder.bindingAdapterPosition) as Episode?
                item?.let {
                    adapter.onItemClick.invoke(item.slug)
                }
            }

            5 -> {
                val adapter = owner as MediaListAdapter
                val holder = data as MovieViewHolder
                val item = adapter.peek(holder.bindingAdapterPosition) as Channel?

                item?.let {
                    adapter.onItemClick.invoke(item)
                }
            }
            else -> {
                // Any id not handled above is treated as a banner ad click and opens the banner's
                // link.
                val activity = owner as Activity
                val ads = data as Ads
                AppHelper.openUrl(activity, ads.banner.link, true)
            }
        }
    }

}
