package app.text

/**
 * Amount text as typed or shown: Persian (U+06F0..) and Arabic-Indic (U+0660..) digits become ASCII
 * digits, and the grouping separators ("," and the Arabic "٬") are dropped, so the text parses as a
 * number. For example "۱٬۲۵۰,۰۰۰" gives "1250000".
 */
object DigitNormalizer {

    /** Digits to ASCII only; every other character is kept. */
    @JvmStatic
    fun toEnglishDigits(text: String?): String? {
        if (text == null) return null
        val out = StringBuilder(text.length)
        for (c in text) {
            out.append(
                when (c) {
                    in '\u06F0'..'\u06F9' -> '0' + (c - '\u06F0')
                    in '\u0660'..'\u0669' -> '0' + (c - '\u0660')
                    else -> c
                }
            )
        }
        return out.toString()
    }

    /** Digits to ASCII, separators removed. */
    @JvmStatic
    fun remove(text: String?): String =
        toEnglishDigits(text ?: "")!!.replace(",", "").replace("\u066C", "")

    @JvmStatic
    fun normalize(text: String?): String = remove(text)
}
