package app.format

import android.widget.FrameLayout
import app.adapter.HistoryAdapter
import ir.alnoro.app.model.CustomerRequestsModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/** Amount grouping as the request history rows show it (HistoryAdapter formats with AmountFormatter). */
@RunWith(RobolectricTestRunner::class)
class AmountFormatterTest {
    private fun shownAmount(amount: Double?): String {
        val row = CustomerRequestsModel().Result().apply {
            this.amount = amount
            stateTitle = "تایید شده"
            mutualFundTitle = "صندوق"
        }
        val adapter = HistoryAdapter(arrayListOf(row))
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        return holder.amountView.text.toString()
    }

    @Test
    fun amountIsGroupedInThousandsWithTwoDecimalsAndAsciiDigitsOnAPersianDevice() {
        val before = Locale.getDefault()
        Locale.setDefault(Locale("fa", "IR"))
        try {
            assertEquals("1,234,567.89", shownAmount(1234567.891))
        } finally {
            Locale.setDefault(before)
        }
    }

    @Test
    fun missingAmountShowsZero() {
        assertEquals("0", shownAmount(null))
    }
}
