/*
 * Turns a File into a Uri by parsing its path string; any other data type fails at the cast.
 */
package app.image.mapper

import android.net.Uri
import coil.request.Options
import androidx.core.net.toUri
import java.io.File

class FileMapper : Mapper<File, Uri> {
    override fun map(data: Any, options: Options) =
        (data as File).path.toUri()
}
