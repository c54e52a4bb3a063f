/*
 * On invoke, kind 0 cancels the target Retrofit call. Other kinds report a non-null cause through
 * h_3.updateState, then close j's value only if j is already initialized.
 */
package app.callbacks2

import b0.F_2
import b0.V_2
import b0.k_2
import retrofit2.Call

class ClosingHandler(
    val kind: Int,
    val target: Any,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            0 -> {
                target as Call<*>
                target.cancel()
            }

            else -> {
                target as k_2
                if (cause != null) target.h_3.updateState(F_2(cause))
                if (target.j.isInitialized()) (target.j.value as V_2).close()
            }
        }
    }
}
