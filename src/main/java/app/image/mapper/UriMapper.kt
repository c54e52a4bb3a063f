/*
 * Rebuilds a Uri by parsing its string form again; the result has the same text.
 */
package app.image.mapper

import android.net.Uri
import coil.request.Options
import androidx.core.net.toUri

class UriMapper : Mapper<Uri, Uri> {
    override fun map(data: Any, options: Options) =
        (data as Uri).toString().toUri()
}
