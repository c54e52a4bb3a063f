package helpers

import app.util.SecureLoginStorage

/** The user's registration step (100 once the Sejam registration is complete). */
class ProgressTracker {
    fun getProgress(): Int = SecureLoginStorage.getStep()
}
