package ir.alnoro.app.ui

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import org.robolectric.RuntimeEnvironment
import ir.alnoro.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The application, started from the manifest, takes fonts, night mode and colours from the stored preferences. */
@RunWith(RobolectricTestRunner::class)
class AppGlobalsTest {
    private val app: AppGlobals = RuntimeEnvironment.getApplication() as AppGlobals

    private fun restartWith(numbers: String?, theme: String?) {
        val prefs = app.getSharedPreferences(app.getString(R.string.agp_preference_file_key), Context.MODE_PRIVATE).edit()
        numbers?.let { prefs.putString("Numbers", it) }
        theme?.let { prefs.putString("Theme", it) }
        prefs.commit()
        AppGlobals.boldTypeface = null
        AppGlobals.mediumTypeface = null
        app.onCreate()
    }

    @Test
    fun startFromManifestLoadsDefaultFontsAndOrangeTheme() {
        assertTrue(RuntimeEnvironment.getApplication() is AppGlobals)
        assertNotNull(AppGlobals.boldTypeface)
        assertNotNull(AppGlobals.mediumTypeface)
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        assertEquals(app.getColor(R.color.colorOrangePrimary), AppGlobals.primaryColor)
        assertEquals(app.getColor(R.color.colorOrangeAccent), AppGlobals.accentColor)
        assertEquals(app.getColor(R.color.textColorPositive), AppGlobals.positiveColor)
    }

    @Test
    fun storedPersianNumbersAndThemesChooseFontsNightModeAndColours() {
        restartWith("persian", "1")
        assertNotNull(AppGlobals.boldTypeface)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(app.getColor(R.color.colorDarkPrimary), AppGlobals.primaryColor)

        restartWith(null, "2")
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals(app.getColor(R.color.colorGreenAccent), AppGlobals.accentColor)

        restartWith(null, "3")
        assertEquals(app.getColor(R.color.colorBluePrimary), AppGlobals.primaryColor)
    }

    @Test
    fun unknownNumbersValueLeavesTypefacesUnset() {
        restartWith("arabic", null)
        assertNull(AppGlobals.boldTypeface)
        assertNull(AppGlobals.mediumTypeface)
    }
}
