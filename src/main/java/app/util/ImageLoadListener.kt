package app.util

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Banner image load callbacks: when a slide's image has loaded or failed, the banner callback runs
 * (it ends the shimmer and schedules the banner's auto-scroll).
 */
class ImageLoadListener(private val callback: () -> Any?) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        callback()
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        callback()
    }
}
