package app.util

import android.content.Context
import android.content.SharedPreferences
import ir.alnoro.app.R

object SharedPrefsCleaner {
    @JvmStatic
    fun clearPreference(context: Context, preferenceName: String?) {
        val preferences: SharedPreferences? =
            context.getSharedPreferences(
                context.resources.getString(R.string.context), Context.MODE_PRIVATE
            )

        val editor: SharedPreferences.Editor? = preferences?.edit()
        // The key is not removed: it holds an empty string, so reads get "" rather than their
        // default.
        editor?.putString(preferenceName, "")
        editor?.apply()
    }
}
