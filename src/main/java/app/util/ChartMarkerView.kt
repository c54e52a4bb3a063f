package app.util

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import ir.alnoro.app.R
import ir.alnoro.app.model.HistoricalPositionsModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Marker of the asset charts. The entry's x is the index of its day in positions; the marker shows
 * that day's date and asset, and for a dot entry ("red:…", "green:…", "yellow:…") the redemption,
 * subscription or profit it marks.
 */
class ChartMarkerView(
    context: Context,
    private val positions: List<HistoricalPositionsModel.Result>
) : MarkerView(context, R.layout.chart_marker_view) {

    private val txtDate: TextView = findViewById(R.id.txtMarkerDate)
    private val txtValue: TextView = findViewById(R.id.txtMarkerValue)
    private val amount = DecimalFormat("#,###", DecimalFormatSymbols(Locale.US))

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        val item = e?.let { positions.getOrNull(it.x.toInt()) }
        txtDate.text = item?.dateJalali?.split(" ")?.get(0) ?: ""
        val data = e?.data as? String
        txtValue.text = when {
            data == null -> if (item != null) amount.format(item.asset) else ""
            data.startsWith("red:") -> "ابطال: " + data.removePrefix("red:")
            data.startsWith("green:") -> "صدور: " + data.removePrefix("green:")
            data.startsWith("yellow:") -> "سود: " + data.removePrefix("yellow:")
            else -> data
        }
        super.refreshContent(e, highlight)
    }
}
