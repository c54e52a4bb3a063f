package app.util

import app.ui.helpers.MiscHelpers

/**
 * Debug log of the jobs' catch-all branches: one line under the tag, the message followed by the
 * value.
 */
object ErrorLogger {
    fun logDebug(message: String, value: Any?, tag: String): Int =
        MiscHelpers.logDebug(message, value.toString(), tag)
}
