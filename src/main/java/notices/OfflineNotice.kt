package notices

import android.widget.Toast
import ir.alnoro.app.ui.AppGlobals

/**
 * Posted to the UI thread when a screen finds no connection (kind 1: the home screen): a short
 * "no internet connection" message.
 */
class OfflineNotice(val kind: Int) : Runnable {
    override fun run() {
        Toast.makeText(AppGlobals.appContext, "خطا در اتصال به اینترنت", Toast.LENGTH_SHORT).show()
    }
}
