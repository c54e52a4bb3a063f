package app.http.headers

import app.net.body.p_2
import z5.D_2

class HeaderReader(val source: D_2) {

    /**
     * The budget is 256 * 1024 = 262144, shared across all header lines, and each line's length is
     * deducted.
     */
    var headerLimit: Long = 256 * 1024

    fun readHeaders(): p_2 {
        val result = p_2.a_2()
        while (true) {
            val line = source.A(headerLimit)
            headerLimit -= line.length.toLong()
            // An empty line ends the header block.
            if (line.isEmpty()) {
                break
            }

            // The search starts at index 1, so ":x:y" splits into name ":x" and value "y".
            val colon = line.indexOf(':', 1)
            if (colon != -1) {
                result.b(line.substring(0, colon), line.substring(colon + 1))
            } else if (line.startsWith(":")) {
                // Only a leading colon: the rest of the line is the value
                result.b("", line.substring(1)) // Empty header name.
            } else {
                // No colon: the whole line is the value
                result.b("", line)
            }
        }
        return result.d()
    }
}
