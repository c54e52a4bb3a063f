/*
 * Fills the fragment's chartFundSector pie chart with one slice per sector, sized by percent and
 * labelled by title, in the given colours. Values, entry labels, legend and description are
 * hidden, so only the coloured slices show.
 */
package app.customerrequest

import android.graphics.Color
import ir.alnoro.app.model.FundSectorModel
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

fun pieChartSectorFunction(
    result: ArrayList<FundSectorModel.Result>,
    values: FundDetailFragment,
    colors: List<Int>
) {
    val pieEntries = result.map { PieEntry(it.percent.toFloat(), it.title) }

    val pieDataSet = PieDataSet(pieEntries, "").apply {
        this@apply.colors = colors
        valueTextSize = 12f
        val whiteColor = Color.WHITE
        valueTextColor = whiteColor
        setDrawValues(false)
        sliceSpace = 2f
        setAutomaticallyDisableSliceSpacing(true)
        // A zero shift keeps a selected slice in place.
        selectionShift = 0f
    }

    val data = PieData(pieDataSet)
    values.chartFundSector.apply {
        this.data = data
        description?.isEnabled = false
        legend?.isEnabled = false
        setDrawEntryLabels(false)

        setUsePercentValues(true)
        setMinAngleForSlices(10f)
        setNoDataText("")
        invalidate()
    }
}
