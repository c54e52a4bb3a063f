package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The preference file whose name is the string resource [nameRes]. The [key] argument is the
 * literal "context" at every call site and is not used.
 */
object PreferenceUtils {
    @JvmStatic
    fun getPreferences(context: Context, key: String?, nameRes: Int, mode: Int): SharedPreferences =
        context.getSharedPreferences(context.getString(nameRes), mode)

    @JvmStatic
    fun getSharedPreferences(context: Context, key: String?, nameRes: Int, mode: Int): SharedPreferences =
        getPreferences(context, key, nameRes, mode)

    @JvmStatic
    fun getPrefs(context: Context, key: String?, nameRes: Int, mode: Int): SharedPreferences =
        getPreferences(context, key, nameRes, mode)
}
