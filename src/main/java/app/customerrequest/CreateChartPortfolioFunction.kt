/*
 * Draws a fund's historical positions as a line of asset value, with coloured dots above it for
 * redemptions, subscriptions and profit, on the fragment's chartPortfolio. The entry lists are
 * built off the main thread inside withContext(Dispatchers.Default) and returned as a
 * ChartDataPortfolio. The chart setup after that runs on the caller's context, which must be
 * allowed to touch views. The entries, the axis labels and the marker view all use the same
 * reversed record order, so an x index means the same record in each. A touch listener decides
 * whether a drag belongs to the chart or to its scrolling parent.
 */
package app.customerrequest

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.util.ChartLabelFormatter
import app.util.ChartMarkerView
import app.util.PersianNumberFormatter
import ir.alnoro.app.R
import ir.alnoro.app.model.HistoricalPositionsModel
import ir.alnoro.app.ui.AppGlobals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

suspend fun FundDetailFragment.createChartPortfolio(it: HistoricalPositionsModel) {
    val chartData = withContext(Dispatchers.Default) {
        val result = it.result
        // The records are used in reverse of the response order, and x = i below depends on that
        // order.
        val items: List<HistoricalPositionsModel.Result> = result.reversed()
        val xValues = items.map { model -> model.dateJalali ?: "" }

        val mainLineEntries = ArrayList<Entry>()
        val redBarEntries = ArrayList<Entry>()
        val greenBarEntries = ArrayList<Entry>()
        val yellowBarEntries = ArrayList<Entry>()

        // The asset range only spaces the dot rows. On an empty result no entries are made, so
        // these start values are never used.
        var minAsset = Double.MAX_VALUE
        var maxAsset = Double.MIN_VALUE
        for (item in result) {
            val asset = item.asset
            if (asset < minAsset) minAsset = asset
            if (asset > maxAsset) maxAsset = asset
        }
        val range = maxAsset - minAsset

        // Each dot kind sits a fixed fraction of the range above the line at the same x. Example:
        // assets from 100 to 200 give a range of 100, so a record with asset 150 gets red at 160,
        // green at 170 and yellow at 180.
        val redOffset = range * 0.1
        val greenOffset = range * 0.2
        val yellowOffset = range * 0.3

        for (i in items.indices) {
            val item = items[i]

            // x is the list index, not a date, and xValues[i] holds the label for the same point.
            val xVal = i.toFloat()
            val yValMain = (item.asset).toFloat()

            mainLineEntries.add(Entry(xVal, yValMain))

            if (item.redemptionVolume > 0) {
                redBarEntries.add(
                    Entry(xVal, (yValMain + redOffset.toFloat())).apply {
                        // The entry keeps its kind and raw amount in data, because its y value has
                        // been shifted off the real figure.
                        data = "red:${item.redemptionVolume}"
                    })
            }
            if (item.subscriptionVolume > 0) {
                greenBarEntries.add(
                    Entry(xVal, (yValMain + greenOffset.toFloat())).apply {
                        data = "green:${item.subscriptionVolume}"
                    })
            }
            // Profit is truncated before the test, so a profit such as 0.7 becomes 0 and adds no
            // yellow dot.
            if (item.profit.toInt() > 0) {
                yellowBarEntries.add(
                    Entry(xVal, (yValMain + yellowOffset.toFloat())).apply {
                        data = "yellow:${item.profit}"
                    })
            }

        }

        FundDetailFragment.ChartDataPortfolio(
            mainLineEntries,
            redBarEntries,
            greenBarEntries,
            yellowBarEntries,
            xValues
        )
    }

    val mainLineEntries = chartData.mainLineEntries
    val redBarEntries = chartData.redBarEntries
    val greenBarEntries = chartData.greenBarEntries
    val yellowBarEntries = chartData.yellowBarEntries
    val xValues = chartData.xValues

    chartPortfolio.apply {
        setBackgroundColor(AppGlobals.accentColor)
        description.isEnabled = false
        legend.isEnabled = false

        setScaleEnabled(false)
        setPinchZoom(false)
        setDoubleTapToZoomEnabled(false)
        setDragEnabled(true)
        setScaleXEnabled(false)
        setScaleYEnabled(false)

        xAxis.apply {
            granularity = 1f
            isGranularityEnabled = true
            valueFormatter = ChartLabelFormatter(xValues)
            setLabelCount(5)
            setAvoidFirstLastClipping(true)
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            textSize = 9f
            typeface = AppGlobals.boldTypeface
            textColor = this@createChartPortfolio.resources.getColor(R.color.textPrimary)
        }
        xAxis.apply {
            // Passing true forces exactly five evenly spaced labels and replaces the plain count
            // set above.
            setLabelCount(5, true)
        }
        axisLeft.apply {
            isEnabled = false
            gridColor = this@createChartPortfolio.resources.getColor(R.color.white)
        }

        axisRight.apply {
            isEnabled = true
            valueFormatter = PersianNumberFormatter()
            typeface = AppGlobals.boldTypeface
            textColor = requireContext().getColor(R.color.fixed_card_shadow)
            gridColor = requireContext().getColor(R.color.white)
        }

        // The marker sets draw only circles. The transparent line colour hides the segments that
        // would join dots of the same kind.
        val redSet = LineDataSet(redBarEntries, "").apply {

            setDrawCircles(true)
            setDrawCircleHole(false)
            setCircleColor(requireContext().resources.getColor(R.color.errorRed))
            setCircleRadius(4f)
            color = Color.TRANSPARENT
            setDrawValues(false)
        }
        val greenSet = LineDataSet(greenBarEntries, "").apply {

            setDrawCircles(true)
            setDrawCircleHole(false)
            setCircleColor(requireContext().resources.getColor(R.color.fixed_green))
            setCircleRadius(4f)
            color = Color.TRANSPARENT
            setDrawValues(false)
        }
        val yellowSet = LineDataSet(yellowBarEntries, "").apply {

            setDrawCircles(true)
            setDrawCircleHole(false)
            setCircleColor(requireContext().resources.getColor(R.color.warningYellow))
            setCircleRadius(4f)
            color = Color.TRANSPARENT
            setDrawValues(false)
        }
        val mainSet = LineDataSet(mainLineEntries, "Main Line").apply {
            color = requireContext().resources.getColor(R.color.textPrimary)
            setDrawCircles(false)
            setDrawValues(false)
            lineWidth = 2.5f
            cubicIntensity = 1f
        }

        // Data sets are drawn in list order, so the dots are painted on top of the main line.
        val combinedData = LineData(listOf(mainSet, redSet, greenSet, yellowSet))
        data = combinedData

        // The marker gets the records in the same reversed order as the entries, so a highlighted
        // x index finds the matching record.
        val markerView = ChartMarkerView(
            requireContext(),
            it.result.reversed()
        )
        markerView.setChartView(this)
        marker = markerView

        setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
                if (entry == null || highlight == null) return
                chartPortfolio.marker?.refreshContent(entry, highlight)
                chartPortfolio.highlightValue(highlight)
            }

            override fun onNothingSelected() {}
        })

        invalidate()
        // The header icon is hidden only when there are more than two records; otherwise its
        // visibility is left as it was.
        if (it.result.size > 2) imgHeaderIcon?.visibility = View.GONE
        // Keeps horizontal drags inside the chart and lets the parent handle other gestures.
        this.setOnTouchListener(object : View.OnTouchListener {
            var startX = 0f
            var startY = 0f
            var isDragging = false
            val touchSlop = ViewConfiguration.get(chartPortfolio.context).scaledTouchSlop

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y
                        isDragging = false
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx = event.x - startX
                        val dy = event.y - startY

                        // Direction is settled when movement first passes the slop. Example: with
                        // a slop of 8, dx = 20 and dy = 5 give a distance of about 20.6, and since
                        // |dx| > |dy| the parent is blocked from intercepting. A vertical result
                        // leaves isDragging false, so a later move that turns horizontal can still
                        // claim the gesture.
                        if (!isDragging && kotlin.math.sqrt((dy * dy + dx * dx).toDouble()) > touchSlop) {
                            if (kotlin.math.abs(dx) > kotlin.math.abs(dy)) {
                                isDragging = true
                                v.parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                v.parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }

                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        isDragging = false
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // Returning false lets the chart still receive every event for its own dragging
                // and highlighting.
                return false
            }
        })

    }
}
