package app.image.mapper

import android.net.Uri
import app.image.model.ImageSource
import app.image.model.Options
import app.image.util.ImageSources

class UriMapper : Mapper<Uri, ImageSource> {
    /**
     * Data must be a Uri, or the cast throws; its string form goes to fromUrl unchanged.
     */
    override fun map(data: Any, options: Options) =
        ImageSources.fromUrl((data as Uri).toString())
}
