package app.image.mapper

import app.image.model.ImageSource
import app.image.model.Options
import app.image.util.ImageSources

class StringMapper : Mapper<String, ImageSource> {
    /**
     * Data must be a String, or the cast throws; it is used as the URL unchanged.
     */
    override fun map(data: Any, options: Options) =
        ImageSources.fromUrl(data as String)
}
