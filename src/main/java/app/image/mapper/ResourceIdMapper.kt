package app.image.mapper

import android.content.res.Resources
import app.image.model.ImageSource
import app.image.model.Options
import app.image.util.ImageSources

class ResourceIdMapper : Mapper<Int, ImageSource> {
    override fun map(data: Any, options: Options): ImageSource? {
        with(options.context) {
            // Any Number is accepted; toInt truncates a Long or Double id.
            val resId = (data as Number).toInt()
            try {
                // An unknown id makes getResourceEntryName throw, so it maps to null instead of a
                // URL that cannot load.
                if (resources.getResourceEntryName(resId) == null) return null
            } catch (e: Resources.NotFoundException) {
                return null
            }
            return ImageSources.fromUrl("android.resource://$packageName/$resId")
        }
    }
}
