/*
 * Defines a mapper contract that turns Coil request data into a Uri, or null.
 */
package app.image.mapper

import android.net.Uri
import coil.request.Options

interface Mapper<T, V> {
    fun map(data: Any, options: Options): Uri?
}
