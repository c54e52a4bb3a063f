/*
 * Maps a resource id to an android.resource Uri in the context's own package, or to null when no
 * such resource exists.
 */
package app.image.mapper

import android.content.res.Resources
import android.net.Uri
import coil.request.Options
import androidx.core.net.toUri

class ResourceIdMapper : Mapper<Int, Uri> {
    override fun map(data: Any, options: Options): Uri? {
        with(options.context) {
            val resId = (data as Number).toInt()
            try {
                if (resources.getResourceEntryName(resId) == null) return null
            } catch (e: Resources.NotFoundException) {
                return null
            }
            return "android.resource://$packageName/$resId".toUri()
        }
    }
}
