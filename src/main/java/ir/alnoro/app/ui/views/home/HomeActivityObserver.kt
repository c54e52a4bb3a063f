package ir.alnoro.app.ui.views.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a one-argument function (a Kotlin lambda or a Java Function1 dispatcher, whose result is
 * ignored) to a LiveData Observer; equal to any observer adapter wrapping an equal function.
 */
class HomeActivityObserver(
    val function: Function1<Any?, Any?>,
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function1<Any?, Any?> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int = function.hashCode()
}
