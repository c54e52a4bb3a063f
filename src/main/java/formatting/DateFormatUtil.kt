package formatting

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Gregorian date text for the server, e.g. "yyyy-MM-dd'T'HH:mm:ss.SS'Z'"; ASCII digits always. */
object DateFormatUtil {
    @JvmStatic
    fun format(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.US).format(date)
}
