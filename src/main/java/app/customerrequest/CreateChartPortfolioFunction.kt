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
import n1.j_2
import n1.k_2
import n1.l_2
import p1.c_2

/**
 * Builds the entries on Dispatchers.Default, then configures chartPortfolio on the caller's
 * context.
 */
suspend fun FundDetailFragment.createChartPortfolio(it: HistoricalPositionsModel) {
    val chartData = withContext(Dispatchers.Default) {
        val result = it.result
        val items: List<HistoricalPositionsModel.Result> = E4.r_2.d0(E4.r_2.h0(result))
        // Null dates become empty labels, so every index still has a label.
        val xValues = items.map { model -> model.dateJalali ?: "" }

        val mainLineEntries = ArrayList<j_2>()
        val redBarEntries = ArrayList<j_2>()
        val greenBarEntries = ArrayList<j_2>()
        val yellowBarEntries = ArrayList<j_2>()

        var minAsset = Double.MAX_VALUE
        var maxAsset = Double.MIN_VALUE
        for (item in result) {
            val asset = item.asset
            if (asset < minAsset) minAsset = asset
            if (asset > maxAsset) maxAsset = asset
        }
        // Bars are offset above the line by fractions of this spread.
        val range = maxAsset - minAsset

        // For assets from 100 to 300, the range 200 gives offsets 20, 40 and 60.
        val redOffset = range * 0.1
        val greenOffset = range * 0.2
        val yellowOffset = range * 0.3

        for (i in items.indices) {
            val item = items[i]

            // The x value is the item's index, which is also the position of its label in xValues.
            val xVal = i.toFloat()
            val yValMain = (item.asset).toFloat()

            mainLineEntries.add(j_2(xVal, yValMain))

            // Only positive volumes get a point; q holds a "color:volume" string for that point.
            if (item.redemptionVolume > 0) {
                redBarEntries.add(
                    j_2(xVal, (yValMain + redOffset.toFloat())).apply {
                        q = "red:${item.redemptionVolume}"
                    })
            }
            if (item.subscriptionVolume > 0) {
                greenBarEntries.add(
                    j_2(xVal, (yValMain + greenOffset.toFloat())).apply {
                        q = "green:${item.subscriptionVolume}"
                    })
            }
            // toInt() truncates, so a profit below 1 adds no point.
            if (item.profit.toInt() > 0) {
                yellowBarEntries.add(
                    j_2(xVal, (yValMain + yellowOffset.toFloat())).apply {
                        q = "yellow:${item.subscriptionVolume}"
                    })
            }

        }

        // This is the value of withContext; the chart is touched only after it returns.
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
        description.a = false
        legend.a = false

        setScaleEnabled(false)
        setPinchZoom(false)
        setDoubleTapToZoomEnabled(false)
        setDragEnabled(true)
        setScaleXEnabled(false)
        setScaleYEnabled(false)
        a()

        xAxis.apply {
            p = 1f
            q = true
            g = ChartLabelFormatter(xValues)
            f()
            F = true
            G = m1.i_2.a_2.BOTTOM
            s = false
            a(9f)
            d = AppGlobals.boldTypeface
            f = this@createChartPortfolio.n().getColor(R.color.textPrimary)
        }
        xAxis.apply {
            f()
            r = true
        }
        axisLeft.apply {
            a = false
            h = this@createChartPortfolio.n().getColor(R.color.white)
        }

        axisRight.apply {
            a = true
            g = PersianNumberFormatter()
            d = AppGlobals.boldTypeface
            f = requireContext().getColor(R.color.fixed_card_shadow)
            h = requireContext().getColor(R.color.white)
        }

        // The three marker sets differ only in their entries and the color passed to B0.
        val redSet = l_2("", redBarEntries).apply {

            J = true
            K = false
            B0(requireContext().resources.getColor(R.color.errorRed))
            C0()
            v0(Color.TRANSPARENT)
            j = false
        }
        val greenSet = l_2("", greenBarEntries).apply {

            J = true
            K = false
            B0(requireContext().resources.getColor(R.color.fixed_green))
            C0()
            v0(Color.TRANSPARENT)
            j = false
        }
        val yellowSet = l_2("", yellowBarEntries).apply {

            J = true
            K = false
            B0(requireContext().resources.getColor(R.color.warningYellow))
            C0()
            v0(Color.TRANSPARENT)
            j = false
        }
        val mainSet = l_2("Main Line", mainLineEntries).apply {
            v0(requireContext().resources.getColor(R.color.textPrimary))
            J = false
            j = false
            A0(2.5f)
            H = 1f
        }

        val combinedData = k_2(E4.l_2.M(arrayOf(mainSet, redSet, greenSet, yellowSet)))
        data = combinedData

        // The marker gets the same result list the entries were built from.
        val markerView = ChartMarkerView(
            requireContext(),
            E4.r_2.d0(it.result)
        )
        markerView.setChartView(this)
        marker = markerView

        setOnChartValueSelectedListener(object : s1.d_2 {
            override fun a(entry: j_2?, highlight: c_2?) {
                // Either argument can be null; then the selection is left unchanged.
                if (entry == null || highlight == null) return
                chartPortfolio.marker?.b(entry, highlight)
                chartPortfolio.i(highlight)
            }
        })
        invalidate()
        // The header icon is hidden only when there are more than two points; otherwise it keeps
        // its current visibility.
        if (it.result.size > 2) imgHeaderIcon?.visibility = View.GONE
        // Keeps horizontal drags inside the chart and lets the parent handle other gestures.
        this.setOnTouchListener(object : View.OnTouchListener {
            var startX = 0f
            var startY = 0f
            var isDragging = false
            // Read once when the listener is created and reused for every gesture.
            val touchSlop = ViewConfiguration.get(chartPortfolio.context).scaledTouchSlop

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y
                        isDragging = false
                        // Each gesture starts with the parent free to intercept.
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx = event.x - startX
                        val dy = event.y - startY

                        // Direction is decided once per gesture, after the finger moves past the
                        // slop; dx 6 and dy 8 give a distance of 10.
                        if (!isDragging && kotlin.math.sqrt((dy * dy + dx * dx).toDouble()) > touchSlop) {
                            // A horizontal move keeps the gesture in the chart; a vertical one
                            // leaves it to the parent.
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
                        // Releases the parent once the gesture ends or is cancelled.
                        isDragging = false
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                // False so the chart's own touch handling still runs for drag and taps.
                return false
            }
        })

    }
}
