package formatting

import app.dashboard.FundDividendFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** The server dates a screen builds (FundDividendFragment's range) keep ASCII digits on a Persian device. */
@RunWith(RobolectricTestRunner::class)
class DateFormatUtilTest {
    @Test
    fun serverDatesUseAsciiDigitsOnAPersianDevice() {
        val before = Locale.getDefault()
        Locale.setDefault(Locale("fa", "IR"))
        try {
            val screen = FundDividendFragment()
            val serverDate = Regex("[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}\\.[0-9]{2,3}Z")
            assertTrue(screen.startDate, screen.startDate.matches(serverDate))
            assertTrue(screen.endDate, screen.endDate.matches(serverDate))
        } finally {
            Locale.setDefault(before)
        }
    }
}
