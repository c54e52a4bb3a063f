package app.image.mapper

import app.image.model.ImageModel
import app.image.model.ImageSource
import app.image.model.Options
import app.image.util.ImageSources

class ModelPathMapper : Mapper<ImageModel, ImageSource> {
    /**
     * Data must be an ImageModel; its location, as a path string, becomes the source.
     */
    override fun map(data: Any, options: Options) =
        ImageSources.fromPath((data as ImageModel).location.toPath())
}
