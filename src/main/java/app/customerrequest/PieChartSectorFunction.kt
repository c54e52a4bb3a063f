package app.customerrequest

import android.graphics.Color
import ir.alnoro.app.model.FundSectorModel
import n1.n_2
import n1.o_2
import n1.p_2

/**
 * Fills values.chartFundSector with one slice per result, in result order.
 */
fun pieChartSectorFunction(
    result: ArrayList<FundSectorModel.Result>,
    values: FundDetailFragment,
    colors: List<Int>
) {
    // Each slice takes its title and percent from the matching result.
    val pieEntries = result.map { p_2(it.title, it.percent.toFloat()) }

    val pieDataSet = o_2(pieEntries).apply {
        this@apply.a = colors
        m = u1.g_2.c(12f)
        val whiteColor = Color.WHITE
        b.clear()
        b.add(whiteColor)
        j = false
        A0()
        this@apply.u = true
        this@apply.v = u1.g_2.c(0f)
    }

    val data = n_2(pieDataSet)
    values.chartFundSector.apply {
        this.data = data
        description?.a = false
        legend?.a = false
        setDrawEntryLabels(false)
        b()
        // Slices show their share of the total, so the percents need not add up to 100.
        setUsePercentValues(true)
        // Slices under 10 degrees are drawn at 10 degrees so small sectors stay visible.
        setMinAngleForSlices(10f)
        // Shows no text while there is no data.
        setNoDataText("")
        invalidate()
    }
}
