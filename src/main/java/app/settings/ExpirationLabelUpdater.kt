/*
 * Loads the saved number format on the IO dispatcher and stores it in the shared language
 * reference. It then shows expirations[0] for "english" or expirations[1] for "persian" in the
 * fragment's expiration label.
 */
package app.settings

import android.content.Context
import ir.alnoro.app.R
import ir.alnoro.app.ui.AppGlobals
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ExpirationLabelUpdater(
    val language: Ref.ObjectRef<String>,
    val activity: SettingsFragment,
    val expirations: java.util.ArrayList<String>,
) {
    suspend fun update(): Unit {
        // Read the saved number format on the IO dispatcher
        language.element = withContext(Dispatchers.IO) {
            val std = AppGlobals.appContext
            // If this chain yields null, toString turns it into the text "null", which matches
            // neither branch below, so the label keeps its text.
            std.getSharedPreferences(std.getResources().getString(R.string.app_name_fa), Context.MODE_PRIVATE)?.getString("Numbers", "english")
        }.toString()
        if (language.element == "english") activity.txtExpiration.setText(expirations[0])
        else if (language.element == "persian") activity.txtExpiration.setText(expirations[1])
    }
}
