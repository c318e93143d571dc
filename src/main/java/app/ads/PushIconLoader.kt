/*
 * Downloads the image at url through the push service's Coil image loader. It returns the image as
 * a bitmap, or null if the request does not succeed.
 */
package app.ads

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable

import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.welvarel.appkwq.helpers.PushService

class PushIconLoader(private val service: PushService, private val url: String) {
    suspend fun load(): Bitmap? {
        val result = service.imageLoader.execute(ImageRequest.Builder(service)
            .data(url)
            .allowHardware(false)
            .build())
        return if (result is SuccessResult) (result.drawable as BitmapDrawable).bitmap else null
    }
}
