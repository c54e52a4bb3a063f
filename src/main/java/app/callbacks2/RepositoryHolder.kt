package app.callbacks2

import app.service.coroutines.CoroutineJobHolder

/**
 * Keeps the job of a repeating load (the funds' best limits), so the home screen can cancel it
 * when it is destroyed. [target] and [scope] are the same holder.
 */
class RepositoryHolder {
    @JvmField
    val target = CoroutineJobHolder()

    val scope: CoroutineJobHolder
        get() = target
}
