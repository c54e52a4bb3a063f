package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData
import ir.alnoro.app.ui.AppGlobals

/**
 * The shared session helper: it keeps the application context (set by each screen before first use,
 * under either name), tells whether the device is online, and carries the app-wide loading state
 * (true while a screen waits for a request it started; a screen that shows a loading overlay
 * observes [loading]).
 */
class AppContextHolder {

    /** The active network is connected. Every name below is this one check. */
    fun isConnected(): Boolean {
        val manager = (context ?: AppGlobals.appContext)
            ?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun isOnline(): Boolean = isConnected()

    fun isNetworkAvailable(): Boolean = isConnected()

    fun isAvailable(): Boolean = isConnected()

    fun showLoading() {
        loading.postValue(true)
    }

    fun hideLoading() {
        loading.postValue(false)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        var context: Context? = null

        @JvmStatic
        var appContext: Context?
            get() = context
            set(value) {
                context = value
            }

        @JvmStatic
        var instance: AppContextHolder? = null

        @JvmField
        val loading = MutableLiveData<Boolean>()
    }
}
