package app.util

import android.widget.ImageView
import app.api.ApiConfig
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest

/**
 * Loads a fund attachment into an image view with Coil. The download link is a path under the
 * API host, as in the fund lists.
 */
object ImageLoader {

    @JvmStatic
    fun load(downloadLink: String, imageView: ImageView) {
        val url = ApiConfig.url("https://clientapi.example/api/") + downloadLink
        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .allowHardware(false)
            .crossfade(true)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build()
        Coil.imageLoader(imageView.context).enqueue(request)
    }
}
