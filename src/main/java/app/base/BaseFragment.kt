package app.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.util.AppContextHolder

/**
 * Base of the app's screens. Subclasses may override the one-argument [onViewCreated], which runs
 * from the framework's two-argument one. The network check is offered under the several names the
 * screens call it by; all of them ask [AppContextHolder] whether the device is online.
 */
abstract class BaseFragment : Fragment() {

    /** True until the fragment's first view is destroyed; a recreated view is not a first load. */
    @JvmField
    var isFirstLoad = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    open fun onViewCreated(view: View) {}

    override fun onDestroyView() {
        super.onDestroyView()
        isFirstLoad = false
    }

    fun isNetworkAvailable(): Boolean {
        if (AppContextHolder.instance == null) AppContextHolder.instance = AppContextHolder()
        return AppContextHolder.instance!!.isConnected()
    }

    fun hasInternet(): Boolean = isNetworkAvailable()

    fun canLoad(): Boolean = isNetworkAvailable()

    fun canLoadData(): Boolean = isNetworkAvailable()

    fun isDataReady(): Boolean = isNetworkAvailable()

    fun isReady(): Boolean = isNetworkAvailable()

    fun canExport(): Boolean = isNetworkAvailable()

    fun isNavLoadNeeded(): Boolean = isNetworkAvailable()

    /** A message with an OK button. */
    fun showAlert(message: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton("باشه", null)
            .show()
    }
}
