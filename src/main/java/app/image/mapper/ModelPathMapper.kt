/*
 * Maps an ImageModel to a Uri by parsing the path that its location gives; any other data type
 * fails at the cast.
 */
package app.image.mapper

import app.image.model.ImageModel
import android.net.Uri
import androidx.core.net.toUri
import coil.request.Options

class ModelPathMapper : Mapper<ImageModel, Uri> {
    override fun map(data: Any, options: Options) =
        (data as ImageModel).location.toPath().toUri()
}
