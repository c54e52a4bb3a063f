/*
 * Parses a String straight into a Uri, with no check of its form.
 */
package app.image.mapper

import android.net.Uri
import coil.request.Options
import androidx.core.net.toUri

class StringMapper : Mapper<String, Uri> {
    override fun map(data: Any, options: Options) =
        (data as String).toUri()
}
