package app.dashboard

import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import ir.alnoro.app.model.CustomerRequestsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The requests chart of RequestsDashboardFragment: one bar for each aggregated total of the
 * requests result (totalAggrigatedValue1 to 10, a missing total as 0), drawn into the screen's
 * bar chart. Runs on the main thread; the entries are built off it.
 */
class RequestChartBlock(
    private val model: CustomerRequestsModel,
    private val fragment: RequestsDashboardFragment
) {
    suspend fun run() {
        val entries = withContext(Dispatchers.Default) {
            val totals = with(model) {
                listOf(
                    totalAggrigatedValue1, totalAggrigatedValue2, totalAggrigatedValue3,
                    totalAggrigatedValue4, totalAggrigatedValue5, totalAggrigatedValue6,
                    totalAggrigatedValue7, totalAggrigatedValue8, totalAggrigatedValue9,
                    totalAggrigatedValue10
                )
            }
            ArrayList(totals.mapIndexed { index, total -> BarEntry((index + 1).toFloat(), (total ?: 0.0).toFloat()) })
        }
        val dataSet = BarDataSet(entries, "")
        dataSet.setDrawValues(false)
        fragment.barChart.data = BarData(dataSet)
        fragment.barChart.invalidate()
    }
}
