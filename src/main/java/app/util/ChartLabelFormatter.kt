package app.util

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * X-axis labels of the asset charts: an entry's x is its index in the list, and the label is the
 * date kept at that index (empty outside the list).
 */
class ChartLabelFormatter(private val labels: List<String>) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        return labels.getOrNull(value.toInt()) ?: ""
    }
}
