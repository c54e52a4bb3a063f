package app.util

import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.abs

class PersianNumberFormatter : ValueFormatter() {

    /**
     * Scales labels to thousand, million, billion or thousand-billion with Persian unit words,
     * truncating toward zero, e.g. 2,500,000 gives "2 میلیون". Negative values show only their
     * magnitude: -1,500 gives "1 هزار". Values between -1,000 and 1,000 are truncated, e.g. 999.9
     * gives "999".
     */
    override fun getFormattedValue(value: Float): String {
        return when {
            value >= 1_000_000_000_000 -> (value / 1_000_000_000_000).toInt().toString() +
                    " هزار میلیارد"
            value >= 1_000_000_000 -> (value / 1_000_000_000).toInt().toString() +
                    " میلیارد"
            value >= 1_000_000 -> (value / 1_000_000).toInt().toString() +
                    " میلیون"
            value >= 1_000 -> (value / 1_000).toInt().toString() +
                    " هزار"

            value <= -1_000_000_000_000 -> (abs(value) / 1_000_000_000_000).toInt().toString() +
                    " هزار میلیارد"
            value <= -1_000_000_000 -> (abs(value) / 1_000_000_000).toInt().toString() +
                    " میلیارد"
            value <= -1_000_000 -> (abs(value) / 1_000_000).toInt().toString() +
                    " میلیون"
            value <= -1_000 -> (abs(value) / 1_000).toInt().toString() +
                    " هزار"

            else -> value.toInt().toString()
        }
    }
}
