package app.image.mapper

import app.image.model.ImageSource
import app.image.model.Options
import app.image.util.ImageSources
import java.io.File

class FileMapper : Mapper<File, ImageSource> {
    /**
     * Data must be a File, or the cast throws; its path goes through as given, not made absolute.
     */
    override fun map(data: Any, options: Options) =
        ImageSources.fromPath((data as File).path)
}
