package app.image.mapper

import app.image.model.ImageSource
import app.image.model.Options

/**
 * Implementations cast data to T themselves, so the wrong input type throws ClassCastException.
 */
interface Mapper<T, V> {
    /**
     * Null means the data cannot be turned into an image source.
     */
    fun map(data: Any, options: Options): ImageSource?
}
