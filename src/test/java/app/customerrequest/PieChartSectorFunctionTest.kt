package app.customerrequest

import android.graphics.Color
import com.github.mikephil.charting.charts.PieChart
import ir.alnoro.app.model.FundSectorModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The fund screen's sector pie, filled by the app's own pieChartSectorFunction, keeps one entry per sector. */
@RunWith(RobolectricTestRunner::class)
class PieChartSectorFunctionTest {
    @Test
    fun sectorPieKeepsItsEntriesInOrder() {
        val screen = FundDetailFragment()
        screen.chartFundSector = PieChart(RuntimeEnvironment.getApplication())
        val model = FundSectorModel()
        val sectors = arrayListOf(
            model.Result().apply { title = "بانک"; percent = 62.5 },
            model.Result().apply { title = "خودرو"; percent = 37.5 }
        )
        pieChartSectorFunction(sectors, screen, listOf(Color.RED, Color.BLUE))

        val entries = screen.chartFundSector.data.dataSet.entries
        assertEquals(listOf("بانک" to 62.5f, "خودرو" to 37.5f), entries.map { it.label to it.value })
        assertEquals(Color.BLUE, screen.chartFundSector.data.dataSet.getColor(1))
    }
}
