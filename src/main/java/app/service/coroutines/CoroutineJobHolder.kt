package app.service.coroutines

import kotlinx.coroutines.Job

/**
 * نگهدارنده‌ی Mutable برای Reference به Job.
 */
class CoroutineJobHolder {
    /**
     * Plain field, so Java code can read and replace the job directly.
     */
    @JvmField
    var job: Job? = null
}
