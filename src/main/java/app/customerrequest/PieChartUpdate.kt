/*
 * Fills the fragment's asset-composition pie chart with one slice per asset, sized by its value,
 * labelled by its title and coloured from colors in order. Entries are built on
 * Dispatchers.Default, and the chart is configured after withContext returns to the caller's
 * dispatcher, so update should be called from the main thread.
 */
package app.customerrequest

import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.Utils
import ir.alnoro.app.model.LastMutualFundAssetModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

class PieChartUpdate(
    private val fragment: FundDetailFragment,
    private val assets: ArrayList<LastMutualFundAssetModel.FundAsset>,
    private val colors: ArrayList<Int>
) {
    suspend fun update() {
        // Build the entries off the main thread, then update the chart
        val pieEntries = withContext(Dispatchers.Default) {
            FundDetailFragment.PieEntries(assets.map { PieEntry(it.value.toFloat(), it.title) })
        }.entries
        val pieDataSet = PieDataSet(pieEntries, "")
        pieDataSet.colors = colors
        pieDataSet.setDrawValues(false)
        pieDataSet.valueTextSize = 12f
        pieDataSet.valueTextColor = -1
        pieDataSet.sliceSpace = 2f
        pieDataSet.setAutomaticallyDisableSliceSpacing(true)
        pieDataSet.selectionShift = 0f
        val pieData = PieData(pieDataSet)
        val chart = fragment.chartAssetComposition
        chart.data = pieData
        chart.description?.isEnabled = false
        chart.legend?.isEnabled = false
        chart.setDrawEntryLabels(false)
        // Slices show percentages and are drawn at least 10 degrees wide, so very small assets
        // stay visible.
        chart.setUsePercentValues(true)
        chart.setMinAngleForSlices(10f)
        chart.setNoDataText("")
        chart.invalidate()
    }
}
