package app.format

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Groups an amount in thousands with up to two decimals, US symbols: 1234567.891 gives
 * "1,234,567.89". Text is parsed first (after digit normalising); text that is not a number, and
 * null, give "0". Every caller passes 4 as the kind, which changes nothing.
 */
class AmountFormatter(val kind: Int = 0) {

    @JvmField
    val decimalFormat: DecimalFormat =
        (NumberFormat.getInstance(Locale.US) as DecimalFormat).apply { applyPattern("#,###,###,###.##") }

    fun format(value: Any?): String = try {
        when (value) {
            null -> "0"
            is Number -> decimalFormat.format(value)
            else -> decimalFormat.format(app.text.DigitNormalizer.remove(value.toString()).trim().toDouble())
        }
    } catch (e: NumberFormatException) {
        "0"
    }

    fun formatAmount(value: Any?): String = format(value)

    fun formatLong(value: Any?): String = format(value)

    fun formatInt(value: Any?): String = format(value)

    fun formatDouble(value: Any?): String = format(value)
}
