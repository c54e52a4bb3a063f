package app.installation

import android.content.Context
import android.util.Log
import app.text.DigitNormalizer
import ir.alnoro.app.R
import ir.alnoro.app.ui.AppGlobals

/**
 * Digits of date and amount text. [format] and [formatDigits] give ASCII digits (a date sent to the
 * server may have been written with Persian digits); [localize] gives the digits the user chose in
 * the settings ("Numbers": "english" or "persian").
 */
class DateFormatter {
    companion object {
        private const val PERSIAN_DIGITS = "۰۱۲۳۴۵۶۷۸۹"

        @JvmStatic
        fun format(text: String?): String? = DigitNormalizer.toEnglishDigits(text)

        @JvmStatic
        fun formatDigits(text: String?): String? = DigitNormalizer.toEnglishDigits(text)

        @JvmStatic
        fun localize(text: String?): String? {
            val context = AppGlobals.appContext
            val numbers = context.getSharedPreferences(
                context.getString(R.string.agp_preference_file_key), Context.MODE_PRIVATE
            ).getString("Numbers", "english")
            if (text == null || numbers != "persian") return text
            return text.map { if (it in '0'..'9') PERSIAN_DIGITS[it - '0'] else it }.joinToString("")
        }

        @JvmStatic
        fun log(message: String?) {
            Log.d("DateFormatter", message ?: "")
        }
    }
}
