package app.support

import android.content.Context
import ir.alnoro.app.R
import ir.alnoro.app.ui.AppGlobals

/**
 * The bearer token of the signed-in user, kept in the app's preferences under "Login" (the key the
 * 401 handler blanks), so a restart finds it. An empty token means nobody is signed in.
 */
class LoginStorage private constructor() {

    val token: String
        get() = preferences().getString("Login", "") ?: ""

    fun saveToken(token: String?) {
        preferences().edit().putString("Login", token ?: "").apply()
    }

    private fun preferences() = AppGlobals.appContext.getSharedPreferences(
        AppGlobals.appContext.resources.getString(R.string.agp_preference_file_key),
        Context.MODE_PRIVATE
    )

    companion object {
        private val instance = LoginStorage()

        @JvmStatic
        fun getInstance(): LoginStorage = instance
    }
}
